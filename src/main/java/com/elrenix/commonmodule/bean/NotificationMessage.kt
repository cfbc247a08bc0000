/*
 * Holds one notification as five mutable strings, all defaulting to empty, and is
 * Java-serializable.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class NotificationMessage @JvmOverloads constructor(
        var id: String = "",
        var publishDate: String = "",
        var text: String = "",
        var titleName: String = "",
        var type: String = ""
) : Serializable
