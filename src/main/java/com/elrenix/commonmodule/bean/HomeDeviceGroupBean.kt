/*
 * Gives a list of HomeDeviceGroupBeanItem its own type, adding no members.
 */
package com.elrenix.commonmodule.bean

class HomeDeviceGroupBean : ArrayList<HomeDeviceGroupBeanItem>() {
}
