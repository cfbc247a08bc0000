/*
 * Shows the user's profile: a round avatar and three rows for name, gender and birthday, each read
 * from HomeDataCache. onResume shows a loading state and asks the view model to load the account;
 * initListener collects the view model's accountFlow with ProfileCollector, which fills the cache,
 * loads the avatar and calls setupInfoList. Each row opens its own editor: a name dialog, a gender
 * dialog whose choice is held in viewModel.keyword, or a date picker. Tapping the avatar opens a
 * bottom popup that dims the window until it is dismissed.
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
import com.elrenix.customer.ui.mine.activity.model.MinePersonInfoAcViewModel
import com.elrenix.customer.util.TimePickerHelper
import com.elrenix.customer.widget.PictureTypePopup
import app.binding2.DialogEditNameBinding
import app.binding2.EditGenderDialogBinding
import app.view.clickWithTrigger
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar

class MinePersonInfoAc : BaseActivity() {

    /**
     * Built by the first setupInfoList call; later calls only rebind its rows from the cache.
     */
    var infoAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    /**
     * Assigned in showPopup before the popup can call back, so the listener's pop.dismiss() always
     * sees this instance.
     */
    lateinit var pop: PictureTypePopup
    /*创建popupWindow, 底部弹窗*/
    private fun showPopup() {
        val pictureTypes = ArrayList<String>()
        pop = PictureTypePopup(
            this,
            object : PictureTypePopup.OnPictureTypeSelectedListener {
                // Position 0 opens the camera path and 1 the album path; any other position only
                // closes the popup.
                override fun onItemClick(position: Int) {
                        pop.dismiss()

                    when (position) {
                        0 -> {
                            takePhoto()
                        }
                        1 -> {
                            pickFromAlbum()
                        }
                    }
                }
            },
            pictureTypes
        )
        // Restores full opacity however the popup closes, undoing the 0.5 dimming set just before
        // it is shown.
        pop.setOnDismissListener {
            viewModel.setBackgroundAlpha(1.0f, this)
        }

        /*设置背景颜色变暗*/
        viewModel.setBackgroundAlpha(0.5f, this)
        pop.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0) // 在layout关键字处显示弹窗
    }

    /*拍照*/
    fun takePhoto() {

    }


    fun pickFromAlbum() {

    }


    @SuppressLint("NotifyDataSetChanged")
    fun setupInfoList() {
        // A second response only refreshes the rows, so the adapter and layout manager are set
        // once.
        infoAdapter?.let {
            it.notifyDataSetChanged()
        } ?: also {
            // Row order carries meaning: convert switches on the adapter position, so 0 is name, 1
            // gender and 2 birthday, and a reorder here must also change that switch.
            val routeList = mutableListOf<String>()
            routeList.add(getString(R.string.person_info_page_name))
            routeList.add(getString(R.string.person_info_page_type))
            routeList.add(getString(R.string.person_info_page_birthday))
            infoAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_person_info, routeList) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    // Stays as the "not set" text when the cached field is null or empty.
                    var subTitle = getString(R.string.common_not_set)
                    when(holder.absoluteAdapterPosition) {
                        0 -> {
                            if (!HomeDataCache.getInstance().minePersonInfo?.userTag.isNullOrEmpty()) {
                                // The !! relies on the non-empty check just above, which reads the
                                // same cache entry.
                                subTitle = HomeDataCache.getInstance().minePersonInfo?.userTag!!
                            }
                            holder.itemView.clickWithTrigger {
                                showNameDialog()
                            }
                        }
                        1 -> {
                            if (!HomeDataCache.getInstance().minePersonInfo?.gender.isNullOrEmpty()) {
                                // Elvis binds tighter than ==, so a null gender compares as "" and
                                // "1" shows the man label; any other non-empty value, e.g. "2",
                                // shows the woman label.
                                subTitle = if ( HomeDataCache.getInstance().minePersonInfo?.gender ?: "" == "1" ) {
                                    getString(R.string.user_info_page_sex_man)
                                } else {
                                    getString(R.string.user_info_page_sex_woman)
                                }
                            }
                            holder.itemView.clickWithTrigger {
                                // Passes the label as shown, which the gender dialog compares by
                                // text with its items to pre-select one.
                                viewModel.keyword = subTitle
                                showGenderDialog()
                            }
                        }
                        2 -> {
                            if (!HomeDataCache.getInstance().minePersonInfo?.birthday.isNullOrEmpty()) {
                                subTitle = HomeDataCache.getInstance().minePersonInfo?.birthday!!
                            }
                            holder.itemView.clickWithTrigger {
                                showBirthdayPicker()
                            }
                        }
                    }
                    holder
                        .setText(R.id.tv_title, item)
                        .setText(R.id.tv_name, subTitle)
                }
            }
            binding.recyclerView.adapter = infoAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }
    }

    /**
     * Each show call builds a new dialog and keeps it here so the cancel buttons can dismiss it.
     */
    var nameDialog: AlertDialog? = null
    /*性别编辑*/
    var genderDialog: AlertDialog? = null
    fun showGenderDialog() {
        val dialogView = View.inflate(this, R.layout.dialog_edit_gender, null)
        val builder = AlertDialog.Builder(this, R.style.BDAlertDialog)
        builder.setView(dialogView)
        genderDialog = builder.create()
        // An empty BitmapDrawable replaces the themed window background, leaving only the dialog
        // layout's own background.
        genderDialog?.window!!.setBackgroundDrawable(BitmapDrawable())
        val dialogBinding = EditGenderDialogBinding.bind(dialogView)

        // Items are matched against viewModel.keyword by text, so only labels equal to the
        // man/woman strings used by the info list can start out checked.
        val genderList = getStringList(R.array.gender)
        dialogBinding.recyclerView.adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gender, genderList.toMutableList()) {
                @SuppressLint("NotifyDataSetChanged")
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder
                        .setText(R.id.tv_name, item)
                    var selectRes = R.drawable.sp_bg_circle_grey_border
                    // The "not set" label never checks a row; e.g. with keyword "not set" every
                    // item shows the grey circle.
                    if (viewModel.keyword != getString(R.string.common_not_set) && viewModel.keyword == item) {
                        selectRes = R.mipmap.reset_success
                    }
                    Glide
                        .with(this@MinePersonInfoAc)
                        .load(selectRes)
                        .into(holder.getView<ImageView>(R.id.iv_select))

                    // Selecting stores the item and rebinds all rows, so exactly the tapped row
                    // shows the check mark.
                    holder.itemView.clickWithTrigger {
                        viewModel.keyword = item
                        notifyDataSetChanged()
                    }
                }
            }
        dialogBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        dialogBinding.apply {
            tvCancel.setOnClickListener {
                genderDialog?.dismiss()
            }
            tvOk.setOnClickListener {

            }
        }

        genderDialog?.show()
    }


    /*姓名编辑*/
    fun showNameDialog() {
        val dialogView = View.inflate(this, R.layout.dialog_edit_name, null)
        val builder = AlertDialog.Builder(this, R.style.BDAlertDialog)
        builder.setView(dialogView)
        nameDialog = builder.create()
        nameDialog?.window!!.setBackgroundDrawable(BitmapDrawable())
        val dialogBinding = DialogEditNameBinding.bind(dialogView)
        dialogBinding.apply {
            // Clearing the field makes NameTextWatcher hide this icon again.
            ivDelete.setOnClickListener {
                etFamilyName.setText("")
            }
            etFamilyName.addTextChangedListener(NameTextWatcher(this))
            tvCancel.setOnClickListener {
                // The keyboard is hidden while the field is still attached, before the dialog
                // closes.
                KeyboardUtils.hideSoftInput(etFamilyName, true)
                nameDialog?.dismiss()
            }
            tvOk.setOnClickListener {

            }
        }
        nameDialog?.show()
        // Called after show so the edit field is in a visible window when the keyboard is asked
        // for.
        KeyboardUtils.showSoftInput2(dialogBinding.etFamilyName)
    }

    @SuppressLint("SimpleDateFormat")
    fun showBirthdayPicker() {
        // The picked date is turned into a Calendar and logged in yyyy-MM-dd HH:mm:ss form.
        TimePickerHelper.showDatePicker(this@MinePersonInfoAc, true, true, true, getString(R.string.common_year_text), getString(R.string.common_mouth_text), getString(R.string.common_day_text)) { date, v ->
            val cal = Calendar.getInstance()
            cal.time = date
            Log.d("Calendar===", CommonUtils.formatTime(cal.timeInMillis, SimpleDateFormat("yyyy-MM-dd HH:mm:ss")))
        }
    }



    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.person_info_page_title)
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }
        binding.iconLayout.clickWithTrigger {
            showPopup()
        }
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed; each
        // emission goes to ProfileCollector.
        lifecycleScope.launch {
            viewModel.accountFlow.collect(ProfileCollector(this@MinePersonInfoAc))
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the account; ProfileCollector dismisses this loading state on
        // success and on failure alike.
        showLoading()
        viewModel.loadAccountInfo()
    }

    /**
     * First access inflates the layout and sets it as the content view, so initView's use of
     * titleBar is what attaches the screen.
     */
    val binding by lazy {
        MinePersonInfoBindingInflater(this).invoke()
    }

    /**
     * ViewModelProvider returns the same view model for this activity across configuration
     * changes, so keyword and accountFlow outlive a rotation.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[MinePersonInfoAcViewModel::class.java]
    }

    companion object {

    }

}
