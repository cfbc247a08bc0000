/*
 * Offers a bottom sheet with three choices: camera, picture and cancel. The chosen image is then
 * returned to the caller as a file path. The activity result launchers are registered when the
 * object is built. The options list guards against building the sheet twice. tempImageUri carries
 * the camera file from launch to the capture callback. Both gallery and camera results end in
 * handlePickedImage, which passes the path to OnImagePickedListener. Call showOptions before
 * showAtBottom, because showOptions sets the content view and the dismiss listener that undoes the
 * dimming.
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
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.SelectPicPopupBinding
import app.view.clickWithTrigger
import app.view.dpToPx
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.customer.R
import com.elrenix.customer.util.FileUriUtils
import com.elrenix.customer.util.UriPathUtils
import com.elrenix.customer.util.WindowAlphaHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import permission.RxPermissionRequester
import java.io.File

class CommonSelectImgPopupWindow(val activity: AppCompatActivity, val onSelectPictureListener: OnImagePickedListener) : PopupWindow() {
    /**
     * Holds the permission hint popup shown during the camera request, so dismissPopup can close
     * it once the permission result arrives.
     */
    private var typePopup: PermissionTipsPopupWindow? = null
    /**
     * Also serves as an "already built" flag: once it has entries, showOptions does nothing.
     */
    var options: MutableList<String> = mutableListOf()
    /**
     * Written just before the camera launches and read in the capture callback, because
     * TakePicture only reports success, not the URI.
     */
    private var tempImageUri: Uri? = null

    fun dismissPopup() {
        typePopup?.dismiss()
    }

    /**
     * The registrations run as property initializers. With the Activity Result API this has to
     * happen before the activity reaches STARTED, so construct this window early, for example in
     * onCreate.
     */
    private val getContentLauncher =
        activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            handlePickedImage(uri)
        }

    /**
     * A cancelled picker delivers null, which is dropped here before handlePickedImage is reached.
     */
    private val openDocumentLauncher =
        activity.registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            uri?.let {
                handlePickedImage(it)
            }
        }

    private val startActivityLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        //点击系统相册
        trackEvent(
            activity.getString(R.string.event_name_SettingsAcntsect),
            activity.getString(R.string.editph_click_alb),
            ""
        )
        // Records the album click and then opens the document picker, limited to image MIME types.
        openDocumentLauncher.launch(arrayOf("image/*"))
    }

    private val takePictureLauncher =
        activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                // Success means the camera wrote into the URI made in createTempImageUri, so that
                // URI is passed on.
                handlePickedImage(tempImageUri)
            } else {
                // On a failed or cancelled capture no path is reported; only the hosting
                // activity's result is set to cancelled.
                activity.setResult(Activity.RESULT_CANCELED)
            }
        }

    private fun createTempImageUri(): Uri {
        val image =
            File.createTempFile("tmp_image_file", ".png", activity.filesDir).apply {
                createNewFile()
                deleteOnExit()
            }

        return FileUriUtils.getUri(activity, image)
    }

    fun showOptions() {

        // 选项已初始化过则不再重复创建
        if (options.count() > 0) return
        val rootView = View.inflate(activity, R.layout.common_select_pic_popup_window, null)
        val binding = SelectPicPopupBinding.bind(rootView)
        contentView = rootView
        // 设置弹出窗体的宽
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体的高
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体动画效果
        animationStyle = R.style.pop_anim
        // 设置弹出窗体可点击
        isFocusable = true
        isOutsideTouchable = true
        //实例化一个透明的ColorDrawable
        setBackgroundDrawable(ColorDrawable())

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.apply {
            // The order here sets the row order. The last row, cancel, is the one convert paints
            // in the lighter colour.
            options.add(activity.getString(R.string.picture_select_camera))
            options.add(activity.getString(R.string.picture_select_photo))
            options.add(activity.getString(R.string.common_text_cancel))
            val simpleAdapter =
                object :
                    BaseQuickAdapter<String, BaseViewHolder>(R.layout.common_select_pic_item_layout, options) {
                    @SuppressLint("NotifyDataSetChanged", "CheckResult")
                    override fun convert(holder: BaseViewHolder, item: String) {
                        holder.setText(R.id.tv_name, item)
                        val tvName = holder.getView<TextView>(R.id.tv_name)
                        // With three options, only position 2 (size 3 minus 1) gets the grey
                        // colour; positions 0 and 1 get the dark text colour.
                        if (holder.absoluteAdapterPosition == options.size - 1) {
                            tvName.setTextColor(ContextCompat.getColor(context, R.color.c_B7B7B7));
                        } else {
                            tvName.setTextColor(ContextCompat.getColor(context, R.color.c_222222));
                        }
                        holder.itemView.clickWithTrigger {
                            dismiss()
                            // Rows are matched by comparing their text with the same string
                            // resources, so each option's text must stay distinct.
                            if (item == activity.getString(R.string.picture_select_photo)) {
                                openDocumentLauncher.launch(arrayOf("image/*"))
                            } else if (item == activity.getString(R.string.picture_select_camera)) {
                                // The hint popup appears only while camera permission is still
                                // denied. dismissPopup closes it when the request completes,
                                // whatever the outcome.
                                if (CommonUtils.isAnyPermissionDenied(activity,arrayOf(Manifest.permission.CAMERA))){
                                    showTypePopup(2)
                                }
                                RxPermissionRequester(activity).request(Manifest.permission.CAMERA).subscribe { isGranted ->
                                    dismissPopup()

                                    if (isGranted == true) {
                                        trackEvent(
                                            activity.getString(R.string.event_name_SettingsAcntsect),
                                            activity.getString(R.string.editph_click_tkph),
                                            ""
                                        )

                                        // A fresh temporary file is created for every capture, and
                                        // its URI is stored before launch for the capture
                                        // callback.
                                        val uri = createTempImageUri()
                                        tempImageUri = uri
                                        takePictureLauncher.launch(uri)
                                    } else {
                                        (activity as BaseActivity).showFailTip(activity.getString(R.string.common_open_camera_permission_tip))
                                    }
                                }
                            } else if (item == activity.getString(R.string.common_text_cancel)) {

                            }
                        }
                    }
                }
            this.adapter = simpleAdapter
        }
        // Undoes the 0.5 dimming applied in showAtBottom, however the sheet gets closed.
        setOnDismissListener { WindowAlphaHelper.setWindowAlpha(1f, activity) }
    }

    private fun handlePickedImage(uri: Uri?) {
        // GetContent can deliver null when the user backs out; in that case nothing reaches the
        // listener.
        Log.d("CommonSelectImgPopupWindow ", "onPickImageResult uri = " + uri);
        uri?.let { pickedUri ->
            val path = UriPathUtils.getPath(activity, pickedUri, true)
            Log.d("CommonSelectImgPopupWindow ", "onPickImageResult path = " + path);
            onSelectPictureListener.onImagePicked(path)
        }
    }

    /**
     * Dims the activity window to half opacity, then anchors the sheet to the bottom edge of the
     * given view's window.
     */
    fun showAtBottom(pRootView: View) {
        WindowAlphaHelper.setWindowAlpha(0.5f, activity)
        showAtLocation(
            pRootView,
            Gravity.BOTTOM, 0, 0
        )
    }

    interface OnImagePickedListener {
        fun onImagePicked(path: String)
    }

    fun showTypePopup(type: Int) {
        // Each call makes a new hint popup and replaces the reference, so dismissPopup only closes
        // the latest one.
        typePopup = PermissionTipsPopupWindow(activity, type)
        typePopup?.showAtLocation(
            activity.window.decorView,
            Gravity.TOP,
            0,
            dpToPx(40)
        )

    }

    fun trackEvent(eventName: String, attrName: String, attrValue: String) {
        // JSON building and tracking errors are caught and printed, so a tracking failure never
        // interrupts the picking flow.
        try {
            val properties = JSONObject()
            properties.put(attrName, attrValue)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
