/*
 * Holds one device record as a flat set of mutable properties, almost all strings, that can pass
 * through Java serialization. The first constructor gives every parameter a default, so callers
 * name only the fields they have and get empty strings, zeros, false or an empty list for the
 * rest. The second requires every value except isVirtualDevice and forwards them to the first
 * along with "0". Neither constructor checks, trims or converts its input: each argument is stored
 * exactly as passed.
 */
package com.elrenix.devicebind.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a property changes that value, and instances serialized earlier then fail to
 * deserialize with InvalidClassException.
 */
class Device : Serializable {

    /**
     * None of the properties has an initializer, so Kotlin requires each one to be assigned in
     * every constructor path. A new property needs its own line in the first constructor's body,
     * or the class will not compile.
     */
    var id: String

    var deviceId: String
    var name: String

    var sn: String
    var model: String
    var appId: String
    var noReBind: String
    var deviceType: String
    var parentId: String
    var childDevice: String
    /**
     * Counts and times such as subDeviceNum and createTime are kept as raw strings and nothing
     * here parses them. Comparing or sorting them therefore orders text, so "10" sorts before "9".
     */
    var subDeviceNum: String
    var createTime: String
    var connectType: String
    var deviceGroupCode: String
    /**
     * These private properties have no accessors here. The constructor fills them and they travel
     * with serialization, but code outside the class cannot read or change them.
     */
    private var detailUrl: String
    private var toBDetail: String
    /**
     * This is the one string that starts as "0" instead of "", in both constructors. An unset
     * value therefore reads "0", not empty.
     */
    var isVirtualDevice: String
    private var describe: String
    private var updateOperator: String
    private var description: String
    private var updateTime: String
    private var versionNo: String
    private var onlineTime: String
    private var alias: String
    private var roomCode: String
    private var roomName: String
    private var projectId: String
    private var projectName: String
    private var spaceId: String
    private var spaceName: String
    private var longitudeAndLatitude: String
    private var pid: String
    private var bind: String
    private var bindTime: String

    private var bindOperator: String
    private var productName: String

    private var pictureUrlOfFrame: String
    private var pictureUrlOfNormal: String

    var functionType: String

    /**
     * The explicit get and set only read and write the backing field. Assignment has no side
     * effects, and the property behaves exactly like a plain var.
     */
    var temperature: String
        get() = field
        set(value) {
            field = value
        }

    /**
     * These use the same pass-through accessors as temperature. No value is checked, so any
     * string, including "", is accepted and kept.
     */
    var switchFlag: String
        get() = field
        set(value) {
            field = value
        }

    var humidity: String
        get() = field
        set(value) {
            field = value
        }

    var versionName: String
        get() = field
        set(value) {
            field = value
        }

    var switchOn: String
        get() = field
        set(value) {
            field = value
        }

    var productTypeName: String
    var productGroupDeviceId: String

    /**
     * This is the only Boolean property. It starts false unless the caller passes true.
     */
    var longSelected: Boolean
    var productType: String
    var switchParam: String
        get() = field
        set(value) {
            field = value
        }


    /**
     * Int properties such as groupImg, sort, groupType and order default to 0. An unset value
     * cannot be told apart from an explicit 0.
     */
    var groupImg: Int
        get() = field
        set(value) {
            field = value
        }
    /**
     * The default is a fresh ArrayList for each constructed Device, because Kotlin evaluates a
     * default argument on every call. Serializing a Device whose list has elements requires
     * SpaceDeviceInfoVO to be Serializable. A caller-supplied list must also be of a serializable
     * List class, or writeObject throws NotSerializableException.
     */
    var spaceDeviceInfoVOList: List<SpaceDeviceInfoVO>
    var addressDetail: String
    var category: String
    var categoryName: String
    var channelName: String
    var controlUnitId: String
    var corpCode: String

    var online: String
    var partnerId: String
    var pictureUrl: String
    var pictureUrlApp: String
    var productSrc: String
    var sdkUrl: String
    var sort: Int
    var thirdDid: String
    var thirdRealId: String
    var groupType: Int
    var groupImgUrl: String
    var order: Int

