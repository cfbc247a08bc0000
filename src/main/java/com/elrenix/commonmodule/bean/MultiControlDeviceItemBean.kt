/*
 * Holds one device's data for multi-device linkage: its identity, model images, the linkage state
 * it currently uses, the states it can link by, and deletion and display flags.
 */
package com.elrenix.commonmodule.bean

data class MultiControlDeviceItemBean @JvmOverloads constructor(var deviceId: String = "",//设备Id
                                      var modelCode: String = "",//设备型号编码
                                      var deviceName: String = "",//设备名称
                                      var collectionId: String = "",//联动状态id
                                      var imgUrl: String = "",//型号图片
                                      var thumbnailUrl: String = "",//型号缩略图
                                      var relationPropertyInfo: MultiControlDeviceSwitchBean = MultiControlDeviceSwitchBean(),//当前联动的状态信息
                                      var canRelationPropertyInfo: MutableList<MultiControlDeviceSwitchBean> = mutableListOf(),//能联动状态信息列表
                                      var delState: String = "",
                                      var isShowState: Boolean = false,
) {
    /**
     * Mirrors isShowState. The setter is renamed because isShowState already produces setShowState
     * on the JVM, and the two would clash.
     */
    @set:JvmName("putShowState") var showState: Boolean
        get() = isShowState
        set(value) { isShowState = value }
}
