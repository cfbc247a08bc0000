/*
 * Profile-editing screen. It inflates its layout lazily through BindingInitializer, requests
 * account info on every resume, and collects the view model's account flow with
 * PersonInfoCollector, which caches the result and calls setupInfoList. The list has three rows
 * (name, gender and birthday), reads their values from HomeDataCache when each row is bound, and
 * opens a name dialog, a gender dialog or a date picker. The avatar area opens a bottom popup that
 * dims the window until it closes, and viewModel.keyword carries the current gender selection
 * between the row and its dialog.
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.model.MineCommunityAcViewModel
import com.elrenix.customer.util.TimePickerHelper
import com.elrenix.customer.widget.PictureTypePopup
import app.binding2.DialogEditNameBinding
import app.binding2.EditGenderDialogBinding
import app.view.clickWithTrigger
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 功能：编辑个人信息
 */
class MineCommunityAc : BaseActivity() {
    // 使用ViewBinding初始化视图绑定，实现与Activity的绑定和视图初始化
    val binding by lazy(BindingInitializer(this))

    // 声明一个适配器，用于填充RecyclerView的数据
    var adapter: com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder>? = null

    // 声明并初始化视图模型
    val viewModel by lazy {
        // 使用ViewModelProvider来获取MineCommunityAcViewModel的实例
        ViewModelProvider(this)[MineCommunityAcViewModel::class.java]
    }

    // 编辑姓名
    var nameDialog: AlertDialog? = null

    // 选择性别
    var genderDialog: AlertDialog? = null

    // 声明一个变量，存储底部弹框
    lateinit var pop: PictureTypePopup

