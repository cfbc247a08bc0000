/*
 * Lists the devices of the multi-control group held in HomeDataCache's current multi-control item
 * and lets the user remove them by swiping a row and tapping its delete button. A tap checks the
 * member restriction and the minimum group size, then passes the row position to the view model
 * and starts the delete. The view model's delete result flow is collected for the life of the
 * screen: a failure shows its message, and a success marks the screen as changed and redraws the
 * list. On destroy the cached item is cleared, and an event is posted if any delete succeeded.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.MultiControlDeviceItemBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.MultiControlEditBinding as ActivityMultiControlEditBinding
import com.elrenix.customer.ui.function.activity.model.MultiControlEditViewModel
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import app.home.keys.ResponseCodes
import decoration.SpaceItemDecoration
import event.EventMessage
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.launch

/*
* 多控编辑
* */
class MultiControlEditAc:BaseActivity(){

    /**
     * Set only after a successful delete result and read in onDestroy to decide whether to post
     * the change event.
     */
    private var deleted:Boolean = false

    companion object {
        fun start(context: Context) {
            val it = Intent(context, MultiControlEditAc::class.java)
            context.startActivity(it)
        }
    }

    // Inflated through the binding's static inflate(LayoutInflater), then set as content view
    private val binding by lazy {
        val viewBinding = ActivityMultiControlEditBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMultiControlEditBinding
        setContentView(viewBinding.root)
        viewBinding
    }
    /**
     * Scoped to this activity, so the adapter's click handler and the result collector share one
     * instance.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(MultiControlEditViewModel::class.java) }

    override fun initData() {
        refreshList()
    }

    override fun initView() {
        // Uses the cached group's name as the title; the fallback string applies only when no
        // group is cached, not when the name is null.
        HomeDataCache.getInstance().getMultiControlItem()?.let {
            binding.title.tvTitle.text = HomeDataCache.getInstance().getMultiControlItem()?.name
        } ?: run {
            binding.title.tvTitle.text = getString(R.string.multi_control_device)
        }
    }

    override fun initListener() {
        binding.title.ivBack.clickWithTrigger { finish() }
        // Collects every delete result while the activity's lifecycle scope is alive, pairing with
        // the showLoading call made before each delete.
        lifecycleScope.launch {
            viewModel.deleteResultFlow.collect {
                dismissLoading()
                // Any code other than 200 counts as failure, and the server's message is shown as
                // is.
                if (it.code != ResponseCodes.code200) {
                    this@MultiControlEditAc.showFailTip(it.message)
                } else {
                    this@MultiControlEditAc.showTip(getString(R.string.common_delete_success), TipType.SUCCESS)
                    deleted = true
                    refreshList()
                }

            }
        }
    }


    var adapter:BaseQuickAdapter<MultiControlDeviceItemBean,BaseViewHolder>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        // Once built, the adapter is reused and only told to redraw from its current data, so the
        // cache list is read a single time.
        adapter?.let {
            it.notifyDataSetChanged()
            return
        }

        adapter = object : BaseQuickAdapter<MultiControlDeviceItemBean, BaseViewHolder>(R.layout.item_multi_control_edit, HomeDataCache.getInstance().getMultiControlItem()?.relationDeviceList){

            override  fun convert(holder: BaseViewHolder, item: MultiControlDeviceItemBean) {
                holder.setText(R.id.tv_device_name, item.deviceName)
                ImageLoader.loadUrlWithPlaceholder(this@MultiControlEditAc, holder.getView(R.id.iv_device_pic), item.imgUrl, R.mipmap.icon_default_device)
                holder.getView<Button>(R.id.btnDelete).clickWithTrigger {
                    (holder.itemView as SwipeMenuLayout).quickClose()
                    if (HomeDataCache.getInstance().isCurrentHouseMember()) {
                        this@MultiControlEditAc.showFailTip(this@MultiControlEditAc.getString(R.string.member_no_permission))
                        return@clickWithTrigger
                    }

                    val itemBean = HomeDataCache.getInstance().getMultiControlItem()

                    // A group must keep more than two devices: with 3 the delete goes ahead, with
                    // 2 the tip is shown. The !! throws if no group or device list is cached.
                    if(itemBean?.relationDeviceList!!.size <= 2) {
                        this@MultiControlEditAc.showFailTip(this@MultiControlEditAc.getString(R.string.multi_control_delete_tip))
                        return@clickWithTrigger
                    } else {
                        this@MultiControlEditAc.showLoading()
                        // The index must be set before the delete call, which works on the
                        // selected position.
                        viewModel.setSelectedIndex(holder.absoluteAdapterPosition)
                        viewModel.deleteMultiControlItem()
                    }
                }
            }
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@MultiControlEditAc)
            adapter = this@MultiControlEditAc.adapter
            // Adds the 10-pixel spacing only when the list has no decoration yet, so repeated
            // setup does not stack spacing.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
            }
        }

    }

    override fun onDestroy() {
        // Clears the cached group before the optional event is posted and before the base class
        // runs its own teardown.
        HomeDataCache.getInstance().setMultiControlItem(null)
        if (deleted) {
            viewModel.postEvent(EventMessage(700, ""))
        }
        super.onDestroy()

    }
}
