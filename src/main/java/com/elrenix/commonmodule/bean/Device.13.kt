/*
 * Holds one device record as a flat set of private fields, filled by one of three constructors and
 * read back only through the DeviceItem methods it overrides. Nearly every value is a String that
 * defaults to empty, so absent data reads as "" rather than null. The constructor without itemType
 * passes 1 to the full constructor, and the no-argument constructor relies on the field
 * initializers, so every path gives itemType 1 unless told otherwise. Of the stored fields, only
 * order and itemType are read by members shown here, and setItemType is the only method that
 * changes a field after construction. Serializable lets Java serialization write instances,
 * private fields included.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

import entity.DeviceItem

class Device : DeviceItem, Serializable {
	/**
	 * String fields default to "", so callers need no null checks but must treat "" as "not set".
	 */
	private var addressDetail: String = ""//位置
	private var alias: String = ""//别名
	private var appId: String = ""
	private var bind: String = ""
	private var bindOperator: String = ""
	private var bindTime: String = ""
	private var category: String = ""
	private var categoryName: String = ""
	private var channelName: String = ""
	private var childDevice: String = ""
	private var connectType: String = ""
	private var controlUnitId: String = ""
	private var corpCode: String = ""
	private var createTime: String = ""
	private var description: String = ""
	private var detailUrl: String = ""
	/**
	 * deviceId and id (below) are stored separately, and nothing here keeps them in step.
	 */
	private var deviceId: String = ""
	private var deviceType: String = ""//设备类型
	private var functionType: String = ""
	private var humidity: String = ""
	private var id: String = ""//设备id
	private var longitudeAndLatitude: String = ""
	private var model: String = ""
	private var name: String = ""//设备名
	private var noReBind: String = ""
	/**
	 * online, bind, switchFlag and switchOn hold flag-like values as free Strings, so nothing here
	 * limits them to a fixed set of values.
	 */
	private var online: String = ""//是否在线
	private var onlineTime: String = ""
	private var parentId: String = ""
	private var partnerId: String = ""
	private var pictureUrl: String = ""
	private var pictureUrlApp: String = ""
	private var pictureUrlOfFrame: String = ""//框架图
	private var pictureUrlOfNormal: String = ""
	private var pid: String = ""
	private var productGroupDeviceId: String = ""
	private var productName: String = ""
	private var productSrc: String = ""
	private var productType: String = ""//产品型号
	private var productTypeName: String = ""
	private var projectId: String = ""
	private var projectName: String = ""
	private var roomCode: String = ""
	private var roomName: String = ""
	private var sdkUrl: String = ""
	private var sn: String = ""
	/**
	 * sort is separate from order below, and getNewOrder returns order, not sort; both default to
	 * 0.
	 */
	private var sort: Int = 0
	/**
	 * The initializer gives each instance its own empty list, but the full constructor replaces it
	 * with the caller's list.
	 */
	private var spaceDeviceInfoVOList: MutableList<SpaceDeviceInfoVO> =
		mutableListOf()
	private var stateDesc: String = ""
	private var spaceId: String = ""
	private var spaceName: String = ""//空间名称
	private var subDeviceNum: String = ""//子设备数量
	private var switchFlag: String = ""
	private var switchOn: String = ""
	private var switchParam: String = ""
	private var temperature: String = ""
	private var thirdDid: String = ""
	private var thirdRealId: String = ""
	private var toBDetail: String = ""
	private var updateOperator: String = ""
	private var updateTime: String = ""
	private var versionName: String = ""
	private var versionNo: String = ""
	private var groupType: Int = 0
	private var describe: String = ""
	private var deviceGroupCode: String = ""
	private var groupImg: Int = 0
	private var groupImgUrl: String = ""
	/**
	 * longSelected defaults to false on every creation path and is not read by any method shown
	 * here.
	 */
	private var longSelected: Boolean = false
	private var order: Int = 0
	/**
	 * Unlike the other strings, this defaults to "0", and both constructor defaults repeat "0".
	 * Change all three together, or instances will differ by creation path.
	 */
	private var isVirtualDevice: String = "0"
	/**
	 * The default of 1 matches the full constructor's itemType default and the value the shorter
	 * constructor passes. getItemType returns this field.
	 */
	private var itemType: Int = 1

	/**
	 * Device() resolves here rather than to the full constructor with every default, because
	 * Kotlin prefers the candidate that uses no default values. The resulting fields are the same
	 * either way.
	 */
	constructor()

	// Same as the full constructor with itemType left at 1
	constructor(
		addressDetail: String,
		alias: String,
		appId: String,
		bind: String,
		bindOperator: String,
		bindTime: String,
		category: String,
		categoryName: String,
		channelName: String,
		childDevice: String,
		connectType: String,
		controlUnitId: String,
		corpCode: String,
		createTime: String,
		description: String,
		detailUrl: String,
		deviceId: String,
		deviceType: String,
		functionType: String,
		humidity: String,
		id: String,
		longitudeAndLatitude: String,
		model: String,
		name: String,
		noReBind: String,
		online: String,
		onlineTime: String,
		parentId: String,
		partnerId: String,
		pictureUrl: String,
		pictureUrlApp: String,
		pictureUrlOfFrame: String,
		pictureUrlOfNormal: String,
		pid: String,
		productGroupDeviceId: String,
		productName: String,
		productSrc: String,
		productType: String,
		productTypeName: String,
		projectId: String,
		projectName: String,
		roomCode: String,
		roomName: String,
		sdkUrl: String,
		sn: String,
		sort: Int,
		spaceDeviceInfoVOList: MutableList<SpaceDeviceInfoVO>,
		stateDesc: String,
		spaceId: String,
		spaceName: String,
		subDeviceNum: String,
		switchFlag: String,
		switchOn: String,
		switchParam: String,
		temperature: String,
		thirdDid: String,
		thirdRealId: String,
		toBDetail: String,
		updateOperator: String,
		updateTime: String,
		versionName: String,
		versionNo: String,
		groupType: Int, describe: String,
		deviceGroupCode: String, groupImg: Int, groupImgUrl: String,
		longSelected: Boolean, order: Int, isVirtualDevice: String
	) : this(
		addressDetail, alias, appId, bind, bindOperator, bindTime, category, categoryName, channelName,
		childDevice, connectType, controlUnitId, corpCode, createTime, description, detailUrl, deviceId,
		deviceType, functionType, humidity, id, longitudeAndLatitude, model, name, noReBind, online, onlineTime,
		parentId, partnerId, pictureUrl, pictureUrlApp, pictureUrlOfFrame, pictureUrlOfNormal, pid,
		productGroupDeviceId, productName, productSrc, productType, productTypeName, projectId, projectName,
		roomCode, roomName, sdkUrl, sn, sort, spaceDeviceInfoVOList, stateDesc, spaceId, spaceName, subDeviceNum,
		switchFlag, switchOn, switchParam, temperature, thirdDid, thirdRealId, toBDetail, updateOperator,
		updateTime, versionName, versionNo, groupType, describe, deviceGroupCode, groupImg, groupImgUrl,
		longSelected, order, isVirtualDevice, 1
	)

	/**
	 * Every parameter defaults to the same value as its field initializer, so named arguments can
	 * set just a few fields. For example, Device(name = "Lamp", order = 3) gives name "Lamp",
	 * order 3, itemType 1, isVirtualDevice "0" and "" for the other strings. A positional call
	 * with every argument except itemType resolves to the shorter constructor instead, since that
	 * one needs no defaults. Both give itemType 1.
	 */
	constructor(
		addressDetail: String = "",
		alias: String = "",
		appId: String = "",
		bind: String = "",
		bindOperator: String = "",
		bindTime: String = "",
		category: String = "",
		categoryName: String = "",
		channelName: String = "",
		childDevice: String = "",
		connectType: String = "",
		controlUnitId: String = "",
		corpCode: String = "",
		createTime: String = "",
		description: String = "",
		detailUrl: String = "",
		deviceId: String = "",
		deviceType: String = "",
		functionType: String = "",
		humidity: String = "",
		id: String = "",
		longitudeAndLatitude: String = "",
		model: String = "",
		name: String = "",
		noReBind: String = "",
		online: String = "",
		onlineTime: String = "",
		parentId: String = "",
		partnerId: String = "",
		pictureUrl: String = "",
		pictureUrlApp: String = "",
		pictureUrlOfFrame: String = "",
		pictureUrlOfNormal: String = "",
		pid: String = "",
		productGroupDeviceId: String = "",
		productName: String = "",
		productSrc: String = "",
		productType: String = "",
		productTypeName: String = "",
		projectId: String = "",
		projectName: String = "",
		roomCode: String = "",
		roomName: String = "",
		sdkUrl: String = "",
		sn: String = "",
		sort: Int = 0,
		spaceDeviceInfoVOList: MutableList<SpaceDeviceInfoVO> = mutableListOf(),
		stateDesc: String = "",
		spaceId: String = "",
		spaceName: String = "",
		subDeviceNum: String = "",
		switchFlag: String = "",
		switchOn: String = "",
		switchParam: String = "",
		temperature: String = "",
		thirdDid: String = "",
		thirdRealId: String = "",
		toBDetail: String = "",
		updateOperator: String = "",
		updateTime: String = "",
		versionName: String = "",
		versionNo: String = "",
		groupType: Int = 0, describe: String = "",
		deviceGroupCode: String = "", groupImg: Int = 0, groupImgUrl: String = "",
		longSelected: Boolean = false, order: Int = 0, isVirtualDevice: String = "0",
		itemType: Int = 1
	) {
		// Every field is assigned here, overwriting its initializer. On this path the parameter
		// defaults decide the values, so changing only a field's initializer does not change what
		// this constructor produces.
		this.addressDetail = addressDetail
		this.alias = alias
		this.appId = appId
		this.bind = bind
		this.bindOperator = bindOperator
		this.bindTime = bindTime
		this.category = category
		this.categoryName = categoryName
		this.channelName = channelName
		this.childDevice = childDevice
		this.connectType = connectType
		this.controlUnitId = controlUnitId
		this.corpCode = corpCode
		this.createTime = createTime
		this.description = description
		this.detailUrl = detailUrl
		this.deviceId = deviceId
		this.deviceType = deviceType
		this.functionType = functionType
		this.humidity = humidity
		this.id = id
		this.longitudeAndLatitude = longitudeAndLatitude
		this.model = model
		this.name = name
		this.noReBind = noReBind
		this.online = online
		this.onlineTime = onlineTime
		this.parentId = parentId
		this.partnerId = partnerId
		this.pictureUrl = pictureUrl
		this.pictureUrlApp = pictureUrlApp
		this.pictureUrlOfFrame = pictureUrlOfFrame
		this.pictureUrlOfNormal = pictureUrlOfNormal
		this.pid = pid
		this.productGroupDeviceId = productGroupDeviceId
		this.productName = productName
		this.productSrc = productSrc
		this.productType = productType
		this.productTypeName = productTypeName
		this.projectId = projectId
		this.projectName = projectName
		this.roomCode = roomCode
		this.roomName = roomName
		this.sdkUrl = sdkUrl
		this.sn = sn
		this.sort = sort
		// The caller's list is stored itself, not copied. Later changes made through either
		// reference show up in both the caller's list and this device.
		this.spaceDeviceInfoVOList = spaceDeviceInfoVOList
		this.stateDesc = stateDesc
		this.spaceId = spaceId
		this.spaceName = spaceName
		this.subDeviceNum = subDeviceNum
		this.switchFlag = switchFlag
		this.switchOn = switchOn
		this.switchParam = switchParam
		this.temperature = temperature
		this.thirdDid = thirdDid
		this.thirdRealId = thirdRealId
		this.toBDetail = toBDetail
		this.updateOperator = updateOperator
		this.updateTime = updateTime
		this.versionName = versionName
		this.versionNo = versionNo
		this.groupType = groupType
		this.describe = describe
		this.deviceGroupCode = deviceGroupCode
		this.groupImg = groupImg
		this.groupImgUrl = groupImgUrl
		this.longSelected = longSelected
		this.order = order
		// The value is stored as given, with no check that it is "0" or any other value.
		this.isVirtualDevice = isVirtualDevice
		// itemType is the last parameter, so Device(itemType = 2) gives an item type of 2 with
		// every other field at its default.
		this.itemType = itemType
	}

	/**
	 * Returns order, which is 0 unless a constructor set it, because no method shown here changes
	 * it afterwards.
	 */
	override fun getNewOrder(): Int {
		return this.order
	}

	/**
	 * Returns 1 unless a constructor or setItemType supplied another value.
	 */
	override fun getItemType(): Int {
		return this.itemType
	}

	/**
	 * Stores any Int with no range check, so a later getItemType returns exactly what was passed
	 * here.
	 */
	override fun setItemType(type: Int) {
		this.itemType = type
	}

}
