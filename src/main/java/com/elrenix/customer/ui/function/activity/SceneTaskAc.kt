/*
 * Lists the devices a scene action can target and lets the user pick an action kind: a message, an
 * automatic or manual scene, a delay, or a device. The device list comes from the view model's
 * deviceListFlow, filtered by the room and category chosen in LaunchDeviceSelectPopup. Each such
 * choice reloads the list and redraws the RecyclerView. Each click handler first logs an analytics
 * event chosen by HomeDataCache.aiTypeValue ("3" or "4", any other value logs nothing) and then
 * opens the next screen. The picked device and the action list are passed on through the shared
 * HomeDataCache singleton.
 */
package com.elrenix.customer.ui.function.activity

import ando.widget.pickerview.OnTimeSelectListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SceneTaskBinding as ActivitySceneTaskBinding
import com.elrenix.customer.ui.function.activity.model.SceneTaskAcViewModel
import com.elrenix.customer.util.TimePickerHelper
import com.elrenix.customer.widget.LaunchDeviceSelectPopup
import app.home.keys.ResponseCodes
import decoration.SpaceItemDecoration
import app.view.clickWithTrigger
import app.view.toPixels
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

class SceneTaskAc : BaseActivity() {

    /**
     * Reassigned on every showDevicePopup call, so the listener and dismiss callback always refer
     * to the popup that is currently showing.
     */
    lateinit var pop: LaunchDeviceSelectPopup
    /**
     * The first access inflates the layout and calls setContentView as a side effect, so the view
     * appears when initView first touches binding.
     */
    val binding: ActivitySceneTaskBinding by lazy {
        ActivitySceneTaskBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    val viewModel by lazy { ViewModelProvider(this).get(SceneTaskAcViewModel::class.java) }
    var adapter: BaseQuickAdapter<Device, BaseViewHolder>? = null
    /**
     * Scene type passed on to SceneMessageAc; it stays "4" unless initData reads another value.
     */
    var sceneType = "4"
    /**
     * Set when the delay picker opens and cleared only when a time is chosen, so it stays true if
     * the picker is closed without a selection; onDestroy reads it.
     */
    var delayChanged = false

    override fun initData() {
        // The default "4" applies when extras exist but carry no "type" key.
        sceneType = intent.extras?.getString("type", "4")!!
        // First load; the result arrives through deviceListFlow, which is collected in
        // initListener.
        viewModel.loadSelectList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.function_auto_create_page_action_tips_left)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackClick() }
        binding.msgLayout.clickWithTrigger { onMessageClick() }
        binding.autoLayout.clickWithTrigger { onAutClick() }
        binding.manualLayout.clickWithTrigger { onManualClick() }
        binding.delayLayout.clickWithTrigger { onDelayClick() }
        binding.deviceSelectLayout.clickWithTrigger { onFltClick() }
        // Every list response dismisses the loading indicator, including the one started in
        // showDevicePopup, whether it succeeds or fails.
        lifecycleScope.launch {
            viewModel.deviceListFlow.collect {
                dismissLoading()
                if (it.code != ResponseCodes.successCode) {
                    showFailTip(it.message)
                } else {
                    refreshDeviceList()
                }
            }
        }
        lifecycleScope.launch {
            // A successful category response triggers another device list load, so category data
            // and the list arrive in that order.
            viewModel.deviceCategoryFlow.collect {
                if (it.code != ResponseCodes.successCode) {
                    showFailTip(it.message)
                } else {
                    viewModel.loadSelectList()
                }
            }
        }
    }

    private fun onBackClick() {
        // The event type is read, but no event is tracked for the back button.
        val aiType = HomeDataCache.getInstance().aiTypeValue
        if (aiType == "3") {
        } else if (aiType == "4") {
        }
        // Calls finish() directly rather than onBackPressed, so the cached action list is not
        // cleared on this path.
        finish()
    }

    private fun onMessageClick() {
        val aiType = HomeDataCache.getInstance().aiTypeValue
        if (aiType == "3") {
            trackEvent(
                getString(R.string.event_name_AutExecute),
                getString(R.string.execute_click_push),
                ""
            )
        } else if (aiType == "4") {
            trackEvent(
                getString(R.string.event_name_CreatemnlClick),
                getString(R.string.ect_click_push),
                ""
            )
        }
        // The empty strings and -1 are passed as they stand; only sceneType comes from this
        // screen.
        SceneMessageAc.start(this, "", "", -1, sceneType)
    }

    private fun onAutClick() {
        val aiType = HomeDataCache.getInstance().aiTypeValue
        if (aiType == "3") {
            trackEvent(
                getString(R.string.event_name_AutExecute),
                getString(R.string.execute_click_aut),
                ""
            )
        } else if (aiType == "4") {
            trackEvent(
                getString(R.string.event_name_CreatemnlClick),
                getString(R.string.ect_click_aut),
                ""
            )
        }
        // Type "3" opens the automatic variant and type "4" the manual one (see onManualClick).
        SceneManualAutoAc.startWithType(this, "3")
    }

    private fun onManualClick() {
        val aiType = HomeDataCache.getInstance().aiTypeValue
        if (aiType == "3") {
            trackEvent(
                getString(R.string.event_name_AutExecute),
                getString(R.string.execute_click_mnl),
                ""
            )
        } else if (aiType == "4") {
            trackEvent(
                getString(R.string.event_name_CreatemnlClick),
                getString(R.string.ect_click_mnl),
                ""
            )
        }
        SceneManualAutoAc.startWithType(this, "4")
    }

    private fun onDelayClick() {
        val aiType = HomeDataCache.getInstance().aiTypeValue
        if (aiType == "3") {
            trackEvent(
                getString(R.string.event_name_AutExecute),
                getString(R.string.execute_click_delay),
                ""
            )
        } else if (aiType == "4") {
            trackEvent(
                getString(R.string.event_name_CreatemnlClick),
                getString(R.string.ect_click_delay),
                ""
            )
        }
        showDelayPicker()
    }

    private fun onFltClick() {
        val aiType = HomeDataCache.getInstance().aiTypeValue
        if (aiType == "3") {
            trackEvent(
                getString(R.string.event_name_AutExecute),
                getString(R.string.execute_click_flt),
                ""
            )
        } else if (aiType == "4") {
            trackEvent(
                getString(R.string.event_name_CreatemnlClick),
                getString(R.string.ect_click_flt),
                ""
            )
        }
        showDevicePopup()
    }

    override fun onBackPressed() {
        // Resets the shared action list before the activity closes; the delay picker also reaches
        // this through onTimeSelect.
        HomeDataCache.getInstance().setActionList(arrayListOf())
        super.onBackPressed()
    }

    override fun onDestroy() {
        if (delayChanged) {
            val aiType = HomeDataCache.getInstance().aiTypeValue
            if (aiType == "3") {
            } else if (aiType == "4") {
            }
        }
        super.onDestroy()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshDeviceList() {
        // A null or empty list hides the RecyclerView and shows the empty layout instead.
        if (viewModel.devices.isNullOrEmpty()) {
            binding.recyclerViewDevice.isVisible = false
            binding.emptyLayout.isVisible = true
        } else {
            binding.emptyLayout.isVisible = false
            binding.recyclerViewDevice.isVisible = true
        }
        // The adapter is built once, around viewModel.devices; later refreshes only call
        // notifyDataSetChanged on it.
        if (adapter == null) {
            adapter = object :
                BaseQuickAdapter<Device, BaseViewHolder>(
                    R.layout.item_scene_launch_device, viewModel.devices
                ) {
                override fun convert(holder: BaseViewHolder, item: Device) {
                    // Devices with a null or empty picture URL get the bundled default icon.
                    if (item.pictureUrlApp.isNullOrEmpty()) {
                        CommonUtils.loadResImage(
                            holder.getView<SimpleDraweeView>(R.id.iv_device), R.mipmap.icon_default_device
                        )
                    } else {
                        CommonUtils.loadImage(
                            holder.getView<SimpleDraweeView>(R.id.iv_device), item.pictureUrlApp
                        )
                    }
                    holder.setText(R.id.tv_name, item.name).setText(R.id.tv_room, item.roomName)
                    holder.itemView.clickWithTrigger {
                        val aiType = HomeDataCache.getInstance().aiTypeValue
                        if (aiType == "3") {
                            trackEvent(
                                getString(R.string.event_name_AutExecute),
                                getString(R.string.execute_click_dev),
                                ""
                            )
                        } else if (aiType == "4") {
                            trackEvent(
                                getString(R.string.event_name_CreatemnlClick),
                                getString(R.string.ect_click_dev),
                                ""
                            )
                        }
                        // The chosen device is stored in HomeDataCache before SceneDeviceTplAc
                        // starts, which is how it reaches that screen.
                        HomeDataCache.getInstance().setActionDeviceInfo(item)
                        SceneDeviceTplAc.start(this@SceneTaskAc, "2", -1)
                    }
                }
            }
            binding.recyclerViewDevice.adapter = adapter
            binding.recyclerViewDevice.layoutManager = LinearLayoutManager(this)
            // Guards against adding another spacing decoration, and doubling the gaps, if this
            // branch runs again.
            if (binding.recyclerViewDevice.itemDecorationCount == 0) {
                binding.recyclerViewDevice.addItemDecoration(SpaceItemDecoration(10.toPixels()))
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    fun showDelayPicker() {
        // Marked before the picker shows; only a confirmed selection resets it.
        delayChanged = true
        TimePickerHelper.showTitledTimePicker(
            this, false, true, true, "",
            getString(R.string.common_min_text), getString(R.string.common_sec_text),
            getString(R.string.scene_create_add_action_delay),
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    val delayCalendar = Calendar.getInstance()
                    delayCalendar.time = date
                    // Only the minute and second fields of the picked Date are used. For example,
                    // 5 min 30 s becomes addDelayAction(5, 30), and any hour field is ignored.
                    val min = delayCalendar.get(Calendar.MINUTE)
                    val sec = delayCalendar.get(Calendar.SECOND)
                    viewModel.addDelayAction(min, sec)
                    delayChanged = false
                    // Closes the screen through onBackPressed, so the cached action list is reset
                    // after addDelayAction has run.
                    onBackPressed()
                }
            }
        )
    }

    /**
     * Shows the room and category filter popup and reloads the device list on selection.
     */
    fun showDevicePopup() {
        // The popup opens with the view model's current room and category.
        pop = LaunchDeviceSelectPopup(this,
            viewModel.selectedRoomName,
            viewModel.selectedCategoryId,
            object : LaunchDeviceSelectPopup.OnLaunchSelectListener {
                override fun onSelected(room: String, productId: String) {
                    // The selection is saved in the view model before reloading, so loadSelectList
                    // uses the new filter and the next popup opens with it.
                    pop.dismiss()
                    viewModel.selectedRoomName = room
                    viewModel.selectedCategoryId = productId
                    showLoading()
                    viewModel.loadSelectList()
                }
            })
        // Restores full window opacity however the popup closes, undoing the 0.5 dimming set just
        // below.
        pop.setOnDismissListener {
            viewModel.setBackgroundAlpha(1f, this)
        }
        viewModel.setBackgroundAlpha(0.5f, this)
        pop.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    companion object Launcher {
        /**
         * The "type" extra set here is the value initData reads into sceneType.
         */
        fun start(context: Context, type: String) {
            context.startActivity(Intent(context, SceneTaskAc::class.java).apply {
                putExtra("type", type)
            })
        }
    }
}
