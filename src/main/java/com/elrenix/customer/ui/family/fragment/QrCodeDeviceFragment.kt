/*
 * Scans QR codes with the camera, or takes a typed serial number, and routes each code by its
 * prefix or suffix to a login screen, a permission lookup or a device-binding flow. Camera results
 * reach onScanResultCallback, which pauses analysis and passes the text to handleQrCode; the
 * serial popup feeds the same method. Some branches start activities at once, while others call
 * view model requests whose results come back through flows collected in initUI, which navigate or
 * show a tip and, on some failures, resume analysis. The "isLogin" argument, copied into
 * viewModel.scanEnabled, picks which hints and serial entry show and how four-zigbee codes are
 * handled. HomeDataCache holds the state shared with later screens.
 */
package com.elrenix.customer.ui.family.fragment

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.TipUtils
import com.elrenix.commonmodule.bean.EzScanBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.DeviceWithQrCodeBinding as FragmentDeviceWithQrCodeBinding
import com.elrenix.customer.ui.family.activity.DeviceBindingAc
import com.elrenix.customer.ui.family.activity.DeviceQrLoginAc
import com.elrenix.customer.ui.family.activity.WifiDeviceManagerAc
import com.elrenix.customer.ui.family.fragment.model.QrCodeDeviceFgViewModel
import com.elrenix.customer.ui.mine.activity.MineAuthorAc
import com.elrenix.customer.widget.InputNamePopupWindow
import com.king.view.viewfinderview.ViewfinderView
import com.king.zxing.BarcodeCameraScanFragment
import app.home.keys.DeviceTypes
import app.home.keys.RequestCodes
import app.home.keys.ResponseCodes
import dialog.TipDialog
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import kotlinx.coroutines.launch
import com.google.zxing.Result

class QrCodeDeviceFragment: BarcodeCameraScanFragment() {

    val binding by FragmentBindingDelegate(FragmentDeviceWithQrCodeBinding::class.java)
    /**
     * Scoped to this fragment through ViewModelProvider(this), so the flows collected in initUI
     * belong to a view model that outlives a recreated view.
     */
    val viewModel by lazy { ViewModelProvider(this).get(QrCodeDeviceFgViewModel::class.java) }

    var popupWindow: InputNamePopupWindow? = null
        private set
    /**
     * Holds the last serial typed in the popup, so reopening the popup shows it again for editing.
     */
    var deviceSn: String = ""
    private var loadingDialog: TipDialog?=null
    /**
     * Set to null in onDestroyView, so showTip may only be called while the view exists.
     */
    private var tipUtils: TipUtils? = TipUtils.getInstance()

    companion object Factory {
        // The flag is read back in initUI with true as the default, so a missing key means login
        // mode.
        fun newInstance(isLogin: Boolean) = QrCodeDeviceFragment().apply {
            arguments = Bundle().apply{
                putBoolean("isLogin",isLogin)
            }
        }
    }

    override fun onScanResultCallback(result: com.king.camera.scan.AnalyzeResult<Result>) {
        // Analysis stays paused so one code is not handled repeatedly while a request or screen
        // change is pending; only some failure paths in the initUI collectors turn it back on.
        getCameraScan().setAnalyzeImage(false)
        val scanResult = result.result
        Log.d("results===",scanResult.text!!)
        if(!TextUtils.isEmpty(scanResult.text)) {
            Log.d("results===",scanResult.text!!)
            handleQrCode(scanResult.text)
        }
    }

    fun handleQrCode(qrCode: String){
        // The flag and raw code are cached before branching, so every scanned or typed code is
        // recorded even if no branch acts on it; initUI() resets the flag to false.
        HomeDataCache.getInstance().setFromQrScan(true)
        HomeDataCache.getInstance().setScanQrCode(qrCode)
        // Branch order matters: the amxscreen branch excludes the four_zigbee prefix, so
        // "community_amxscreen_four_zigbee_x" skips it and reaches the four_zigbee branch below.
        if (qrCode.startsWith("community_pad")) {
            DeviceQrLoginAc.start(requireActivity(),qrCode)
        } else if (qrCode.startsWith("login_default")) {
            DeviceQrLoginAc.start(requireActivity(),qrCode)
        } else if (qrCode.startsWith("community_amxscreen") && !qrCode.startsWith("community_amxscreen_four_zigbee")) {
            DeviceQrLoginAc.start(requireActivity(),qrCode)
        } else if (qrCode.endsWith("PERM_APPLY")) {
            // The loading dialog is dismissed by the authFlow collector, which receives the result
            // of this query.
            showLoading()
            viewModel.queryAuthByQrcode(qrCode)
        } else if (qrCode.startsWith("community_amxscreen_four_zigbee")) {
            // In login mode this code is rejected: a tip shows, and the activity finishes after
            // 1500 ms; the catch covers requireActivity throwing if the fragment is detached by
            // then.
            if (viewModel.scanEnabled) {
                showTip(getString(R.string.ming_page_qrcode_with_four_zigbee_tips))
                Handler().postDelayed({
                    try {
                        requireActivity().finish()
                    } catch (e: Exception) {
                    }
                }, 1500)
            } else {
                DeviceQrLoginAc.start(requireActivity(),qrCode)
            }
        } else if (!qrCode.endsWith("#Host#")) {
            if(HomeDataCache.getInstance().productDeviceItem!=null && isSupportedType(HomeDataCache.getInstance().productDeviceItem?.connectType!!)){
                // "\r\n" is tested before "\r" because it also contains "\r"; "x\r\ny" therefore
                // splits into two parts, not "x", "\ny".
                val char = if (qrCode.contains("\r\n")) "\r\n" else if (qrCode.contains("\r")) "\r" else "\n"
                // Index 1 is the serial and index 2 the verify code; the model at index 3 is read
                // only with more than four parts. "a\nS1\nV9\nM1" gives serial S1 and verify code
                // V9 but no model; three or fewer parts do nothing.
                val deviceList = qrCode.split(char) as MutableList<String>
                if (deviceList.size > 3) {
                    HomeDataCache.getInstance().setEzScanBean(EzScanBean().apply {
                        serial = deviceList[1]
                        verifyCode = deviceList[2]
                        if (deviceList.size > 4) deviceModel = deviceList[3]
                    })
                    // The token arrives in ezTokenFlow, whose collector then checks the device's
                    // bind status.
                    viewModel.requestEzAccessToken()
                }
            }else {
                DeviceBindingAc.start(requireActivity(), DeviceTypes.qrcode)
            }
        }
    }

