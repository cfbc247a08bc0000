/*
 * Holds one device record as twenty-eight read-only String properties and makes it usable with
 * Java serialization. The primary constructor sets every property. Eleven secondary constructors
 * accept from 17 up to 27 leading arguments, and each one forwards to the constructor that takes
 * exactly one more argument, adding "" for the next missing property. Because every parameter is a
 * String, the argument count alone picks the overload, so any shorter call walks the chain until
 * it reaches the primary constructor with every trailing property set to "". No property can
 * change after construction, so a changed value needs a new instance.
 */
package com.elrenix.devicebind.bean

import java.io.Serializable

/**
 * This is a plain class, not a data class, so equals and hashCode come from Any. Two instances
 * holding identical strings are therefore unequal, and toString does not list the properties.
 * Every parameter is a non-null String, so a Java caller passing null fails at construction.
 * Values such as bind and online are kept as text, so callers must compare strings, not booleans.
 * All constructors pass values by position, so inserting a new property in the primary list shifts
 * every later argument in the forwarding calls below.
 */
class Device(
    /**
     * 设备地址详细说明
     */
    val addressDetail: String,
    /**
     * 设备别名
     */
    val alias: String,
    /**
     * 设备绑定的appId
     */
    val appId: String,
    /**
     * 是否绑定
     */
    val bind: String,
    /**
     * 设备绑定人
     */
    val bindOperator: String,
    /**
     * 设备绑定时间
     */
    val bindTime: String,
    /**
     * 设备类型id
     */
    val category: String,
    /**
     * 设备类型
     */
    val categoryName: String,
    /**
     * 设备频道名
     */
    val channelName: String,
    /**
     * 子设备
     */
    val childDevice: String,
    /**
     * 设备连接方式
     */
    val connectType: String,
    val controlUnitId: String,
    /**
     * 设备所属公司码
     */
    val corpCode: String,
    /**
     * 设备创建时间
     */
    val createTime: String,
    val description: String,
    /**
     * 设备详情地址
     */
    val detailUrl: String,
    /**
     * 设备id
     */
    val deviceId: String,

    /**
     * 设备模式
     */
    val deviceType: String,

    /**
     * 设备交互方式
     */
    val functionType: String,
    val humidity: String,

    /**
     * 设备id
     */
    val id: String,

    /**
     * 设备GPS坐标
     */
    val longitudeAndLatitude: String,
    /**
     * 设备型号
     */
    val model: String,
    /**
     * 设备名称
     */
    val name: String,
    val noReBind: String,

    /**
     * 设备是否在线
     */
    val online: String,
    /**
     * 设备上线时间
     */
    val onlineTime: String,
    /**
     * 父设备id
     */
    val parentId: String,
) : Serializable {

    // Shorter constructors fill the omitted trailing fields with their defaults.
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
    ) : this(
        addressDetail,
        alias,
        appId,
        bind,
        bindOperator,
        bindTime,
        category,
        categoryName,
        channelName,
        childDevice,
        connectType,
        controlUnitId,
        corpCode,
        createTime,
        description,
        detailUrl,
        deviceId,
        deviceType,
        functionType,
        ""
    )

    /**
     * This is the shortest overload, taking 17 arguments that end at deviceId. It supplies two ""
     * values itself, for deviceType and functionType, so it lands on the 19-parameter constructor
     * above and skips the 18-parameter one below. Tracing a 17-argument call from here: 19 → 20 →
     * 21 … → 27 → primary, which is 10 forwarding steps. The 11 properties from deviceType through
     * parentId all end up as "". Fewer than 17 arguments matches no constructor and does not
     * compile.
     */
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
    ) : this(
        addressDetail,
        alias,
        appId,
        bind,
        bindOperator,
        bindTime,
        category,
        categoryName,
        channelName,
        childDevice,
        connectType,
        controlUnitId,
        corpCode,
        createTime,
        description,
        detailUrl,
        deviceId,
        "",
        ""
    )

    /**
     * This overload takes 18 arguments through deviceType. It appends "" for functionType, which
     * selects the 19-parameter constructor declared first in the class. Overloads are matched by
     * argument count, not by the order they appear in the source. From there the chain continues
     * through 20, 21 and so on, so functionType through parentId end up as "".
     */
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
        deviceType: String
    ) : this(
        addressDetail,
        alias,
        appId,
        bind,
        bindOperator,
        bindTime,
        category,
        categoryName,
        channelName,
        childDevice,
        connectType,
        controlUnitId,
        corpCode,
        createTime,
        description,
        detailUrl,
        deviceId,
        deviceType,
        ""
    )

    /**
     * This overload takes 20 arguments through humidity and adds "" as id, which forwards to the
     * 21-parameter constructor. From here the call needs 8 forwarding steps (21, 22 … 27, then the
     * primary). Each step contributes one "", covering id through parentId, which are exactly 8
     * properties.
     */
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
        humidity: String
    ) : this(
        addressDetail,
        alias,
        appId,
        bind,
        bindOperator,
        bindTime,
        category,
        categoryName,
        channelName,
        childDevice,
        connectType,
        controlUnitId,
        corpCode,
        createTime,
        description,
        detailUrl,
        deviceId,
        deviceType,
        functionType,
        humidity,
        ""
    )

    /**
     * This overload takes 21 arguments through id and appends "" as longitudeAndLatitude. id and
     * deviceId are separate positional parameters: a caller of any shorter overload ends up with
     * id as "" even when deviceId carries a value. Each property holds only what was passed in its
     * own slot.
     */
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
        id: String
    ) : this(
        addressDetail,
        alias,
        appId,
        bind,
        bindOperator,
        bindTime,
        category,
        categoryName,
        channelName,
        childDevice,
        connectType,
        controlUnitId,
        corpCode,
        createTime,
        description,
        detailUrl,
        deviceId,
        deviceType,
        functionType,
        humidity,
        id,
        ""
    )

    /**
     * This overload takes 22 arguments through longitudeAndLatitude and adds "" for model,
     * reaching the 23-parameter constructor. Swapping two String arguments here still compiles, so
     * argument order must follow the primary list exactly.
     */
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
    ) : this(
        addressDetail,
        alias,
        appId,
        bind,
        bindOperator,
        bindTime,
        category,
        categoryName,
        channelName,
        childDevice,
        connectType,
        controlUnitId,
        corpCode,
        createTime,
        description,
        detailUrl,
        deviceId,
        deviceType,
        functionType,
        humidity,
        id,
        longitudeAndLatitude,
        ""
    )

    /**
     * This overload takes 23 arguments ending at model and supplies "" as name, so it resolves to
     * the 24-parameter constructor. The five properties from name through parentId are left as "".
     */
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
        model: String
    ) : this(
        addressDetail,
        alias,
        appId,
        bind,
        bindOperator,
        bindTime,
        category,
        categoryName,
        channelName,
        childDevice,
        connectType,
        controlUnitId,
        corpCode,
        createTime,
        description,
        detailUrl,
        deviceId,
        deviceType,
        functionType,
        humidity,
        id,
        longitudeAndLatitude,
        model,
        ""
    )

    /**
     * This overload takes 24 arguments through name and adds "" as noReBind, forwarding to the
     * 25-parameter constructor. The parameter list carries a trailing comma, which Kotlin accepts
     * and which does not change the arity used for overload matching.
     */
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
    ) : this(
        addressDetail,
        alias,
        appId,
        bind,
        bindOperator,
        bindTime,
        category,
        categoryName,
        channelName,
        childDevice,
        connectType,
        controlUnitId,
        corpCode,
        createTime,
        description,
        detailUrl,
        deviceId,
        deviceType,
        functionType,
        humidity,
        id,
        longitudeAndLatitude,
        model,
        name,
        ""
    )

    /**
     * This overload takes 25 arguments through noReBind and passes "" as online, reaching the
     * 26-parameter constructor. online, onlineTime and parentId stay "" unless a longer overload
     * is called instead.
     */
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
    ) : this(
        addressDetail,
        alias,
        appId,
        bind,
        bindOperator,
        bindTime,
        category,
        categoryName,
        channelName,
        childDevice,
        connectType,
        controlUnitId,
        corpCode,
        createTime,
        description,
        detailUrl,
        deviceId,
        deviceType,
        functionType,
        humidity,
        id,
        longitudeAndLatitude,
        model,
        name,
        noReBind,
        ""
    )

    /**
     * This overload takes 26 arguments through online and appends "" as onlineTime, forwarding to
     * the 27-parameter constructor. Two more steps remain before the primary constructor runs.
     */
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
    ) : this(
        addressDetail,
        alias,
        appId,
        bind,
        bindOperator,
        bindTime,
        category,
        categoryName,
        channelName,
        childDevice,
        connectType,
        controlUnitId,
        corpCode,
        createTime,
        description,
        detailUrl,
        deviceId,
        deviceType,
        functionType,
        humidity,
        id,
        longitudeAndLatitude,
        model,
        name,
        noReBind,
        online,
        ""
    )

    /**
     * This is the longest secondary overload, taking 27 arguments through onlineTime. It fills
     * only parentId with "" and calls the primary constructor directly, in one step. A caller that
     * has all 28 values skips the secondary constructors entirely and calls the primary one.
     */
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
    ) : this(
        addressDetail,
        alias,
        appId,
        bind,
        bindOperator,
        bindTime,
        category,
        categoryName,
        channelName,
        childDevice,
        connectType,
        controlUnitId,
        corpCode,
        createTime,
        description,
        detailUrl,
        deviceId,
        deviceType,
        functionType,
        humidity,
        id,
        longitudeAndLatitude,
        model,
        name,
        noReBind,
        online,
        onlineTime,
        ""
    )

}
