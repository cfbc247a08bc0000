/*
 * Data holder for a chat request; every field has a default, allowing no-argument construction.
 */
package com.elrenix.commonmodule.bean

import java.util.ArrayList

data class RequestModel(
    var model: String? = "",
    var stream: Boolean? = false,
    var stream_options: StreamOptionsParamBean = StreamOptionsParamBean(),
    var messages: List<DouBaoMessage> = ArrayList()
)
