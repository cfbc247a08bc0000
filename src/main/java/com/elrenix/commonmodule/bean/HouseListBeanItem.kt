package com.elrenix.commonmodule.bean

import java.io.Serializable

data class HouseListBeanItem @JvmOverloads constructor(
    var checkInDate: String = "",//	入住时间
    var checkOutDate: String = "",//	退房时间
    var checkType: String = "",//	合住类型
    var deliverState: String = "",//	交付状态(得房确认状态)
    var deviceCount: String = "",//	设备数量
    var houseType: String = "",//	房屋类型
    var identityType: String = "",//	身份类型
    var identityTypeName: String = "",//	身份类型名称
    var personCount: String = "",//	住户数量
    var projectId: String = "",//		项目id
    var projectName: String = "",//		项目名称
    var areaName: String? = "",//		项目区号Name
    var projectType: String = "",//		物业类型ID
    var sign: String = "",//	地址完整名称
    var smallRoomCount: String = "",//	小户型间隔数
    var spaceId: String = "",//		房屋空间id
    var spaceName: String = "",//		房屋空间名称
    var regionVo: RegionBeanItem = RegionBeanItem(),//	项目区域
    var personId: String = "",//		住户id
    var isBterm: String = "",// 设备类型标识
    var spaceDetail: String = "", // 房屋完整名称
) : Serializable
