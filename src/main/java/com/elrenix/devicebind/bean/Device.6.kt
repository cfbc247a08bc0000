/*
 * Holds one bound device's metadata as an immutable, serializable record: one constructor copies
 * each argument into a read-only field, and there is no other logic. Almost every value is kept as
 * a raw String, including flags and codes such as "Y"/"N" states and numeric type codes, so any
 * parsing or comparison happens in the code that reads it. Only the last five constructor
 * arguments have defaults, so the required arguments must all be given, in order, when calling
 * from Java.
 */
package com.elrenix.devicebind.bean

import java.io.Serializable

/**
 * Implements java.io.Serializable, so instances can be written with Java serialization as long as
 * every field value, including the elements of spaceDeviceInfoVOList, is serializable. No
 * serialVersionUID is declared, so the JVM computes one from the class shape.
 */
class Device : Serializable {
    /**
     * 地址全称（产品自定义）
     */
    val addressDetail: String

    /**
     * 用户自定义设备名称
     */
    val alias: String

    /**
     * 应用id
     */
    val appId: String

    /**
     * <p>设备状态N：未绑定Y：已绑定</p>
     */
    private val bind: String

    /**
     * 绑定到公共设备人
     */
    val bindOperator: String

    /**
     * <p>绑定时间，格式：yyyy-MM-dd HH:mm:ss</p>
     */
    val bindTime: String

    /**
     * 设备所属品类code
     */
    private val category: String

    /**
     * 设备所属品类名称，产品自定义
     */
    private val categoryName: String

    /**
     * 通道编号
     */
    private val channelName: String

    /**
     * 子设备S子设备N或为空：普通设备
     */
    val childDevice: String

    /**
     * <p>设备类型
     * 0wifi
     * 1蓝牙透传
     * 2蓝牙直连
     * 3蓝牙近距blinker
     * 4GPRS
     * 5其他
     * 6蓝牙mesh
     * 7Zigbee
     * 8局域网
     * 9协议vpnss类型
     * 10cat.1
     * 11蓝牙直连hybrid类型
     * 12smartvvb-get初始化
     * 13透传网蓝双模
     * 14zigbeess类型
     * 15盒子）</p>
     */
    private val connectType: String

    /**
     * 所属控制单元
     */
    val controlUnitId: String

    /**
     * 企业代码
     */
    val corpCode: String

    /**
     * <p>创建时间，格式：yyyy-MM-dd HH:mm:ss</p>
     */
    val createTime: String

    /**
     * 设备描述
     */
    val description: String

    /**
     * <p>设备的产品详情，若产品详情为富文本，返回url。（从产品信息获取设备模型时使用。）</p>
     */
    val detailUrl: String

    /**
     * 设备ID
     */
    val deviceId: String

    /**
     * <p>设备的类型S子设备返回：N验真设备返回：03设备返回：4</p>
     */
    val deviceType: String

    /**
     * <p>功能类型SINGLE单功能MULTIPLE多功能CHANNEL通道功能**</p>
     */
    val functionType: String

    /**
     * 空气湿度
     */
    val humidity: String

    /**
     * Kept separate from deviceId. The constructor stores both exactly as given and never checks
     * that they match or differ.
     */
    val id: String

    /**
     * 经纬度
     */
    val longitudeAndLatitude: String

    /**
     * <p>设备的 productId</p>
     */
    val model: String

    /**
     * <p>设备命名名称</p>
     */
    val name: String

    /**
     * 是否支持重复配网，“超级设备”才会返回该字段。true支持false 不支持
     */
    val noReBind: String

    /**
     * <p>设备在线状态Y在线N离线</p>
     */
    val online: String

    /**
     * <p>上次在线时间，格式：yyyy-MM-dd HH:mm:ss</p>
     */
    val onlineTime: String

    /**
     * 父设备
     */
    val parentId: String

    /**
     * <p>合作方标识</p>
     */
    val partnerId: String

    /**
     * 设备背景图
     */
    val pictureUrl: String

    /**
     * 设备APP图
     */
    val pictureUrlApp: String

    /**
     * <p>设备选中态图片，若设备无“选中态”，等价于产品图片pictur</p>
     */
    val pictureUrlOfFrame: String

