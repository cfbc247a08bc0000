/*
 * Holds one device record as a plain mutable bean: each field is a public var set through the
 * constructor, and the class adds no behaviour of its own. Being Serializable, a whole Device,
 * including its nested space list, can be written out and read back with Java object
 * serialization.
 */
package com.elrenix.devicebind.bean

import java.io.Serializable

class Device @JvmOverloads constructor(
    /**
     * 地址详细
     */
    var addressDetail: String,
    /**
     * 设备别名
     */
    var alias: String,
    /**
     * 应用id
     */
    var appId: String,
    var bind: String,
    var bindOperator: String,
    /**
     * 绑定时间
     */
    var bindTime: String,
    /**
     * 设备品类
     */
    var category: String,
    /**
     * 设备品类名称
     */
    var categoryName: String,
    /**
     * 通道名称
     */
    var channelName: String,
    var childDevice: String,
    /**
     * 设备接入类型
     */
    var connectType: String,
    /**
     * 控制单元ID
     */
    var controlUnitId: String,
    var corpCode: String,
    /**
     * 创建时间
     */
    var createTime: String,
    /**
     * 设备描述信息 或者介绍
     */
    var description: String,
    /**
     * 设备操作详情地址
     */
    var detailUrl: String,
    /**
     * 设备id
     */
    var deviceId: String,
    /**
     * 设备类型
     */
    var deviceType: String,
    /**
     * 功能类型
     */
    var functionType: String,
    /**
     * 湿度
     */
    var humidity: String,
    /**
     * 设备唯一ID
     */
    var id: String,
    /**
     * 经纬度
     */
    var longitudeAndLatitude: String,
    /**
     * 设备型号名称
     */
    var model: String,
    var name: String,

    var noReBind: String,
    /**
     * 是否在线
     */
    var online: String,
    /**
     * 上次在线时间
     */
    var onlineTime: String,
    var parentId: String,

    var partnerId: String,
    /**
     * 产品图片
     */
    var pictureUrl: String,
    var pictureUrlApp: String,
    var pictureUrlOfFrame: String,
    var pictureUrlOfNormal: String,
    var pid: String,
    var productGroupDeviceId: String,
    var productName: String,
    var productSrc: String,
    var productType: String,
    var productTypeName: String,
    var projectId: String,
    var projectName: String,
    /**
     * 所属房间编码
     */
    var roomCode: String,
    /**
     * 房间名称
     */
    var roomName: String,
    var sdkUrl: String,

    var sn: String,
    var spaceDeviceCount:Int,
    /**
     * 该设备所在的空间列表信息
     */
    var spaceDeviceInfoVOList: List<SpaceDeviceInfoVO>,
    var spaceId: String,
    var spaceName: String,
    var subDeviceNum: String,

    var switchFlag: String,
    var switchOn: String,
    var switchParam: String,

    var temperature: String,
    var thirdDid: String,

    var thirdRealId: String,
    var toBDetail: String,
    var updateOperator: String,
    var updateTime: String,
    var versionName: String,
    var versionNo: String,
    var zcdDeviceUn: Int,

    var describe: String,
    var deviceGroupCode: String,

    var deviceType_:Int=0,
    var groupImgUrl:String="",
    var canDelete:Boolean=false,
    var position:Int=0,
    var tag:String?=null

) : Serializable {

}
