package com.elrenix.commonmodule.bean

import java.io.Serializable

import entity.ItemEntity

// Device bean; the JVM overloads let callers omit the trailing values that have defaults.
class Device @JvmOverloads constructor(
        var addressDetail: String,
        var alias: String,
        /** 设备应用 */
        var appId: String,
        /** 设备是否使用中 */
        var bind: String,
        /** 使用者账号 */
        var bindOperator: String,
        /** 绑定时间 */
        var bindTime: String,
        /** 设备大类编码 */
        var category: String,
        var categoryName: String,    //  设备大类名称
        var channelName: String,
        var childDevice: String,
        var connectType: String,
        /** 控制单元id */
        var controlUnitId: String,
        /** 所属公司 */
        var corpCode: String,
        /** 创建时间 */
        var createTime: String,
        // 产品介绍
        var description: String,
        var detailUrl: String,
        var deviceId: String,
        /**设备类型 */
        var deviceType: String,
        /** 控制类型 */
        var functionType: String,
        /** 湿度 */
        var humidity: String,
        var id: String,
        /** 经纬度 */
        var longitudeAndLatitude: String,
        var model: String,
        /**设备名称 */
        var name: String,
        /** 无需再绑定 */
        var noReBind: String,
        /**设备是否在线 */
        var online: String,
        var onlineTime: String,
        /** 主控ID */
        var parentId: String,
        var partnerId: String,
        var pictureUrl: String,
        var pictureUrlApp: String,
        var pictureUrlOfFrame: String,
        var pictureUrlOfNormal: String,
        var pid: String,
        /** 同一产品下面的id */
        var productGroupDeviceId: String,
        /** 产品名称 */
        var productName: String,
        var productSrc: String,
        /** 产品类型 */
        var productType: String,
        /** 产品种类名称 */
        var productTypeName: String,
        /** 项目编码 */
        var projectId: String,
        /** 项目编码中文 */
        var projectName: String,
        /** 区域编码 */
        var roomCode: String,
        /** 区域名称 */
        var roomName: String,
        /** SDK地址 */
        var sdkUrl: String,
        /**设备sn */
        var sn: String,
        var sort: Int,
        private var spaceDeviceInfoVOList: List<SpaceDeviceInfoVO>,
        /** 设备的状态描述，用于展示 */
        var stateDesc: String,
        var spaceId: String,
        // 空间名称
        var spaceName: String,
        var subDeviceNum: String,// 子设备数量
        var switchFlag: String,
        var switchOn: String,
        var switchParam: String,
        /** 温度 */
        var temperature: String,
        var thirdDid: String,
        var thirdRealId: String,
        var toBDetail: String,
        /** 修改人 */
        var updateOperator: String,
        // 更新时间
        var updateTime: String,
        /** 版本名称 */
        var versionName: String,
        /** 设备版本号 */
        var versionNo: String,
        var weight: Int,
        /** 设备分组名称 */
        var describe: String,
        /** 设备分组标识 */
        var deviceGroupCode: String,
        var groupType: Int,
        var groupImgUrl: String = "",
        var checked: Boolean = false,
        var position: Int = 0,
        var tag: Any? = null,
        var count: Int = 0
) : ItemEntity, Serializable
