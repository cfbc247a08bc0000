/*
 * Serializable device record with hand-written equality. equals and hashCode use the same ten
 * properties and leave out pictureUrlApp, so two items that differ only in picture URL compare
 * equal and hash alike.
 */
package com.elrenix.devicebind.bean

import java.io.Serializable

data class CheckDeviceBeanItem(
    val category: String,
    val deviceId: String,
    val did: String,
    val model: String,
    val name: String,
    val online: Boolean,
    val parentId: String,
    val partnerId: String,
    val realDid: String,
    val type: String,
    var pictureUrlApp: String
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CheckDeviceBeanItem

        if (category != other.category) return false
        if (deviceId != other.deviceId) return false
        if (did != other.did) return false
        if (model != other.model) return false
        if (name != other.name) return false
        if (online != other.online) return false
        if (parentId != other.parentId) return false
        if (partnerId != other.partnerId) return false
        if (realDid != other.realDid) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes are summed rather than combined with a multiplier, so field order does not
        // matter. For example, swapping the values of deviceId and did gives the same hash even
        // though the items are unequal. Int overflow simply wraps.
        var result = category.hashCode()
        result += deviceId.hashCode()
        result += did.hashCode()
        result += model.hashCode()
        result += name.hashCode()
        result += online.hashCode()
        result += parentId.hashCode()
        result += partnerId.hashCode()
        result += realDid.hashCode()
        result += type.hashCode()
        return result
    }

}
