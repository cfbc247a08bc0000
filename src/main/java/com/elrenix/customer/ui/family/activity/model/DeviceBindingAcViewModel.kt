/*
 * Runs each device-binding path by calling ApiClient through launchUIWithResult and publishing
 * every outcome on a MutableSharedFlow for the page to collect. querySubmit, driven by the timer
 * and several aliases, records a success in checkDeviceFlag and deviceIds, stores the current
 * Device through goNextStep and stops polling. The lock and EZVIZ paths first run an SDK step and
 * then call the server. Token, space and product are read from HomeDataCache on each use.
 */
package com.elrenix.customer.ui.family.activity.model

import android.app.Activity
import app.binding.ResultCallback
import ble.lock.SmartLockConnector
import callbacks.AddUserCallback
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.smartlock.sdk.bean.LockUser
import errors.ErrorMessages
import callback.RequestCallback
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.HouseListBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.ui.family.activity.AirTesterBindEntity
import com.elrenix.customer.ui.family.activity.BindEntity
import ezbind.EzWifiBindHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import sb.BindListener
import tb.ConnectType
import tb.ErrorCode
import app.home.keys.ResponseCodes

/**
 * 设备绑定进度页：按 type 走 Wi-Fi 轮询、EZVIZ 扫码登录、zigbee/PLC 入网、门锁、空气检测仪的绑定流程
 */
class DeviceBindingAcViewModel : BaseViewModel() {

    /**
     * Each flow has no replay and ten buffer slots: tryEmit never suspends, results emitted while
     * no collector is subscribed are lost, and once ten are waiting on a slow collector further
     * values are dropped.
     */
    val loginScanFlow = MutableSharedFlow<BindEntity<Any>>(extraBufferCapacity = 10)
    val houseDeviceFlow = MutableSharedFlow<BaseRespRows<HouseListBeanItem>>(extraBufferCapacity = 10)
    val checkDeviceFlow = MutableSharedFlow<BaseRespRows<Boolean>>(extraBufferCapacity = 10)
    val zigbeeStopFlow = MutableSharedFlow<BaseRespRows<String>>(extraBufferCapacity = 10)
    val bindStateFlow = MutableSharedFlow<BaseRespRows<Any>>(extraBufferCapacity = 10)
    val bindDeviceFlow = MutableSharedFlow<BaseRespRows<Any>>(extraBufferCapacity = 10)
    val bindLockFlow = MutableSharedFlow<BaseRespRows<Any>>(extraBufferCapacity = 10)
    val messageFlow = MutableSharedFlow<String>(extraBufferCapacity = 10)
    val submitFlow = MutableSharedFlow<BaseRespRows<Map<String, String>>>(extraBufferCapacity = 10)
    val bindMacFlow = MutableSharedFlow<BaseRespRows<Any>>(extraBufferCapacity = 10)
    val airTesterFlow = MutableSharedFlow<AirTesterBindEntity>(extraBufferCapacity = 10)

    /** 页面的绑定类型（DeviceTypes） */
    var deviceMac = ""
    /** "1"：绑定成功后还需等待设备上线 */
    var deviceType = ""
    var deviceId = ""
    var deviceIds: ArrayList<String> = arrayListOf()
    var device: Device? = null
    var lockDevice: Any? = null
    var iType = 0
    var isBindSsid = false
    var isBindSttu = false
    var checkDeviceFlag = false
    var bindLockCount = 0
    val bindLogin = ErrorCode.BindNetwork
    var easyLink: EzWifiBindHelper? = null
    /**
     * Private and untouched by the timer, so only setTick changes it.
     */
    private var currentTick = 1
    private var timerJob: Job? = null

