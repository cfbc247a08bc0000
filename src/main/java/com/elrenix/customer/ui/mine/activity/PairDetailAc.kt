/*
 * Runs a repair-request form: the user picks one question category from a two-column grid, types a
 * description with a live length counter, attaches up to three images and submits. Images and the
 * add tile live together in the view model's zigbeeTitles list, which the horizontal image row
 * displays directly. Submitting resets the view model's upload state, then uploads the selected
 * images one at a time. Each success on uploadResultFlow triggers the next upload, and the last
 * one triggers createWorkOrder. The workOrderResultFlow collector ends the loading state, shows
 * the outcome and, on success, opens PairListAc after one second.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.commonmodule.bean.PairQuesBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.customer.R
import app.binding2.ActivityPairDetailBinding
import com.elrenix.customer.ui.mine.activity.model.PairDetailAcViewModel
import com.elrenix.customer.widget.CommonSelectImgPopupWindow
import app.view.clickWithTrigger
import app.view.toPixels
import app.home.keys.ResponseCodes
import kotlinx.coroutines.launch

class PairDetailAc : BaseActivity() {

    /**
     * The first access inflates the layout through PairDetailBindingInflater and also calls
     * setContentView, so the content view is attached whenever binding is first touched.
     */
    private val binding: ActivityPairDetailBinding by lazy(
        initializer = PairDetailBindingInflater(this)
    )
    private val viewModel by lazy { ViewModelProvider(this).get(PairDetailAcViewModel::class.java) }

    /**
     * Built on the first setupQuestionAdapter call and kept afterwards, so later calls only
     * refresh it.
     */
    private var questionAdapter: BaseQuickAdapter<PairQuesBean, BaseViewHolder>? = null
    private var imageAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    /**
     * Receives picked image paths; an empty path is ignored.
     */
    private val imagePicker = CommonSelectImgPopupWindow(this,
        object : CommonSelectImgPopupWindow.OnImagePickedListener {
            override fun onImagePicked(path: String) {
                if (path.isEmpty()) return
                // Example: [tile] becomes [p1, tile], then [p2, p1, tile]; the third pick drops
                // the last entry (the tile) and gives [p3, p2, p1], so at most three images show
                // and the add tile disappears when full.
                if (viewModel.zigbeeTitles.size >= 3) {
                    viewModel.zigbeeTitles.removeAt(viewModel.zigbeeTitles.size - 1)
                }
                viewModel.zigbeeTitles.add(0, path)
                setupImageAdapter()
            }
        })

    override fun initData() {
        setupQuestionAdapter()
        setupImageAdapter()
        // Uses spaceDetail when present; otherwise "projectName-spaceName", or spaceName alone
        // when projectName is empty too.
        binding.tvAddress.text =
            if (HomeDataCache.instance.currentHouseSecondary?.spaceDetail.isNullOrEmpty()) {
                if (HomeDataCache.instance.currentHouseSecondary?.projectName.isNullOrEmpty()) {
                    HomeDataCache.instance.currentHouseSecondary?.spaceName!!
                } else {
                    "${HomeDataCache.instance.currentHouseSecondary?.projectName}-${HomeDataCache.instance.currentHouseSecondary?.spaceName}"
                }
            } else {
                HomeDataCache.instance.currentHouseSecondary?.spaceDetail
            }
        binding.tvPhone.text = HomeDataCache.instance.minePersonInfo?.phone
    }

    override fun initView() {
        binding.titleBar.tvTitle.text =
            getString(R.string.customer_service_go_to_repair)
        binding.titleBar.tvRight.text = getString(R.string.repair_list_title)
        binding.titleBar.tvRight.visibility = View.VISIBLE
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty field shows the tip string instead of a count; otherwise the count
                // reads like "12/50".
                if (s.isNullOrEmpty()) {
                    binding.tvNum.text =
                        getString(R.string.scene_create_action_message_length_tips)
                } else {
                    binding.tvNum.text = "${s.length}/50"
                }
            }

        })
        binding.titleBar.tvRight.clickWithTrigger {
            PairListAc.start(this@PairDetailAc)
        }
        binding.tvNext.clickWithTrigger {
            // An empty description is rejected before any loading state or upload starts.
            if (binding.etMessage.text.isNullOrEmpty()) {
                showFailTip(getString(R.string.mine_problem_desc))
                return@clickWithTrigger
            }
            // 提交工单
            showLoading()
            // Resets the progress state of any earlier attempt so the upload chain starts again
            // from the first image.
            viewModel.checkedIndex = 0
            viewModel.selectedImages = ArrayList()
            viewModel.uploadedImages.clear()
            viewModel.issueDesc = binding.etMessage.text.toString()
            // More than one entry means at least one real image is present; the add-tile marker is
            // filtered out so only image paths are uploaded.
            if (viewModel.zigbeeTitles.size > 1) {
                viewModel.selectedImages = ArrayList<String>().apply {
                    addAll(viewModel.zigbeeTitles.filter {
                        it != getString(R.string.device_zigbee_available_title)
                    })
                }
                // Only the first upload starts here; the uploadResultFlow collector chains the
                // rest.
                viewModel.uploadFile(viewModel.selectedImages[viewModel.checkedIndex]) // upload first image
            } else { // without image
                viewModel.createWorkOrder()
            }
        }

        // 监听上传文件
        lifecycleScope.launch {
            // Each result either stops the chain on a non-200 code, or advances checkedIndex and
            // uploads the next selected image.
            viewModel.uploadResultFlow.collect {
                if (it.code?.toInt() != ResponseCodes.code200) {
                    dismissLoading()
                    showFailTip(it.message)
                } else {
                    // Example: with two images, the first success sets the index to 1 and uploads
                    // the second; the second success makes it 2, which equals the size.
                    viewModel.checkedIndex++
                    if (viewModel.checkedIndex >= viewModel.selectedImages.size) {
                        viewModel.checkedIndex = 0
                        // 图片全部上传后提交工单
                        if (viewModel.uploadedImages.size == viewModel.selectedImages.size) {
                            viewModel.createWorkOrder()
                        }
                    } else {
                        viewModel.uploadFile(viewModel.selectedImages[viewModel.checkedIndex])
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Closes the loading state started by the submit click, for both the success and the
            // failure outcome.
            viewModel.workOrderResultFlow.collect {
                dismissLoading()
                if (it.code?.toInt() != ResponseCodes.code200) {
                    showFailTip(it.message)
                } else {
                    showTip(getString(R.string.mine_commit_success), TipType.SUCCESS)
                    // The one-second delay leaves the success tip visible before the list screen
                    // opens.
                    Handler().postDelayed({
                        PairListAc.start(this@PairDetailAc)
                    }, 1000)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Clears the cached pair-detail data before the default back handling closes the screen.
        HomeDataCache.instance.setPairDetailCache(null)
        super.onBackPressed()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupQuestionAdapter() {
        // The adapter is bound to viewModel.questions itself, so a refresh is enough to redraw
        // after the selection index changes.
        if (questionAdapter != null) {
            questionAdapter?.notifyDataSetChanged()
            return
        }
        questionAdapter =
            object : BaseQuickAdapter<PairQuesBean, BaseViewHolder>(
                R.layout.item_pair_ques,
                viewModel.questions
            ) {
                override fun convert(holder: BaseViewHolder, item: PairQuesBean) {
                    holder.setText(R.id.tv_name, item.name)
                    // Only the row whose position equals viewModel.questionIndex gets the
                    // highlighted border and text color; all others use the plain style.
                    if (holder.absoluteAdapterPosition == viewModel.questionIndex) {
                        holder.setBackgroundResource(
                            R.id.rl_item,
                            R.drawable.sp_bg_fff9f3_border_ff851b_15dp
                        )
                            .setTextColor(
                                R.id.tv_name,
                                ContextCompat.getColor(
                                    this@PairDetailAc,
                                    R.color.c_ff851b
                                )
                            )
                    } else {
                        holder.setBackgroundResource(R.id.rl_item, R.drawable.sp_bg_white_15dp)
                            .setTextColor(
                                R.id.tv_name,
                                ContextCompat.getColor(
                                    this@PairDetailAc,
                                    R.color.c_313338
                                )
                            )
                    }
                    holder.itemView.clickWithTrigger {
                        // Stores the tapped position, then the refresh redraws both the old and
                        // the new selection.
                        viewModel.questionIndex = holder.absoluteAdapterPosition
                        setupQuestionAdapter()
                    }
                }
            }
        binding.recyclerViewQues.adapter = questionAdapter
        binding.recyclerViewQues.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A question whose questionId is "1" spans both grid columns; every other item
                // takes one column.
                override fun getSpanSize(position: Int): Int =
                    if (viewModel.questions?.isNotEmpty() == true && viewModel.questions?.get(position)?.questionId == "1") 2 else 1
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupImageAdapter() {
        // The adapter is bound to the zigbeeTitles list, so in-place changes from picking or
        // deleting images appear after this refresh.
        if (imageAdapter != null) {
            imageAdapter?.notifyDataSetChanged()
            return
        }
        imageAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_pair_add_image, viewModel.zigbeeTitles
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // An entry equal to this string is treated as the add tile: it shows the add icon,
                // hides the delete mark and opens the picker when tapped.
                if (item == getString(R.string.device_zigbee_available_title)) {
                    holder.setImageResource(R.id.iv_pic, R.mipmap.icon_add_pic)
                        .setGone(R.id.iv_delete, true)
                    holder.itemView.clickWithTrigger {
                        KeyboardUtils.hideSoftInput(binding.etMessage, true)
                        openImagePicker()
                    }
                } else {
                    // Other entries are image paths, loaded center-cropped with rounded corners of
                    // 10 converted to pixels.
                    Glide.with(this@PairDetailAc).load(item)
                        .transform(CenterCrop(), RoundedCorners(10.toPixels()))
                        .into(holder.getView<ImageView>(R.id.iv_pic))

                    holder.setGone(R.id.iv_delete, false)
                    // Tapping an image removes it (the keyboard is hidden first).
                    holder.itemView.clickWithTrigger {
                        KeyboardUtils.hideSoftInput(binding.etMessage, true)
                        viewModel.zigbeeTitles.remove(item)
                        // Example: deleting p2 from [p3, p2, p1] leaves [p3, p1] with no tile, so
                        // the tile is appended again to give [p3, p1, tile].
                        if (viewModel.zigbeeTitles.size == 2 && !viewModel.zigbeeTitles.contains(
                                getString(R.string.device_zigbee_available_title)
                            )
                        ) {
                            viewModel.zigbeeTitles.add(getString(R.string.device_zigbee_available_title))
                        }
                        setupImageAdapter()
                    }
                }
            }

        }
        binding.recyclerViewImage.adapter = imageAdapter
        binding.recyclerViewImage.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    private fun openImagePicker() {
        // Prepares the picker options, then shows the popup anchored to the bottom of the root
        // view.
        imagePicker.showOptions()
        imagePicker.showAtBottom(binding.root)

    }

    companion object {
        /**
         * Opens this screen from any context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PairDetailAc::class.java))
        }
    }
}
