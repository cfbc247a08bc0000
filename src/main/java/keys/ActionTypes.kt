package keys

/**
 * 情景动作类型
 */
object ActionTypes {
    // 设备动作
    const val device = "1"

    // 执行设备动作
    const val action_excute = device
}
