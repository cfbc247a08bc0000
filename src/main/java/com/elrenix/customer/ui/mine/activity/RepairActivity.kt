/*
 * Runs a repair-request form where the user picks a repair type, then either checks preset content
 * options or types free text, picks an address, attaches images, and submits. initData starts the
 * type and address requests, and three collectors set up in initListener react to the type-data,
 * image-upload and submit results, each hiding the loading indicator shown before its request. The
 * selection state lives in RepairViewModel: typeIndex, repairType, spaceId, repairPics and
 * repairContentItems. The adapters are built over the view model's own lists, so the activity
 * edits those lists in place and only notifies the adapters.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.CommonSelectorItem
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.customer.R
import app.binding2.RepairBinding as ActivityRepairBinding
import com.elrenix.customer.ui.mine.activity.model.RepairViewModel
import com.elrenix.customer.widget.CommonSelectImgPopupWindow
import com.elrenix.customer.widget.ListPopup
import app.adapter.AttachedImageAdapter
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import kotlinx.coroutines.launch

class RepairActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val targetIntent = Intent(context, RepairActivity::class.java)
            context.startActivity(targetIntent)
        }
    }

    /**
     * The first access to binding also calls setContentView, so the layout becomes the content
     * view whenever binding is first touched.
     */
    private val binding by lazy {
        ActivityRepairBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(RepairViewModel::class.java)
    }

    /**
     * Built during field initialisation with this activity; each picked path starts an upload
     * whose result arrives through uploadFileFlow.
     */
    private val imagePicker = CommonSelectImgPopupWindow(this, object :
        CommonSelectImgPopupWindow.OnImagePickedListener {
        override fun onImagePicked(imgPath: String) {
            showLoading()
            viewModel.uploadFile(imgPath)
        }
    })

    /**
     * The adapters and popups stay null until first needed, then are created once and reused.
     */
    private var imageAdapter: AttachedImageAdapter? = null

    private var typePopup: ListPopup? = null

    private var addressPopup: ListPopup? = null

    private var contentAdapter: BaseQuickAdapter<CommonSelectorItem, BaseViewHolder>? = null

    /**
     * One loading indicator covers both requests, and only the type collector dismisses it;
     * address results are read from viewModel.addressItems when the address popup opens.
     */
    override fun initData() {
        showLoading()
        viewModel.fetchRepairTypeAndContent()
        viewModel.fetchRepairAddress()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.service_report_repair)
        binding.titleBar.tvRight.visibility = View.VISIBLE
        binding.titleBar.tvRight.text = getString(R.string.repair_list_title)
        binding.tvAttachedCount.text = "(0/3)"

        refreshImageList()
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { handleBackClick(it) }
        binding.titleBar.tvRight.clickWithTrigger { handleRecordClick(it) }
        binding.etRepairContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the current length over 50, so typing "abc" shows "3/50".
                if (s.isNullOrEmpty()) {
                    binding.tvCount.text = "0/50"
                } else {
                    binding.tvCount.text = "${s.length}/50"
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.llRepairType.clickWithTrigger { handleTypeClick(it) }

        binding.llRepairAddress.clickWithTrigger { handleAddressClick(it) }

        binding.btnConfirm.clickWithTrigger { handleSubmitClick(it) }


        lifecycleScope.launch {
            viewModel.repairTypeAndContentFlow.collect { response ->
                dismissLoading()
                if (response.code == ResponseCodes.Accessor.successCode) {
                    // On the first load typeIndex is -1, so index 0 is shown; on a reload with
                    // type 2 selected, type 2 is applied again with fresh options.
                    val shownIndex = viewModel.typeIndex.coerceAtLeast(0)
                    viewModel.typeIndex = -1
                    refreshTypeData(index = shownIndex)
                } else {
                    showFailTip(message = response.message)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.uploadFileFlow.collect { response ->
                dismissLoading()
                if (response.code == ResponseCodes.Accessor.successCode) {
                    if (!response.data.isNullOrEmpty()) {
                        // The returned value is appended to repairPics, the same list imageAdapter
                        // displays, so a notify is enough to show it.
                        viewModel.repairPics.add(response.data as String)
                        refreshImageList()
                        binding.tvAttachedCount.text = "(${viewModel.repairPics.size}/3)"
                    } else {
                        showFailTip(message = getString(R.string.feedback_upload_picture_failed))
                    }
                } else {
                    showFailTip(message = response.message)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.addRepairFlow.collect { response ->
                dismissLoading()
                if (response.code == ResponseCodes.Accessor.successCode) {
                    // The success text is shown through showFailTip, and the screen then closes.
                    showFailTip(getString(R.string.repair_commit_success_tip))
                    finish()
                } else {
                    showFailTip(message = response.message)
                }
            }
        }

    }

    private fun handleBackClick(view: View) {
        finish()
    }

    private fun handleRecordClick(view: View) {
        RepairRecordActivity.start(this)
    }

    private fun handleTypeClick(view: View) {
        showTypePopup()
    }

    private fun handleAddressClick(view: View) {
        showAddressPopup()
    }

    private fun handleSubmitClick(view: View) {
        submitRepair()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshImageList() {
        if (imageAdapter != null) {
            imageAdapter?.notifyDataSetChanged()
            return
        }
        imageAdapter = AttachedImageAdapter(this, viewModel.repairPics,
            object : AttachedImageAdapter.OnItemClickListener {
                override fun onAddClick() {
                    KeyboardUtils.hideSoftInput(binding.etRepairContent, true)
                    showImagePicker()
                }

                @SuppressLint("SetTextI18n")
                override fun onPictureClick(position: Int) {
                    // Tapping an attached picture removes it, and the count label is recomputed
                    // from the list size.
                    viewModel.repairPics.removeAt(position)
                    imageAdapter?.notifyDataSetChanged()
                    binding.tvAttachedCount.text = "(${viewModel.repairPics.size}/3)"
                }

            })
        binding.attachedRecyclerView.adapter = imageAdapter
        binding.attachedRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

    }

    private fun showImagePicker() {
        // The options are configured before the window is shown at the bottom of the root view.
        imagePicker.showOptions()
        imagePicker.showAtBottom(binding.root)
    }

    @SuppressLint("SetTextI18n")
    fun refreshTypeData(index: Int) {
        // Re-selecting the type already shown returns here, so the user's checked options and
        // typed text are kept. The type collector resets typeIndex before calling, so a load
        // always applies the type.
        if (viewModel.typeIndex == index) {
            LogUtils.log("refreshViewData viewModel.currentIndex == index")
            return
        }

        // The index < 0 check rejects the -1 that typeIndex holds before any type is applied.
        if (CollectionUtils.isEmpty(viewModel.repairTypeItems) || index < 0) {
            LogUtils.log("refreshViewData data is empty or index out of range")
            showFailTip(getString(R.string.repair_data_null_tip))
            return
        }

        // submitRepair later uses typeIndex to look up the chosen type, so it is set before the
        // label text.
        viewModel.typeIndex = index
        val data = viewModel.repairTypeItems[index]
        viewModel.repairType = data.typeId
        binding.tvRepairType.text = data.typeName

        // Type "3" takes free-text input instead of preset content options
        if (data.typeId == "3") {
            // Both branches clear the typed text, so switching types drops any earlier input.
            binding.etRepairContent.text = null
            binding.tvSelectTip.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.rlEtContent.visibility = View.VISIBLE
        } else {
            binding.etRepairContent.text = null
            binding.rlEtContent.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvSelectTip.visibility = View.VISIBLE
            setContentItems(data.contentArr)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setContentItems(contents: List<String>) {
        // An empty list returns before the clear, so repairContentItems keeps its previous
        // entries.
        if (CollectionUtils.isEmpty(contents)) {
            LogUtils.log("initContentRlvAdapter list empty")
            return
        }
        // The list is cleared and refilled in place because contentAdapter holds this same list;
        // each option starts unchecked.
        viewModel.repairContentItems.clear()
        contents.forEach {
            viewModel.repairContentItems.add(CommonSelectorItem(it, false))
        }
        if (contentAdapter != null) {
            contentAdapter?.notifyDataSetChanged()
            return
        }
        contentAdapter = RepairContentAdapter(viewModel.repairContentItems)
        binding.recyclerView.adapter = contentAdapter
        // Options appear in a two-column grid.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
    }

    fun showAddressPopup() {
        // If no address data has arrived, a tip is shown and no popup is opened.
        if (CollectionUtils.isEmpty(viewModel.addressItems)) {
            showFailTip(getString(R.string.repair_address_data_null_tip))
            return
        }

        // The popup's names are copied from addressItems only on first open, while clicks index
        // into the current addressItems list.
        if (addressPopup == null) {
            val addressArr = ArrayList<String>()
            viewModel.addressItems.forEach {
                addressArr += it.spaceName
            }
            addressPopup = ListPopup(
                this,
                true,
                null,
                addressArr,
                object : ListPopup.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        addressPopup?.dismiss()
                        // spaceId goes to the view model, while the name goes only to the label,
                        // which submitRepair later reads back.
                        viewModel.spaceId = viewModel.addressItems[position].spaceId
                        binding.tvRepairAddress.text = viewModel.addressItems[position].spaceName
                    }
                })
        }

        addressPopup?.show(binding.root)
    }

    fun showTypePopup() {
        // Built once over viewModel.repairTypeNames, so the popup shows whatever that list holds
        // when it is displayed.
        if (typePopup == null) {
            typePopup = ListPopup(
                this,
                true,
                null,
                viewModel.repairTypeNames,
                object : ListPopup.OnItemClickListener {

                    override fun onItemClick(position: Int) {
                        typePopup?.dismiss()
                        // Choosing the type that is already shown returns early inside
                        // refreshTypeData and keeps the current selections.
                        refreshTypeData(position)
                    }

                })
        }
        typePopup?.show(binding.root)
    }

    fun submitRepair() {
        // The label is set only after typeIndex is assigned, so a non-empty label makes the lookup
        // below valid.
        if (binding.tvRepairType.text.toString().isEmpty()) {
            showFailTip(message = getString(R.string.repair_select_type_tip))
            return
        }

        val contentItem = viewModel.repairTypeItems[viewModel.typeIndex]
        if (contentItem.typeId == "3") {
            val inputText = binding.etRepairContent.text.toString().trim()
            if (inputText.isEmpty()) {
                showFailTip(message = getString(R.string.repair_input_content_tip))
                return
            }
            // Free text replaces repairContents, while the branch below replaces the list
            // with the checked options.
            viewModel.repairContents = mutableListOf(inputText)
        } else {
            // The checked options are read from repairContentItems, whose isSelected flags the
            // content adapter writes.
            viewModel.repairContents = viewModel.collectSelectedContents().toMutableList()
            if (CollectionUtils.isEmpty(viewModel.repairContents)) {
                showFailTip(message = getString(R.string.repair_select_content_tip))
                return
            }
        }

        viewModel.repairAddress = binding.tvRepairAddress.text.toString()

        // A label still equal to that string resource counts as no address chosen.
        if (viewModel.repairAddress.isNullOrEmpty() ||
            viewModel.repairAddress == getString(R.string.scene_device_action_bottom_title)) {
            showFailTip(message = getString(R.string.repair_select_address_tip))
            return
        }

        // The addRepairFlow collector hides the loading indicator and closes the screen on
        // success.
        showLoading()
        viewModel.addRepair()
    }

    /**
     * Keeps the checked state in the shared CommonSelectorItem objects rather than in the views.
     */
    private class RepairContentAdapter(list: MutableList<CommonSelectorItem>) :
        BaseQuickAdapter<CommonSelectorItem, BaseViewHolder>(R.layout.item_repair_content, list) {

        private fun toggleSelected(item: CommonSelectorItem, tvItem: TextView) {
            // The view is toggled first and its new state is copied to the item, so the view and
            // the item always match.
            tvItem.isSelected = !tvItem.isSelected
            item.isSelected = tvItem.isSelected
        }

        override fun convert(holder: BaseViewHolder, item: CommonSelectorItem) {
            holder.setText(R.id.item_text, item.content)
            // The state is set from the item on every bind so recycled views do not keep another
            // item's highlight.
            holder.getView<TextView>(R.id.item_text).isSelected = item.isSelected

            // The listener is reattached on each bind so it always refers to the item currently
            // bound.
            holder.getView<TextView>(R.id.item_text).clickWithTrigger { toggleSelected(item, it) }
        }
    }
}
