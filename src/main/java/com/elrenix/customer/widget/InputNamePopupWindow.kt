/*
 * Shows a bottom popup that asks for a name and, for two specific titles, also lets the user pick
 * an icon from a five-column grid built from HomeDataCache.instance.roomIconList. The constructor
 * builds the whole view through initView. Each show method dims the activity window to 0.5 alpha,
 * anchors the popup at the bottom of the given view and requests the soft keyboard 300 ms later;
 * dismissing restores alpha 1. Confirm hides the keyboard and hands the typed text and
 * selectedPosition to OnConfirmListener, but leaves the popup open. When the grid is hidden, the
 * root layout's height is grown or shrunk by the keyboard height reported by KeyboardWatcher.
 */
package com.elrenix.customer.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.baselibrary.util.NightModeManager
import com.elrenix.commonmodule.bean.RoomIconBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.customer.R
import com.elrenix.customer.util.KeyboardWatcher
import com.elrenix.customer.util.WindowAlphaHelper
import app.binding2.InputNamePopupBinding
import decoration.GridSpacingItemDecoration
import app.view.clickWithTrigger
import app.view.toPixels

class InputNamePopupWindow(
    private val pActivity: Activity,
    private val pTitle: String,
    private val pOnButtonListener: OnConfirmListener,
) : PopupWindow() {

    /**
     * Assigned in initView, which init calls, so it is set before any show method or click handler
     * uses it.
     */
    lateinit var mBinding: InputNamePopupBinding
    /**
     * -1 means no icon has been picked; grid taps set it to the tapped cell's adapter position,
     * and confirm passes it on unchanged.
     */
    var selectedPosition = -1

    init {
        initView()
    }

    @SuppressLint("WrongConstant")
    fun initView() {
        val view = View.inflate(pActivity, R.layout.common_input_name_popup_window, null)
        mBinding = InputNamePopupBinding.bind(view)
        setContentView(view)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.pop_anim
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
        // The icon grid appears only when the title text exactly equals one of these two localized
        // strings; any other title hides the grid and uses the keyboard-height handling instead.
        if (pTitle == pActivity.getString(R.string.function_create_page_input_manaul_name_and_icon_title)
            || pTitle == pActivity.getString(R.string.dialog_add_room)
        ) {
            // Cell side is the screen width minus 15 px-converted margins on both sides and four
            // 10 px-converted gaps, split over 5 columns; with widthPixels 1080, 15.toPixels() 45
            // and 10.toPixels() 30, this gives (1080 - 90 - 120) / 5 = 174.
            var dis = (pActivity.resources.displayMetrics.widthPixels.toFloat() - 15.toPixels() * 2 - 10.toPixels() * 4) / 5
            mBinding.recyclerView.visibility = View.VISIBLE
            mBinding.recyclerView.adapter =
                object : BaseQuickAdapter<RoomIconBean, BaseViewHolder>(R.layout.item_select_manaul_icon,
                    HomeDataCache.instance.roomIconList) {
                    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
                        // Keeps the layout's own cell background for unselected cells in night mode.
                        val rlItem = viewHolder.getView<RelativeLayout>(R.id.rl_item)
                        // This runs once per holder, before convert can replace the background, so
                        // the tag still holds the inflated drawable when a recycled holder is
                        // bound again.
                        rlItem.setTag(R.id.rl_item, rlItem.background)
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    override fun convert(holder: BaseViewHolder, item: RoomIconBean) {
                        val rlItem = holder.getView<RelativeLayout>(R.id.rl_item)
                        val layoutParams = rlItem.layoutParams
                        // Width and height both use dis, which makes every cell a square.
                        layoutParams.width = dis.toInt()
                        layoutParams.height = dis.toInt()
                        if (!item.url.isNullOrEmpty()) {
                            Glide.with(pActivity).load(item.url).into(holder.getView<ImageView>(R.id.iv_icon))
                        }
                        // The highlighted border goes only to the cell whose current position
                        // matches the stored selection.
                        if (selectedPosition == holder.absoluteAdapterPosition) {
                            holder.setBackgroundResource(R.id.rl_item,
                                R.drawable.sp_bg_313338_12dp_border)
                        } else {
                            // In night mode unselected cells get back the layout's own background.
                            val mode = NightModeManager.getInstance().isNightMode(pActivity)
                            // In day mode an unselected cell gets a plain white background color.
                            if (!mode) {
                                holder.setBackgroundColor(R.id.rl_item,
                                    ContextCompat.getColor(pActivity, R.color.c_ffffff))
                            } else {
                                rlItem.background = rlItem.getTag(R.id.rl_item) as Drawable?
                            }
                        }
                        // Storing the new position and then rebinding every cell removes the
                        // border from the previously selected cell and draws it on the new one.
                        holder.itemView.clickWithTrigger {
                            selectedPosition = holder.absoluteAdapterPosition
                            notifyDataSetChanged()
                        }
                    }
                }
            mBinding.recyclerView.layoutManager = GridLayoutManager(pActivity, 5)
            // The check keeps a second spacing decoration from being added if the RecyclerView
            // already has one.
            if (mBinding.recyclerView.itemDecorationCount == 0) {
                mBinding.recyclerView.addItemDecoration(GridSpacingItemDecoration(
                    5, 10.toPixels(), false))
            }
        } else {
            mBinding.recyclerView.visibility = View.GONE
            // Measuring with UNSPECIFIED specs gives the root its natural content height, which
            // the keyboard callbacks use as their base.
            mBinding.rootLayout.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            KeyboardWatcher.watch(
                pActivity, object : KeyboardWatcher.OnSoftKeyBoardChangeListener {
                    // The new height is the measured height minus the reported keyboard height;
                    // onKeyboardShown adds it instead, so a measured height of 600 with a 700
                    // keyboard becomes 1300 when the keyboard is shown.
                    override fun onKeyboardHidden(height: Int) {
                        val layoutParams = mBinding.rootLayout.layoutParams
                        layoutParams.height = mBinding.rootLayout.measuredHeight - height
                        mBinding.rootLayout.layoutParams = layoutParams
                        mBinding.rootLayout.invalidate()
                    }

                    override fun onKeyboardShown(height: Int) {
                        val layoutParams = mBinding.rootLayout.layoutParams
                        layoutParams.height = mBinding.rootLayout.measuredHeight + height
                        mBinding.rootLayout.layoutParams = layoutParams
                        mBinding.rootLayout.invalidate()
                    }

                }
            )
        }

        // ADJUST_PAN makes the window pan to keep the focused field visible instead of resizing.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // This undoes the 0.5 alpha set by the show methods, however the popup is dismissed.
        setOnDismissListener { WindowAlphaHelper.setWindowAlpha(1f, pActivity) }
        mBinding.title.text = pTitle
        mBinding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the field has at least one character.
                mBinding.ivDelete.visibility =
                    if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }
        })
        mBinding.ivDelete.setOnClickListener {
            mBinding.editContent.setText("")
        }
        mBinding.btnCancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(mBinding.editContent, true)
            dismiss()
        }
        // The popup is not dismissed here, so the listener decides when to close it.
        mBinding.btnConfirm.setOnClickListener {
            KeyboardUtils.hideSoftInput(mBinding.editContent, true)
            pOnButtonListener.onConfirm(mBinding.editContent.text.toString(), selectedPosition)
        }
    }

    /**
     * Unlike the two methods below, this leaves the EditText's input filters as they are.
     */
    fun showPopup(pRootView: View) {
        WindowAlphaHelper.setWindowAlpha(0.5f, pActivity)
        showAtLocation(pRootView, Gravity.BOTTOM, 0, 0)
        // The keyboard request is posted on the EditText 300 ms after showAtLocation.
        mBinding.editContent.postDelayed({
            KeyboardUtils.showSoftInput2(mBinding.editContent)
        }, 300)
    }

    /**
     * Applies a 15-character limit: a 10-character name gets the filter, is filled in and has the
     * cursor placed at 10; a name over 15 characters is filled in without a new filter; a null or
     * empty name gets the filter on an empty field.
     */
    fun showWithName(pRootView: View, pFamilyName: String?) {
        if (!pFamilyName.isNullOrEmpty()) {
            if (pFamilyName.length <= 15) {
                mBinding.editContent.filters = arrayOf<InputFilter>(LengthFilter(15));
            }
            mBinding.editContent.setText(pFamilyName);
            LogUtils.log("showDialog pFamilyName = $pFamilyName");
            mBinding.editContent.setSelection(pFamilyName.length);
        } else {
            mBinding.editContent.filters = arrayOf<InputFilter>(LengthFilter(15))
        }

        WindowAlphaHelper.setWindowAlpha(0.5f, pActivity)
        showAtLocation(pRootView, Gravity.BOTTOM, 0, 0)
        mBinding.editContent.postDelayed({
            KeyboardUtils.showSoftInput2(mBinding.editContent)
        }, 300)
    }

    /**
     * Same flow as showWithName with the caller's limit; for example, length 20 and a 12-character
     * name set LengthFilter(20) and place the cursor at 12.
     */
    fun showWithNameAndLength(pRootView: View, pFamilyName: String?, length: Int) {
        if (!pFamilyName.isNullOrEmpty()) {
            if (pFamilyName.length <= length) {
                mBinding.editContent.filters = arrayOf<InputFilter>(LengthFilter(length));
            }
            mBinding.editContent.setText(pFamilyName);
            LogUtils.log("showDialog pFamilyName = $pFamilyName");
            mBinding.editContent.setSelection(pFamilyName.length);
        } else {
            mBinding.editContent.filters = arrayOf<InputFilter>(LengthFilter(length))
        }
        WindowAlphaHelper.setWindowAlpha(0.5f, pActivity)
        showAtLocation(pRootView, Gravity.BOTTOM, 0, 0)
        mBinding.editContent.postDelayed({
            KeyboardUtils.showSoftInput2(mBinding.editContent)
        }, 300)
    }

    /**
     * pName is the field text as typed, and selectPos is the selected grid index or -1.
     */
    interface OnConfirmListener {
        fun onConfirm(pName: String, selectPos: Int)
    }


}
