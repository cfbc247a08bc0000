/*
 * Serializable connection-guide entry with a description, picture and title. equals and hashCode
 * both cover all three properties, so equal beans always hash alike.
 */
package com.elrenix.devicebind.bean

import java.io.Serializable

data class ConnectGuideBean(
    var connectNetworkDesc: String = "",
    val connectNetworkPicture: String = "",
    val connectNetworkTitle: String = ""
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectGuideBean) return false

        if (connectNetworkDesc != other.connectNetworkDesc) return false
        if (connectNetworkPicture != other.connectNetworkPicture) return false
        if (connectNetworkTitle != other.connectNetworkTitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = connectNetworkDesc.hashCode()
        // Multiplying by 31 makes the hash depend on field order, so swapping the description and
        // title values usually changes it.
        result = 31 * result + connectNetworkPicture.hashCode()
        result = 31 * result + connectNetworkTitle.hashCode()
        return result
    }
}
