/*
 * Lists devices loaded by SceneEventLockAcViewModel, lets the user mark one row, and uses the
 * title bar's right icon to confirm the choice. Loading starts in initData. The view model's
 * deviceResult flow is collected from initListener into DeviceListCollector, which dismisses
 * loading and either shows the error or fills the list. Confirming needs a selection; it then
 * closes SceneEventAc and SceneAddLaunchAc through ActivityStack, asks the view model to add the
 * device launch and goes back. The selected row is kept in viewModel.selectedIndex, where -1
 * blocks confirmation.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.bean.SceneAccessDeviceBean
import com.elrenix.commonmodule.bean.SceneAccessDeviceBeanItem
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.SceneEventLockAcViewModel
import app.binding2.SceneEventLockBinding as ActivitySceneEventLockBinding
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SceneEventLockAc : BaseActivity() {

    /**
     * Reading binding the first time inflates the layout and sets it as the content view through
     * SceneEventLockAcBinder.
     */
    private val binding by lazy(SceneEventLockAcBinder(this))

    /**
     * Created on first use through ViewModelProvider, so it is scoped to this activity and keeps
     * selectedIndex and deviceList across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(SceneEventLockAcViewModel::class.java) }

    private var adapter: BaseQuickAdapter<SceneAccessDeviceBeanItem, BaseViewHolder>? = null


    companion object{
        /**
         * Starts the screen without extras.
         */
        fun launch(context: Context){
            context.startActivity(Intent(context,SceneEventLockAc::class.java))
        }
    }

    override fun initData() {
        showLoading()
        viewModel.loadSceneAccessDevices()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text=getString(R.string.scene_create_event_title)

        binding.titleBar.ivRight.setImageResource(R.mipmap.reset_success)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }
        binding.titleBar.ivRight.clickWithTrigger {
            // Blocks confirmation until a row has been tapped.
            if (viewModel.selectedIndex==-1){
                showFailTip(getString(R.string.scene_create_event_select_tips))
                return@clickWithTrigger
            }

            ActivityStack.getInstance().finishActivities(SceneEventAc::class.java)

            ActivityStack.getInstance().finishActivities(SceneAddLaunchAc::class.java)

            // Runs only after the two screens are finished, and before this screen goes back.
            viewModel.addDeviceLaunch()

            onBackPressed()
        }

        lifecycleScope.launch {
            viewModel.deviceResult.collect(DeviceListCollector(this@SceneEventLockAc))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshDeviceList() {
        // Builds the adapter on the first successful load and only notifies it afterwards, so
        // later loads depend on the list object the adapter was given at creation.
        adapter?.notifyDataSetChanged() ?: run {
            adapter = object : BaseQuickAdapter<SceneAccessDeviceBeanItem, BaseViewHolder>(R.layout.item_scene_event_lock, viewModel.deviceList) {
                override fun convert(holder: BaseViewHolder, item: SceneAccessDeviceBeanItem) {
                    holder.setText(R.id.tv_name, item.deviceName)

                    // The mark follows viewModel.selectedIndex, so it is recomputed every time a
                    // row is bound.
                    if (viewModel.selectedIndex == holder.adapterPosition) {
                        holder.setImageResource(R.id.iv_select, R.mipmap.reset_success)
                    } else {
                        holder.setImageResource(R.id.iv_select, R.drawable.sp_bg_circle_grey)
                    }

                    holder.itemView.clickWithTrigger {
                        // Stores the tapped position and rebinds every row, so the previous
                        // selection loses its mark.
                        viewModel.selectedIndex = holder.adapterPosition
                        notifyDataSetChanged()
                    }

                }
            }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this@SceneEventLockAc)
        }
    }

    /**
     * Reflective inflate-and-setContentView helper, built the same way as SceneCreateExploreAc's
     * binder.
     */
    class SceneEventLockAcBinder(private val activity: Activity) : () -> ActivitySceneEventLockBinding {
        override fun invoke(): ActivitySceneEventLockBinding {
            val method = ActivitySceneEventLockBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            val inflate = method.invoke(null, activity.layoutInflater) ?: throw NullPointerException("null cannot be cast to non-null type com.elrenix.customer.databinding.ActivitySceneEventLockBinding")
            val binding = inflate as ActivitySceneEventLockBinding
            activity.setContentView(binding.root)
            return binding
        }
    }

    /**
     * A non-200 code shows the server message; otherwise the list is built or refreshed from
     * viewModel.deviceList, not from the value passed in.
     */
    class DeviceListCollector(private val activity: SceneEventLockAc):FlowCollector<BaseRespRows<SceneAccessDeviceBean>>{
        override suspend fun emit(value: BaseRespRows<SceneAccessDeviceBean>) {
            activity.dismissLoading()
            if (value.code != ResponseCodes.accessor.code200) {
                activity.showFailTip(value.message)
            } else {
                activity.refreshDeviceList()
            }
        }
    }

}
