/*
 * Builds a serializable device record from plain strings through eight secondary constructors that
 * differ only in how many leading fields they take, from 29 up to 36. Each overload forwards every
 * argument it receives, unchanged and by parameter name, into a single delegated constructor call,
 * so control passes straight through with no branching, parsing or validation. Because every
 * parameter is a non-null String, the compiler picks an overload purely by argument count, and a
 * caller's positional order must match the order declared here. The overloads form a chain of
 * prefixes: each repeats the previous list and appends one name, in the order pictureUrl,
 * pictureUrlApp, pictureUrlOfFrame, pictureUrlOfNormal, pid, productGroupDeviceId, productName.
 */
package com.elrenix.devicebind.bean

import java.io.Serializable

// Overloads that set the leading properties and leave every later one at its default value.
class Device : Serializable {

    /**
     * Takes the 29 base fields, addressDetail through partnerId, and passes none of the picture,
     * pid or product fields. Every argument is forwarded under its own name, so the order inside
     * the delegating call has no effect. The order of the parameter list does matter, because it
     * fixes what positional callers mean: the 17th string is deviceId and the 21st is id. Swapping
     * two names in this list would silently reassign values for every existing positional caller,
     * and since both are String the compiler would not object.
     */
    constructor(
        addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String,
        category: String, categoryName: String, channelName: String, childDevice: String, connectType: String,
        controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String,
        deviceId: String, deviceType: String, functionType: String, humidity: String, id: String,
        longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String,
        parentId: String, partnerId: String
    ) : this(
        addressDetail = addressDetail, alias = alias, appId = appId, bind = bind, bindOperator = bindOperator,
        bindTime = bindTime, category = category, categoryName = categoryName, channelName = channelName,
        childDevice = childDevice, connectType = connectType, controlUnitId = controlUnitId, corpCode = corpCode,
        createTime = createTime, description = description, detailUrl = detailUrl, deviceId = deviceId,
        deviceType = deviceType, functionType = functionType, humidity = humidity, id = id,
        longitudeAndLatitude = longitudeAndLatitude, model = model, name = name, noReBind = noReBind,
        online = online, onlineTime = onlineTime, parentId = parentId, partnerId = partnerId
    )

    /**
     * Chosen by any call with exactly 30 strings, and the 30th lands in pictureUrl. Values arrive
     * as plain text with no checks here, so an empty string or a malformed link is forwarded
     * exactly as given. The same holds for flag-like fields such as bind, online and noReBind,
     * which stay text and are not converted to booleans.
     */
    constructor(
        addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String,
        category: String, categoryName: String, channelName: String, childDevice: String, connectType: String,
        controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String,
        deviceId: String, deviceType: String, functionType: String, humidity: String, id: String,
        longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String,
        parentId: String, partnerId: String, pictureUrl: String
    ) : this(
        addressDetail = addressDetail, alias = alias, appId = appId, bind = bind, bindOperator = bindOperator,
        bindTime = bindTime, category = category, categoryName = categoryName, channelName = channelName,
        childDevice = childDevice, connectType = connectType, controlUnitId = controlUnitId, corpCode = corpCode,
        createTime = createTime, description = description, detailUrl = detailUrl, deviceId = deviceId,
        deviceType = deviceType, functionType = functionType, humidity = humidity, id = id,
        longitudeAndLatitude = longitudeAndLatitude, model = model, name = name, noReBind = noReBind,
        online = online, onlineTime = onlineTime, parentId = parentId, partnerId = partnerId,
        pictureUrl = pictureUrl
    )

    /**
     * A call with 31 strings selects this overload, and the 31st goes to pictureUrlApp. For
     * example, a Java call passing 31 values reaches here, because Java has no named arguments and
     * can only pick an overload by count. pictureUrlOfFrame and every field after it are left out
     * of the delegated call; this constructor does not set them to anything.
     */
    constructor(
        addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String,
        category: String, categoryName: String, channelName: String, childDevice: String, connectType: String,
        controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String,
        deviceId: String, deviceType: String, functionType: String, humidity: String, id: String,
        longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String,
        parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String
    ) : this(
        addressDetail = addressDetail, alias = alias, appId = appId, bind = bind, bindOperator = bindOperator,
        bindTime = bindTime, category = category, categoryName = categoryName, channelName = channelName,
        childDevice = childDevice, connectType = connectType, controlUnitId = controlUnitId, corpCode = corpCode,
        createTime = createTime, description = description, detailUrl = detailUrl, deviceId = deviceId,
        deviceType = deviceType, functionType = functionType, humidity = humidity, id = id,
        longitudeAndLatitude = longitudeAndLatitude, model = model, name = name, noReBind = noReBind,
        online = online, onlineTime = onlineTime, parentId = parentId, partnerId = partnerId,
        pictureUrl = pictureUrl, pictureUrlApp = pictureUrlApp
    )