    /**
     * Callers are expected to use named arguments for the fields they know. For example,
     * Device(name = "Lamp", sort = 2) gives name "Lamp", sort 2, longSelected false,
     * isVirtualDevice "0", an empty device list and "" for every other string. Positional calls
     * must follow this parameter order, which differs from the declaration order above. Since most
     * parameters are Strings, swapping two of them still compiles and silently stores each value
     * in the wrong property.
     */
    constructor(addressDetail: String = "", alias: String = "", appId: String = "", bind: String = "", bindOperator: String = "",
                bindTime: String = "", category: String = "", categoryName: String = "", channelName: String = "", childDevice: String = "",
                connectType: String = "", controlUnitId: String = "", corpCode: String = "", createTime: String = "", description: String = "",
                detailUrl: String = "", deviceId: String = "", deviceType: String = "", functionType: String = "", humidity: String = "",
                id: String = "", longitudeAndLatitude: String = "", model: String = "", name: String = "", noReBind: String = "", online: String = "",
                onlineTime: String = "", parentId: String = "", partnerId: String = "", pictureUrl: String = "", pictureUrlApp: String = "",
                pictureUrlOfFrame: String = "", pictureUrlOfNormal: String = "", pid: String = "", productGroupDeviceId: String = "",
                productName: String = "", productSrc: String = "", productType: String = "", productTypeName: String = "",
                projectId: String = "", projectName: String = "", roomCode: String = "", roomName: String = "", sdkUrl: String = "",
                sn: String = "", sort: Int = 0, spaceDeviceInfoVOList: List<SpaceDeviceInfoVO> = ArrayList(), spaceId: String = "",
                spaceName: String = "", subDeviceNum: String = "", switchFlag: String = "", switchOn: String = "", switchParam: String = "",
                temperature: String = "", thirdDid: String = "", thirdRealId: String = "", toBDetail: String = "", updateOperator: String = "",
                updateTime: String = "", versionName: String = "", versionNo: String = "", groupType: Int = 0, describe: String = "",
                deviceGroupCode: String = "", groupImg: Int = 0, groupImgUrl: String = "", longSelected: Boolean = false, order: Int = 0,
                isVirtualDevice: String = "0") {
        // Every property is assigned exactly once, and this body is the only place the private
        // ones get a value. Order does not matter, because no accessor reads another property.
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
        // The reference is kept as is, not copied. If the caller keeps and changes a mutable list
        // it passed in, those changes show up in this Device.
        this.spaceDeviceInfoVOList = spaceDeviceInfoVOList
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
        // groupImg and groupImgUrl are stored independently, and neither is derived from or
        // checked against the other.
        this.groupImg = groupImg
        this.groupImgUrl = groupImgUrl
        this.longSelected = longSelected
        this.order = order
        // This is the only assignment of isVirtualDevice. The value comes from the caller, or is
        // "0" when the argument is omitted or the second constructor is used.
        this.isVirtualDevice = isVirtualDevice
    }

    // Same as the full constructor, with isVirtualDevice left at its default "0"
    constructor(addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String,
                bindTime: String, category: String, categoryName: String, channelName: String, childDevice: String,
                connectType: String, controlUnitId: String, corpCode: String, createTime: String, description: String,
                detailUrl: String, deviceId: String, deviceType: String, functionType: String, humidity: String,
                id: String, longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String,
                onlineTime: String, parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String,
                pictureUrlOfFrame: String, pictureUrlOfNormal: String, pid: String, productGroupDeviceId: String,
                productName: String, productSrc: String, productType: String, productTypeName: String,
                projectId: String, projectName: String, roomCode: String, roomName: String, sdkUrl: String,
                sn: String, sort: Int, spaceDeviceInfoVOList: List<SpaceDeviceInfoVO>, spaceId: String,
                spaceName: String, subDeviceNum: String, switchFlag: String, switchOn: String, switchParam: String,
                temperature: String, thirdDid: String, thirdRealId: String, toBDetail: String, updateOperator: String,
                updateTime: String, versionName: String, versionNo: String, groupType: Int, describe: String,
                deviceGroupCode: String, groupImg: Int, groupImgUrl: String, longSelected: Boolean, order: Int) : this(
        addressDetail, alias, appId, bind, bindOperator, bindTime, category, categoryName, channelName,
        childDevice, connectType, controlUnitId, corpCode, createTime, description, detailUrl, deviceId,
        deviceType, functionType, humidity, id, longitudeAndLatitude, model, name, noReBind, online, onlineTime,
        parentId, partnerId, pictureUrl, pictureUrlApp, pictureUrlOfFrame, pictureUrlOfNormal, pid,
        productGroupDeviceId, productName, productSrc, productType, productTypeName, projectId, projectName,
        roomCode, roomName, sdkUrl, sn, sort, spaceDeviceInfoVOList, spaceId, spaceName, subDeviceNum, switchFlag,
        switchOn, switchParam, temperature, thirdDid, thirdRealId, toBDetail, updateOperator, updateTime,
        versionName, versionNo, groupType, describe, deviceGroupCode, groupImg, groupImgUrl, longSelected, order,
        "0"
    )
}
