/*
 * Declares the app's HTTP API as a Retrofit interface that Retrofit turns into callable suspend
 * methods, covering sign-in and captcha, houses and members, visitors, work orders, devices and
 * rooms, scenes, messages and assistant features. Most methods pass the session token in the
 * AIOT_TOKEN header and send either a prepared RequestBody or a query map. Their replies are
 * unwrapped into BaseRespRows of the expected bean. Methods with an absolute address or an @Url
 * argument ignore the configured base URL. Methods returning ResponseBody leave parsing to the
 * caller. downloadFile is a blocking Call with @Streaming, so the caller must execute or enqueue
 * it, then read and close the body.
 */
package network

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.AccessControlBean
import com.elrenix.commonmodule.bean.AccountIdBean
import com.elrenix.commonmodule.bean.ActivityBean
import com.elrenix.commonmodule.bean.AiEnumBean
import com.elrenix.commonmodule.bean.AuthBean
import com.elrenix.commonmodule.bean.CallLadderBean
import com.elrenix.commonmodule.bean.CaptchaBean
import com.elrenix.commonmodule.bean.CaptchaIdBean
import com.elrenix.commonmodule.bean.CarManagerBean
import com.elrenix.commonmodule.bean.CardEnvInfoBean
import com.elrenix.commonmodule.bean.CardHealthInfoBean
import com.elrenix.commonmodule.bean.CardListBean
import com.elrenix.commonmodule.bean.CheckDeviceBeanItem
import com.elrenix.commonmodule.bean.CommuteDetailInfoBean
import com.elrenix.devicebind.bean.ConnectGuideBean
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.DeviceCategoryBean
import com.elrenix.commonmodule.bean.DeviceGroupInfoBean
import com.elrenix.commonmodule.bean.DeviceNoticeBean
import com.elrenix.commonmodule.bean.DeviceTplBean
import com.elrenix.commonmodule.bean.DeviceZigbeeBean
import com.elrenix.commonmodule.bean.DoorLockBean
import com.elrenix.commonmodule.bean.EzAccessTokenBean
import com.elrenix.commonmodule.bean.FeedbackListBean
import com.elrenix.commonmodule.bean.FeedbackProblemBean
import com.elrenix.commonmodule.bean.GeoBean
import com.elrenix.commonmodule.bean.GroupSwitchBean
import com.elrenix.commonmodule.bean.HelpBean
import com.elrenix.commonmodule.bean.HouseDeviceBean
import com.elrenix.commonmodule.bean.HouseEnvBean
import com.elrenix.commonmodule.bean.HouseListBean
import com.elrenix.commonmodule.bean.IdentityInfoBean
import com.elrenix.commonmodule.bean.MainScreenBean
import com.elrenix.commonmodule.bean.MessageBean
import com.elrenix.commonmodule.bean.MinePersonInfoBean
import com.elrenix.commonmodule.bean.MultiControlBean
import com.elrenix.commonmodule.bean.MultiControlDeviceBean
import com.elrenix.commonmodule.bean.OrderBean
import com.elrenix.commonmodule.bean.OrderDetailBean
import com.elrenix.commonmodule.bean.PatchBean
import com.elrenix.commonmodule.bean.PersonMemberBean
import com.elrenix.commonmodule.bean.PhoneBean
import com.elrenix.commonmodule.bean.ProductDeviceBean
import com.elrenix.commonmodule.bean.ProductListBean
import com.elrenix.commonmodule.bean.ProductParentInfoBean
import com.elrenix.commonmodule.bean.ProjectBean
import com.elrenix.commonmodule.bean.PublishBean
import com.elrenix.commonmodule.bean.PublishItem
import com.elrenix.commonmodule.bean.QueryBean
import com.elrenix.commonmodule.bean.QuickQuestionBean
import com.elrenix.commonmodule.bean.RecomSceneBean
import com.elrenix.commonmodule.bean.RecommendBean
import com.elrenix.commonmodule.bean.RegionBean
import com.elrenix.commonmodule.bean.RepairOrderBean
import com.elrenix.commonmodule.bean.RepairTypeAndContentBean
import com.elrenix.commonmodule.bean.ResetPwdBean
import com.elrenix.commonmodule.bean.ResidentReviewBean
import com.elrenix.commonmodule.bean.RoomBean
import com.elrenix.commonmodule.bean.RouteInfoBean
import com.elrenix.commonmodule.bean.SceneAccessDeviceBean
import com.elrenix.commonmodule.bean.SceneBean
import com.elrenix.commonmodule.bean.SceneLogBean
import com.elrenix.commonmodule.bean.ScheduleTimeBean
import com.elrenix.commonmodule.bean.SkillBean
import com.elrenix.commonmodule.bean.SkillDeviceBean
import com.elrenix.commonmodule.bean.SmallRoomBean
import com.elrenix.commonmodule.bean.StreamUrlBean
import com.elrenix.commonmodule.bean.TabletGalleryBean
import com.elrenix.commonmodule.bean.UnReadMessageBean
import com.elrenix.commonmodule.bean.UpdateAppBean
import com.elrenix.commonmodule.bean.VisitorAddressBean
import com.elrenix.commonmodule.bean.VisitorBean
import com.elrenix.commonmodule.bean.VisitorDetailsBean

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