    /**
     * Only these three connect types take the serial-and-verify-code parsing path in handleQrCode.
     */
    fun isSupportedType(type: Int): Boolean {
        return type == RequestCodes.code6 || type == RequestCodes.code5 || type == RequestCodes.code17
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_with_qr_code
    }

    override fun createAnalyzer(): com.king.camera.scan.analyze.Analyzer<Result> {
        val options = com.king.zxing.DecodeConfig().apply {
            // Decodes QR codes only, within a centered area of 0.8 of the preview rather than the
            // full frame.
            setHints(com.king.zxing.DecodeFormatManager.QR_CODE_HINTS).setFullAreaScan(false).setAreaRectRatio(0.8F).setAreaRectVerticalOffset(0).setAreaRectHorizontalOffset(0)
        }
        return com.king.zxing.analyze.QRCodeAnalyzer(options)
    }

    override fun initUI() {
        // The collectors below run in the view's lifecycleScope. They stop when the view is
        // destroyed and start again when initUI runs for a new view.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        // Cleared on each new view; handleQrCode sets it to true for every code it receives.
        HomeDataCache.getInstance().setFromQrScan(false)
         viewModel.scanEnabled = arguments?.getBoolean("isLogin", true)!!
        if (viewModel.scanEnabled == true) {
            binding.loginTips.visibility = View.VISIBLE
            binding.serialCodeLayout.visibility = View.GONE
            binding.codeTips.visibility = View.GONE
        } else {
            binding.loginTips.visibility = View.GONE
            binding.codeTips.visibility = View.VISIBLE
            // Serial entry is hidden only when keyCode, with spaces removed, equals
            // "control_panel"; a null or empty keyCode shows it.
            if (!HomeDataCache.getInstance().productDeviceItem?.keyCode.isNullOrEmpty()){
                if(HomeDataCache.getInstance().productDeviceItem?.keyCode?.replace(" ","")=="control_panel"){
                    binding.serialCodeLayout.visibility = View.GONE
                }else {
                    binding.serialCodeLayout.visibility = View.VISIBLE
                }
            }else {
                binding.serialCodeLayout.visibility = View.VISIBLE
            }
        }
        val viewfinderViewId = getViewfinderViewId()
        // An id of 0 or View.NO_ID means no such view, so the lookup is skipped.
        if (viewfinderViewId != View.NO_ID && viewfinderViewId != 0) {
            viewfinderView = getRootView().findViewById<ViewfinderView>(viewfinderViewId)
        }

        val flashId = getFlashlightId()
        if (flashId != 0 && flashId != View.NO_ID) {
            ivFlashlight = getRootView().findViewById<View>(flashId)
            ivFlashlight?.setOnClickListener {
                onClickFlashlight()
            }
        }

        binding.serialCodeLayout.clickWithTrigger(block = {
            showInputPopup()
        })

        // 监听扫码状态
        lifecycleScope.launch {
            viewModel.messageFlow.collect { response ->
                if(response.code==ResponseCodes.code200){
                    // A successful response's data is treated as a new code and routed through
                    // handleQrCode again.
                    processQrCode(response.data.toString())
                }else{
                    showTip(response.message)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.objectFlow.collect { response ->
                if(response.code==ResponseCodes.code200){
                    showTip(response.message)
                    // On success the screen is left with a back press after the tip.
                    requireActivity().onBackPressed()
                }else{
                    showTip(response.message)
                }
            }
        }

        lifecycleScope.launch {
                viewModel.ezTokenFlow.collect { response ->
                    if(response.code==ResponseCodes.code200){
                        HomeDataCache.getInstance().setEzAccessTokenBean(response.data)
                        // The token bean is cached first, and its appKey and accessToken are then
                        // used for the bind check, whose result reaches bindStatusFlow.
                        viewModel.checkEzDeviceBindStatus(BaseApp.getInstance(),response.data?.appKey!!,response.data?.accessToken!!)
                    }else{
                        showTip(response.message)
                    }
                }
            }

        lifecycleScope.launch {
            viewModel.bindStatusFlow.collect { response ->
                if(response.code==ResponseCodes.code200){
                    WifiDeviceManagerAc.start(requireActivity(), isScanOnly = false)
                }else{
                    // Failure paths call getCameraScan().setAnalyzeImage(true), the counterpart of the getCameraScan().setAnalyzeImage(false) made in
                    // onScanResultCallback when a result arrives.
                    getCameraScan().setAnalyzeImage(true)
                    showTip(response.message)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.authFlow.collect { response ->
                dismissLoading()
                if(response.code==ResponseCodes.code200){
                    if(response.data!=null){
                        // State "0" caches the auth bean and opens the author screen; "1" to "4"
                        // show a tip and resume scanning; any other state does nothing, so
                        // scanning stays paused.
                        when(response.data?.applyState){
                            "0"->{
                                requireActivity().finish()
                                HomeDataCache.getInstance().setAuthBean(response.data)
                                MineAuthorAc.start(requireActivity(),type = "1")
                            }
                            "1"->{
                                showTip(getString(R.string.ar_code_auth_pass_through))
                                getCameraScan().setAnalyzeImage(true)
                            }
                            "2"->{
                                showTip(getString(R.string.ar_code_auth_refuse))
                                getCameraScan().setAnalyzeImage(true)
                            }
                            "3"->{
                                showTip(getString(R.string.ar_code_auth_stop))
                                getCameraScan().setAnalyzeImage(true)
                            }
                            "4"->{
                                showTip(getString(R.string.ar_code_auth_expire))
                                getCameraScan().setAnalyzeImage(true)
                            }
                        }
                    }else{
                        getCameraScan().setAnalyzeImage(true)
                    }
                }else{
                    showTip(response.message)
                    getCameraScan().setAnalyzeImage(true)
                }
            }
        }
        super.initUI()
    }


    /**
     * Forwards to handleQrCode, so network results and typed serials follow the same routing as
     * camera scans.
     */
    private fun processQrCode(sn: String){
        handleQrCode(sn)
    }
    override fun getViewfinderViewId(): Int {
        return R.id.viewfinderView
    }

    override fun getFlashlightId(): Int {
        return R.id.ivFlashlight
    }

    fun showInputPopup(){
        val title = getString(R.string.input_device_sn)
        popupWindow = InputNamePopupWindow(requireActivity(),title, object : InputNamePopupWindow.OnConfirmListener {
            override fun onConfirm(pName: String, pos: Int) {
                // An empty entry shows a tip and leaves the popup open; any other entry closes it
                // and is routed like a scanned code.
                if (pName.isEmpty()) {
                    showTip(getString(R.string.ar_code_serial_number_not_null))
                    return
                }
                popupWindow?.dismiss()
                deviceSn = pName
                processQrCode(deviceSn)
            }
        })
        popupWindow?.showWithNameAndLength(binding.root,deviceSn,30)
    }

    fun showLoading(){
        // Any dialog still showing is closed before its reference is replaced, so dialogs do not
        // stack.
        dismissLoading()
        loadingDialog = TipDialog(requireActivity())
        loadingDialog!!.setContentView(R.layout.loading_dialog)
        // Not shown while the activity is finishing; the reference is still kept and dismissed
        // later.
        if(!requireActivity().isFinishing) loadingDialog!!.show()
    }

    fun dismissLoading(){
        if(loadingDialog!=null && loadingDialog!!.isShowing) loadingDialog!!.dismiss()
    }

    fun showTip(tipsContent: String?) {
        // Every tip uses the FAIL style, even the success messages from objectFlow, and is tied to
        // the fragment's lifecycleScope.
        tipUtils!!.show(requireActivity(), tipsContent!!, TipType.FAIL, lifecycleScope)
    }

    override fun onClickFlashlight() {
        toggleTorchState()
    }

    /**
     * 开关闪光灯
     *
     */
    override fun toggleTorchState() {
        if(getCameraScan()!=null ){
            // Reads the current torch state and inverts it, then marks the flashlight icon as
            // selected exactly when the torch is now on.
            val isLightOn = getCameraScan().isTorchEnabled()
            getCameraScan().enableTorch(!isLightOn)
            ivFlashlight?.isSelected = !isLightOn
        }
    }

    override fun onResume() {
        super.onResume()
        getCameraScan().setDarkLightLux(1000F)
    }

    override fun onDetach() {
        super.onDetach()
        // The camera is released on detach, after the view is already gone.
        if(getCameraScan() != null) getCameraScan().release()
    }

    override fun onDestroyView() {
        // The tip popup is closed and its helper dropped before the view is destroyed.
        if (tipUtils != null) {
            tipUtils!!.dismissPopup()
            tipUtils = null
        }
        super.onDestroyView()
    }

}
