/*
 * Handles the camera-permission result for the picture menu. It closes the permission tips popup.
 * It then either shows a failure tip or records an analytics event and opens CameraActivity with
 * the popup's selectType.
 */
package com.elrenix.customer.widget

import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.CameraActivity
import io.reactivex.functions.Consumer

class CameraPermissionCallback<T>(private val  popup:SelectPicPopupWindow): Consumer<T> {

    override fun accept(result: T) {
        // Each emitted value is cast to Boolean, so the subscribed stream must emit a grant flag.
        onPermissionResult(result as Boolean)
    }
    fun onPermissionResult(isGrant: Boolean) {
        popup.dismissPermissionPopup()
        if(!isGrant) {
            (popup.activity as BaseActivity).showFailTip(
                popup.activity.getString(R.string.common_open_camera_permission_tip)
            )
        }else{
            popup.trackEvent(
                popup.activity.getString(R.string.event_name_SettingsAcntsect),
                popup.activity.getString(R.string.editph_click_tkph), ""
            )
            // -1 is SelectPicPopupWindow's initial selectType; in that case no camera screen
            // starts and only a log line is written.
            if(popup.selectType==-1){
                LogUtils.log("type = -1")
                return
            }
            CameraActivity.start(popup.activity,popup.selectType)
        }
    }
}
