/*
 * Lists the devices available for a skill action, fetched by SkillActionDeviceAcViewModel, and
 * opens SkillActionDeviceDetailAc for the one the user taps. The position passed to start is
 * stored as the view model's selectedIndex before loading begins. DeviceListCollector then handles
 * each deviceFlow emission: it hides the loading indicator and either shows the failure message or
 * refreshes the list from viewModel.skillDevices. Tapping a row puts that item into HomeDataCache
 * before the detail screen opens, and leaving this screen with back sets the cached item to null.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.toPixels
import decoration.SpaceItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.SkillDeviceBean
import com.elrenix.commonmodule.bean.SkillDeviceBeanItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.ActivitySkillActionDeviceBinding
import com.elrenix.customer.ui.function.activity.model.SkillActionDeviceAcViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SkillActionDeviceAc: BaseActivity() {

    companion object {
        /**
         * The position travels as the "position" extra and is read back in initData into
         * viewModel.selectedIndex.
         */
        fun start(context: Context,position: Int) {
            context.startActivity(Intent(context,SkillActionDeviceAc::class.java).apply {
                putExtra("position",position)
            })
        }
    }

    private val viewModel by lazy { ViewModelProvider(this).get(SkillActionDeviceAcViewModel::class.java) }

    private val binding by lazy { ActivitySkillActionDeviceBinding.inflate(layoutInflater).apply {
        setContentView(root)
    }}

    private var adapter: BaseQuickAdapter<SkillDeviceBeanItem,BaseViewHolder>? = null

    override fun initData() {
        // This is set before the load is requested. If the "position" key is missing, getInt
        // returns -1, and if the intent carries no extras at all, the !! throws.
        viewModel.selectedIndex = intent.extras?.getInt("position",-1)!!
        showLoading()
        viewModel.getSkillDeviceList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.skill_action_device_title)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            // The back icon routes through onBackPressed, so it clears the cached skill device
            // item the same way the system back action does.
            onBackPressed()
        }
        lifecycleScope.launch {
            viewModel.deviceFlow.collect(DeviceListCollector(this@SkillActionDeviceAc))
        }
    }

    /**
     * This follows the same pattern as the gateway collector but does not touch list visibility;
     * on a non-200 code it only shows the failure message, and the current rows stay as they were.
     */
    class DeviceListCollector(private val ac: SkillActionDeviceAc):FlowCollector<BaseRespRows<SkillDeviceBean?>> {
        override suspend fun emit(value: BaseRespRows<SkillDeviceBean?>) {
            ac.apply {
                dismissLoading()
                if (value.code != ResponseCodes.code200) {
                    showFailTip(value.message)
                }else {
                    refreshList()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Clears the item a row tap stored in HomeDataCache before the screen goes away.
        HomeDataCache.getInstance().setSkillDeviceItem(null)
        super.onBackPressed()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshList() {
        if (adapter == null) {
            // The adapter is built once over viewModel.skillDevices; later successful responses
            // only call notifyDataSetChanged.
            adapter = object : BaseQuickAdapter<SkillDeviceBeanItem, BaseViewHolder>(R.layout.item_skill_action_device, viewModel.skillDevices) {
                override fun convert(holder: BaseViewHolder, item: SkillDeviceBeanItem) {
                    CommonUtils.helper.loadImage(holder.getView(R.id.iv_device),item.picture)
                    // A null or empty picture falls back to the bundled default device icon.
                    if (!item.picture.isNullOrEmpty()) {
                        CommonUtils.helper.loadImage(holder.getView(R.id.iv_device),item.picture)
                    }else {
                        CommonUtils.helper.loadResImage(holder.getView(R.id.iv_device),R.mipmap.icon_default_device)
                    }
                    // A null or empty location falls back to the device_no_room string. tv_name
                    // joins location and device name with a full-width bar: location "Kitchen" and
                    // name "Lamp" give "Kitchen｜Lamp". tv_room shows the location alone.
                    holder.setText(R.id.tv_name,(item.location.takeIf { l -> !l.isNullOrEmpty() } ?: getString(R.string.device_no_room)).plus("｜").plus(item.deviceName))
                        .setText(R.id.tv_room,(item.location.takeIf { l -> !l.isNullOrEmpty() } ?: getString(R.string.device_no_room)))
                    holder.itemView.clickWithTrigger {
                        // The full item goes to the detail screen through HomeDataCache; the
                        // intent itself carries only the deviceId, alongside the fixed -1 and the
                        // empty string.
                        HomeDataCache.getInstance().setSkillDeviceItem(item)
                        SkillActionDeviceDetailAc.start(this@SkillActionDeviceAc,-1,item.deviceId,"")
                    }
                }
            }.apply {
                binding.recyclerView.adapter = this
                binding.recyclerView.layoutManager = LinearLayoutManager(this@SkillActionDeviceAc)
                // The count check stops a second SpaceItemDecoration from stacking extra spacing
                // if this block runs again on the same RecyclerView.
                if (binding.recyclerView.itemDecorationCount == 0) {
                    binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
                }

            }
        }else {
            // The adapter is non-null here because this branch runs only after an earlier call has
            // assigned it.
            adapter!!.notifyDataSetChanged()
        }
    }

}
