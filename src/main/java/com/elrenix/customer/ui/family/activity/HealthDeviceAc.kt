/*
 * Lists the devices held by HealthCardViewModel in a two-column grid and starts the Bluetooth flow
 * for the health card entry. start passes a group type, which initView copies into
 * viewModel.cardKey. The grid is built in initData, and a flow event with code 701 refreshes bind
 * states and redraws it. A tap records the position and the current device. For the health card,
 * it requests Bluetooth permissions, shows a tips popup while any permission is still denied, and
 * turns Bluetooth on. It then opens the tester screen for a bound card or the guide screen for an
 * unbound one.
 */
package com.elrenix.customer.ui.family.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.HealthDeviceBeanItem
import com.elrenix.commonmodule.common.CommonString.BlutToothCode
import com.elrenix.commonmodule.utils.BluetoothHelper
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.HealthDeviceBinding as ActivityHealthDeviceBinding
import com.elrenix.customer.ui.family.activity.model.HealthCardViewModel
import com.elrenix.customer.widget.PermissionTipsPopupWindow
import com.elrenix.tablet.widgets.RecyclerViewNoBugGridLayoutManager
import app.home.keys.CardTypes
import app.view.clickWithTrigger
import app.view.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.RxPermissionRequester

class HealthDeviceAc : BaseActivity() {

    companion object {
        /**
         * Callers pass the group type as the "groupType" extra, which initView reads back.
         */
        fun start(context: Context, groupType: String) {
            val intent = Intent(context, HealthDeviceAc::class.java)
            intent.putExtra("groupType", groupType)
            context.startActivity(intent)
        }
    }

    // Inflates the view binding reflectively and sets it as the content view
    private val binding by lazy {
        (ActivityHealthDeviceBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityHealthDeviceBinding).also { setContentView(it.root) }
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(HealthCardViewModel::class.java)
    }

    /**
     * Holds the most recent tips popup so the permission callback can close it; it stays null
     * until showPopup runs, and dismissPopup then does nothing.
     */
    private var popup: PermissionTipsPopupWindow? = null

    /**
     * Built once by setupRecycler; later calls only refresh it.
     */
    private var adapter: BaseQuickAdapter<HealthDeviceBeanItem, BaseViewHolder>? = null

    override fun initData() {
        setupRecycler()
    }

    override fun initView() {
        // Falls back to CardTypes.lightCard when the intent has extras but no group type.
        viewModel.cardKey = intent.extras?.getString("groupType", CardTypes.lightCard)!!
        binding.titleBar.tvTitle.text = getString(R.string.device_group_name_health)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger{
            finish()
        }
        lifecycleScope.launch {
            // Only events with code 701 are handled. The view model updates bind states first, so
            // the redraw that follows shows the new labels and colours.
            viewModel.observeFlowEvent(true, Dispatchers.Main) {
                if (it.code == 701) {
                    viewModel.refreshBindState()
                    setupRecycler()
                }
            }
        }
    }

    private fun dismissPopup() {
        popup?.dismiss()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecycler() {
        adapter?.let {
            it.notifyDataSetChanged()
            return
        }
        adapter = object : BaseQuickAdapter<HealthDeviceBeanItem, BaseViewHolder>(
            R.layout.item_home_family_device,
            viewModel.devices
        ) {

            @SuppressLint("MissingPermission", "NewApi")
            override fun convert(holder: BaseViewHolder, item: HealthDeviceBeanItem) {
                // The online indicator is hidden for every device in this list.
                holder.setGone(R.id.rl_device_online, true)
                holder.setText(R.id.tv_device_name, item.deviceName)
                ImageLoader.loadResourceWithPlaceholder(
                    this@HealthDeviceAc,
                    holder.getView<ImageView>(R.id.iv_device),
                    item.deviceIcon,
                    R.mipmap.icon_default_device
                )
                // Bound devices show the bind tip in colour c_B7B7B7; unbound ones show the
                // not-bound text in colour c_FB3747.
                if (item.bindState) {
                    holder.setText(R.id.tv_device_room, getString(R.string.bind_device_tip))
                    holder.setTextColor(
                        R.id.tv_device_room,
                        ContextCompat.getColor(this@HealthDeviceAc, R.color.c_B7B7B7)
                    )
                } else {
                    holder.setText(R.id.tv_device_room, getString(R.string.not_bind_device))
                    holder.setTextColor(
                        R.id.tv_device_room,
                        ContextCompat.getColor(this@HealthDeviceAc, R.color.c_FB3747)
                    )
                }
                holder.itemView.clickWithTrigger {
                    // Position and device are stored for every tapped item, but only the health
                    // card continues into the permission and Bluetooth flow.
                    viewModel.cardIndex = holder.absoluteAdapterPosition
                    HomeDataCache.getInstance().setCurrentDevice(item)
                    // The match compares against the display name from the current locale's string
                    // resource, and the bind state decides which screen follows.
                    if (item.deviceName == getString(R.string.health_card_device_name)) {
                        checkBluetoothPermission(item.bindState)
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
        // With no item animator, the full refreshes after a 701 event redraw without change
        // animations.
        binding.recyclerView.itemAnimator = null
        // 双列：使用自定义布局避免底层异常
        binding.recyclerView.layoutManager = RecyclerViewNoBugGridLayoutManager(this, 2)
    }

    @SuppressLint("CheckResult")
    private fun checkBluetoothPermission(flag: Boolean) {
        // Before Android 12 only location is a runtime permission here.
        val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // The tips popup appears only when one of the permissions is denied. The result
        // callback dismisses it in every branch.
        if (requiredPermissions.any { CommonUtils.isPermissionDenied(this, it) }) {
            showPopup(7)
        }
        // The request runs whether or not the popup was shown. The callback gets a Boolean and
        // treats true as permission granted.
        RxPermissionRequester(this).request(*requiredPermissions).subscribe {
            dismissPopup()
            if (it) {
                // Only SUCCESS and FAIL are acted on; any other result from enableBluetooth leaves
                // the user on this screen with no message.
                val 达成 = BluetoothHelper.getInstance().enableBluetooth(this)
                if (达成 == BlutToothCode.SUCCESS) {
                    // flag is the tapped device's bind state: a bound card opens CardTesterAc and
                    // an unbound one opens HealthDeviceGuideAc.
                    if (flag) {
                        CardTesterAc.start(this)
                    } else {
                        HealthDeviceGuideAc.start(this)
                    }
                } else if (达成 == BlutToothCode.FAIL) {
                    showFailTip(getString(R.string.common_bluetooth_device_tip))
                }
            } else {
                showFailTip(getString(R.string.common_bluetooth_permission_tip))
            }
        }
    }

    /**
     * Each call creates a new window and overwrites popup, so only the latest one can be
     * dismissed. It is shown at the top of the root view, 40dp down.
     */
    private fun showPopup(group: Int) {
        popup = PermissionTipsPopupWindow(this, group)
        popup?.showAtLocation(binding.root, Gravity.TOP, 0, 40.dp)
    }
}