    /**
     * If binding has not been read earlier, reading it here runs BindingInitializer, which
     * inflates the layout and sets it as the content view.
     */
    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.mine_page_community_title)
    }

    /**
     * Collection runs in lifecycleScope, so it stops when the activity is destroyed; each emitted
     * response goes to PersonInfoCollector, which updates the avatar and the list.
     */
    override fun setListener() {
        // 返回上一页
        binding.titleBar.ivBack.clickWithTrigger { _ ->
            onBackPressed()
        }

        // 显示选择弹框
        binding.iconLayout.clickWithTrigger { view ->
            showSelectPopup()
        }

        // 启动一个协程作用域，用于监听数据流
        lifecycleScope.launch {
            // 开始收集ViewModel中的账户信息流
            viewModel.accountFlow.collect(PersonInfoCollector(this@MineCommunityAc))
        }
    }

    /**
     * 显示底部选择弹框
     */
    private fun showSelectPopup() {
        // A new popup is built on every tap, and pop is assigned before any item click can run, so
        // the listener can dismiss it. Position 0 goes to the name handler and 1 to the gender
        // handler; any other position does nothing.
        pop = PictureTypePopup(this@MineCommunityAc, object : PictureTypePopup.OnPictureTypeSelectedListener {
            override fun onItemClick(position: Int) {
                pop.dismiss()
                when (position) {
                    0 -> {
                        onNameItemSelected()
                    }

                    1 -> {
                        onGenderItemSelected()
                    }
                }
            }
        }, ArrayList())
        // 设置弹框消失监听
        pop.setOnDismissListener { restoreWindowAlpha() }
        // 修改页面背景透明度
        viewModel.setBackgroundAlpha(0.5f, this@MineCommunityAc)
        // 显示弹框
        pop.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    // 弹框消失之后，恢复原本的背景透明度
    private fun restoreWindowAlpha() {
        // Pairs with the 0.5 alpha set before the popup is shown, and runs from the popup's
        // dismiss listener, so every way of closing it restores full opacity.
        viewModel.setBackgroundAlpha(1f, this@MineCommunityAc)
    }

    /**
     * Reloads account info each time the screen returns to the foreground; PersonInfoCollector
     * dismisses the loading indicator shown here when the response arrives, whether or not it
     * succeeded.
     */
    override fun onResume() {
        super.onResume()
        showLoading()
        viewModel.loadAccountInfo()
    }

    override fun initData() {

    }

    /**
     * 设置基本信息列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setupInfoList() {
        // notifyDataSetChanged returns Unit, so the elvis branch runs only while adapter is null.
        // The first call builds the adapter with three title rows and attaches it in run; every
        // later call just rebinds those rows, so convert rereads HomeDataCache.
        adapter?.notifyDataSetChanged() ?: object : com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_mine_person_info,
            mutableListOf(getString(R.string.person_info_page_name), getString(R.string.person_info_page_type), getString(R.string.person_info_page_birthday))
        ) {
            override fun convert(
                holder: BaseViewHolder,
                item: String,
            ) {
                var name = getString(R.string.common_not_set)
                // Rows are told apart by position, not by title: 0 shows userTag, 1 gender and 2
                // birthday, and each falls back to the not-set text when its value is null or
                // empty.
                when (holder.absoluteAdapterPosition) {
                    0 -> {
                        name = if (HomeDataCache.get().minePersonInfo?.userTag.isNullOrEmpty()) {
                            getString(R.string.common_not_set)
                        } else {
                            HomeDataCache.get().minePersonInfo?.userTag!!
                        }
                        holder.itemView.clickWithTrigger { _ ->
                            showNameDialog()
                        }

                    }

                    1 -> {
                        name = if (HomeDataCache.get().minePersonInfo?.gender.isNullOrEmpty()) {
                            getString(R.string.common_not_set)
                        } else {
                            // Any non-empty gender other than "1" is shown as woman: for example,
                            // "1" gives the man text, and "2" or "0" gives the woman text.
                            if (HomeDataCache.get().minePersonInfo?.gender == "1") {
                                getString(R.string.user_info_page_sex_man)
                            } else {
                                getString(R.string.user_info_page_sex_woman)
                            }
                        }
                        // The displayed text, not the raw gender code, becomes keyword, so the
                        // gender dialog can mark the entry whose text matches it.
                        holder.itemView.clickWithTrigger { _ ->
                            viewModel.keyword = name
                            showGenderDialog()
                        }
                    }

                    2 -> {
                        name = if (HomeDataCache.get().minePersonInfo?.birthday.isNullOrEmpty()) {
                            getString(R.string.common_not_set)
                        } else {
                            HomeDataCache.get().minePersonInfo?.birthday!!
                        }
                        holder.itemView.clickWithTrigger { _ ->
                            showBirthdayPicker()
                        }
                    }
                }
                holder.setText(R.id.tv_title, item)
                    .setText(R.id.tv_name, name)
            }
        }.run {
            this@MineCommunityAc.adapter = this
            binding.recyclerView.adapter = this
            binding.recyclerView.layoutManager = LinearLayoutManager(this@MineCommunityAc)
        }
    }

    fun onNameItemSelected() {
    }

    fun onGenderItemSelected() {
    }

    /**
     * 编辑性别
     */
    fun showGenderDialog() {
        // A fresh dialog and binding are created on each call and stored in genderDialog,
        // replacing any earlier reference.
        val dialogView = View.inflate(this, R.layout.dialog_edit_gender, null)
        val builder = AlertDialog.Builder(this@MineCommunityAc, R.style.BDAlertDialog)
        builder.setView(dialogView)

        genderDialog = builder.create()
        // The window background is replaced with an empty BitmapDrawable, leaving only the dialog
        // layout's own drawing visible.
        genderDialog?.window!!.setBackgroundDrawable(BitmapDrawable())
        val dialogBinding = EditGenderDialogBinding.bind(dialogView)

        dialogBinding.recyclerView.apply {
            adapter = object : com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gender, getStringList(R.array.gender).toMutableList()) {
                @SuppressLint("NotifyDataSetChanged")
                override fun convert(
                    holder: BaseViewHolder,
                    item: String,
                ) {
                    holder.setText(R.id.tv_name, item)
                    // An entry gets the reset_success image only when keyword equals its text. If
                    // keyword is the not-set text, or matches no entry, every circle stays grey;
                    // with keyword equal to the man string, only that entry is marked.
                    val imgRes = if (viewModel.keyword == getString(R.string.common_not_set)) {
                        R.drawable.sp_bg_circle_grey_border
                    } else {
                        R.mipmap.reset_success.let {
                            if (viewModel.keyword == item) {
                                it
                            } else {
                                R.drawable.sp_bg_circle_grey_border
                            }
                        }
                    }
                    Glide.with(this@MineCommunityAc)
                        .load(imgRes)
                        .into(holder.getView<ImageView>(R.id.iv_select))

                    // Tapping an entry makes it the keyword and redraws the whole list, so the
                    // previous mark turns grey and only the tapped entry is marked.
                    holder.itemView.clickWithTrigger { view ->
                        viewModel.keyword = item
                        notifyDataSetChanged()
                    }
                }
            }

            layoutManager = LinearLayoutManager(this@MineCommunityAc)
        }

        // Cancel does not restore keyword, so the tapped entry stays in viewModel until the gender
        // row is tapped again and resets it.
        dialogBinding.tvCancel.setOnClickListener {
            genderDialog?.dismiss()
        }

        dialogBinding.tvOk.setOnClickListener {
        }

        genderDialog?.show()
    }

    /**
     *  编辑姓名
     */
    fun showNameDialog() {
        val dialogView = View.inflate(this, R.layout.dialog_edit_name, null)
        val builder = AlertDialog.Builder(this@MineCommunityAc, R.style.BDAlertDialog)
        builder.setView(dialogView)

        nameDialog = builder.create()
        nameDialog?.window!!.setBackgroundDrawable(BitmapDrawable())
        val dialogBinding = DialogEditNameBinding.bind(dialogView)

        // Clearing the text triggers ClearButtonWatcher, which then hides this same icon.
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
        // The keyboard is requested for the field only after show(), once the dialog's view is on
        // screen.
        KeyboardUtils.showSoftInput2(dialogBinding.etFamilyName)
    }

    /***
     *  选择出生年月
     */
    @SuppressLint("SimpleDateFormat")
    fun showBirthdayPicker() {
        //时间选择器
        TimePickerHelper.showDatePicker(
            this,
            true, true, true,
            getString(R.string.common_year_text), getString(R.string.common_mouth_text), getString(R.string.common_day_text)
        ) { date, v ->
            logSelectedDate(date, v)
        }
    }

    /**
     * Turns the picked date into epoch milliseconds via Calendar and logs it with a full date-time
     * pattern, so the time part shows whatever the picker returned.
     */
    private fun logSelectedDate(date: Date, v: View) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        Log.d("Calendar===", CommonUtils.formatTime(calendar.getTimeInMillis(), SimpleDateFormat("yyyy-MM-dd HH:mm:ss")))
    }

    companion object
}
