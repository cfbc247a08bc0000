/*
 * Drives the on-screen progress of adding a device to a home through three stages (connect, log
 * in, bind), each shown as an icon that turns to success or failure plus a tip text. initData
 * reads the device kind from the launching intent into viewModel.deviceMac, and initBindInfo uses
 * it to pick a bind path: timed stage changes, BindUtils with this activity as the BindListener,
 * or view-model requests. Results come back through the BindListener callbacks or through
 * view-model flows collected in initListener, and several collectors start the next request
 * themselves. viewModel's tick records the current stage (1 connect, 2 login, 3 bind) so that a
 * generic failure marks the right icon. On success, the screens of the add-device path are
 * finished and DeviceInfoAc is opened.
 */
package com.elrenix.customer.ui.family.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.DeviceBindingBinding
import app.home.keys.DeviceTypes
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.HouseListBeanItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.DeviceBindingAcViewModel
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.devicebind.utils.BindUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import sb.BindListener
import tb.ErrorCode
import wificonfig.ConfigCallback

class DeviceBindingAc : BaseActivity(), BindListener {
    /**
     * start stores the device kind under "type", the key initData reads. Pass one of the
     * DeviceTypes values that initBindInfo handles, or no bind path is started.
     */
    companion object Launcher{
        fun start(context: Context, type:String){
            val intent = Intent(context,DeviceBindingAc::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

    /**
     * The first access inflates the layout and sets it as the content view. The screen only gets
     * its layout once some code touches viewBinding.
     */
    val viewBinding :DeviceBindingBinding by lazy { DeviceBindingBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    /**
     * Obtained from ViewModelProvider(this), so every collector and callback below shares one
     * instance and its bind state: deviceMac, tick, counters and flags.
     */
    val viewModel: DeviceBindingAcViewModel by lazy { ViewModelProvider(this).get(
        DeviceBindingAcViewModel::class.java
    )}

    /**
     * 创建加载动画
     */
    private fun createLoadingAnimation(): Animation {
        // The linear interpolator keeps the animation's rate constant instead of using the default
        // easing.
        val animation = AnimationUtils.loadAnimation(this, R.anim.img_xz)
        animation.interpolator = LinearInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // 动画开始
            }

            override fun onAnimationEnd(animation: Animation) {
                // 动画结束
            }

            override fun onAnimationRepeat(animation: Animation) {
                // 动画重复
            }
        })
        return animation
    }
    override fun initData() {
        // The tick is set to the connect stage before any bind starts, so a failure reported
        // through onBindResult before any progress is shown as a connect failure.
        viewModel.setTick(1)
        // A missing "type" extra falls back to the wifi path. An intent with no extras at all
        // makes the !! throw.
        viewModel.deviceMac = intent.extras?.getString("type",DeviceTypes.wifi)!!
        CommonUtils.setTimestamp(System.currentTimeMillis())
        // Must run after deviceMac is set, because initBindInfo branches on it.
        initBindInfo()
    }

    override fun initListener() {
        viewBinding.titleBar.ivBack.clickWithTrigger{
            onBackPressed()
        }

        // Finishes whichever earlier add-device screens are still open, closes this one, then
        // opens DeviceInfoAc. Unlike closeBindPagesAndOpenInfo, this list leaves DeviceSearchAc
        // and LockPwdAc open.
        viewBinding.nextText.clickWithTrigger {
            if (ActivityStack.getInstance().isActivityExists(AddDeviceAc::class.java.name)){
                ActivityStack.getInstance().finishActivities(AddDeviceAc::class.java)
            }
            if (ActivityStack.getInstance().isActivityExists(ProductDeviceAc::class.java.name)){
                ActivityStack.getInstance().finishActivities(ProductDeviceAc::class.java)
            }
            if (ActivityStack.getInstance().isActivityExists(DeviceZigbeeAvailableAc::class.java.name)){
                ActivityStack.getInstance().finishActivities(DeviceZigbeeAvailableAc::class.java)
            }
            if (ActivityStack.getInstance().isActivityExists(DeviceGuideAc::class.java.name)){
                ActivityStack.getInstance().finishActivities(DeviceGuideAc::class.java)
            }
            if(ActivityStack.getInstance().isActivityExists(WifiDeviceManagerAc::class.java.name)){
                ActivityStack.getInstance().finishActivities(WifiDeviceManagerAc::class.java)
            }
            if (ActivityStack.getInstance().isActivityExists(QrCodeAc::class.java.name)){
                ActivityStack.getInstance().finishActivities(QrCodeAc::class.java)
            }
            if(ActivityStack.getInstance().isActivityExists(DeviceLoginAc::class.java.name)){
                ActivityStack.getInstance().finishActivities(DeviceLoginAc::class.java)
            }
            onBackPressed()
            DeviceInfoAc.start(this)
        }

        // For the wifi, ezWifi and ezWired kinds, DeviceLoginAc is finished as well, so going back
        // skips it. For every other kind, only this screen closes.
        viewBinding.rebindText.clickWithTrigger {
            if (viewModel.deviceMac == DeviceTypes.wifi || viewModel.deviceMac == DeviceTypes.ezWifi || viewModel.deviceMac == DeviceTypes.ezWired){
                if(ActivityStack.getInstance().isActivityExists(DeviceLoginAc::class.java.name)){
                    ActivityStack.getInstance().finishActivities(DeviceLoginAc::class.java)
                }
            }
            onBackPressed()
        }

        // Each flow gets its own coroutine because collect suspends until its flow completes; a
        // single coroutine would never reach the later collectors. All are cancelled with
        // lifecycleScope when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.loginScanFlow.collect(object : FlowCollector<BindEntity<Any>> {
                override suspend fun emit(value: BindEntity<Any>) {
                    // Login-scan results are passed to onResponse with viewModel.bindLogin as the
                    // type. onResponse only reacts when that type is ErrorCode.BindNetwork.
                    onResponse(value,viewModel.bindLogin)
                }
            })
        }

        lifecycleScope.launch {
            viewModel.houseDeviceFlow.collect(object : FlowCollector<BaseRespRows<HouseListBeanItem>> {
                override suspend fun emit(value: BaseRespRows<HouseListBeanItem>) {
                    // A 200 response moves on to querySubmit. Any other code marks the connect
                    // stage as failed and offers rebinding.
                    if (value?.code == ResponseCodes.code200){
                        viewModel.querySubmit()
                    }else{
                        showFailTip(value?.message)
                        showConnectFail()
                        viewBinding.rebindText.visibility= View.VISIBLE
                    }
                }
            })
        }

        lifecycleScope.launch {
            // A 200 response with data true means success, and for a lock device (lockDevice set)
            // it also sends doPCRequest. With data false, an iType of 100 still counts as success.
            // Any other iType waits and queries again.
            viewModel.checkDeviceFlow.collect(object : FlowCollector<BaseRespRows<Boolean>> {
                override suspend fun emit(value: BaseRespRows<Boolean>) {
                    if (value?.code == ResponseCodes.code200){
                        // The !! throws if a 200 response carries no data.
                        if (value.data!!){
                            showBindSuccess()
                            if (viewModel.lockDevice != null){
                                viewModel.doPCRequest()
                            }
                        }else{
                            when (viewModel.iType) {
                                100 -> {
                                    showBindSuccess()
                                }
                                else -> {
                                    // delay suspends only this collector. Other flows keep being
                                    // handled, but this collector takes no new checkDeviceFlow
                                    // value until the 2000 ms wait and the querySubmit call are
                                    // done.
                                    delay(2000)
                                    viewModel.querySubmit()
                                }
                            }
                        }
                    }else{
                        showFailTip(value?.message)
                        showConnectFail()
                        viewBinding.rebindText.visibility= View.VISIBLE
                    }
                }
            })
        }

        lifecycleScope.launch {
            // Only failures are handled here. A successful response changes nothing on screen.
            viewModel.zigbeeStopFlow.collect(object : FlowCollector<BaseRespRows<String>> {
                override suspend fun emit(value: BaseRespRows<String>) {
                    if (value?.code != ResponseCodes.code200){
                        showFailTip(value?.message)
                        showConnectFail()
                        viewBinding.rebindText.visibility= View.VISIBLE
                    }
                }
            })
        }

        lifecycleScope.launch {
            viewModel.bindStateFlow.collect(object : FlowCollector<BaseRespRows<Any>> {
                override suspend fun emit(value: BaseRespRows<Any>) {
                    if (value?.code == ResponseCodes.code200){
                        // After a 200 response, checkLoginScanState is called only when isBindSsid
                        // is false. With it true, success does nothing here.
                        if (!viewModel.isBindSsid){
                            viewModel.checkLoginScanState()
                        }
                    }else{
                        showFailTip(value?.message)
                        showConnectFail()
                        viewBinding.rebindText.visibility= View.VISIBLE
                    }
                }
            })
        }

        lifecycleScope.launch {
            // On a 200 response, deviceType "1" waits 10000 ms before
            // updateHouseDeviceStatusOnlyOne, and any other type is marked successful at once.
            // Failures here mark the bind stage, not the connect stage.
            viewModel.bindDeviceFlow.collect(object : FlowCollector<BaseRespRows<Any>> {
                override suspend fun emit(value: BaseRespRows<Any>) {
                    if (value?.code == ResponseCodes.code200) {
                        if (viewModel.deviceType == "1"){
                            // View.postDelayed runs the request on the main thread after 10000 ms.
                            // It is queued on the view, not in lifecycleScope, so cancelling the
                            // scope does not cancel it.
                            viewBinding.bindImage.postDelayed({
                                viewModel.updateHouseDeviceStatusOnlyOne()
                            }, 10000)
                        }else{
                            showBindSuccess()
                        }
                    } else {
                        showFailTip(value?.message)
                        showBindFail()
                        viewBinding.rebindText.visibility= View.VISIBLE
                    }
                }
            })
        }

        lifecycleScope.launch {
            viewModel.bindLockFlow.collect(object : FlowCollector<BaseRespRows<Any>> {
                override suspend fun emit(value: BaseRespRows<Any>) {
                    if (value?.code == ResponseCodes.code200) {
                        // Null rows on a 200 response start no further request, and the screen
                        // stays as it is.
                        value.rows?.let {
                            viewModel.bindMacInfo(it)
                        }
                    } else {
                        showFailTip(value?.message)
                        showBindFail()
                        viewBinding.rebindText.visibility= View.VISIBLE
                    }
                }
            })
        }

        lifecycleScope.launch {
            // Plain-text errors show the tip and the rebind button but leave every stage icon
            // unchanged.
            viewModel.messageFlow.collect(object : FlowCollector<String> {
                override suspend fun emit(value: String) {
                    showFailTip(value)
                    viewBinding.rebindText.visibility= View.VISIBLE
                }
            })
        }

        lifecycleScope.launch {
            // With a 200 response, a map whose deviceUuid equals viewModel.deviceId means the
            // device is already in a house. For example, {deviceUuid = deviceId, houseUuid = "h1"}
            // sets both flags and calls deviceInfo("h1"). For any other device, a houseKey equal
            // to the empty-string literal leads to doBindPCRequest, and any other houseKey, such
            // as "k", leads to submit("k"). An empty map also leads to doBindPCRequest.
            viewModel.submitFlow.collect(object : FlowCollector<BaseRespRows<Map<String,String>>> {
                override suspend fun emit(value: BaseRespRows<Map<String,String>>) {
                    if (value?.code == ResponseCodes.code200){
                        if (value.data!!.isNotEmpty()){
                            if (value.data!!["deviceUuid"] == viewModel.deviceId){
                                viewModel.checkDeviceFlag = true
                                viewModel.isBindSttu = true
                                // The !! throws if houseUuid is absent from the map.
                                viewModel.deviceInfo(value.data!!["houseUuid"]!!)
                            }else{
                                if (value.data!!["houseKey"] == ""){
                                    viewModel.doBindPCRequest()
                                }else{
                                    // A map with no houseKey entry reaches this branch, and the !!
                                    // throws.
                                    viewModel.submit(value.data!!["houseKey"]!!)
                                }
                            }
                        }else{
                            viewModel.doBindPCRequest()
                        }
                    }else{
                        showFailTip(value?.message)
                        showBindFail()
                        viewBinding.rebindText.visibility= View.VISIBLE
                    }
                }
            })
        }

        lifecycleScope.launch {
            viewModel.bindMacFlow.collect(object : FlowCollector<BaseRespRows<Any>> {
                override suspend fun emit(value: BaseRespRows<Any>) {
                    if (value?.code == ResponseCodes.code200){
                        // bindLockCount counts the bindMac responses still expected. Starting from
                        // 3, the first two successes lower it to 2 and then 1, and the third
                        // success, arriving at 1, schedules submitBindDevice after 10000 ms. The
                        // count is not lowered on that last success.
                        if (viewModel.bindLockCount == 1){
                            viewBinding.bindImage.postDelayed({
                                viewModel.submitBindDevice()
                            }, 10000)
                        }else{
                            viewModel.bindLockCount -= 1
                        }
                    }else{
                        showFailTip(value?.message)
                        showBindFail()
                        viewBinding.rebindText.visibility= View.VISIBLE
                    }
                }
            })
        }

        lifecycleScope.launch {
            viewModel.airTesterFlow.collect(object : FlowCollector<AirTesterBindEntity> {
                override suspend fun emit(value: AirTesterBindEntity) {
                    // Success is read only from the first inbound's estate. Null or empty inbounds
                    // count as a connect failure.
                    if (value.inbounds?.firstOrNull()?.estate == 200) {
                        val homeData = CommonUtils.getHomeSV()
                        // With no cached home data, updateHome is requested and the success state
                        // is not shown here.
                        if (homeData.isNullOrEmpty()){
                            Log.d("CommonUtils", "homeData is null")
                            viewModel.updateHome()
                        }else{
                            showBindSuccess()
                        }
                    }else{
                        showConnectFail()
                        viewBinding.rebindText.visibility= View.VISIBLE
                    }
                }
            })
        }
    }

    override fun onBindResult(result: Boolean?, deviceId: String?) {
        // The !! throws on a null result. On success, selectedDevice is built from the cached
        // productDeviceItem name and picture plus the returned deviceId, and the bind screens
        // close right away without waiting for the next button.
        if (result!!) {
            showBindSuccess()
            val device = Device()
            device.name = HomeDataCache.getInstance().productDeviceItem?.name!!
            device.pictureUrlApp = HomeDataCache.getInstance().productDeviceItem?.pictureUrlApp!!
            device.deviceId = deviceId!!
            HomeDataCache.getInstance().selectedDevice = device
            closeBindPagesAndOpenInfo()
        } else {
            // The tick picks the failed stage. For example, tick 2, set by showLoggingIn, marks
            // the login stage as failed. A tick outside 1 to 3 marks no stage, though the rebind
            // button still appears.
            when (viewModel.getTick()) {
                1 -> showConnectFail()
                2 -> showLoginFail()
                3 -> showBindFail()
            }
            viewBinding.rebindText.visibility= View.VISIBLE
        }
    }

    override fun onError(code: Int?, error: String?, type: Int?) {
        // Only the error text and the rebind button are shown. The code and type are ignored and
        // no stage icon changes.
        showFailTip(error)
        viewBinding.rebindText.visibility= View.VISIBLE
    }

    override fun onCountdown(second: Int?) {

    }

    override fun onLoginResult(result: Boolean?) {
        // A null result makes the !! throw. Success advances to the bind stage and sets tick 3.
        if (result!!){
            showBindingState()
        }else{
            showLoginFail()
        }
    }

    override fun onConnectResult(result: Boolean?) {
        // A null result makes the !! throw. Success advances to the login stage and sets tick 2.
        // Failure shows a fixed message, not one from the device.
        if (result!!){
            showLoggingIn()
        }else{
            showFailTip(getString(R.string.device_bind_message_null_tip))
            showConnectFail()
            viewBinding.rebindText.visibility= View.VISIBLE
        }
    }

    override fun <T> onResponse(successBlock: BaseRespRows<T>?, type: Int?) {
        when (type) {
            ErrorCode.BindNetwork -> {
                // A successful BindNetwork response returns silently. Any other response,
                // including null, shows its message (null for a null response) and offers
                // rebinding.
                if (successBlock!=null && successBlock.code==ResponseCodes.success) return
                showFailTip(successBlock?.message)
                viewBinding.rebindText.visibility= View.VISIBLE
            }
            // Other bind types need no handling here
            ErrorCode.BindNetwork1 -> {}
        }
    }

    /**
     * Each failure display shows the fail icon in its stage's slot and hides that stage's progress
     * layout. The login and bind versions also grey out the line leading into their stage. The
     * tick is left unchanged.
     */
    fun showConnectFail(){
        viewBinding.connectImage.visibility = View.VISIBLE
        viewBinding.connectImage.setImageResource(R.mipmap.icon_device_fail)
        viewBinding.connectBgLayout.visibility = View.GONE
        viewBinding.tipText.setText(getString(R.string.device_bind_connect_fail_tips))
    }

    fun showLoginFail(){
        viewBinding.loginImage.visibility = View.VISIBLE
        viewBinding.loginImage.setImageResource(R.mipmap.icon_device_fail)
        viewBinding.loginBgLayout.visibility = View.GONE
        viewBinding.line1.setLineColor(ContextCompat.getColor(this, R.color.c_B7B7B7))
        viewBinding.tipText.setText(getString(R.string.device_bind_login_fail_tips))
    }

    fun showBindFail(){
        viewBinding.bindImage.visibility = View.VISIBLE
        viewBinding.bindImage.setImageResource(R.mipmap.icon_device_fail)
        viewBinding.bindBgLayout.visibility = View.GONE
        viewBinding.line2.setLineColor(ContextCompat.getColor(this, R.color.c_B7B7B7))
        viewBinding.tipText.setText(getString(R.string.device_bind_bind_fail_tips))
    }

    /**
     * Marks the connect stage as done and sets tick 2 in the same call. Within this class, only
     * this method sets tick 2, so stage display and tick stay in step.
     */
    fun showLoggingIn(){
        viewModel.setTick(2)
        viewBinding.connectImage.visibility = View.VISIBLE
        viewBinding.connectImage.setImageResource(R.mipmap.icon_device_success)
        viewBinding.connectBgLayout.visibility = View.GONE
        viewBinding.tipText.setText(getString(R.string.device_bind_logining_tips))
    }

    /**
     * Marks the login stage as done and sets tick 3, so later generic failures are shown on the
     * bind stage.
     */
    fun showBindingState(){
        viewModel.setTick(3)
        viewBinding.loginImage.visibility = View.VISIBLE
        viewBinding.loginImage.setImageResource(R.mipmap.icon_device_success)
        viewBinding.loginBgLayout.visibility = View.GONE
        viewBinding.line1.setLineColor(ContextCompat.getColor(this, R.color.c_6dc333))
        viewBinding.tipText.setText(getString(R.string.device_bind_binding_tips))
    }

    /**
     * Also reveals the next button. Repeated calls, which several paths can make, set the same
     * state and leave the tick unchanged.
     */
    fun showBindSuccess(){
        viewBinding.bindImage.visibility = View.VISIBLE
        viewBinding.bindImage.setImageResource(R.mipmap.icon_device_success)
        viewBinding.bindBgLayout.visibility = View.GONE
        viewBinding.line2.setLineColor(ContextCompat.getColor(this, R.color.c_6dc333))
        viewBinding.tipText.setText(getString(R.string.device_bind_bind_success_tips))
        viewBinding.nextText.visibility = View.VISIBLE
    }

    override fun initView() {
        viewBinding.titleBar.tvTitle.text = getString(R.string.device_binding_state)
        // The spinner animation starts once here and is never stopped in this class. Stage layouts
        // are hidden individually as each stage finishes.
        viewBinding.bindingImage.startAnimation(createLoadingAnimation())
    }

    override fun onDestroy() {
        // Clears the shared address tips and lastHouseKey in HomeDataCache, so a later bind
        // session starts without them. The acGateway path reads lastHouseKey.
        HomeDataCache.getInstance().mAddressTips = ArrayList()
        HomeDataCache.getInstance().lastHouseKey = ""
        // Releases BindUtils for this listener before super.onDestroy. An easyLink configuration
        // still running is stopped, and its failure callback is ignored.
        BindUtils.release(this)
        if (viewModel.easyLink != null) viewModel.easyLink?.stopConfig(object :
            ConfigCallback {
            override fun onFailure(code: Int, message: String?) {}
        })
        super.onDestroy()
    }

    fun closeBindPagesAndOpenInfo(){
        // Finishes a wider set of screens than the next button does, adding DeviceSearchAc and
        // LockPwdAc, then closes this screen and opens DeviceInfoAc.
        if (ActivityStack.getInstance().isActivityExists(AddDeviceAc::class.java.name)){
            ActivityStack.getInstance().finishActivities(AddDeviceAc::class.java)
        }
        if (ActivityStack.getInstance().isActivityExists(ProductDeviceAc::class.java.name)){
            ActivityStack.getInstance().finishActivities(ProductDeviceAc::class.java)
        }
        if (ActivityStack.getInstance().isActivityExists(DeviceSearchAc::class.java.name)){
            ActivityStack.getInstance().finishActivities(DeviceSearchAc::class.java)
        }
        if (ActivityStack.getInstance().isActivityExists(DeviceZigbeeAvailableAc::class.java.name)){
            ActivityStack.getInstance().finishActivities(DeviceZigbeeAvailableAc::class.java)
        }
        if (ActivityStack.getInstance().isActivityExists(DeviceGuideAc::class.java.name)){
            ActivityStack.getInstance().finishActivities(DeviceGuideAc::class.java)
        }
        if(ActivityStack.getInstance().isActivityExists(WifiDeviceManagerAc::class.java.name)){
            ActivityStack.getInstance().finishActivities(WifiDeviceManagerAc::class.java)
        }
        if (ActivityStack.getInstance().isActivityExists(QrCodeAc::class.java.name)){
            ActivityStack.getInstance().finishActivities(QrCodeAc::class.java)
        }
        if(ActivityStack.getInstance().isActivityExists(DeviceLoginAc::class.java.name)){
            ActivityStack.getInstance().finishActivities(DeviceLoginAc::class.java)
        }
        if(ActivityStack.getInstance().isActivityExists(LockPwdAc::class.java.name)){
            ActivityStack.getInstance().finishActivities(LockPwdAc::class.java)
        }
        onBackPressed()
        DeviceInfoAc.start(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun initBindInfo(){
        // Any deviceMac that matches no branch starts nothing, and the screen stays at the connect
        // stage with the spinner running.
        when (viewModel.deviceMac) {
            DeviceTypes.wifi -> {
                // The connect and login stages are shown as done one second apart. The rest is
                // handed to viewModel.startTimer with the arguments 64 and 5 and this scope.
                lifecycleScope.launch {
                    showLoggingIn()
                    delay(1000)
                    showBindingState()
                    viewModel.startTimer(64,5,lifecycleScope)
                }
            }
            DeviceTypes.zigbee -> {
                // Every stage is shown as successful on fixed delays before stopZigbeeJoin runs.
                // selectedDevice is built from the cached deviceId, and the !! on
                // productDeviceItem fields throws if it is missing.
                lifecycleScope.launch {
                    showLoggingIn()
                    delay(1000)
                    showBindingState()
                    delay(1000)
                    viewModel.deviceIds = arrayListOf(HomeDataCache.getInstance().deviceId)
                    showBindSuccess()
                    val device = Device()
                    device.name = HomeDataCache.getInstance().productDeviceItem?.name!!
                    device.pictureUrlApp = HomeDataCache.getInstance().productDeviceItem?.pictureUrlApp!!
                    device.deviceId =  viewModel.deviceIds[0]
                    HomeDataCache.getInstance().selectedDevice = device
                    viewModel.stopZigbeeJoin()
                }
            }
            DeviceTypes.configNetwork -> {
                // BindUtils reports back through this activity's BindListener methods. This path
                // passes currentText, while acGateway passes lastHouseKey, whose !! throws if it
                // is null.
                BindUtils.startBind(HomeDataCache.getInstance().productDeviceItem?.connectType!!, HomeDataCache.getInstance().productDeviceItem?.productId!!,"",HomeDataCache.getInstance().currentHouse?.spaceId!!,HomeDataCache.getInstance().productDeviceItem?.model!!,HomeDataCache.getInstance().currentText,
                    this)
            }
            DeviceTypes.ezWifi -> {
                showLoggingIn()
                // loginScan is sent 10000 ms after the login stage is shown. The ezWired branch
                // below does the same.
                viewBinding.bindImage.postDelayed({ viewModel.loginScan() }, 10000)
            }
            DeviceTypes.ezWired -> {
                showLoggingIn()
                viewBinding.bindImage.postDelayed({ viewModel.loginScan() }, 10000)
            }
            DeviceTypes.dlingLock, DeviceTypes.qingsongLock -> {
                // Both lock kinds share one start call, with this activity passed in.
                viewModel.onStartBind(this)
            }
            DeviceTypes.qrcode -> {
                showLoggingIn()
                // The login stage is shown before startEzWifiBind begins, so the tick is 2 from
                // the start.
                viewModel.startEzWifiBind(this)
            }
            DeviceTypes.acGateway -> {
                BindUtils.startBind(HomeDataCache.getInstance().productDeviceItem?.connectType!!, HomeDataCache.getInstance().productDeviceItem?.productId!!,"",HomeDataCache.getInstance().currentHouse?.spaceId!!,HomeDataCache.getInstance().productDeviceItem?.model!!,HomeDataCache.getInstance().lastHouseKey!!,
                    this)
            }
            DeviceTypes.airTester->{
                // No stage is advanced here. Only the airTester request is sent.
                viewModel.submitAirTesterNumber()
            }
        }
    }
}