    /**
     * <p>设备普通态图片，若设备无“选中态”，等价于产品图片pictur</p>
     */
    val pictureUrlOfNormal: String

    /**
     * productGroupId
     */
    val pid: String

    /**
     * 默认设备id
     */
    val productGroupDeviceId: String

    /**
     * 产品名称
     */
    val productName: String

    /**
     * <p>获取产品来源</p>
     */
    val productSrc: String

    /**
     * 型号，productTyp目前只给CAT1设备使用，设备组非CAT1设备，该值为null。
     */
    val productType: String

    /**
     * 型号名称，普通设备/设备组非CAT1设备，该值为null
     */
    val productTypeName: String

    /**
     * 超级设备的Group编码，如果普通设备，该值为null
     */
    val projectId: String

    /**
     * 超级设备的Group名称，如果普通设备，该值为null
     */
    val projectName: String

    /**
     * <p>非空：设备属于某房间空：设备为公共设备</p>
     */
    val roomCode: String

    /**
     * <p>设备所属房间这个名称，产品自定义</p>
     */
    val roomName: String

    /**
     * sdk注册地址
     */
    val sdkUrl: String

    /**
     * sn码
     */
    val sn: String

    /**
     * This is the only Int among the scalar fields. When a caller omits it, it is 0.
     */
    val status: Int

    /**
     * Holds the list reference passed in, without copying it. If a caller passes a mutable list
     * and later changes it, this object reflects those changes.
     */
    val spaceDeviceInfoVOList: List<SpaceDeviceInfoVO>

    /**
     * 分配的空间id
     */
    val spaceId: String

    /**
     * 分配的空间名
     */
    val spaceName: String

    // Overloads let Java callers omit the trailing space-related arguments.
    @JvmOverloads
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
        sn: String = "",
        status: Int = 0,
        spaceDeviceInfoVOList: List<SpaceDeviceInfoVO> = emptyList(),
        spaceId: String = "",
        spaceName: String = ""
    ) {
        // Every field is a val with no initializer, so each must be assigned exactly once in this
        // body. Removing an assignment stops compilation. Because every parameter is non-null, the
        // Kotlin compiler adds null checks for Java callers, and a null argument fails before any
        // field is set.
        this.addressDetail = addressDetail
        this.alias = alias
        this.appId = appId
        // This flag is private and is stored unchanged; no check limits it to "Y" or "N".
        this.bind = bind
        this.bindOperator = bindOperator
        this.bindTime = bindTime
        this.category = category
        this.categoryName = categoryName
        this.channelName = channelName
        this.childDevice = childDevice
        // The connection code stays a String, for example "6" rather than 6, so readers must
        // compare it as text.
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
        // This assignment copies id independently of deviceId above.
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
        // All four picture URLs are stored separately. Nothing here falls back from
        // pictureUrlOfFrame or pictureUrlOfNormal to pictureUrl when they are empty.
        this.pictureUrlOfNormal = pictureUrlOfNormal
        this.pid = pid
        this.productGroupDeviceId = productGroupDeviceId
        this.productName = productName
        this.productSrc = productSrc
        // Stored as a non-null String, so a device without this value must be given some non-null
        // placeholder by the caller.
        this.productType = productType
        this.productTypeName = productTypeName
        this.projectId = projectId
        this.projectName = projectName
        this.roomCode = roomCode
        this.roomName = roomName
        this.sdkUrl = sdkUrl
        // From here on, the values may come from defaults: sn and spaceId and spaceName become "",
        // status becomes 0, and the list becomes empty. With @JvmOverloads, Java sees six
        // constructors taking 44 to 49 arguments. For example, the 46-argument form supplies sn
        // and status and leaves the last three at their defaults.
        this.sn = sn
        this.status = status
        // The default is the shared empty list from the standard library, which is read-only.
        this.spaceDeviceInfoVOList = spaceDeviceInfoVOList
        this.spaceId = spaceId
        // spaceName is the last parameter, so it can only be left at "" in the generated
        // overloads, never skipped while a later argument is given.
        this.spaceName = spaceName
    }
}
