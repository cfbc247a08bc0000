/*
 * Shows a two-switch device found by serial number and lets the user rename either switch. The
 * start method passes the serial number, initData begins polling through the view model, and the
 * collector launched in initListener fills deviceInfo and the switch labels. Once data has
 * arrived, the collector stops polling. Renaming and confirming both need deviceInfo to be
 * non-null. deviceType records which switch the rename popup targets, and the rename result
 * arrives through a second collector.
 */
package com.elrenix.customer.ui.family.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.ZkpDeviceInfoBinding as ActivityZkpdeviceInfoBinding
import com.elrenix.customer.ui.family.activity.model.ZKPDeviceInfoAcViewModel
import com.elrenix.customer.widget.InputNamePopupWindow
import kotlinx.coroutines.launch

class ZKPDeviceInfoAc : BaseActivity() {

    companion object
    {
        // Launches the screen with the scanned code and serial number as string extras; initData
        // reads the serial number back under the same "sn" key, so the keys must match.
        fun start(context: Context, qrcode:String, sn:String)
        {
            val intent = Intent(context, ZKPDeviceInfoAc::class.java)
            intent.putExtra("qrcode", qrcode)
            intent.putExtra("sn", sn)
            context.startActivity(intent)
        }
    }

    /**
     * Kept in a field so the confirm callback can dismiss the popup it belongs to; a new instance
     * replaces it each time a switch row is tapped.
     */
    private var inputNamePopup: InputNamePopupWindow?=null

    /**
     * The first access inflates the layout and calls setContentView, so whichever lifecycle hook
     * touches binding first is what installs the content view.
     */
    val binding by lazy { ActivityZkpdeviceInfoBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    /**
     * Obtained through ViewModelProvider, so the same instance, with its deviceInfo and
     * deviceType, is returned across configuration changes of this activity.
     */
    val viewModel: ZKPDeviceInfoAcViewModel by lazy { ViewModelProvider(this)[ZKPDeviceInfoAcViewModel::class.java] }

    override fun initData() {
        showLoading()
        // The activity must be launched with extras, as start does; with none, the "!!" throws
        // here. The loading indicator stays until the device-info collector sees a success
        // response.
        viewModel.serialNumber = intent.extras?.getString("sn","")!!

        // Polling stops in ZKPDeviceInfoCollector once device data arrives, or in onDestroy
        // otherwise.
        viewModel.startPolling(999999999, 2, lifecycleScope)
    }

    override fun initView() {
        binding.rlTitle.tvTitle.text = getString(R.string.zkp_device_info_page_title)
    }

    override fun initListener() {
        binding.rlTitle.ivBack.clickWithTrigger {
            onBackPressed()
        }

        binding.tvConfirm.clickWithTrigger {
            // Confirming without loaded data only shows a tip and stays on this screen.
            if(viewModel.deviceInfo==null)
            {
                showFailTip(getString(R.string.zkp_device_not_device_info))
                return@clickWithTrigger
            }
            else{
                HomeDataCache.getInstance().run {
                    // The new Device gets only the non-empty name, picture URL and device id; an
                    // empty field keeps the Device default instead of being overwritten.
                    val deviceInfo1 = Device()
                    if (!viewModel.deviceInfo?.name.isNullOrEmpty()) deviceInfo1.name =viewModel.deviceInfo?.name.toString()
                    if (!viewModel.deviceInfo?.pictureUrlApp.isNullOrEmpty()) deviceInfo1.pictureUrlApp =viewModel.deviceInfo?.pictureUrlApp.toString()
                    if (!viewModel.deviceInfo?.deviceId.isNullOrEmpty()) deviceInfo1.deviceId =viewModel.deviceInfo?.deviceId.toString()

                    // The cache is updated before DeviceInfoAc is started, so the selected device
                    // is already in place when that screen opens.
                    setSelectedDevice(deviceInfo1)
                }
                DeviceInfoAc.start(this)
            }
        }

        binding.rlL1.clickWithTrigger {
            if(viewModel.deviceInfo==null)
            {
                showFailTip(getString(R.string.zkp_device_not_device_info))
                return@clickWithTrigger
            }
            else{
                // deviceType is set before the popup opens because the confirm callback reads it
                // to decide which label to change.
                viewModel.deviceType=1
                showNamePopup(binding.tvL1Name.text.toString())
            }
        }

        binding.rlL2.clickWithTrigger {
            if(viewModel.deviceInfo==null)
            {
                showFailTip(getString(R.string.zkp_device_not_device_info))
                return@clickWithTrigger
            }
            else{
                viewModel.deviceType=2
                showNamePopup(binding.tvL2Name.text.toString())
            }
        }

        // Both collectors run in lifecycleScope, so they stop when the activity is destroyed;
        // until then each emission from the view model's flows is handled on this activity.
        lifecycleScope.launch {
            viewModel.deviceInfoFlow.collect( ZKPDeviceInfoCollector(this@ZKPDeviceInfoAc) )
        }

        lifecycleScope.launch {
            viewModel.renameResultFlow.collect(ZKPUpdateResultCollector(this@ZKPDeviceInfoAc) )
        }
    }

    override fun onDestroy() {
        viewModel.cancelPolling()
        super.onDestroy()
    }

    private fun showNamePopup(name: String) {
        inputNamePopup = InputNamePopupWindow(this, getString(R.string.device_key_title_dialog),
            object : InputNamePopupWindow.OnConfirmListener {
                override fun onConfirm(pName: String, position: Int) {
                    // An empty name shows a tip and returns before dismiss, which leaves the popup
                    // open for another try.
                    if(pName.isEmpty()){
                        showFailTip(getString(R.string.zkp_device_input_switch_name))
                        return
                    }

                    inputNamePopup?.dismiss()

                    // A deviceType other than 1 or 2 changes no label, but the rename request
                    // below is still sent.
                    when(viewModel.deviceType)
                    {
                        1->{
                            // The label changes before the rename request completes;
                            // ZKPUpdateResultCollector only reports the outcome.
                            binding.tvL1Name.text=pName
                        }

                        2->{
                            binding.tvL2Name.text=pName
                        }
                    }

                    // This loading indicator is dismissed by ZKPUpdateResultCollector, whatever the
                    // result.
                    showLoading()
                    viewModel.renameMultDevice(pName)
                }
            }
        )
        // The popup is prefilled with the label's current text, for example a name set earlier by
        // the device-info collector.
        inputNamePopup?.showWithName(
            binding.root,
            name
        )
    }

}
