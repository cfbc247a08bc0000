/*
 * Holds one device record as a set of string values, built through one of seven constructors and
 * able to travel through Java serialization. The constructors form a ladder. Each one takes the
 * same 37 leading values in the same order, and each next one adds a single trailing value:
 * productType, productTypeName, projectId, projectName, roomCode and finally roomName. A caller
 * picks a rung only by how many arguments it passes. Every constructor just copies its arguments
 * into the matching properties, with no checks, conversions or calls to another constructor.
 */
package com.elrenix.devicebind.bean

import java.io.Serializable

/**
 * Because the class implements Serializable, an instance can be written with ObjectOutputStream
 * and read back. Reading restores the stored property values directly and runs none of the
 * constructors below, so any logic later added to a constructor body would not happen on
 * deserialization. Every value the constructors store is a String, and String is itself
 * serializable.
 */
class Device : Serializable {


    /**
     * This is the shortest rung, with 37 values. Every parameter is a String, so the overloads
     * differ only by count, and the compiler cannot catch two swapped positional arguments such as
     * deviceId and id. Named arguments keep each value in its own property. With no primary
     * constructor, Kotlin runs property initializers before this body. The later properties,
     * productType through roomName, are not assigned here, so they keep whatever initial value
     * their declarations give them.
     */
    constructor(addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String, category: String, categoryName: String, channelName: String, childDevice: String, connectType: String, controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String, deviceId: String, deviceType: String, functionType: String, humidity: String, id: String, longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String, parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String, pictureUrlOfFrame: String, pictureUrlOfNormal: String, pid: String, productGroupDeviceId: String, productName: String, productSrc: String) {
        // Each assignment is an independent store, so the order of these lines does not matter.
        // What matters is that each parameter position matches the property of the same name.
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
        // id and deviceId are separate properties filled from separate positions, and nothing here
        // links or compares them.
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
        // pid and parentId also arrive at separate positions and are stored with no relation
        // between them.
        this.pid = pid
        this.productGroupDeviceId = productGroupDeviceId
        this.productName = productName
        // productSrc is the last value shared by every rung. What follows it depends on which
        // constructor was called.
        this.productSrc = productSrc
    }


    /**
     * This rung takes 38 values, adding productType. Every parameter is declared as a non-null
     * String. A Java caller that passes null for any of them therefore gets an exception at entry,
     * before any property is set. Java callers must pass a non-null string even for values they do
     * not have.
     */
    constructor(addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String, category: String, categoryName: String, channelName: String, childDevice: String, connectType: String, controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String, deviceId: String, deviceType: String, functionType: String, humidity: String, id: String, longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String, parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String, pictureUrlOfFrame: String, pictureUrlOfNormal: String, pid: String, productGroupDeviceId: String, productName: String, productSrc: String, productType: String) {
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
        // productType is set by six of the seven rungs, all except the 37-value one.
        this.productType = productType
    }


    /**
     * This rung takes 39 values: the 38 of the rung above plus productTypeName. For example, a
     * call with 39 arguments resolves here and leaves projectId, projectName, roomCode and
     * roomName unassigned. A call with 38 arguments resolves to the rung above and also skips
     * productTypeName.
     */
    constructor(addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String, category: String, categoryName: String, channelName: String, childDevice: String, connectType: String, controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String, deviceId: String, deviceType: String, functionType: String, humidity: String, id: String, longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String, parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String, pictureUrlOfFrame: String, pictureUrlOfNormal: String, pid: String, productGroupDeviceId: String, productName: String, productSrc: String, productType: String, productTypeName: String) {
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
        // productTypeName is set only by the last five rungs, from 39 to 43 values.
        this.productTypeName = productTypeName
    }


    /**
     * This rung takes 40 values, ending in projectId. None of the constructors delegates to
     * another with this(...). Adding a property to every rung therefore means editing each body
     * separately. A line missed in one body leaves that property unset only for callers of that
     * arity.
     */
    constructor(addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String, category: String, categoryName: String, channelName: String, childDevice: String, connectType: String, controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String, deviceId: String, deviceType: String, functionType: String, humidity: String, id: String, longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String, parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String, pictureUrlOfFrame: String, pictureUrlOfNormal: String, pid: String, productGroupDeviceId: String, productName: String, productSrc: String, productType: String, productTypeName: String, projectId: String) {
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
        // projectId is set only by the last four rungs, from 40 to 43 values.
        this.projectId = projectId
    }


    /**
     * This rung takes 41 values, ending in projectName. The rungs cover every count from 37 to 43.
     * A call with any other number of positional arguments matches no constructor and fails to
     * compile.
     */
    constructor(addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String, category: String, categoryName: String, channelName: String, childDevice: String, connectType: String, controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String, deviceId: String, deviceType: String, functionType: String, humidity: String, id: String, longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String, parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String, pictureUrlOfFrame: String, pictureUrlOfNormal: String, pid: String, productGroupDeviceId: String, productName: String, productSrc: String, productType: String, productTypeName: String, projectId: String, projectName: String) {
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
        // projectName is set only by the last three rungs, from 41 to 43 values.
        this.projectName = projectName
    }


    /**
     * This rung takes 42 values, ending in roomCode. Like the others it only copies its arguments,
     * with no trimming or validation. An empty or malformed string is stored as is and cannot be
     * told apart from a real value afterwards.
     */
    constructor(addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String, category: String, categoryName: String, channelName: String, childDevice: String, connectType: String, controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String, deviceId: String, deviceType: String, functionType: String, humidity: String, id: String, longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String, parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String, pictureUrlOfFrame: String, pictureUrlOfNormal: String, pid: String, productGroupDeviceId: String, productName: String, productSrc: String, productType: String, productTypeName: String, projectId: String, projectName: String, roomCode: String) {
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
        // roomCode is set only here and in the 43-value rung.
        this.roomCode = roomCode
    }


    /**
     * This is the longest rung, with 43 values. It is the only constructor that assigns every
     * property named in this class. Use it when a fully populated record is needed, for example
     * before serializing one whose trailing room and project values matter.
     */
    constructor(addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String, category: String, categoryName: String, channelName: String, childDevice: String, connectType: String, controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String, deviceId: String, deviceType: String, functionType: String, humidity: String, id: String, longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String, parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String, pictureUrlOfFrame: String, pictureUrlOfNormal: String, pid: String, productGroupDeviceId: String, productName: String, productSrc: String, productType: String, productTypeName: String, projectId: String, projectName: String, roomCode: String, roomName: String) {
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
        // roomName is set only by this constructor. Every other rung leaves it at its declared
        // initial value.
        this.roomName = roomName
    }
}