    /**
     * Adds pictureUrlOfFrame as the 32nd position. All parameter types are non-null String, so a
     * Kotlin caller cannot pass null here. A Java caller that passes null for any of the 32 values
     * gets a NullPointerException from the parameter checks Kotlin emits for public non-null
     * parameters, and that happens before the delegated call runs.
     */
    constructor(
        addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String,
        category: String, categoryName: String, channelName: String, childDevice: String, connectType: String,
        controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String,
        deviceId: String, deviceType: String, functionType: String, humidity: String, id: String,
        longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String,
        parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String, pictureUrlOfFrame: String
    ) : this(
        addressDetail = addressDetail, alias = alias, appId = appId, bind = bind, bindOperator = bindOperator,
        bindTime = bindTime, category = category, categoryName = categoryName, channelName = channelName,
        childDevice = childDevice, connectType = connectType, controlUnitId = controlUnitId, corpCode = corpCode,
        createTime = createTime, description = description, detailUrl = detailUrl, deviceId = deviceId,
        deviceType = deviceType, functionType = functionType, humidity = humidity, id = id,
        longitudeAndLatitude = longitudeAndLatitude, model = model, name = name, noReBind = noReBind,
        online = online, onlineTime = onlineTime, parentId = parentId, partnerId = partnerId,
        pictureUrl = pictureUrl, pictureUrlApp = pictureUrlApp, pictureUrlOfFrame = pictureUrlOfFrame
    )

    /**
     * Takes 33 strings, ending with pictureUrlOfNormal. The new name goes last in both the
     * parameter list and the delegated call, which keeps each overload a prefix of the next.
     * Inserting a field anywhere but the end would shift every later positional argument. A caller
     * passing 33 values would then see its pictureUrlOfNormal text land in a different field.
     */
    constructor(
        addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String,
        category: String, categoryName: String, channelName: String, childDevice: String, connectType: String,
        controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String,
        deviceId: String, deviceType: String, functionType: String, humidity: String, id: String,
        longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String,
        parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String, pictureUrlOfFrame: String,
        pictureUrlOfNormal: String
    ) : this(
        addressDetail = addressDetail, alias = alias, appId = appId, bind = bind, bindOperator = bindOperator,
        bindTime = bindTime, category = category, categoryName = categoryName, channelName = channelName,
        childDevice = childDevice, connectType = connectType, controlUnitId = controlUnitId, corpCode = corpCode,
        createTime = createTime, description = description, detailUrl = detailUrl, deviceId = deviceId,
        deviceType = deviceType, functionType = functionType, humidity = humidity, id = id,
        longitudeAndLatitude = longitudeAndLatitude, model = model, name = name, noReBind = noReBind,
        online = online, onlineTime = onlineTime, parentId = parentId, partnerId = partnerId,
        pictureUrl = pictureUrl, pictureUrlApp = pictureUrlApp, pictureUrlOfFrame = pictureUrlOfFrame,
        pictureUrlOfNormal = pictureUrlOfNormal
    )

