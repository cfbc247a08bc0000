/*
 * Offers a camera, photo and cancel menu and delivers the chosen image as a file path through
 * PickListener. Activity-result launchers are registered as fields during construction, so an
 * instance has to be created before the activity reaches the started state. showSelectMenu fills
 * the content on its first call, and showAtBottom dims the window and displays the menu. The photo
 * entry opens the system document picker. The camera entry shows PermissionTipsPopupWindow type 2
 * when permission is missing, requests it, and passes the result to CameraPermissionCallback,
 * which calls back into selectType, dismissPermissionPopup and trackEvent here.
 */
package com.elrenix.customer.widget

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.customer.R
import com.elrenix.customer.util.UriPathUtils
import com.elrenix.customer.util.WindowAlphaHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import app.binding2.SelectPicPopupBinding
import app.view.clickWithTrigger
import app.view.toPixels
import org.json.JSONObject

class SelectPicPopupWindow(
    val activity: AppCompatActivity,
    private val onSelectPictureListener: PickListener
) : PopupWindow() {
    private val pickContentLauncher = activity.registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri ->
        handlePickedImage(uri)
    }
    private val openDocumentLauncher =
        activity.registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri == null) return@registerForActivityResult
            handlePickedImage(uri)
        }
    private
    val startActivityLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        trackEvent(
            activity.getString(R.string.event_name_SettingsAcntsect),
            activity.getString(R.string.editph_click_alb), ""
        )
        openDocumentLauncher.launch(arrayOf("image/*"))
    }

    private val takePictureLauncher = activity.registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.TakePicture()) { take ->
        if (take) {
            handlePickedImage(photoUri)
        } else {
            activity.setResult(Activity.RESULT_CANCELED)
        }
    }
    private var photoUri: Uri? = null

    /**
     * Menu labels serve both as the built-once flag checked in showSelectMenu and as the keys
     * compared in the click handler.
     */
    val menuItems = mutableListOf<String>()
    private var permissionPopup:PermissionTipsPopupWindow? = null

    /**
     * The value CameraPermissionCallback passes to CameraActivity.start; while it stays at -1 that
     * callback starts nothing.
     */
    var selectType = -1

    interface PickListener {
        fun onImagePicked(path: String)
    }


    fun dismissPermissionPopup(){
        permissionPopup?.dismiss()
    }

    fun showSelectMenu() {
        // The menu content is built only once
        if (menuItems.isNotEmpty()) return
        val view = View.inflate(activity, R.layout.common_select_pic_popup_window, null)
        val binding = SelectPicPopupBinding.bind(view)
        contentView = view
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.pop_anim
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.common_select_pic_item_layout, menuItems.apply {
                add(activity.getString(R.string.picture_select_camera))
                add(activity.getString(R.string.picture_select_photo))
                add(activity.getString(R.string.common_text_cancel))
            }
        ) {
            @SuppressLint("NotifyDataSetChanged", "CheckResult")
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_name, item)

                // Only the last row, index 2 (cancel), uses c_B7B7B7; the rows above it use
                // c_222222.
                if (holder.absoluteAdapterPosition == menuItems.size - 1) {
                    holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.c_B7B7B7))
                } else {
                    holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context,R.color.c_222222))
                }

                // Every tap closes the menu first. The branch is then picked by comparing label
                // text, so if two labels were equal the earlier branch would win.
                holder.itemView.clickWithTrigger {
                    dismiss()
                    if (item == activity.getString(R.string.picture_select_photo)) {
                        openDocumentLauncher.launch(arrayOf("image/*"))
                    } else if (item == activity.getString(R.string.picture_select_camera)) {
                        // The tips banner appears only while the permission is missing, but the
                        // request is made either way. CameraPermissionCallback dismisses the
                        // banner when it receives a result.
                        if(CommonUtils.isAnyPermissionDenied(activity,
                                arrayOf(Manifest.permission.CAMERA)
                            )){
                            showPermissionTips(2)
                        }
                        permission.RxPermissionRequester(activity).request(Manifest.permission.CAMERA)
                            .subscribe(CameraPermissionCallback<Any>(this@SelectPicPopupWindow))
                    } else if(item == activity.getString(R.string.common_text_cancel)){

                    }
                }
            }
        }
        // The dismiss listener is registered only here, so full alpha is restored only for a menu
        // built by showSelectMenu.
        setOnDismissListener {
            WindowAlphaHelper.setWindowAlpha(1.0f, activity)
        }
    }

    fun handlePickedImage(
        uri: Uri?
    ) {
        Log.d("CommonSelectImgPopupWindow ", "onPickImageResult uri = $uri")
        if (uri != null) {
            // The path returned by UriPathUtils.getPath is passed to the listener unchanged.
            val path = UriPathUtils.getPath(
                activity, uri, true
            )
            Log.d("CommonSelectImgPopupWindow ", "onPickImageResult path = $path")
            onSelectPictureListener.onImagePicked(path)
        }
    }

    fun showAtBottom(pRootView: View) {
        // Half alpha dims the host until the dismiss listener restores it. Call showSelectMenu
        // first so that the content and that listener exist.
        WindowAlphaHelper.setWindowAlpha(0.5f, activity)
        showAtLocation(pRootView, Gravity.BOTTOM, 0, 0)
    }

    fun trackEvent(eventName: String, attrName: String, attrValue: String) {
        // Any exception from building or sending the event is caught and printed, so analytics
        // cannot interrupt the picker flow.
        try {
            val obj = JSONObject()
            obj.put(attrName, attrValue)
            SensorsDataAPI.sharedInstance().track(eventName, obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showPermissionTips(type:Int){
        // Each call creates a new banner and replaces the reference, so dismissPermissionPopup
        // closes only the most recent one.
        permissionPopup  = PermissionTipsPopupWindow(activity,type)
        permissionPopup?.showAtLocation(
            activity.window.decorView, Gravity.TOP, 0, toPixels(40)
        )
    }
}
