/*
 * Holds the description, picture reference and title of a network connection guide, and can be
 * serialized as one object.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class ConnectGuideBean @JvmOverloads constructor(
    var connectNetworkDesc: String = "",
    val connectNetworkPicture: String = "",
    val connectNetworkTitle: String = ""
) : Serializable
