/*
 * Only true emissions refresh the device list; false ones change nothing.
 */
package com.elrenix.customer.ui.family.activity

import kotlinx.coroutines.flow.FlowCollector

class ScanStateCollector(private val activity: ScanBluetoothDeviceAc) : FlowCollector<Boolean> {
    override suspend fun emit(isScanning: Boolean) {
        if (isScanning) activity.refreshDeviceList()
    }
}
