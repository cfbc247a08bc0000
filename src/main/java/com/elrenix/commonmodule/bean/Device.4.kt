/*
 * Holds one device record as twenty-five mutable String properties, and gives it an identity based
 * on its id alone. The primary constructor sets every property. The eleven secondary constructors
 * each take the first 14 to 24 of those properties, in the primary's order, and pass them on to
 * it. So for each argument count from 14 to 25 exactly one constructor matches, and a call with
 * fewer than 14 arguments does not compile. Every parameter is a String, so two values passed in
 * swapped positions still compile and quietly land in the wrong properties.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

import item.Item

// Secondary constructors take progressively more device fields; the fields left out are passed on as empty strings.
class Device(
        //addressDetail 详细地址
        var addressDetail: String,
        //alias 设备别名
        var alias: String,
        var appId: String,
        //bind 绑定状态
        var bind: String,
        var bindOperator: String,
        var bindTime: String,
        //category 分类ID
        var category: String,
        //categoryName 分类名称
        var categoryName: String,
        //channelName 通道名称
        var channelName: String,
        //childDevice 子设备
        var childDevice: String,
        //connectType 连接类型
        var connectType: String,
        //controlUnitId 控制单元ID
        var controlUnitId: String,
        //corpCode 公司编号
        var corpCode: String,
        //createTime 创建时间
        var createTime: String,
        //description 描述介绍
        var description: String,
        var detailUrl: String,
        //deviceId 设备ID
        var deviceId: String,
        //deviceType 设备类型ID
        var deviceType: String,
        //functionType 功能类型
        var functionType: String,
        //humidity 相对湿度
        var humidity: String,
        //id 设备主键ID
        var id: String,
        //longitudeAndLatitude 经纬度
        var longitudeAndLatitude: String,
        //model 设备型号
        var model: String,
        //name 设备名称
        var name: String,
        var noReBind: String

        ) : Item, Serializable {
    /**
     * Takes fourteen arguments, ending at createTime, and fills the other eleven properties, from
     * description through noReBind. id is among the filled ones, so every device built through
     * this constructor gets the same id value and compares equal to every other one built here.
     */
    constructor(addressDetail: String,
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
                createTime: String):this(addressDetail, alias, appId, bind, bindOperator, bindTime, category, categoryName, channelName, childDevice, connectType, controlUnitId, corpCode, createTime, "", "", "", "", "", "", "", "", "", "", "")
    /**
     * Takes fifteen arguments, adding description; the ten properties from detailUrl through
     * noReBind are filled, id among them.
     */
    constructor(addressDetail: String,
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
                description: String):this(addressDetail, alias, appId, bind, bindOperator, bindTime, category, categoryName, channelName, childDevice, connectType, controlUnitId, corpCode, createTime, description, "", "", "", "", "", "", "", "", "", "")
    /**
     * Takes sixteen arguments, adding detailUrl; the nine properties from deviceId onward are
     * filled.
     */
    constructor(addressDetail: String,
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
                detailUrl: String):this(addressDetail, alias,appId, bind, bindOperator, bindTime, category, categoryName, channelName, childDevice, connectType, controlUnitId, corpCode, createTime, description, detailUrl, "", "", "", "", "", "", "", "", "")
    /**
     * Takes seventeen arguments, adding deviceId. deviceId is a separate property from id, which
     * is the only one equals and hashCode read. Because id is still filled here, two devices that
     * differ only in deviceId compare equal.
     */
    constructor(addressDetail: String,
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
                deviceId: String):this(addressDetail, alias,appId, bind, bindOperator, bindTime, category, categoryName, channelName, childDevice, connectType, controlUnitId, corpCode, createTime, description, detailUrl, deviceId, "", "", "", "", "", "", "", "")
    /**
     * Takes eighteen arguments, adding deviceType; the seven properties from functionType through
     * noReBind are filled.
     */
    constructor(addressDetail: String,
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
                deviceType: String):this(addressDetail, alias,appId, bind, bindOperator, bindTime, category, categoryName, channelName, childDevice, connectType, controlUnitId, corpCode, createTime, description, detailUrl, deviceId, deviceType, "", "", "", "", "", "", "")
    /**
     * Takes nineteen arguments, adding functionType; the six properties from humidity onward are
     * filled.
     */
    constructor(addressDetail: String,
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
                functionType: String):this(addressDetail, alias,appId, bind, bindOperator, bindTime, category, categoryName, channelName, childDevice, connectType, controlUnitId, corpCode, createTime, description, detailUrl, deviceId, deviceType, functionType, "", "", "", "", "", "")
    /**
     * Takes twenty arguments, adding humidity. This is the last constructor whose callers cannot
     * pass id, since the five filled properties start with id. For example, two devices built here
     * with different names still share the filled id and count as one element in a HashSet.
     */
    constructor(addressDetail: String,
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
                humidity: String):this(addressDetail, alias, appId, bind, bindOperator, bindTime, category, categoryName, channelName, childDevice, connectType, controlUnitId, corpCode, createTime, description, detailUrl, deviceId, deviceType, functionType, humidity, "", "", "", "", "")
    /**
     * Takes twenty-one arguments, adding id. This is the smallest argument count at which equality
     * can tell devices apart; longitudeAndLatitude, model, name and noReBind are filled.
     */
    constructor(addressDetail: String,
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
                id: String):this(addressDetail, alias, appId, bind, bindOperator, bindTime, category, categoryName, channelName, childDevice, connectType, controlUnitId, corpCode, createTime, description, detailUrl, deviceId, deviceType, functionType, humidity, id, "", "", "", "")
    /**
     * Takes twenty-two arguments, adding longitudeAndLatitude; only model, name and noReBind are
     * filled.
     */
    constructor(addressDetail: String,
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
                longitudeAndLatitude: String):this(addressDetail, alias, appId, bind, bindOperator, bindTime, category, categoryName, channelName, childDevice, connectType, controlUnitId, corpCode, createTime, description, detailUrl, deviceId, deviceType, functionType, humidity, id, longitudeAndLatitude, "", "", "")
    /**
     * Takes twenty-three arguments, adding model; name and noReBind are filled.
     */
    constructor(addressDetail: String,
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
                model: String):this(addressDetail, alias, appId, bind, bindOperator, bindTime, category, categoryName, channelName, childDevice, connectType, controlUnitId, corpCode, createTime, description, detailUrl, deviceId, deviceType, functionType, humidity, id, longitudeAndLatitude, model, "", "")
    /**
     * Takes twenty-four arguments, everything except noReBind. No secondary constructor accepts
     * noReBind, so only the primary constructor sets it at creation; otherwise it has to be
     * assigned through its var afterwards.
     */
    constructor(addressDetail: String,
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
                name: String):this(addressDetail, alias, appId, bind, bindOperator, bindTime, category, categoryName, channelName, childDevice, connectType, controlUnitId, corpCode, createTime, description, detailUrl, deviceId, deviceType, functionType, humidity, id, longitudeAndLatitude, model, name, "")

    /**
     * Derives the hash from id only, matching equals, so equal devices always produce equal
     * hashes. id is a var, so changing it on a device already stored in a HashSet, or used as a
     * HashMap key, changes its hash. Lookups then search a different bucket from the one it was
     * stored in.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean{
        // The safe cast yields null for a null argument or any non-Device value, and the elvis
        // then returns false. Device is not open, so no subclass can override equals and make the
        // comparison asymmetric.
        val device =  other as? Device ?: return false
        // Kotlin == on Strings compares content and ignores the other twenty-four properties. For
        // example, a device and a copy with a changed alias or name are equal as long as their id
        // strings match.
        return device.id == this.id
    }
}
