/*
 * Serializable holder pairing a list of Action with a list of Launch; serializing it works only if
 * those list contents are serializable too.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class DeviceTplBeanItem(
    val actionList: List<Action>,
    val launchList: List<Launch>
):Serializable