    /**
     * Takes 34 strings, and the last is pid. pid is separate from id (21st) and parentId (28th),
     * and nothing here relates or compares the three. The types cannot catch a mix-up among them
     * at a call site, so passing these by name from Kotlin is how a caller makes sure each value
     * reaches the intended field.
     */
    constructor(
        addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String,
        category: String, categoryName: String, channelName: String, childDevice: String, connectType: String,
        controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String,
        deviceId: String, deviceType: String, functionType: String, humidity: String, id: String,
        longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String,
        parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String, pictureUrlOfFrame: String,
        pictureUrlOfNormal: String, pid: String
    ) : this(
        addressDetail = addressDetail, alias = alias, appId = appId, bind = bind, bindOperator = bindOperator,
        bindTime = bindTime, category = category, categoryName = categoryName, channelName = channelName,
        childDevice = childDevice, connectType = connectType, controlUnitId = controlUnitId, corpCode = corpCode,
        createTime = createTime, description = description, detailUrl = detailUrl, deviceId = deviceId,
        deviceType = deviceType, functionType = functionType, humidity = humidity, id = id,
        longitudeAndLatitude = longitudeAndLatitude, model = model, name = name, noReBind = noReBind,
        online = online, onlineTime = onlineTime, parentId = parentId, partnerId = partnerId,
        pictureUrl = pictureUrl, pictureUrlApp = pictureUrlApp, pictureUrlOfFrame = pictureUrlOfFrame,
        pictureUrlOfNormal = pictureUrlOfNormal, pid = pid
    )

    /**
     * Takes 35 strings, adding productGroupDeviceId. Its value travels independently of deviceId
     * (17th), and neither is derived from the other in this constructor. A caller that needs the
     * two to agree must pass matching text itself.
     */
    constructor(
        addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String,
        category: String, categoryName: String, channelName: String, childDevice: String, connectType: String,
        controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String,
        deviceId: String, deviceType: String, functionType: String, humidity: String, id: String,
        longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String,
        parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String, pictureUrlOfFrame: String,
        pictureUrlOfNormal: String, pid: String, productGroupDeviceId: String
    ) : this(
        addressDetail = addressDetail, alias = alias, appId = appId, bind = bind, bindOperator = bindOperator,
        bindTime = bindTime, category = category, categoryName = categoryName, channelName = channelName,
        childDevice = childDevice, connectType = connectType, controlUnitId = controlUnitId, corpCode = corpCode,
        createTime = createTime, description = description, detailUrl = detailUrl, deviceId = deviceId,
        deviceType = deviceType, functionType = functionType, humidity = humidity, id = id,
        longitudeAndLatitude = longitudeAndLatitude, model = model, name = name, noReBind = noReBind,
        online = online, onlineTime = onlineTime, parentId = parentId, partnerId = partnerId,
        pictureUrl = pictureUrl, pictureUrlApp = pictureUrlApp, pictureUrlOfFrame = pictureUrlOfFrame,
        pictureUrlOfNormal = pictureUrlOfNormal, pid = pid, productGroupDeviceId = productGroupDeviceId
    )

    /**
     * The longest overload takes 36 strings, ends with productName, and is the only one of the
     * eight that forwards every field named in the chain. A call with 37 or more strings, or with
     * 28 or fewer, matches none of these eight constructors. To accept one more positional field,
     * another overload would follow this one, copying this full list and appending the new name.
     */
    constructor(
        addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String,
        category: String, categoryName: String, channelName: String, childDevice: String, connectType: String,
        controlUnitId: String, corpCode: String, createTime: String, description: String, detailUrl: String,
        deviceId: String, deviceType: String, functionType: String, humidity: String, id: String,
        longitudeAndLatitude: String, model: String, name: String, noReBind: String, online: String, onlineTime: String,
        parentId: String, partnerId: String, pictureUrl: String, pictureUrlApp: String, pictureUrlOfFrame: String,
        pictureUrlOfNormal: String, pid: String, productGroupDeviceId: String, productName: String
    ) : this(
        addressDetail = addressDetail, alias = alias, appId = appId, bind = bind, bindOperator = bindOperator,
        bindTime = bindTime, category = category, categoryName = categoryName, channelName = channelName,
        childDevice = childDevice, connectType = connectType, controlUnitId = controlUnitId, corpCode = corpCode,
        createTime = createTime, description = description, detailUrl = detailUrl, deviceId = deviceId,
        deviceType = deviceType, functionType = functionType, humidity = humidity, id = id,
        longitudeAndLatitude = longitudeAndLatitude, model = model, name = name, noReBind = noReBind,
        online = online, onlineTime = onlineTime, parentId = parentId, partnerId = partnerId,
        pictureUrl = pictureUrl, pictureUrlApp = pictureUrlApp, pictureUrlOfFrame = pictureUrlOfFrame,
        pictureUrlOfNormal = pictureUrlOfNormal, pid = pid, productGroupDeviceId = productGroupDeviceId,
        productName = productName
    )

}