@JvmSuppressWildcards
interface ApiService {

    /**
     * 上传文件
     */
    @Multipart
    @POST("/api/aiot-estate/file/upload")
    suspend fun uploadFile(@Header("AIOT_TOKEN")token:String,
        @Part pic: MultipartBody.Part
    ):BaseRespRows<String>

    /**
     * 获取validate-code
     */
    @GET("/api/aiot-uaa-resources/app/user/createCaptcha")
    suspend fun createCaptcha(@Query("phone")phone:String):BaseRespRows<CaptchaBean>

    /**
     * 发送文本到远程url
     */
    @POST
    suspend fun postToUrl(@Url url:String, @Body params: RequestBody):ResponseBody

    /**
     * 手机登录
     */
    @POST("/api/aiot-uaa/app/userLogin")
    suspend fun loginUser(@Body params: RequestBody):BaseRespRows<AccountIdBean>

    /**
     * 检测app版本
     */
    @POST("/api/aiot-estate/app/common/appVersionCheckNew")
    suspend fun checkAppVersion(@Header("AIOT_TOKEN")token:String,@Body params: RequestBody):BaseRespRows<UpdateAppBean>

    /**
     * 根据openId查询是否绑定
     */
    @POST("/api/aiot-uaa/app/checkLoginByOpenId")
    suspend fun checkLoginByOpenId(@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 微信登录
     */
    @POST("/api/aiot-uaa/app/wx/quick-login")
    suspend fun quickLoginWx(@Body params: RequestBody):BaseRespRows<AccountIdBean>

    /**
     * 查询微信openId
     */
    @GET("/api/aiot-uaa/app/wx/queryopenId")
    suspend fun queryWxOpenId(@QueryMap params:Map<String,Any>):BaseRespRows<Any>

    /**
     * 极光快捷登录
     */
    @POST("/api/aiot-uaa/app/jpush/quick-login")
    suspend fun quickLoginByJpush(@Body params: RequestBody):BaseRespRows<AccountIdBean>

    /**
     * 获取短信验证码
     */
    @POST("/api/aiot-uaa-resources/app/user/getCaptcha")
    suspend fun getCaptcha(@Body params:RequestBody):BaseRespRows<CaptchaIdBean>

    /**
     * 获取项目列表
     */
    @GET("/api/aiot-estate/app/struct/project/list")
    suspend fun getProjectList(@Header("AIOT_TOKEN") token: String):BaseRespRows<ProjectBean>

    /**
     * 重置密码
     */
    @POST("/api/aiot-uaa-resources/app/user/forgetPassword")
    suspend fun forgetPassword(@Body params: RequestBody):BaseRespRows<ResetPwdBean>

    /**
     * 修改密码
     */
    @POST("/api/aiot-uaa-resources/app/user/updatePwd")
    suspend fun updatePassword(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>


    /**
     * 登录获取验证码
     */
    @POST("/api/aiot-uaa-resources/app/user/getLoginCaptcha")
    suspend fun getLoginCaptcha(@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 验证码登录
     */
    @POST("/api/aiot-uaa/app/captchaLogin")
    suspend fun loginByCaptcha(@Body params:RequestBody):BaseRespRows<AccountIdBean>

    /**
     * 查询实名认证
     */
    @POST("/api/aiot-estate/app/account/certification/identify/recognition")
    suspend fun recognizeIdentity(@Header("AIOT_TOKEN")token:String,@Body params:RequestBody): BaseRespRows<IdentityInfoBean>

    /**
     * 实名认证
     */
    @POST("/api/aiot-uaa-resources/app/user/certification")
    suspend fun submitCertification(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 校验人员
     */
    @POST("/api/aiot-estate/app/person/verifyPerson")
    suspend fun verifyPerson(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 校验验证码
     */
    @POST("/api/aiot-uaa-resources/app/user/checkCodeCaptcha")
    suspend fun checkCodeCaptcha(@Body params: RequestBody):BaseRespRows<Boolean>

    /**
     * 校验验证码
     */
    @POST("/api/aiot-uaa-resources/app/user/checkCaptcha")
    suspend fun checkCaptcha(@Body params: RequestBody):BaseRespRows<String>

    /**
     * 绑定账号
     */
    @POST("/api/aiot-uaa/app/oneClick/bind")
    suspend fun bindOneClick(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 解绑账号
     */
    @GET("/api/aiot-uaa/app/oneClick/unbind")
    suspend fun unbindOneClick(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,Any>):BaseRespRows<Any>

    /**
     * 切换用户身份
     */
    @POST("/api/aiot-estate/app/person/change/identity")
    suspend fun changeIdentity(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 获取已选择的房屋列表
     */
    @GET("/api/aiot-estate/app/struct/checked/list")
    suspend fun getCheckedStructList(@Header("AIOT_TOKEN")token: String):BaseRespRows<HouseListBean>

    /**
     * 获取个人信息
     */
    @POST("/api/aiot-uaa-resources/app/user/selectAccount")
    suspend fun selectAccount(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<MinePersonInfoBean>

    /**
     * 修改用户信息
     */
    @POST("/api/aiot-uaa-resources/app/user/update/user/info")
    suspend fun updateUserInfo(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 根据用户获取地址
     */
    @GET("/api/aiot-estate/app/person/manage/list")
    suspend fun getPersonManageList(@Header("AIOT_TOKEN")token: String):BaseRespRows<HouseListBean>

    /**
     * 房屋重命名
     */
    @POST("/api/aiot-estate/app/struct/house/rename")
    suspend fun renameHouse(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 创建默认门牌号
     */
    @POST("/api/aiot-estate/app/struct/create/defaultHouse")
    suspend fun createDefaultHouse(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 注销
     */
    @POST("/api/aiot-uaa-resources/app/user/cancelUser")
    suspend fun cancelUser(@Header("AIOT_TOKEN")token: String):BaseRespRows<Any>

    /**
     * 退出登录
     */
    @GET("/api/aiot-uaa/userLogout")
    suspend fun logout(@Header("AIOT_TOKEN")token: String):BaseRespRows<Any>

    /**
     * 查询二维码授权
     */
    @GET("/api/aiot-estate/app/auth/qrCode/query")
    suspend fun queryAuthQrCode(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,Any>):BaseRespRows<AuthBean>

    /**
     * 房号授权列表
     */
    @GET("/api/aiot-estate/app/auth/space/query")
    suspend fun querySpaceAuthList(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,Any>):BaseRespRows<MutableList<AuthBean>>

    /**
     * 重新添加人员
     */
    @POST("/api/aiot-estate/app/person/anew/add")
    suspend fun addNewPerson(@Header("AIOT_TOKEN")token: String, @Body params: RequestBody):BaseRespRows<Any>

    /**
     * 扫码登录
     */
    @POST("/api/aiot-uaa/app/qrLogin")
    suspend fun loginByQrCode(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<String>

    /**
     * 根据项目id获取房屋
     */
    @GET("/api/aiot-estate/community/getHouseByProjectId")
    suspend fun getHouseByProjectId(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<HouseListBean>

    /**
     * 添加人员
     */
    @POST("/api/aiot-estate/app/person/addPerson")
    suspend fun addPerson(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 删除人员
     */
    @POST("/api/aiot-estate/app/person/deletePerson")
    suspend fun deletePerson(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 获取成员列表
     */
    @GET("/api/aiot-estate/app/person/member/list")
    suspend fun getPersonMemberList(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<PersonMemberBean>

    /**
     * 获取反馈类型
     */
    @GET("/api/aiot-estate/feedback/feedbackType")
    suspend fun getFeedbackTypes(@Header("AIOT_TOKEN")token: String):BaseRespRows<FeedbackProblemBean>

    /**
     * 取消授权
     */
    @POST("/api/aiot-estate/app/auth/permission/terminate")
    suspend fun terminatePermission(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 授权操作
     */
    @POST("/api/aiot-estate/app/auth/permission/operate")
    suspend fun operatePermission(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 添加反馈
     */
    @POST("/api/aiot-estate/feedback/addFeed")
    suspend fun addFeedback(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<String>

    /**
     * 访客授权
     */
    @POST("/api/aiot-estate/visitor/haikang/createVisitor")
    suspend fun createVisitor(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 访客授权列表
     */
    @GET("/api/aiot-estate/visitor/pageList")
    suspend fun getVisitorPage(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,Any>):BaseRespRows<VisitorBean>

    /**
     * 访客详情
     */
    @GET("/api/aiot-estate/visitor/detail")
    suspend fun getVisitorDetail(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,Any>):BaseRespRows<VisitorDetailsBean>

    /**
     * 删除访客授权
     */
    @POST("/api/aiot-estate/visitor/delete")
    suspend fun deleteVisitor(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 获取访客门禁设备列表
     */
    @GET("/api/aiot-estate/visitor/hiakang/device/list")
    suspend fun getVisitorAccessDeviceList(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<AccessControlBean>

    /**
     * 获取检测提示
     */
    @GET("/api/aiot-estate/device/check-device")
    suspend fun checkDevice(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<CheckDeviceBeanItem>

    /**
     * 页面查询系统通知列表
     */
    @GET("/api/aiot-estate/device/system/notice/list")
    suspend fun getSystemNoticeList(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,Any>):BaseRespRows<DeviceNoticeBean>

    /**
     * 系统通知开关设置
     */
    @POST("/api/aiot-estate/system/notice/setting/switch")
    suspend fun setSystemNoticeSwitch(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 扫码授权
     */
    @POST("/api/aiot-estate/proxy/api-standard/device/control/scanCode/device/bind")
    suspend fun bindDeviceByScanCode(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 获取未读消息数
     */
    @GET("/api/aiot-estate/app/message/notice/countunread")
    suspend fun getUnreadMessageCount(@Header("AIOT_TOKEN")token: String):BaseRespRows<UnReadMessageBean?>

    /**
     * 绑定相册照片
     */
    @POST("/api/aiot-estate/album/photo/bind")
    suspend fun bindAlbumPhoto(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 获取消息类型列表
     */
    @POST("/api/aiot-estate/app/message/publish/qryList")
    suspend fun getPublishList(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<PublishBean>

    /**
     * 获取发布详情
     */
    @POST("/api/aiot-estate/app/message/publish/qryDetail")
    suspend fun getPublishDetail(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<PublishItem>

    /**
     * 获取维修类型/维修内容数据
     */
    @POST("/api/aiot-estate/order/manage/app/getRepairTypeAndContent")
    suspend fun getRepairTypeAndContent(@Header("AIOT_TOKEN")token: String):BaseRespRows<RepairTypeAndContentBean>

    /**
     * 根据状态获取报修列表
     */
    @POST("/api/aiot-estate/order/manage/app/getRepairListByStatus")
    suspend fun getRepairListByStatus(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<RepairOrderBean>

    /**
     * 保存报修信息
     */
    @POST("/api/aiot-estate/order/manage/app/saveRepairInfo")
    suspend fun saveRepairInfo(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 更新状态
     */
    @POST("/api/aiot-estate/order/manage/app/updateRepairStatus")
    suspend fun updateRepairStatus(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 创建工单
     */
    @POST("/api/aiot-estate/app/workorder/order/create")
    suspend fun createWorkOrder(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 工单列表
     */
    @POST("/api/aiot-estate/app/workorder/order/list")
    suspend fun getWorkOrderList(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<OrderBean>

    /**
     * 工单详情
     */
    @GET("/api/aiot-estate/app/workorder/order/detail")
    suspend fun getWorkOrderDetail(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,Any>):BaseRespRows<OrderDetailBean>

    /**
     * 取消工单
     */
    @POST("/api/aiot-estate/app/workorder/order/cancel")
    suspend fun cancelWorkOrder(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    //-------------------------- 设备    -------------------------------------/

    /**
     * 场景下的设备列表
     */
    @GET("/api/aiot-estate/scene/sceneDevices")
    suspend fun getSceneDevices(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<MutableList<Device>?>

    /**
     * 更新设备排序
     */
    @POST("/api/aiot-estate/device/batch/sort/device")
    suspend fun sortDeviceBatch(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any?>

    /**
     * 获取设备到C返回区域
     */
    @GET("/api/aiot-estate/device/qryToCRoomTypeList")
    suspend fun getRoomTypeList(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<SmallRoomBean>

    /**
     * 获取房间名称级联
     */
    @GET("/api/aiot-estate/device/qryRoomInfoListOfSpaceId")
    suspend fun getRoomInfoListBySpaceId(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<RoomBean>

    /**
     * 根据空间id获取设备分类
     */
    @GET("/api/aiot-estate/device/getCategoryBySpaceId")
    suspend fun getDeviceCategoryBySpaceId(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<DeviceCategoryBean>

    /**
     * 批量删除设备
     */
    @GET("/api/aiot-estate/device/batch/delete-device")
    suspend fun deleteDevicesBatch(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<Any?>


    /**
     * 新建房间
     */
    @POST("/api/aiot-estate/device/createRoom")
    suspend fun createRoom(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any?>

    /**
     * 删除房间
     */
    @POST("/api/aiot-estate/device/delRoom")
    suspend fun deleteRoom(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any?>

    /**
     * 编辑房间
     */
    @POST("/api/aiot-estate/device/modifyRoom")
    suspend fun modifyRoom(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any?>

    /**
     * 添加设备到房间
     */
    @POST("/api/aiot-estate/device/add-to-room")
    suspend fun addDeviceToRoom(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any?>

    /**
     * 多设备重命名
     */
    @POST("/api/aiot-estate/device/renameMultDevice")
    suspend fun renameMultipleDevices(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any?>

    /**
     * 获取设备到C列表
     */
    @GET("/api/aiot-estate/device/toCList")
    suspend fun getDeviceToCList(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<HouseDeviceBean?>

    /**
     * 绑定设备区域
     */
    @GET("/api/aiot-estate/device/bindDeviceCommunity")
    suspend fun bindDeviceCommunity(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<Device?>

    /**
     * 重命名设备
     */
    @GET("/api/aiot-estate/device/rename")
    suspend fun renameDevice(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<Any?>

    /**
     * 获取访问令牌
     */
    @GET("/api/aiot-estate/device/getToken")
    suspend fun getEzAccessToken(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<EzAccessTokenBean?>

    /**
     * 获取视频流地址
     */
    @GET("/api/aiot-estate/viode/device/get/stream/url")
    suspend fun getStreamUrl(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,Any>):BaseRespRows<StreamUrlBean>

    /**
     * 查询设备详细信息
     */
    @GET("/api/aiot-device/device/query/by/sn")
    suspend fun queryDeviceBySn(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,Any>):BaseRespRows<QueryBean?>

    /**
     * 根据mac绑定设备
     */
    @POST("api/aiot-estate/device/bindByMac")
    suspend fun bindDeviceByMac(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any?>

    /**
     * 拖动排序房间
     */
    @POST("/api/aiot-estate/device/sortRoom")
    suspend fun sortRoom(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any?>

    /**
     * 获取zigbee设备列表
     */
    @GET("/api/aiot-estate/device/qryParentIdSpaceDeviceInfoByPid")
    suspend fun getZigbeeDeviceByParentId(@Header("AIOT_TOKEN")token: String, @QueryMap params:Map<String,String>):BaseRespRows<DeviceZigbeeBean?>

    /**
     * 获取空间设备环境数据
     */
    @GET("/api/aiot-estate/device/spaceDeviceEnvironments")
    suspend fun getSpaceDeviceEnvironments(@Header("AIOT_TOKEN")token: String, @QueryMap params:Map<String,String>):BaseRespRows<HouseEnvBean?>

    /**
     * 开启zigbee配网
     */
    @POST("/api/aiot-estate/device/startZigbeeJoin")
    suspend fun startZigbeeJoin(@Header("AIOT_TOKEN")token: String, @Body params: RequestBody):BaseRespRows<Any?>

    /**
     * 停止zigbee配网
     */
    @POST("/api/aiot-estate/device/stopZigbeeJoin")
    suspend fun stopZigbeeJoin(@Header("AIOT_TOKEN")token: String, @Body params: RequestBody):BaseRespRows<Any?>

    /**
     * 开启PLC配网
     */
    @POST("/api/aiot-estate/device/startPlcJoin")
    suspend fun startPlcJoin(@Header("AIOT_TOKEN")token: String, @Body params: RequestBody):BaseRespRows<Any?>

    /**
     * 设置设备消息免扰
     */
    @POST("/api/aiot-estate/device/notice/setting")
    suspend fun setNoticeSetting(@Header("AIOT_TOKEN")token: String, @Body params: RequestBody):BaseRespRows<Any?>

    /**
     * 创建米家空间
     */
    @POST("/api/aiot-estate/device/create/mi/space")
    suspend fun createMiSpace(@Header("AIOT_TOKEN")token: String, @Body params: RequestBody):BaseRespRows<String?>

    /**
     * 建议反馈
     */
    @GET("/api/aiot-estate/feedback/feedback/pageList")
    suspend fun getFeedbackPage(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,Any>):BaseRespRows<FeedbackListBean>

    /**
     * 停止PLC配网
     */
    @POST("/api/aiot-estate/device/stopPlcJoin")
    suspend fun stopPlcJoin(@Header("AIOT_TOKEN")token: String, @Body params: RequestBody):BaseRespRows<Any?>

    /**
     * 获取设备组下属设备详情
     */
    @GET("/api/aiot-estate/product-group/device/by-name/list")
    suspend fun getProductDeviceListByName(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<ProductDeviceBean?>

    /**
     * 终端获取产品分类父级信息
     */
    @GET("/api/aiot-estate/product-group/parentInfo/byPid")
    suspend fun getProductParentInfo(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<ProductParentInfoBean?>

    /**
     * 进入搜索查询所有产品分类
     */
    @GET("/api/aiot-estate/product-group/qry/productListByCode/toC")
    suspend fun getProductListByCode(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<ProductDeviceBean?>

    /**
     * 设置设备组状态
     */
    @GET("/api/aiot-estate/group/device/setup/switch")
    suspend fun setGroupDeviceSwitch(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<Any>

    /**
     * 品类查询
     */
    @GET("/api/aiot-estate/product-group/qry/typeList/toC")
    suspend fun getProductTypeList(@Header("AIOT_TOKEN")token: String):BaseRespRows<ProductListBean>

    /**
     * 查询设备组开关列表
     */
    @GET("/api/aiot-estate/group/device/list/switch")
    suspend fun getGroupSwitchList(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<GroupSwitchBean?>

    /**
     * 获取设备组属性数据
     */
    @GET("/api/aiot-estate/dynamic/device/group/property/data")
    suspend fun getDeviceGroupPropertyData(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<DeviceGroupInfoBean>

    /**
     * 获取首页中控屏数据
     */
    @GET("api/aiot-estate/device/central/control/screen")
    suspend fun getCentralControlScreen(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<MainScreenBean>

    /**
     * 获取产品模板
     */
    @GET("/api/aiot-estate/scene/tplList")
    suspend fun getSceneTemplateList(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<DeviceTplBean?>

    /**
     * 获取场景索引
     */
    @GET("/api/aiot-estate/scene/index/list")
    suspend fun getSceneIndexList(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<SceneBean?>

    /**
     * 米家同步
     */
    @GET("api/aiot-estate/proxy/api-standard/device/mi/iot/sync")
    suspend fun syncMiIot(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<Any?>

    /**
     * 获取场景门禁设备列表
     */
    @GET("/api/aiot-estate/scene/accessDevice/list")
    suspend fun getSceneAccessDeviceList(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<SceneAccessDeviceBean>

    /**
     * 获取车位及车辆信息
     */
    @GET("/api/aiot-estate/park/parkAndCarInfo")
    suspend fun getParkAndCarInfo(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,Any>):BaseRespRows<CarManagerBean>

    /**
     * 获取环境传感器贴片信息
     */
    @GET("/api/aiot-estate/device/getParmMapByType")
    suspend fun getParamMapByType(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<Map<String,String>>

    /**
     * 根据类型获取参数映射
     */
    @GET("/api/aiot-estate/device/getParmMapByType")
    suspend fun queryParamMapByType(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<Map<String,String>>

    /**
     * 获取手动场景
     */
    @GET("/api/aiot-estate/scene/onlySceneManual")
    suspend fun getManualSceneList(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<SceneBean>

    /**
     * 获取自动场景
     */
    @GET("/api/aiot-estate/scene/sceneSelfMotion")
    suspend fun getAutoSceneList(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<SceneBean>

    /**
     * 中控屏场景推荐测试接口
     */
    @GET("/api/aiot-estate/scene/v2/recommendList")
    suspend fun getRecommendSceneList(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<RecommendBean>

    /**
     * 中控屏场景推荐测试接口（试换一批）
     */
    @GET("/api/aiot-estate/scene/v2/recommendSceneDetail")
    suspend fun getRecommendSceneDetail(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<RecomSceneBean>

    /**
     * 中控屏场景一键启动
     */
    @POST("/api/aiot-estate/scene/v2/startScene")
    suspend fun startScene(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 根据管家id查询一键列表
     */
    @GET("/api/aiot-scene-service/skill/v2/skillDevices")
    suspend fun getSkillDevices(@Header("AIOT_TOKEN")token: String,@QueryMap params:Map<String,String>):BaseRespRows<SkillDeviceBean?>

    /**
     * 创建场景
     */
    @POST("/api/aiot-estate/scene/createScene")
    suspend fun createScene(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 编辑场景
     */
    @POST("/api/aiot-estate/scene/editScene")
    suspend fun editScene(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 删除场景
     */
    @POST("/api/aiot-estate/scene/deleteScene")
    suspend fun deleteScene(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 一键操作
     */
    @POST("/api/aiot-estate/scene/executeScene")
    suspend fun executeScene(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 批量收藏
     */
    @POST("/api/aiot-estate/scene/batch/addToIndex")
    suspend fun addScenesToIndexBatch(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 批量删除
     */
    @POST("/api/aiot-estate/scene/batchDeleteScene")
    suspend fun batchDeleteScene(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 批量更新场景排序
     */
    @POST("/api/aiot-estate/scene/batch/update/index/sort")
    suspend fun sortSceneIndexBatch(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 设置收藏
     */
    @POST("api/aiot-estate/scene/addToIndex")
    suspend fun addSceneToIndex(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 编辑环境数据
     */
    @POST("/api/aiot-estate/device/save/user/environment/device")
    suspend fun saveUserEnvironmentDevice(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 编辑设备背景
     */
    @POST("/api/aiot-estate/device/saveBackgroundCode")
    suspend fun saveBackgroundCode(@Header("AIOT_TOKEN")token: String,@Body params:RequestBody):BaseRespRows<Any>

    /**
     * 获取首页环境卡片
     */
    @GET("https://h5.smart-living.example/ai/homeCard/detail/env")
    suspend fun getHomeCardEnv(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String, String>):BaseRespRows<CardEnvInfoBean?>

    /**
     * 卡片排列
     */
    @GET("https://h5.smart-living.example/ai/homeCard/detail/sort")
    suspend fun getHomeCardSortList(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String, String>):BaseRespRows<CardListBean?>

    /**
     * 卡片详情
     */
    @GET("https://h5.smart-living.example/ai/homeCard/detail/health")
    suspend fun getHomeCardHealth(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String, String>):BaseRespRows<CardHealthInfoBean?>

    /**
     * 编辑首页卡片
     */
    @POST("https://h5.smart-living.example/ai/homeCard/edit")
    suspend fun editHomeCard(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 扫码登录设备
     */
    @POST("/api/aiot-estate/device/login-scan")
    suspend fun loginByScan(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 点击快捷问题
     */
    @POST("https://h5.smart-living.example/ai/shortcut/click")
    suspend fun clickShortcut(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 添加智能问题
     */
    @POST("https://h5.smart-living.example/ai/shortcut/add")
    suspend fun addShortcut(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 快捷问题
     */
    @GET("https://h5.smart-living.example/ai/shortcut/list")
    suspend fun getShortcutList(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String, String>):BaseRespRows<QuickQuestionBean?>

    /**
     * 编辑通勤信息
     */
    @POST("https://h5.smart-living.example/ai/commuteInfo/edit")
    suspend fun editCommuteInfo(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 获取通勤信息详情
     */
    @GET("https://h5.smart-living.example/ai/commuteInfo/detail")
    suspend fun getCommuteDetail(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String, String>):BaseRespRows<CommuteDetailInfoBean?>

    /**
     * 获取互控状态
     */
    @GET("/api/aiot-estate/proxy/api-standard/device/mutual/control/status")
    suspend fun getMutualControlStatus(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String, Any>):BaseRespRows<Any?>

    /**
     * 删除互控
     */
    @GET("/api/aiot-estate/proxy/api-standard/device/mutual/control/remove")
    suspend fun removeMutualControl(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String, Any>):BaseRespRows<Any?>

    /**
     * 新增互控
     */
    @POST("/api/aiot-estate/proxy/api-standard/device/mutual/control/insert")
    suspend fun insertMutualControl(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any?>

    /**
     * 更新互控
     */
    @POST("/api/aiot-estate/proxy/api-standard/device/mutual/control/update")
    suspend fun updateMutualControl(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any?>

    /**
     * 获取多控设备列表
     */
    @POST("/api/aiot-estate/device/mctrl/list")
    suspend fun getMultiControlDeviceList(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<MultiControlDeviceBean>

    /**
     * 批量开关设备
     */
    @POST("/api/aiot-estate/device/batch/switch")
    suspend fun batchSwitchDevice(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 获取多控联动列表
     */
    @GET("/api/aiot-estate/proxy/api-standard/device/mutual/control/list")
    suspend fun getMutualControlList(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String, Any>):BaseRespRows<MultiControlBean>

    /**
     * 认证系统
     */
    @POST("/api/sysauth")
    suspend fun authenticateSystem(@Body params:RequestBody):RouteInfoBean

    /**
     * 初始化路由配置
     */
    @POST("/api/routerinit")
    suspend fun initRouter(@Body params:RequestBody):RouteInfoBean

    /**
     * 获取oem
     */
    @GET("/api/oeminfo")
    suspend fun getOemInfo():RouteInfoBean

    /**
     * 获取随机数
     */
    @POST("/api/getrandom")
    suspend fun getRandom():RouteInfoBean

    /**
     * 获取传感器日志分页
     */
    @GET("/api/aiot-estate/sensor/device/get/logs/page")
    suspend fun getSensorLogPage(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,Any>):BaseRespRows<SceneLogBean>

    /**
     * 获取智能助手枚举
     */
    @GET("https://h5.smart-living.example/ai/enum")
    suspend fun getAiEnums(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,String>):BaseRespRows<AiEnumBean>

    /**
     * 获取待审核人员列表
     */
    @GET("/api/aiot-estate/app/person/getVerifyPersons/select")
    suspend fun getVerifyPersonsForSelect(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,Any>):BaseRespRows<ResidentReviewBean>

    /**
     * 删除房屋绑定
     */
    @POST("/api/aiot-estate/app/person/houseBind/delete")
    suspend fun deleteHouseBind(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 获取门禁列表
     */
    @GET("/api/aiot-estate/app/entranceGuard/list")
    suspend fun getEntranceGuardList(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,Any>):BaseRespRows<DoorLockBean?>

    /**
     * 根据父级编码获取区域列表
     */
    @GET("/api/aiot-operation/api/region/listByParentCode")
    suspend fun getRegionListByParentCode(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,String>):BaseRespRows<RegionBean?>

    /**
     * 获取区域树
     */
    @GET("/api/aiot-base-biz/region/tree")
    suspend fun getRegionTree(@Header("AIOT_TOKEN")token: String):BaseRespRows<RegionBean?>

    /**
     * 获取技能类数据
     */
    @GET("/api/aiot-estate/skill/list")
    suspend fun getSkillList(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,String>):BaseRespRows<SkillBean?>

    /**
     * 获取技能类数据
     */
    @GET("/api/aiot-estate/skill/asks")
    suspend fun getSkillAsks(@Header("AIOT_TOKEN")token: String):BaseRespRows<MutableList<String>?>

    /**
     * 获取技能类数据
     */
    @GET("/api/aiot-estate/skill/speakers")
    suspend fun getSkillSpeakers(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,String>):BaseRespRows<MutableList<Device>>


    /**
     * 添加技能类数据
     */
    @POST("/api/aiot-estate/skill/create")
    suspend fun createSkill(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 编辑技能类数据
     */
    @POST("/api/aiot-estate/skill/update")
    suspend fun updateSkill(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 删除技能类数据
     */
    @POST("/api/aiot-estate/skill/delete")
    suspend fun deleteSkill(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 获取日程时间详情
     */
    @GET("https://h5.smart-living.example/ai/scheduleTime/detail")
    suspend fun getScheduleTimeDetail(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,String>):BaseRespRows<ScheduleTimeBean>

    /**
     * 编辑日程时间
     */
    @POST("https://h5.smart-living.example/ai/scheduleTime/edit")
    suspend fun editScheduleTime(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any?>

    /**
     * 获取人员空间设置
     */
    @GET("/api/aiot-estate/get/pserson/space/setting")
    suspend fun getPersonSpaceSetting(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,Any>):BaseRespRows<Any?>

    /**
     * 查询电梯到房间楼层
     */
    @GET("/api/aiot-estate/app/access/elevatorToRoomFloor")
    suspend fun getElevatorToRoomFloor(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,Any>):BaseRespRows<Any?>

    /**
     * 获取访客地址
     */
    @GET("/api/aiot-estate/community/app/struct/checked/real")
    suspend fun getVisitorAddress(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,String>):BaseRespRows<VisitorAddressBean?>

    /**
     * 重命名属性名称
     */
    @POST("/api/aiot-estate/device/rename/property/name")
    suspend fun renamePropertyName(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any?>

    /**
     * 查询消息分页
     */
    @POST("/api/aiot-estate/app/message/pageList")
    suspend fun getMessagePage(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<MessageBean>

    /**
     * 根据type清消息
     */
    @POST("/api/aiot-estate/app/message/deletebytype")
    suspend fun deleteMessagesByType(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 获取帮助与反馈列表
     */
    @GET("/api/aiot-estate/helpAneFeedback/list")
    suspend fun getHelpFeedbackList(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,Any>):BaseRespRows<HelpBean>

    /**
     * 查询用户配置梯控 楼栋
     */
    @GET("/api/aiot-estate/access/spaces/elevator/byMobile")
    suspend fun getElevatorByMobile(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,Any>):BaseRespRows<CallLadderBean?>

    /**
     * 获取相册上传记录
     */
    @POST("/api/aiot-estate/album/photo/upload/records")
    suspend fun getAlbumUploadRecords(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<TabletGalleryBean?>

    /**
     * 处理消息
     */
    @POST("/api/aiot-estate/app/message/hanlder")
    suspend fun handleMessage(@Header("AIOT_TOKEN")token: String,@Body params: RequestBody):BaseRespRows<Any?>

    /**
     * 开锁
     */
    @GET("/api/aiot-estate/app/entranceGuard/open/deviceId")
    suspend fun openEntranceGuard(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,Any>):BaseRespRows<Any?>

    /**
     * 查找小米ap信息
     */
    @GET("/api/aiot-estate/device/find/ximi/ap")
    suspend fun findXimiAp(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,Any>):BaseRespRows<String?>

    /**
     * 逆地理编码
     */
    @GET("/api/aiot-estate/geocode/regeo")
    suspend fun getRegeo(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,Any>):BaseRespRows<GeoBean>

    /**
     * 获取活动列表
     */
    @GET("/api/aiot-estate/app/activityList")
    suspend fun getActivityList(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,Any>):BaseRespRows<ActivityBean>

    /**
     * 根据项目id获取便民服务机构
     */
    @GET("/api/aiot-estate/convenience/service/app/findOrgByProjectId")
    suspend fun getConvenienceOrgList(@Header("AIOT_TOKEN")token: String,@QueryMap params: Map<String,String>):BaseRespRows<PhoneBean>

    /**
     * 获取补丁信息
     */
    @GET
    suspend fun getPatch(@Url url:String):BaseRespRows<PatchBean>

    /**
     * 下载文件
     */
    @GET
    @Streaming
    fun downloadFile(@Url url:String):Call<ResponseBody>

    /**
     * 大模型对话
     */
    @POST("https://ark.cn-beijing.volces.com/api/v3/chat/completions")
    suspend fun chatCompletions(@Body params: RequestBody):ResponseBody

    /**
     * 发送对话消息
     */
    @POST("/v1/chat-messages")
    suspend fun sendChatMessage(@Body params: RequestBody):ResponseBody

    /**
     * coze对话
     */
    @POST("https://api.coze.cn/v3/chat")
    suspend fun cozeChat(@Body params: RequestBody):ResponseBody

    /**
     * 取消coze对话
     */
    @POST("https://api.coze.cn/v3/chat/cancel")
    suspend fun cancelCozeChat(@Body params: RequestBody):BaseRespRows<Any>

    /**
     * 配网引导信息（按设备型号）
     */
    @GET("/api/aiot-estate/product-group/connectGuide")
    suspend fun getDeviceGuideInfo(@Header("AIOT_TOKEN")token: String, @QueryMap params: Map<String, Any>): BaseRespRows<ConnectGuideBean>
}
