/*
 * Screen for sending a feedback item: the user picks a problem type, types the content and
 * attaches pictures, then submits. Each picked picture is uploaded at once, and only the URL
 * returned for it is kept in viewModel.images. Both adapters show the view model's own lists, so
 * every change to those lists is followed by notifyDataSetChanged. Results arrive on three view
 * model flows, one each for the type list, uploads and submits, collected in lifecycleScope.
 * initData starts the type request.
 */
package com.elrenix.customer.ui.feedback.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.AddFeedbackBinding
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.customer.R
import com.elrenix.customer.ui.feedback.activity.model.AddFeedbackAcViewModel
import com.elrenix.customer.util.FileSelector
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 新增意见反馈：选择问题类型、填写内容、附加图片（先上传，得到的地址随反馈提交）。
 */
class AddFeedbackAc : BaseActivity() {

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, AddFeedbackAc::class.java))
    }

    /**
     * Inflating on first use also sets the content view, so the first access to binding in
     * initView attaches the layout.
     */
    val binding by lazy { AddFeedbackBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    val viewModel by lazy { ViewModelProvider(this)[AddFeedbackAcViewModel::class.java] }
    private val fileSelector = FileSelector(this)
    /**
     * Row index of the chosen type, -1 until a row is tapped; convert draws only that row in blue.
     */
    private var selectedType = -1

    private val typeAdapter by lazy {
        // Backed by viewModel.problemNames, so the rows appear when the view model fills that list
        // and feedbackTypeFlow triggers a redraw.
        object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_question, viewModel.problemNames) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_title, item)
                holder.getView<TextView>(R.id.tv_title)
                    .setTextColor(if (holder.layoutPosition == selectedType) Color.parseColor("#5882F5") else Color.BLACK)
            }
        }
    }

    private val imageAdapter by lazy {
        object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_attached, viewModel.images) {
            override fun convert(holder: BaseViewHolder, item: String) {
                ImageLoader.loadUrl(context, holder.getView(R.id.picture), item)
            }
        }
    }

    override fun initView() {
        binding.rlTitle.tvTitle.text = getString(R.string.add_feedback_page_title)
        fileSelector.registerFilePicker()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = typeAdapter
        // Attached pictures are shown four to a row.
        binding.attachedRecyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.attachedRecyclerView.adapter = imageAdapter
        binding.tvAttachedCount.text = viewModel.images.size.toString()
        binding.etContent.hint = getString(R.string.add_feedback_input_tip)
    }

    override fun initListener() {
        binding.rlTitle.ivBack.clickWithTrigger { finish() }
        typeAdapter.setOnItemClickListener { _, _, position ->
            selectedType = position
            // The type that is sent is the code of the item at the same position in problemItems,
            // so problemNames and problemItems must stay in the same order.
            viewModel.feedbackType = viewModel.problemItems[position].code
            typeAdapter.notifyDataSetChanged()
        }
        // Tapping a picture's delete view removes that URL by position from the list that is sent
        // with the feedback.
        imageAdapter.setOnItemChildClickListener { _, _, position ->
            viewModel.images.removeAt(position)
            imageAdapter.notifyDataSetChanged()
            binding.tvAttachedCount.text = viewModel.images.size.toString()
        }
        // Only the delete view raises child clicks on the picture rows.
        imageAdapter.addChildClickViewIds(R.id.delete)
        binding.tvAttachedCount.clickWithTrigger {
            // Tapping the count opens the picker; a null path does nothing, and otherwise the
            // loading shown here is closed when uploadResultFlow answers.
            fileSelector.pickFile("") { path -> path?.let { showLoading(); viewModel.uploadFile(it) } }
        }
        binding.etContent.doAfterTextChanged { binding.tvCount.text = (it?.length ?: 0).toString() }
        binding.tvNext.clickWithTrigger {
            val content = binding.etContent.text.toString().trim()
            // Both a type and content are required; because the text is trimmed, content made only
            // of spaces counts as empty.
            if (viewModel.feedbackType.isEmpty() || content.isEmpty()) {
                showFailTip(getString(R.string.add_feedback_input_tip))
                return@clickWithTrigger
            }
            // Records the submit moment as local time in the form year-month-day
            // hours:minutes:seconds.
            viewModel.openTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            showLoading()
            viewModel.addFeedbackProblem(content)
        }
        lifecycleScope.launch {
            viewModel.feedbackTypeFlow.collect {
                // A 200 only redraws the list, since the names are already in the list the adapter
                // holds.
                if (it.code == ResponseCodes.code200) typeAdapter.notifyDataSetChanged() else showFailTip(it.message)
            }
        }
        lifecycleScope.launch {
            viewModel.uploadResultFlow.collect {
                dismissLoading()
                val url = it.data
                // A non-200 code or a null URL counts as a failed upload, and nothing is added.
                if (it.code == ResponseCodes.code200 && url != null) {
                    viewModel.images.add(url)
                    imageAdapter.notifyDataSetChanged()
                    binding.tvAttachedCount.text = viewModel.images.size.toString()
                } else showFailTip(getString(R.string.feedback_upload_picture_failed))
            }
        }
        lifecycleScope.launch {
            viewModel.submitResultFlow.collect {
                dismissLoading()
                if (it.code == ResponseCodes.code200) {
                    showTip(getString(R.string.common_create_success), TipType.SUCCESS)
                    // The page closes only on success; on failure it stays open with the entered
                    // data kept for another try.
                    finish()
                } else showFailTip(it.message)
            }
        }
    }

    override fun initData() {
        viewModel.fetchFeedbackType()
    }
}
