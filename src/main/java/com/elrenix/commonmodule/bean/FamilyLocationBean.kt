/*
 * Serializable pairing of a RegionBeanItem with a location string.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class FamilyLocationBean(
    var item: RegionBeanItem,
    var location: String
):Serializable
