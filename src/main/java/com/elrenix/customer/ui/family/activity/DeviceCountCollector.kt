/*
 * Turns each emitted device count into the tip text: a count of 3 is formatted into the scanning
 * tip, while zero or below shows the finished message and reveals refresh.
 */
package com.elrenix.customer.ui.family.activity

import android.view.View
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector

class DeviceCountCollector(private val activity: ScanBluetoothDeviceAc) : FlowCollector<Int> {
    override suspend fun emit(count: Int) {
        if (count > 0) {
            activity.binding.tvTips.text = activity.getString(R.string.device_scan_tips, count.toString())
        } else {
            activity.binding.tvTips.text = activity.getString(R.string.device_scan_finished)
            activity.binding.tvRefresh.visibility = View.VISIBLE
        }
    }
}