    /**
     * Renamed on the JVM so its getter does not clash with getTick below.
     */
    val tick: Int @JvmName("tickValue") get() = currentTick
    fun getTick() = currentTick
    fun setTick(tick: Int) { currentTick = tick }
    /**
     * Renamed on the JVM to avoid clashing with the getters generated for deviceIds and
     * deviceType; getDeviceType returns deviceMac.
     */
    @JvmName("deviceIdsOf") fun getDeviceIds() = deviceIds
    @JvmName("deviceTypeOf") fun getDeviceType() = deviceMac

    /**
     * Each read goes back to HomeDataCache and throws NullPointerException if the account, current
     * house or product item is missing.
     */
    private val token get() = HomeDataCache.instance.accountInfo?.aiotToken!!
    private val spaceId get() = HomeDataCache.instance.currentHouse?.spaceId!!
    private val product get() = HomeDataCache.instance.productDeviceItem!!

    /**
     * Keeps the default onError fan-out, then emits a response with no data carrying the error
     * code and message, so failures arrive on the same flow as successes.
     */
    private fun <T> failure(flow: MutableSharedFlow<BaseRespRows<T>>) = object : RequestCallback {
        override fun onError(code: Int?, error: String?) {
            super.onError(code, error)
            flow.tryEmit(BaseRespRows<T>().apply { this.code = code; message = error })
        }
    }

    /** 每 interval 秒查询一次空间内是否已有该型号设备，直到 total 秒 */
    fun startTimer(total: Int, interval: Int, scope: CoroutineScope) {
        // Cancels any earlier timer so only one polling job runs.
        cancelPrimaryTimer()
        // Each tick runs querySubmit; at the end a code-500 timeout is emitted only if no query
        // found the device, and nothing in this class sets checkDeviceFlag back to false.
        timerJob = countDownCoroutine(total, interval, scope, onTick = { querySubmit() }, onStart = {}, onEnd = {
            if (!checkDeviceFlag) checkDeviceFlow.tryEmit(BaseRespRows<Boolean>().apply { code = 500; message = "timeout" })
        })
    }

    fun cancelPrimaryTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    fun cancelPolling() = cancelPrimaryTimer()

    /** 查询设备是否已绑定到当前空间 */
    fun querySubmit() {
        launchUIWithResult({ ApiClient.service.checkDevice(token, mapOf("spaceId" to spaceId, "model" to product.model)) }, null) {
            // A device counts as found only for code 200 with non-null data.
            val found = it.code == ResponseCodes.code200 && it.data != null
            if (found) {
                checkDeviceFlag = true
                deviceId = it.data!!.deviceId
                // deviceIds must be set before goNextStep, which reads its first entry.
                deviceIds = arrayListOf(deviceId)
                goNextStep()
                cancelPrimaryTimer()
            }
            // Emitted on every response, so the page sees false for each poll that misses.
            checkDeviceFlow.tryEmit(BaseRespRows<Boolean>().apply { code = it.code; message = it.message; data = found })
        }
    }

    /** 绑定成功后把设备记为当前设备 */
    fun goNextStep() {
        HomeDataCache.instance.device = Device().apply {
            // An empty deviceIds list gives an empty id; the new Device replaces whatever
            // HomeDataCache held.
            deviceId = deviceIds.firstOrNull() ?: ""
            name = product.name
            pictureUrlApp = product.pictureUrlApp
        }
    }

    /** EZVIZ 有线/无线：扫码登录后开始轮询 */
    fun loginScan() {
        launchUIWithResult({
            // The scanned serial is sent under the key data.
            ApiClient.service.loginByScan(token, createMapRequestBody(mapOf("productId" to product.productId, "spaceId" to spaceId,
                "data" to HomeDataCache.instance.ezScan.serial, "model" to product.model)))
        }, failure(loginScanFlow)) {
            // A success goes to both flows; a failure reaches only loginScanFlow, through
            // failure().
            loginScanFlow.tryEmit(it)
            bindStateFlow.tryEmit(it)
        }
    }

    /** 扫码登录成功后开始轮询设备 */
    fun checkLoginScanState() {
        // Runs one query and does not start the timer.
        isBindSsid = true
        querySubmit()
    }

