package event

/**
 * 事件总线消息：code 区分事件，data 为附带数据
 */
data class EventMessage(var code: Int, var data: Any)
