/*
 * Tracks whether the camera and notification permissions are granted, for display on a settings
 * screen. checkPermissions first reads the notification setting from the system
 * NotificationManager and stores it in the second entry. It then requests the camera permission
 * through RxPermissionRequester and stores that answer in the first entry. Each outcome is logged
 * with trackEvent. Once the camera answer arrives, an empty BaseRespRows is emitted on
 * permissionResultFlow to signal that the list is up to date.
 */
package com.elrenix.customer.ui.setting.activity.model

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.MinePersonInfoBean
import com.elrenix.commonmodule.bean.SettingPermissionBean
import com.elrenix.customer.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import permission.RxPermissionRequester

class NotificationPermissionViewModel: BaseViewModel() {


    /**
     * Order matters: index 0 is camera and index 1 is notification, because checkPermissions
     * writes by position. Both entries start as not allowed until checkPermissions runs.
     */
    var permissions = mutableListOf<SettingPermissionBean>().apply {
        this.add(SettingPermissionBean(R.string.permission_camera , R.string.permission_camera_subtitle, false))
        this.add(SettingPermissionBean(R.string.permission_notification , R.string.permission_notification_subtitle, false))
    }



    /**
     * Has no replay, so collectors only see values emitted after they subscribe. Up to 10 values
     * are buffered for slow collectors.
     */
    var accountInfoFlow = MutableSharedFlow<BaseRespRows<MinePersonInfoBean>>(
        0,
        10,
        BufferOverflow.SUSPEND
    )


    var bindResultFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

    /**
     * Carries no data, only the signal that checkPermissions has finished. With replay 0, a
     * tryEmit made while no one is collecting is lost.
     */
    var permissionResultFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)


    @SuppressLint("CheckResult")
    fun checkPermissions(activity: FragmentActivity) {
        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        permissions[1].allowed = notificationManager.areNotificationsEnabled()
        // The success or failure event name depends on the same notification check that was just
        // stored.
        if (notificationManager.areNotificationsEnabled())
            trackEvent(activity.getString(R.string.event_name_SettingsPrsninfo),  activity.getString(R.string.pshlmt_s), "")
        else
            trackEvent(activity.getString(R.string.event_name_SettingsPrsninfo),  activity.getString(R.string.pshlmt_f), "")

        // The answer arrives asynchronously as a Boolean, true when granted. The subscription is
        // not kept, which is why CheckResult is suppressed.
        RxPermissionRequester(activity)
            .request(Manifest.permission.CAMERA)
            .subscribe {result ->
                when (result) {
                    true -> {
                        permissions[0].allowed = result
                        trackEvent(activity.getString(R.string.event_name_SettingsPrsninfo),  activity.getString(R.string.adlmt_crlmt_s), "")
                    }
                    false ->  {
                        permissions[0].allowed = result
                        trackEvent(activity.getString(R.string.event_name_SettingsPrsninfo),  activity.getString(R.string.adlmt_crlmt_f), "")
                    }
                }
                // Emitted only after permissions[0] is set, so a collector that reads the list
                // sees the new camera value.
                permissionResultFlow.tryEmit(BaseRespRows())
            }
    }

}