    /** 二维码设备：EZVIZ 配网 */
    fun startEzWifiBind(listener: BindListener) {
        val helper = EzWifiBindHelper().also { easyLink = it }
        val scan = HomeDataCache.instance.ezScan
        // The password comes from MMKV under WIFI_PWD_ plus currentText, and is empty when the
        // value is absent or null.
        helper.startBind(BaseApp.getContext(), HomeDataCache.instance.currentText, mmkv.decodeString("WIFI_PWD_" + HomeDataCache.instance.currentText, "") ?: "",
            scan.verifyCode, scan.serial, false, object : ResultCallback<Void> {
                override fun onSuccess(data: Void?) {
                    listener.onLoginResult(true)
                    loginScan()
                }
                override fun onError(msg: String) {
                    messageFlow.tryEmit(msg)
                    listener.onLoginResult(false)
                }
            })
    }

    /** 停止 zigbee/PLC 入网（connectType 37 走 PLC） */
    fun stopZigbeeJoin() {
        // thirdRealId is sent empty when no bindDevice is cached.
        val body = createMapRequestBody(mapOf("productId" to product.productId, "spaceId" to spaceId,
            "thirdRealId" to (HomeDataCache.instance.bindDevice?.thirdRealId ?: "")))
        launchUIWithResult({
            // Products whose connectType equals ConnectType.altZigbeeJoin use the PLC endpoint;
            // all others use the zigbee one.
            if (product.connectType == ConnectType.altZigbeeJoin) ApiClient.service.stopPlcJoin(token, body)
            else ApiClient.service.stopZigbeeJoin(token, body)
        }, null) {
            // The response data is passed on in its string form, or null when absent.
            zigbeeStopFlow.tryEmit(BaseRespRows<String>().apply { code = it.code; message = it.message; data = it.data?.toString() })
        }
    }

    /** 网关子设备：再次开启入网 */
    fun bindDevice(thirdRealId: String) {
        launchUIWithResult({
            ApiClient.service.startZigbeeJoin(token, createMapRequestBody(mapOf("productId" to product.productId, "spaceId" to spaceId,
                "thirdRealId" to thirdRealId, "opSecond" to "65")))
        }, null) { bindDeviceFlow.tryEmit(BaseRespRows<Any>().apply { code = it.code; message = it.message; data = it.data }) }
    }

    /** 门锁：蓝牙找到门锁，添加 LockPwdAc 保存的管理员密码，再以门锁 MAC 绑定 */
    fun onStartBind(listener: BindListener) {
        // 门锁只要求 32 位十六进制的授权码（错误 1103），树中没有别的来源：取账号 id 的 MD5，同一账号每次相同
        val authKey = ValidatorUtils.md5(HomeDataCache.instance.accountInfo?.accountId)
        // A new SmartLockConnector is created and initialized on every call; addUser gets the lock
        // password saved in HomeDataCache, the hashed key, five empty strings and 0.
        SmartLockConnector().apply { init(BaseApp.getContext()) }.addUser(HomeDataCache.instance.getLockPwd(), authKey, "", "", "", "", "", 0, object : AddUserCallback {
            override fun onProgress(progress: Int, next: Int) {}
            override fun onSuccess(foundMac: String, wifiMac: String, deviceType: String?, users: List<LockUser>, bleKey: String?,
                                   secret: String?, lockName: String?, lockCode: String?, label: String?) {
                // Overwrites HomeDataCache.currentText, which startEzWifiBind also reads to build
                // its password key.
                HomeDataCache.instance.currentText = foundMac
                val mac = HomeDataCache.instance.currentText
                lockDevice = mac
                // The listener hears only success; onFailed and onBindConflict report through
                // messageFlow.
                listener.onConnectResult(true)
                bindLockDevice(mac)
            }
            override fun onFailed(code: Int, msg: String) { messageFlow.tryEmit(msg) }
            override fun onBindConflict(serial: String, mac: String) { messageFlow.tryEmit(ErrorMessages.getMessage(1001)) }
        })
    }

