/*
 * Runs the profile screen. Each resume shows a loading state and asks the view model for account
 * info, and the collector started in initListener receives every result, caches it and fills a
 * three-row list. The rows read their text from HomeDataCache each time they are bound, so a
 * refresh only needs notifyDataSetChanged. Row clicks open the name dialog, the gender dialog or
 * the date picker, and the avatar row opens a bottom popup that dims the window. viewModel.keyword
 * carries the gender between its row and its dialog.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.customer.R
import app.binding2.EditGenderDialogBinding as DialogEditGenderBinding
import app.binding2.DialogEditNameBinding
import com.elrenix.customer.ui.mine.activity.model.MineRateAcViewModel
import com.elrenix.customer.util.TimePickerHelper
import com.elrenix.customer.widget.PictureTypePopup
import app.view.clickWithTrigger
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar

class MineRateAc : BaseActivity() {
    companion object {
    }

    /**
     * The first read of binding inflates the layout and also calls setContentView, so whichever
     * access comes first installs the screen's content.
     */
    val binding by lazy(MineRateBindingInflater(this))

    val viewModel by lazy {
        ViewModelProvider(this)[MineRateAcViewModel::class.java]
    }

    /**
     * Stays null until the first successful response reaches setupInfoList, and after that it
     * shows that the list is already built.
     */
    var infoAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Assigned anew each time showPopup runs, and reading it before the first popup would throw.
     */
    lateinit var pop: PictureTypePopup

    /**
     * Each call of showNameDialog or showGenderDialog replaces the stored dialog with a newly
     * built one.
     */
    var nameDialog: androidx.appcompat.app.AlertDialog? = null
    var genderDialog: androidx.appcompat.app.AlertDialog? = null

    override fun initData() {
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.mine_rate)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }
        binding.rlIcon.clickWithTrigger {
            showPopup()
        }
        // Collection runs in lifecycleScope for the life of the activity, while onResume only
        // triggers fetches, and every emitted response goes through the collector.
        lifecycleScope.launch {
            viewModel.accountFlow.collect(MineRatePersonInfoCollector(this@MineRateAc))
        }
    }

    /**
     * Refetched on every resume so edits made elsewhere show on return; showLoading is paired with
     * dismissLoading in MineRatePersonInfoCollector.
     */
    override fun onResume() {
        super.onResume()
        showLoading()
        viewModel.loadAccountInfo()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupInfoList() {
        // Once the list is built, a repeat call just rebinds the rows, which rereads the cache the
        // collector has just updated.
        val adapter = infoAdapter
        if (adapter != null) {
            adapter.notifyDataSetChanged()
            return
        }

        // This order fixes each row's meaning, because convert chooses by position (0 for name, 1
        // for gender, 2 for birthday) and not by the title text.
        val dataList = mutableListOf<String>()
        dataList.add(getString(R.string.person_info_page_name))
        dataList.add(getString(R.string.person_info_page_type))
        dataList.add(getString(R.string.person_info_page_birthday))

        object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_mine_person_info,
            dataList
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // Stays as the not-set text unless the cached value for the row is non-empty, so a
                // null or empty userTag shows not set.
                var content = getString(R.string.common_not_set)
                when (holder.absoluteAdapterPosition) {
                    0 -> {
                        if (HomeDataCache.instance.minePersonInfo?.userTag.isNullOrEmpty().not()) {
                            content = HomeDataCache.instance.minePersonInfo?.userTag!!
                        }
                        holder.itemView.clickWithTrigger {
                            showNameDialog()
                        }
                    }

                    1 -> {
                        if (HomeDataCache.instance.minePersonInfo?.gender.isNullOrEmpty().not()) {
                            content =
                                if (HomeDataCache.instance.minePersonInfo?.gender == "1") {
                                    getString(R.string.user_info_page_sex_man)
                                } else {
                                    getString(R.string.user_info_page_sex_woman)
                                }
                        }
                        holder.itemView.clickWithTrigger {
                            // Passing the shown text to the dialog lets it mark the current
                            // gender. When the row shows not set, the dialog's check skips that
                            // text and marks nothing.
                            viewModel.keyword = content
                            showGenderDialog()
                        }
                    }

                    2 -> {
                        if (HomeDataCache.instance.minePersonInfo?.birthday.isNullOrEmpty().not()) {
                            content = HomeDataCache.instance.minePersonInfo?.birthday!!
                        }
                        holder.itemView.clickWithTrigger {
                            showDatePicker()
                        }
                    }
                }
                holder.setText(R.id.tv_title, item)
                holder.setText(R.id.tv_name, content)
            }
        }.apply {
            infoAdapter = this
            binding.recyclerView.adapter = this
            binding.recyclerView.layoutManager = LinearLayoutManager(this@MineRateAc)
        }
    }

    fun takePhoto() {

    }

    fun pickFromGallery() {

    }

    private fun showPopup() {
        // Position 0 goes to takePhoto and 1 to pickFromGallery, while any other position only
        // dismisses. The listener can use pop because a click can only arrive after the assignment
        // has finished.
        pop = PictureTypePopup(this, object : PictureTypePopup.OnPictureTypeSelectedListener {
            override fun onItemClick(position: Int) {
                pop.dismiss()
                when (position) {
                    0 -> {
                        takePhoto()
                    }

                    1 -> {
                        pickFromGallery()
                    }
                }
            }
        }, mutableListOf())
        // Registered before showing, so every way of closing the popup restores full opacity and
        // undoes the 0.5 dim set below.
        pop.setOnDismissListener {
            viewModel.setBackgroundAlpha(1.0f, this)
        }
        // Dim the screen while the popup is shown
        viewModel.setBackgroundAlpha(0.5f, this)
        pop.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    fun showGenderDialog() {
        val view = View.inflate(this, R.layout.dialog_edit_gender, null)
        val builder = AlertDialog.Builder(this, R.style.BDAlertDialog)
        builder.setView(view)

        genderDialog = builder.create()
        // Replaces the dialog window's default background with an empty drawable, so only the
        // inflated layout's own background shows.
        genderDialog?.window!!.setBackgroundDrawable(BitmapDrawable())

        val dialogBinding = DialogEditGenderBinding.bind(view)
        val list = getStringList(R.array.gender)
        dialogBinding.recyclerView.adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_gender, list.toMutableList()
            ) {
                @SuppressLint("NotifyDataSetChanged")
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(R.id.tv_name, item)
                    // A row gets the check image only when keyword equals its text and is not the
                    // not-set string. For example, if keyword equals the second entry of the
                    // gender array, only that row is checked and every other row gets the grey
                    // circle.
                    val logo =
                        if (viewModel.keyword != getString(R.string.common_not_set) && viewModel.keyword == item) {
                            R.mipmap.reset_success
                        } else {
                            R.drawable.sp_bg_circle_grey_border
                        }
                    Glide.with(this@MineRateAc).load(logo)
                        .into(holder.getView<ImageView>(R.id.iv_select))

                    // A tap updates keyword and rebinds every row, so the check moves to the
                    // tapped item, and keyword keeps that value after the dialog closes.
                    holder.itemView.clickWithTrigger {
                        viewModel.keyword = item
                        notifyDataSetChanged()
                    }
                }
            }
        dialogBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        dialogBinding.tvCancel.setOnClickListener {
            genderDialog?.dismiss()
        }
        dialogBinding.tvOk.setOnClickListener {
        }

        genderDialog?.show()
    }

    fun showNameDialog() {
        val view = View.inflate(this, R.layout.dialog_edit_name, null)
        val builder = AlertDialog.Builder(this, R.style.BDAlertDialog)
        builder.setView(view)

        nameDialog = builder.create()
        nameDialog?.window!!.setBackgroundDrawable(BitmapDrawable())

        val dialogBinding = DialogEditNameBinding.bind(view)
        // Clearing the text also fires ClearButtonWatcher, which then hides this icon.
        dialogBinding.ivDelete.setOnClickListener {
            dialogBinding.etFamilyName.setText("")
        }
        dialogBinding.etFamilyName.addTextChangedListener(ClearButtonWatcher(dialogBinding))
        dialogBinding.tvCancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(dialogBinding.etFamilyName, true)
            nameDialog?.dismiss()
        }
        dialogBinding.tvOk.setOnClickListener {

        }

        nameDialog?.show()
        // Called after show, so the field is already in a displayed window when the keyboard is
        // requested.
        KeyboardUtils.showSoftInput2(dialogBinding.etFamilyName)
    }

    @SuppressLint("SimpleDateFormat")
    fun showDatePicker() {
        TimePickerHelper.showDatePicker(
            this,
            isDay = true,
            isMonth = true,
            isYear = true,
            yearLabel = getString(R.string.common_year_text),
            monthLabel = getString(R.string.common_mouth_text),
            dayLabel = getString(R.string.common_day_text)
        ) { date, view ->
            val calendar = Calendar.getInstance()
            // The picked Date goes through a Calendar to millis, which are formatted as yyyy-MM-dd
            // HH:mm:ss and written to the debug log.
            calendar.time = date
            Log.d(
                "Calendar===",
                CommonUtils.formatTime(
                    calendar.timeInMillis,
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                )
            )
        }
    }
}
