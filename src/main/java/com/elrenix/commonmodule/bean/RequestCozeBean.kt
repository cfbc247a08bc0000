/*
 * Request body with bot and user ids and additional messages; stream defaults to true.
 */
package com.elrenix.commonmodule.bean

import java.util.ArrayList

data class RequestCozeBean @JvmOverloads constructor(
    var additional_messages:MutableList<AdditionalMessage> = ArrayList(),
    var bot_id:String = "",
    var stream:Boolean = true,
    var user_id:String = ""
)