    fun bindLockDevice(mac: Any) {
        // The response data is copied into both data and rows of the emitted result.
        launchUIWithResult({
            ApiClient.service.bindDeviceByMac(token, createMapRequestBody(mapOf("mac" to mac, "productId" to product.productId,
                "spaceId" to spaceId, "model" to product.model)))
        }, null) { bindLockFlow.tryEmit(BaseRespRows<Any>().apply { code = it.code; message = it.message; data = it.data; rows = it.data }) }
    }

    /** 每条绑定信息各确认一次，全部确认后提交 */
    fun bindMacInfo(rows: Any) {
        // A value that is not a list is wrapped as one item: three rows give bindLockCount 3 and
        // three code-200 emissions, and an empty list gives 0 and none.
        val list = (rows as? List<*>) ?: listOf(rows)
        bindLockCount = list.size
        // If more than ten items are waiting on a slow collector, the extra emissions are dropped.
        list.forEach { bindMacFlow.tryEmit(BaseRespRows<Any>().apply { code = 200; data = it }) }
    }

    /**
     * submitBindDevice, doBindPCRequest, submit and updateHouseDeviceStatusOnlyOne each run one
     * querySubmit without starting the timer.
     */
    fun submitBindDevice() = querySubmit()
    fun doPCRequest() = goNextStep()
    fun doBindPCRequest() = querySubmit()
    fun submit(houseKey: String) {
        HomeDataCache.instance.lastHouseKey = houseKey
        querySubmit()
    }
    fun deviceInfo(houseUuid: String) {
        // Selects the house first, then stores the current device without querying the server.
        HomeDataCache.instance.selectHouseBySpaceId(houseUuid)
        goNextStep()
    }
    fun updateHouseDeviceStatusOnlyOne() = querySubmit()

    /** 空气检测仪：提交用户填写的编号 */
    fun submitAirTesterNumber() {
        launchUIWithResult({
            // The air tester name the user entered is sent as the MAC.
            ApiClient.service.bindDeviceByMac(token, createMapRequestBody(mapOf("mac" to HomeDataCache.instance.airTesterName,
                "productId" to product.productId, "spaceId" to spaceId, "model" to product.model)))
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                // Errors produce one entry with no deviceId and the error code, or 500 when the
                // code is null.
                airTesterFlow.tryEmit(AirTesterBindEntity(mutableListOf(AirTesterBindEntity.Inbound(null, code ?: 500))))
            }
        }) {
            // Only code 200 replaces deviceIds with the response data and stores the device.
            if (it.code == ResponseCodes.code200) { deviceIds = arrayListOf(it.data.toString()); goNextStep() }
            // Every response that is not an error emits one entry with the tester name and its
            // code, or 500 when the code is null.
            airTesterFlow.tryEmit(AirTesterBindEntity(mutableListOf(AirTesterBindEntity.Inbound(HomeDataCache.instance.airTesterName, it.code ?: 500))))
        }
    }

    /** 房屋列表为空时重新拉取后再报告结果 */
    fun updateHome() {
        launchUIWithResult({ ApiClient.service.getCheckedStructList(token) }, failure(houseDeviceFlow)) {
            // The house list is replaced only on code 200 with data; currentHouse is emitted
            // either way, so a failed refresh reports the cached house.
            if (it.code == ResponseCodes.code200 && it.data != null) HomeDataCache.instance.setHouseList(it.data!!)
            houseDeviceFlow.tryEmit(BaseRespRows<HouseListBeanItem>().apply { code = it.code; message = it.message; data = HomeDataCache.instance.currentHouse })
        }
    }

    override fun onCleared() {
        cancelPrimaryTimer()
        super.onCleared()
    }
}
