/*
 * Lists devices to pick for a scene's launch condition or action, and lets the user narrow the
 * list by room and category through a drop-down popup. initData stores the type, sets the tip text
 * and starts two fetches under a loading indicator. initListener collects the view model's device
 * flow; each emission hides the loader and either refreshes the list or shows the error message.
 * Tapping a row puts that device in HomeDataCache as the current device and opens SceneDeviceTplAc
 * with the same type. Leaving by back empties the cached selected devices.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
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
import app.binding2.SceneLaunchDeviceBinding as ActivitySceneLaunchDeviceBinding
import com.elrenix.customer.ui.function.activity.model.SceneLaunchDeviceAcViewModel
import com.elrenix.customer.widget.LaunchDeviceSelectPopup
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.toPixels
import decoration.SpaceItemDecoration
import kotlinx.coroutines.launch

class SceneLaunchDeviceAc : BaseActivity() {
    private val binding by lazy { ActivitySceneLaunchDeviceBinding.inflate(layoutInflater).apply { setContentView(root)} }
    private val viewModel by lazy { ViewModelProvider(this)[SceneLaunchDeviceAcViewModel::class.java] }
    private var adapter: BaseQuickAdapter<Device, BaseViewHolder>? = null
    lateinit var pop : LaunchDeviceSelectPopup
    companion object {

    }
    override fun initData() {

        // With no "type" extra this defaults to "1", the launch case, and any other value gets the
        // action tip. The !! throws if the intent carries no extras.
        viewModel.setType(intent.extras!!.getString("type", "1"))
        if(viewModel.getType()=="1"){
            binding.titleTipsText.text = getString(R.string.scene_create_launch_device_tips)
        }else{
            binding.titleTipsText.text = getString(R.string.scene_create_action_device_tips)
        }
        showLoading()
        viewModel.fetchDeviceCategoryList()
        viewModel.fetchSelectList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.scene_create_add_launch_device)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger{
            onBackPressed()
        }
        binding.selectLayout.clickWithTrigger{
            showRoomPicker()
        }


        // Runs on the activity's lifecycle scope, so collection stops when the activity is
        // destroyed. Results from the first load and from every later filter change all arrive
        // here.
        lifecycleScope.launch {
            viewModel.getDeviceListFlow().collect {

                // Runs before the code check, so the loader is hidden on failure as well as on
                // success.
                dismissLoading()
                when (it.code) {
                    ResponseCodes.successCode -> {
                        refreshList()
                    }

                    else -> {
                        showFailTip(it.message)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Replacing the selection with an empty list means no earlier selection stays in the
        // shared cache after this screen closes.
        val selectDevices = arrayListOf<Device>()
        HomeDataCache.getInstance().setSelectedDevices(selectDevices)
        super.onBackPressed()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        // Later emissions only redraw. The adapter keeps the list returned by getDevices at
        // creation, so new results appear only if that same list is changed in place.
        adapter?.apply {
            notifyDataSetChanged()
            return
        }

        adapter = object : BaseQuickAdapter<Device, BaseViewHolder>(
            R.layout.item_scene_launch_device,
            viewModel.getDevices()
        ) {
            override fun convert(holder: BaseViewHolder, item: Device) {

                val btnIcon = holder.getView<SimpleDraweeView>(R.id.iv_device)
                CommonUtils.loadImage(btnIcon, item.pictureUrlApp)
                holder.setText(R.id.tv_name, item.name).setText(R.id.tv_room, item.roomName)

                holder.itemView.clickWithTrigger{
                    HomeDataCache.getInstance().setCurrentDevice(item)
                    SceneDeviceTplAc.start(this@SceneLaunchDeviceAc, viewModel.getType(), -1)
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Adds the spacing only when no decoration exists yet, so repeated setup cannot stack gaps
        // between rows.
        if (binding.recyclerView.itemDecorationCount == 0)
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(toPixels(10)))
    }



    private fun showRoomPicker() {
        // Passes the current house name and category id into the popup.
        pop = LaunchDeviceSelectPopup(this, viewModel.getHouseName(),viewModel.getCategoryId(),
            object : LaunchDeviceSelectPopup.OnLaunchSelectListener {
                // A pick closes the popup, stores the new room and category filters and fetches
                // again. The new result comes back through the flow collected in initListener.
                override fun onSelected(room: String, productId: String) {
                    pop.dismiss()
                    viewModel.setHouseName(room)
                    viewModel.setCategoryId(productId)
                    showLoading()
                    viewModel.fetchSelectList()
                }
            })
        // While the popup is open, the overlay is shown, the container turns white, the tip text
        // changes and the arrow moves from bottom to top. The dismiss listener below undoes the
        // overlay, colour and arrow changes.
        binding.transparentView.visibility = View.VISIBLE
        binding.selectContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.c_ffffff))
        binding.titleTipsText.text = getString(R.string.scene_create_launch_device_select_title_tips)
        binding.bottomTriangle.visibility = View.GONE
        binding.topTriangle.visibility = View.VISIBLE

        pop.showAsDropDown(binding.selectContainer,0,0)
        pop.setOnDismissListener {
            binding.transparentView.visibility = View.GONE
            binding.selectContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.c_F6F5FA))
            binding.titleTipsText.text = getString(R.string.scene_create_launch_device_tips)
            binding.bottomTriangle.visibility = View.VISIBLE
            binding.topTriangle.visibility = View.GONE
        }
    }
}
