/*
 * A flat chat message record with string ids for the bot, chat and conversation; every field has a
 * default, so @JvmOverloads also produces a no-argument constructor.
 */
package com.elrenix.commonmodule.bean

data class CozeBean @JvmOverloads constructor(
    var bot_id: String = "",
    var chat_id: String = "",
    var content: String = "",
    var content_type: String = "",
    var conversation_id: String = "",
    var id: String = "",
    var role: String = "",
    var type: String = ""
)
