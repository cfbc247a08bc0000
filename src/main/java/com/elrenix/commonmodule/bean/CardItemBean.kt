/*
 * Holds one card's state: code, type, status, expand flag and optional payloads for each card
 * kind, with empty or null defaults.
 */
package com.elrenix.commonmodule.bean

data class CardItemBean @JvmOverloads constructor(
    var code:Long = 0,
    var type:String = "",
    var name:String = "",
    var status:Int = 0,
    var childrenStatus:String = "",
    var index:Int = 0,
    var isExpand:Boolean = false,
    var envData: CardEnvInfoBean?= null,
    var envRoomList:MutableList<RoomBeanItem> = mutableListOf(),
    var lightData: MainScreenBean?= null,
    var healthData: CardHealthInfoBean?= null,
    var healthMemberList:MutableList<PersonMemberBeanItem> = mutableListOf(),
    var cardEnum: MutableList<CardEnumItemBean> = mutableListOf()
) {
    /**
     * Aliases isExpand; the setter is named putExpand because isExpand already produces the JVM
     * method setExpand, which would clash.
     */
    @set:JvmName("putExpand") var expand: Boolean
        get() = isExpand
        set(value) { isExpand = value }
}
