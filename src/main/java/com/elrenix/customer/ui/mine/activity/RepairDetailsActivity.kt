/*
 * Shows one repair order that is read from the shared HomeDataCache, not from the launching
 * Intent. bindOrder sets the status label colours, the action button and the repair-person row for
 * the order's status. It then has the view model build the detail rows and shows thumbnails taken
 * from a comma-separated picture string. The action button's current label decides whether it
 * sends a cancel or a complete status through the view model. The collected result either shows
 * the error or posts event 306 and closes, and onDestroy then clears the cached order.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.CommonBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.ActivityRepairDetailsBinding
import com.elrenix.customer.enums.RepairEnum
import com.elrenix.customer.ui.mine.activity.model.RepairDetailsViewModel
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import fragment.ImagePreview
import kotlinx.coroutines.launch
import event.EventMessage

/**
 * 维修详情
 */
class RepairDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Passes no extras, so the caller must put the order into HomeDataCache before calling
         * this, or bindOrder only shows the empty-data tip.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RepairDetailsActivity::class.java))
        }

    }

    /** 维修信息列表 **/
    var infoAdapter: BaseQuickAdapter<CommonBeanItem, BaseViewHolder>? = null

    /** 维修单上传图片列表 **/
    var pictureAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    /**
     * 反射调用inflate创建视图绑定并设置为内容视图
     */
    val binding by lazy {
        // Calls the binding class's static inflate(LayoutInflater) by reflection; because this
        // runs inside lazy, whichever code first reads binding also triggers setContentView.
        val binding = ActivityRepairDetailsBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRepairDetailsBinding
        setContentView(binding.root)
        binding
    }

    /**
     * 预约维修viewModel
     */
    val viewModel by lazy { ViewModelProvider(this)[RepairDetailsViewModel::class.java] }

    override fun initData() {}

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.order_detail_page_title)
        bindOrder()
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            finish()
        }
        binding.ivRepairPhone.clickWithTrigger {
            // The phone number is read from the cache at click time, not copied when the page was
            // bound.
            val takePhone: String? = HomeDataCache.getInstance().getRepairOrder()?.takePhone
            if(takePhone.isNullOrEmpty()){
                showFailTip(getString(R.string.repair_phone_null_tip))
            }else{
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is involved.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$takePhone"))
                startActivity(intent)
            }
        }
        binding.btnConfirm.clickWithTrigger {
            // The label was set in bindOrder: SUBMITTED shows the stop-order text, mapped to
            // CANCELED, and ACCEPTING shows confirm_finish, mapped to COMPLETED; any other label
            // does nothing.
            when(binding.btnConfirm.text.toString()){
                getString(R.string.common_text_stop_order) -> {
                    // The loading view shown here is dismissed by the collector below when the
                    // update result arrives.
                    showLoading()
                    viewModel.updateRepairStatus(RepairEnum.CANCELED.status)
                }
                getString(R.string.confirm_finish) -> {
                    showLoading()
                    viewModel.updateRepairStatus(RepairEnum.COMPLETED.status)
                }
            }
        }

        // Started once in initListener and tied to lifecycleScope, so results are handled only
        // while this activity is alive; every emission first dismisses loading.
        lifecycleScope.launch {
            viewModel.updateStatusFlow.collect {
                dismissLoading()
                if (it.code != ResponseCodes.code200) {
                    showFailTip(it.message)
                } else {
                    showTip(getString(R.string.common_update_success), TipType.SUCCESS)
                    // Posts an EventMessage with code 306 and empty text, then finishes; because
                    // the page is finishing, onDestroy also clears the cached order.
                    viewModel.postEvent(EventMessage(306, ""))
                    finish()
                }
            }
        }
    }

    /**
     * When the page is finishing, clears the shared order before super runs, so a later screen
     * that opens without storing a new order sees null instead of this one.
     */
    override fun onDestroy() {
        // On a configuration change isFinishing is false, so the order stays cached for the
        // recreated activity to bind again.
        if (isFinishing) {
            HomeDataCache.getInstance().setRepairOrder(null)
        }
        super.onDestroy()
    }

    fun bindOrder() {
        // With no order, only the tip is shown and the layout keeps its defaults; the second read
        // below is taken to return the same non-null order, which item!! depends on.
        if(HomeDataCache.getInstance().getRepairOrder() == null){
            showFailTip(getString(R.string.null_data_tip))
            return
        }
        val item = HomeDataCache.getInstance().getRepairOrder()
        binding.tvRepairStatus.text = RepairEnum.getStatusName(item?.orderStatus)
        // A status matching none of the four branches leaves the button and person row as the
        // layout defines them, but the detail rows and pictures are still filled.
        when (item!!.orderStatus) {
            RepairEnum.SUBMITTED.status -> {   // 提交
                setTextViewColor(binding.tvRepairStatus, R.color.c_34C759, R.drawable.sp_bg_1f34c759_5dp)
                binding.btnConfirm.text = getString(R.string.common_text_stop_order)
                binding.btnConfirm.visibility = View.VISIBLE
                binding.llRepairPerson.visibility = View.GONE
            }
            RepairEnum.ACCEPTING.status -> {   // 承接
                setTextViewColor(binding.tvRepairStatus, R.color.c_5882F5, R.drawable.sp_bg_eff3ff_5dp)
                binding.tvRepairName.text = item.takePersonName
                binding.btnConfirm.text = getString(R.string.confirm_finish)
                binding.btnConfirm.visibility = View.VISIBLE
                binding.llRepairPerson.visibility = View.VISIBLE
            }
            RepairEnum.COMPLETED.status -> {   // 完成
                setTextViewColor(binding.tvRepairStatus, R.color.c_FF851B, R.drawable.sp_bg_1fff851b_5dp)
                binding.tvRepairName.text = item.takePersonName
                binding.btnConfirm.visibility = View.GONE
                binding.llRepairPerson.visibility = View.VISIBLE
            }
            RepairEnum.CANCELED.status -> { //    取消
                setTextViewColor(binding.tvRepairStatus, R.color.c_B7B7B7, R.drawable.sp_bg_e8e8e8_5dp)
                binding.btnConfirm.visibility = View.GONE
                binding.llRepairPerson.visibility = View.GONE
            }
        }
        // The view model builds detailItems from this order; refreshInfoList hands that list to
        // the adapter.
        viewModel.fillDetailItems(this, item)
        refreshInfoList()
        if (!item.repairPics.isNullOrEmpty()) {
            binding.llRepairPicture.visibility = View.VISIBLE
            // For example "a.jpg,b.jpg" gives two thumbnails; a trailing comma would add an empty
            // string as a third item.
            viewModel.tipList = item.repairPics.split(",").toMutableList()
            refreshPictureList()
        } else {
            binding.llRepairPicture.visibility = View.GONE
        }
    }


    /**
     * 刷新领取预约维修信息数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshInfoList() {
        // The first call creates the adapter on viewModel.detailItems; later calls only notify, so
        // new rows show only if that same list was changed.
        if (infoAdapter != null) {
            infoAdapter?.notifyDataSetChanged()
        } else {
            infoAdapter = InfoAdapter(viewModel.detailItems)
            binding.detailsRlv.layoutManager = LinearLayoutManager(this)
            binding.detailsRlv.adapter = infoAdapter
        }
    }
    /**
     * 刷新图片列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshPictureList() {
        // An empty picture list returns without creating or touching the adapter.
        if (CollectionUtils.isEmpty(viewModel.tipList)) return
        if (pictureAdapter != null) {
            pictureAdapter?.notifyDataSetChanged()
        } else {
            pictureAdapter =
                object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.repair_details_picture_item, viewModel.tipList.toMutableList()) {
                    override fun convert(holder: BaseViewHolder, item: String) {
                        ImageLoader.loadRounded(this@RepairDetailsActivity, holder.getView(R.id.image), item,10)
                        holder.getView<ImageView>(R.id.image).clickWithTrigger {
                            // The cast relies on tipList being the list built with toMutableList
                            // in bindOrder, which is an ArrayList.
                            val list = viewModel.tipList as ArrayList<String>
                            ImagePreview.setData(list)
                                .setPosition(holder.absoluteAdapterPosition)
                                .attachTo(binding.pictureRlv)
                                .setLoader(object : ImagePreview.Loader {
                                    override fun loadImage(iv: ImageView, url: String) {
                                        ImageLoader.loadUrl(iv.context, iv, url)
                                    }
                                })
                                .onShow { window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN) }
                                .onDismiss { window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) }
                                .show(this@RepairDetailsActivity)
                        }
                    }
                }
            binding.pictureRlv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.pictureRlv.adapter = pictureAdapter
        }
    }

    /**
     * 设置状态文字背景以及字体颜色
     */
    fun setTextViewColor(textView: TextView, color: Int, background: Int) {
        // Both arguments are resource ids, not colour values; the text colour id is resolved
        // through ContextCompat for this context.
        textView.setBackgroundResource(background)
        textView.setTextColor(ContextCompat.getColor(this, color))
    }

    /**
     * A nested rather than inner class, so it holds no reference to the activity; each row binds
     * one item's title and content.
     */
    class InfoAdapter(list: MutableList<CommonBeanItem>) :
        BaseQuickAdapter<CommonBeanItem, BaseViewHolder>(R.layout.repair_details_info_item, list) {
        override fun convert(holder: BaseViewHolder, item: CommonBeanItem) {
            holder.setText(R.id.item_title, item.title)
            holder.setText(R.id.item_content, item.content)
        }
    }
}
