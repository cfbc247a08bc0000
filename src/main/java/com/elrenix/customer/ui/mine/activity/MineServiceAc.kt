/*
 * Shows the user's profile screen: a round avatar and a three-row list of name, gender and
 * birthday. Each onResume shows a loading indicator and asks the view model for account info. The
 * collector started in initListener hides the loading indicator, stores successful data in
 * HomeDataCache, loads the avatar, and then builds or refreshes the list. The list rows read
 * HomeDataCache when they bind, so a refresh always shows the latest cached values. Tapping a row
 * opens the name dialog, the gender dialog (which shares its selection through viewModel.keyword)
 * or a date picker, and tapping the avatar opens an image picker whose chosen path goes to the
 * crop screen.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.customer.R
import app.binding2.MineServiceBinding as ActivityMineServiceBinding
import app.binding2.EditGenderDialogBinding as DialogEditGenderBinding
import app.binding2.DialogEditNameBinding
import com.elrenix.customer.ui.mine.activity.model.MineServiceAcViewModel
import com.elrenix.customer.util.TimePickerHelper
import com.elrenix.customer.widget.CommonSelectImgPopupWindow

import app.home.keys.ResponseCodes
import app.view.clickWithTrigger

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.coroutines.launch

class MineServiceAc : BaseActivity() {

    /**
     * The first access inflates the layout and also sets it as the content view, so the screen
     * appears only once something touches binding, as initView does.
     */
    val binding: ActivityMineServiceBinding by lazy(BindingInflater(this))
    /**
     * ViewModelProvider scoped to this activity returns the same instance for the lifetime of the
     * activity's ViewModelStore.
     */
    val viewModel: MineServiceAcViewModel by lazy {
        ViewModelProvider(this).get(MineServiceAcViewModel::class.java)
    }
    /**
     * Created once by setupPersonInfoList; a non-null value means the rows already exist and only
     * need rebinding.
     */
    private var personInfoAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Replaced on every showNameDialog call; the cancel handler dismisses whichever dialog was
     * created last.
     */
    private var nameDialog: AlertDialog? = null

    private var genderDialog: AlertDialog? = null

    /**
     * Built when the activity is constructed; a picked image path is handed straight to
     * ImageCropAc instead of being applied here.
     */
    private val imagePicker =
        CommonSelectImgPopupWindow(this, object : CommonSelectImgPopupWindow.OnImagePickedListener {
            override fun onImagePicked(imagePath: String) {
                // 启动裁剪页面
                ImageCropAc.start(this@MineServiceAc, imagePath)
            }
        })

    override fun initData() {
        // 初始化时如果需要预加载就可放到这里去
    }

    override fun initView() {
        binding.layoutTitle.tvTitle.text = getString(R.string.mine_service)
    }

    override fun initListener() {
        binding.layoutTitle.ivBack.clickWithTrigger { onBackPressed() }
        binding.rlHead.clickWithTrigger { showImagePicker() }

        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed, and
        // every emitted response passes through this block.
        lifecycleScope.launch {
            viewModel.accountInfoFlow.collect { resp ->
                dismissLoading()
                // On a non-200 code the placeholder avatar is shown with the message, and the
                // cache and list are left as they were.
                if (resp.code != ResponseCodes.code200) {
                    Glide.with(this@MineServiceAc)
                        .load(R.mipmap.device_close)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(binding.ivHead)
                    showFailTip(resp.message)
                } else {
                    // The cache is written before setupPersonInfoList because the row binding
                    // reads its values from the cache, not from resp.
                    HomeDataCache.getInstance().minePersonInfo = resp.data
                    // A null or empty headUrl falls back to the same placeholder used on failure.
                    if (HomeDataCache.getInstance().minePersonInfo?.headUrl.isNullOrEmpty().not()) {
                        Glide.with(this@MineServiceAc)
                            .load(HomeDataCache.getInstance().minePersonInfo?.headUrl)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(binding.ivHead)
                    } else {
                        Glide.with(this@MineServiceAc)
                            .load(R.mipmap.device_close)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(binding.ivHead)
                    }
                    // The first success creates the adapter, and later successes only rebind the
                    // existing rows.
                    setupPersonInfoList()
                }
            }
        }

    }

    /**
     * Fetching here rather than once in initData reloads the profile every time the screen comes
     * back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        //个人信息
        showLoading()
        viewModel.getAccountInfo()
    }

    private fun showImagePicker() {
        // showOptions is applied to the picker before it is shown anchored at the bottom of the
        // root view.
        imagePicker.apply { showOptions() }.showAtBottom(binding.root)
    }

    fun showGenderDialog() {
        val view = View.inflate(this, R.layout.dialog_edit_gender, null)
        val builder = AlertDialog.Builder(this, R.style.BDAlertDialog)
        builder.setView(view)
        genderDialog = builder.create()
        // An empty BitmapDrawable replaces the dialog's default window background, so only the
        // inflated layout's own background shows.
        genderDialog?.window!!.setBackgroundDrawable(BitmapDrawable())

        // viewBinding 绑定 view
        val genderBinding = DialogEditGenderBinding.bind(view)

        // 给genderBinding添加设置
        val items = this.getStringList(R.array.gender)
        genderBinding.recyclerView.adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gender, items.toMutableList()) {
                @SuppressLint("NotifyDataSetChanged")
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(R.id.tv_name, item)
                    // A row gets the check icon only when keyword equals its text and keyword is
                    // not the "not set" string, so an unset gender shows no row checked.
                    val icon = if (viewModel.keyword != getString(R.string.common_not_set) && viewModel.keyword == item) R.mipmap.reset_success else R.drawable.sp_bg_circle_grey_border
                    Glide.with(this@MineServiceAc)
                        .load(icon)
                        .into(holder.getView<ImageView>(R.id.iv_select))

                    // Tapping stores the choice in keyword and rebinds every row, which moves the
                    // check icon to the tapped row.
                    holder.itemView.clickWithTrigger {
                        viewModel.keyword = item
                        notifyDataSetChanged()
                    }
                }
            }
        genderBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        genderBinding.tvCancel.setOnClickListener {
            genderDialog?.dismiss()
        }

        genderBinding.tvOk.setOnClickListener {
        }

        genderDialog?.show()
    }

    fun showNameDialog() {
        val view = View.inflate(this, R.layout.dialog_edit_name, null)
        val builder = AlertDialog.Builder(this, R.style.BDAlertDialog)
        builder.setView(view)
        nameDialog = builder.create()
        nameDialog?.window!!.setBackgroundDrawable(BitmapDrawable())

        // viewBinding 绑定 view
        val nameBinding = DialogEditNameBinding.bind(view)

        // Clearing the text triggers FamilyNameWatcher, which then hides this delete icon.
        nameBinding.ivDelete.setOnClickListener {
            nameBinding.etFamilyName.setText("")
        }

        nameBinding.etFamilyName.addTextChangedListener(FamilyNameWatcher(nameBinding))

        nameBinding.tvCancel.setOnClickListener {
            // The soft keyboard is hidden before the dialog is dismissed.
            KeyboardUtils.hideSoftInput(nameBinding.etFamilyName, true)
            nameDialog?.dismiss()
        }
        nameBinding.tvOk.setOnClickListener {
        }

        nameDialog?.show()
        // The keyboard is requested after show() so that the field already belongs to a visible
        // window.
        KeyboardUtils.showSoftInput2(nameBinding.etFamilyName)
    }

    private class FamilyNameWatcher(private val nameBinding: DialogEditNameBinding) :
        TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Visibility follows the field's current text rather than the s argument: empty text
            // hides the delete icon and any text shows it.
            if (nameBinding.etFamilyName.editableText.isNullOrEmpty()) {
                nameBinding.ivDelete.visibility = View.GONE
            } else {
                nameBinding.ivDelete.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun showBirthdayPicker() {
        val year = this.getString(R.string.common_year_text)
        val mouth = this.getString(R.string.common_mouth_text)
        val day = this.getString(R.string.common_day_text)
        // The three localized unit labels are passed to the picker, and the callback receives the
        // chosen Date.
        TimePickerHelper.showDatePicker(
            this@MineServiceAc,
            true,
            true,
            true,
            year,
            mouth,
            day
        ) { date, v ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            // In this pattern, MM is the month and mm is the minute, so a date picked on the 5th
            // of March formats like 2000-03-05 followed by the time of day carried in the Date.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val s = CommonUtils.formatTime(calendar.timeInMillis, dateFormat)
            Log.d("Calendar===", s)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupPersonInfoList() {
        // Rows read the cache at bind time, so rebinding is enough to show fresh data and no new
        // adapter is needed.
        if (personInfoAdapter != null) {
            personInfoAdapter?.notifyDataSetChanged()
            return
        }

        // The insertion order fixes the position mapping used in convert: 0 is name, 1 is gender
        // and 2 is birthday.
        val items = arrayListOf<String>().apply {
            add(getString(R.string.person_info_page_name))
            add(getString(R.string.person_info_page_type))
            add(getString(R.string.person_info_page_birthday))
        }
        personInfoAdapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_person_info, items) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // Any row whose cached value is null or empty shows the "not set" text.
                var itemInfo = getString(R.string.common_not_set)
                // Rows are chosen by adapter position, not by title, so reordering items means
                // changing these branches too.
                when (holder.absoluteAdapterPosition) {
                    0 -> {
                        if (HomeDataCache.getInstance().minePersonInfo?.userTag.isNullOrEmpty()
                                .not()
                        ) {
                            // The name row shows userTag, and the !! is reached only after the
                            // non-empty check.
                            itemInfo = HomeDataCache.getInstance().minePersonInfo?.userTag!!
                        }

                        holder.itemView.clickWithTrigger {
                            showNameDialog()
                        }
                    }
                    1 -> {
                        if (HomeDataCache.getInstance().minePersonInfo?.gender.isNullOrEmpty()
                                .not()
                        ) {
                            // A gender of "1" shows the male label, and any other non-empty value
                            // shows the female label.
                            itemInfo =
                                if (HomeDataCache.getInstance().minePersonInfo?.gender == "1") getString(
                                    R.string.user_info_page_sex_man
                                ) else getString(
                                    R.string.user_info_page_sex_woman
                                )
                        }

                        holder.itemView.clickWithTrigger {
                            // Seeding keyword with the displayed text makes the gender dialog
                            // pre-check the current gender, while "not set" matches no row.
                            viewModel.keyword = itemInfo
                            showGenderDialog()
                        }
                    }
                    2 -> {
                        if (HomeDataCache.getInstance().minePersonInfo?.birthday.isNullOrEmpty()
                                .not()
                        ) {
                            // The birthday string is shown exactly as stored, with no
                            // reformatting.
                            itemInfo = HomeDataCache.getInstance().minePersonInfo?.birthday!!
                        }

                        holder.itemView.clickWithTrigger {
                            showBirthdayPicker()
                        }
                    }
                }
                // The title comes from the items list, and the value is what the branch above
                // resolved.
                holder.setText(R.id.tv_title, item)
                    .setText(R.id.tv_name, itemInfo)
            }
        }
        binding.rvPersonInfo.adapter = personInfoAdapter
        binding.rvPersonInfo.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Acts as the initializer for the lazy binding: it calls the binding class's static
     * inflate(LayoutInflater) by reflection, casts the result, and sets its root as the activity's
     * content view as a side effect.
     */
    private class BindingInflater(private val activity: Activity) : () -> ActivityMineServiceBinding {
        override fun invoke(): ActivityMineServiceBinding {
            // 获取 ViewBinding 的具体类
            val bindingClass =
                ActivityMineServiceBinding::class.java

            //通过反射获取 ViewBinding 中名为 inflate 的静态方法，它接受一个 LayoutInflater 参数。
            val inflateMethod =
                bindingClass.getMethod("inflate", LayoutInflater::class.java)

            // 调用这个静态方法，传入 Activity 的 layoutInflater，用于加载布局文件，返回 ActivityMineServiceBinding 实例。
            val binding = inflateMethod.invoke(
                null,
                activity.layoutInflater
            ) as ActivityMineServiceBinding

            // 将 binding.root 设置为当前 Activity 的内容视图
            activity.setContentView(binding.root)

            return binding
        }
    }

    companion object
}
