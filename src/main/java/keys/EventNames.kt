package keys

/**
 * 情景动作列表变化事件（203）的数据：所加动作的类型
 */
object EventNames {
    // 自动情景
    const val SCENE_THIRD = "3"

    // 手动情景
    const val SCENE_FOURTH = "4"
}
