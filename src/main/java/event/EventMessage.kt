package event

/**
 * 事件总线消息：code 区分事件，data 为附带数据
 */
data class EventMessage(var code: Int, var data: Any) {
    // 调用处的其它名字：type、id 即 code，content、value 即 data
    val type get() = code
    val id get() = code
    val content get() = data
    val value get() = data
}
