/*
 * Builds a full-width popup that explains why a permission is being requested, choosing its title
 * and explanation strings from an integer type code. The code is read once in the constructor, so
 * a different permission needs a new instance. The popup sets its content and window flags but
 * does not show itself. The caller positions it, and it closes on outside touch or back.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.elrenix.baselibrary.BaseApp
import com.elrenix.commonmodule.bean.PersonPermissionBean
import com.elrenix.customer.R
import app.binding2.PermissionTipsBinding

class PermissionTipsPopupWindow(private val context: Context, private val type:Int) : PopupWindow() {

    private val permissions: MutableList<PersonPermissionBean> = mutableListOf()

    init {
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.pop_permission_tips, null)
        // Both strings start empty, so an unmatched type code still produces a popup, just with a
        // blank title and blank tips.
        var title =""
        var tips =""
        // Codes map, by resource name, as 1 photo, 2 camera, 3 file, 4 device, 5 location, 6 call,
        // 7 Bluetooth, 8 address book, 9 calendar, 10 SMS and 11 microphone. SelectPicPopupWindow
        // passes 2 for its camera prompt; any other value matches no branch.
        when (type) {
            1 -> {
                // Strings are read through the application context, not the constructor's context.
                // plus("") returns a string equal to the resource text, so the shown text is
                // unchanged.
                title = BaseApp.getContext().getString(R.string.permission_photo_title).plus("")
                tips = BaseApp.getContext().getString(R.string.permission_photo_tips).plus("")
            }
            2 -> {
                 title = BaseApp.getContext().getString(R.string.permission_camera_title).plus("")
                 tips = BaseApp.getContext().getString(R.string.permission_camera_tips).plus("")
            }
            3 -> {
                title = BaseApp.getContext().getString(R.string.permission_file_title).plus("")
                tips = BaseApp.getContext().getString(R.string.permission_file_tips).plus("")
            }
            4 -> {
                title = BaseApp.getContext().getString(R.string.permission_device_title).plus("")
                tips = BaseApp.getContext().getString(R.string.permission_device_tips).plus("")
            }
            5 -> {
                title = BaseApp.getContext().getString(R.string.permission_location_title).plus("")
                tips = BaseApp.getContext().getString(R.string.permission_location_tips).plus("")
            }
            6 -> {
                title = BaseApp.getContext().getString(R.string.permission_call_title).plus("")
                tips = BaseApp.getContext().getString(R.string.permission_call_tips).plus("")
            }
            7 -> {
                title = BaseApp.getContext().getString(R.string.permission_bluetooth_title).plus("")
                tips = BaseApp.getContext().getString(R.string.permission_bluetooth_tips).plus("")
            }
            8 -> {
                title = BaseApp.getContext().getString(R.string.permission_address_book_title).plus("")
                tips = BaseApp.getContext().getString(R.string.permission_address_book_tips).plus("")
            }
            9 -> {
                title = BaseApp.getContext().getString(R.string.permission_calendar_title).plus("")
                tips = BaseApp.getContext().getString(R.string.permission_acalendar_tips).plus("")
            }
            10 -> {
                title = BaseApp.getContext().getString(R.string.permission_sms_title).plus("")
                tips = BaseApp.getContext().getString(R.string.permission_sms_tips).plus("")
            }
            11 -> {
                title = BaseApp.getContext().getString(R.string.permission_mic_title).plus("")
                tips = BaseApp.getContext().getString(R.string.permission_mic_tips).plus("")
            }
        }

        // The binding stays local because nothing after construction changes the texts.
        val binding = PermissionTipsBinding.bind(view)

        binding.tvTitle.text = title
        binding.tvTips.text = tips
        contentView = view

        // Full-width banner; the remaining flags below make it close on outside touch or back.
        width = ViewGroup.LayoutParams.MATCH_PARENT

        // 设置弹窗高度为包裹内容
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // 设置弹窗可获取焦点
        isFocusable = true

        // 设置弹窗外部可触摸
        isOutsideTouchable = true

        // 设置弹窗背景为透明
        setBackgroundDrawable(ColorDrawable())

    }
}
