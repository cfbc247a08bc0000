/*
 * Shows the user's avatar and a three-row profile list (name, gender, birthday). Each onResume
 * shows a loading indicator and asks the view model to reload account info. Results arrive on
 * accountFlow, where MineLogPersonInfoCollector caches the profile in HomeDataCache and calls
 * setupPersonInfoList. The rows read their displayed values from that cache, so the cache must be
 * filled before the adapter binds. Row taps open a name dialog, a gender choice dialog or a date
 * picker, and the avatar opens a bottom popup that dims the window until it is dismissed.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.model.MineLogAcViewModel
import com.elrenix.customer.util.TimePickerHelper
import com.elrenix.customer.widget.PictureTypePopup
import app.binding2.DialogEditNameBinding
import app.binding2.EditGenderDialogBinding
import app.view.clickWithTrigger
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch

class MineLogAc : BaseActivity() {

    /**
     * The first read inflates the layout and sets it as the content view, so every view access
     * goes through this property.
     */
    val binding by lazy(BindingInflater(this))
    /**
     * Obtained from ViewModelProvider, so it outlives configuration changes; its keyword holds the
     * gender highlighted in the gender dialog.
     */
    val viewModel by lazy { ViewModelProvider(this)[MineLogAcViewModel::class.java] }
    /**
     * Null until the first successful load; later loads only refresh it.
     */
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Reassigned each time the avatar is tapped; the popup callback reads it to dismiss the
     * current instance.
     */
    lateinit var pop: PictureTypePopup
    /**
     * Each opening replaces this instance, so the cancel button dismisses the latest dialog.
     */
    private var nameDialog: AlertDialog? = null
    private var genderDialog: AlertDialog? = null


    override fun initData() { }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.mine_log)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }
        binding.rlIcon.clickWithTrigger {
            showPopupMenu()
        }
        // Collects for the activity's lifetime; every account result, success or failure, goes
        // through MineLogPersonInfoCollector.
        lifecycleScope.launch {
            viewModel.accountFlow.collect(MineLogPersonInfoCollector(this@MineLogAc))
        }
    }

    /**
     * Reloads on every return to the screen; the collector dismisses the loading indicator on any
     * result, success or failure.
     */
    override fun onResume() {
        super.onResume()
        showLoading()
        viewModel.loadAccountInfo()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupPersonInfoList() {
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
            return
        }
        // The order of these titles fixes the positions 0, 1 and 2 that convert switches on.
        val dataList = mutableListOf<String>()
        dataList.add(getString(R.string.person_info_page_name))
        dataList.add(getString(R.string.person_info_page_type))
        dataList.add(getString(R.string.person_info_page_birthday))
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_mine_person_info,
            dataList
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // A row with no cached value shows the not-set text.
                var tagName = getString(R.string.common_not_set)
                // The field is picked by position rather than by title text, so the list order
                // must match the strings added above.
                when (holder.absoluteAdapterPosition) {
                    0 -> {
                        if (!HomeDataCache.instance?.minePersonInfo?.userTag.isNullOrEmpty()) {
                            tagName =
                                HomeDataCache.instance?.minePersonInfo?.userTag!!
                        }
                        holder.itemView.clickWithTrigger {
                            // 编辑名字
                            showNameDialog()
                        }
                    }
                    1->{
                        if (!HomeDataCache.instance?.minePersonInfo?.gender.isNullOrEmpty()) {
                            // Gender code "1" maps to man, and any other non-empty value shows
                            // woman; for example, "2" displays the woman label.
                            tagName = if (HomeDataCache.instance?.minePersonInfo?.gender == "1") {
                                getString(R.string.user_info_page_sex_man)
                            }else{
                                getString(R.string.user_info_page_sex_woman)
                            }
                        }
                        // Seeds keyword with the displayed label so the dialog pre-selects the
                        // matching option; the not-set text selects nothing.
                        holder.itemView.clickWithTrigger {
                            // 性别
                            viewModel.keyword = tagName
                            showGenderDialog()
                        }
                    }

                    2->{
                        if (!HomeDataCache.instance?.minePersonInfo?.birthday.isNullOrEmpty()) {
                            tagName =
                                HomeDataCache.instance?.minePersonInfo?.birthday!!
                        }
                        holder.itemView.clickWithTrigger {
                            showBirthdayPicker()
                        }
                    }
                }

                holder.setText(R.id.tv_title, item).setText(R.id.tv_name, tagName)
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Builds a fresh dialog on each call, with one row per entry of R.array.gender.
     */
    fun showGenderDialog() {
        val dialogView = View.inflate(this, R.layout.dialog_edit_gender, null)
        val builder = AlertDialog.Builder(this, R.style.BDAlertDialog)
        builder.setView(dialogView)
        genderDialog = builder.create()
        // Replaces the window background with a blank BitmapDrawable, so the layout's own
        // background shows.
        genderDialog?.window!!.setBackgroundDrawable(BitmapDrawable())
        val dialogBinding = EditGenderDialogBinding.bind(dialogView)

        // 添加 RecyclerView Adapter 供用户选择性别
        val genderList = getStringList(R.array.gender)
        dialogBinding.recyclerView.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_gender, genderList.toMutableList()
        ) {
            @SuppressLint("NotifyDataSetChanged")
            override fun convert(
                helper: BaseViewHolder,
                item: String
            ) {
                helper.setText(R.id.tv_name, item)
                var icon = R.drawable.sp_bg_circle_grey_border
                // A keyword equal to the not-set text marks no row; otherwise only the row whose
                // text equals keyword gets the success icon, and the rest get a grey circle.
                if (!(viewModel.keyword == getString(R.string.common_not_set))) {
                    if (viewModel.keyword == item) {
                        icon = R.mipmap.reset_success
                    }
                }
                com.bumptech.glide.Glide.with(this@MineLogAc).load(icon).into(helper.getView<ImageView>(R.id.iv_select))

                // Tapping a row stores its text as keyword and rebinds every row, so only that row
                // shows as selected.
                helper.itemView.clickWithTrigger {
                    // 更新选中的性别
                    viewModel.keyword = item
                    notifyDataSetChanged()
                }
            }
        }

        // 设置 RecyclerView 的 LayoutManager
        dialogBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        dialogBinding.tvCancel.setOnClickListener {
            // 取消按钮，关闭弹窗
            genderDialog?.dismiss()
        }

        dialogBinding.tvOk.setOnClickListener {
        }

        // 显示 Dialog
        genderDialog?.show()
    }


    /**
     * Opens a fresh name dialog with the keyboard raised.
     */
    fun showNameDialog() {
        val dialogView = View.inflate(this, R.layout.dialog_edit_name, null)
        val builder = AlertDialog.Builder(this,R.style.BDAlertDialog)
        builder.setView(dialogView)
        nameDialog = builder.create()
        nameDialog?.window!!.setBackgroundDrawable(BitmapDrawable())
        val dialogBinding = DialogEditNameBinding.bind(dialogView)
        dialogBinding.ivDelete.setOnClickListener {
            // 清除输入框中的文字
            dialogBinding.etFamilyName.setText("")
        }
        // Clearing the field through the delete icon fires afterTextChanged, which hides the icon
        // again.
        dialogBinding.etFamilyName.addTextChangedListener(ClearButtonWatcher(dialogBinding))

        dialogBinding.tvCancel.setOnClickListener {
            // 取消按钮，关闭弹窗
            KeyboardUtils.hideSoftInput(dialogBinding.etFamilyName,true)
            nameDialog?.dismiss()
        }

        dialogBinding.tvOk.setOnClickListener {

        }

        // 显示 Dialog
        nameDialog?.show()
        // Called after show(), so the field is in a visible window when the keyboard is requested.
        KeyboardUtils.showSoftInput2(dialogBinding.etFamilyName)
    }

    @SuppressLint("SimpleDateFormat")
    fun showBirthdayPicker() {
        TimePickerHelper.showDatePicker(
            this,
            isYear = true,
            isMonth = true,
            isDay = true,
            getString(R.string.common_year_text),
            getString(R.string.common_mouth_text),
            getString(R.string.common_day_text)
        ) { date, v ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            Log.d("Calendar===", CommonUtils.formatTime(calendar.timeInMillis,
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")))
        }
    }


    fun onPopupFirstItem() {

    }

    fun onPopupSecondItem() {

    }


    /**
     * Shows the popup at the bottom of the window with an empty item list and dims the window to
     * half alpha.
     */
    private fun showPopupMenu() {
        val callBack = object : PictureTypePopup.OnPictureTypeSelectedListener {
            override fun onItemClick(position: Int) {
                pop.dismiss()
                // Positions 0 and 1 route to the two handlers; any other position only closes the
                // popup.
                when (position) {
                    0 -> onPopupFirstItem()
                    1 -> onPopupSecondItem()
                }
            }
        }
        val list = mutableListOf<String>()
        pop = PictureTypePopup(this, callBack, list)
        // Restores full alpha on any dismissal, so every way of closing the popup undoes the
        // dimming.
        pop.setOnDismissListener {
            viewModel.setBackgroundAlpha(1.0f,this@MineLogAc)
        }
        viewModel.setBackgroundAlpha(0.5f,this)
        pop.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    companion object
}
