// Stands in for the fall radar whose calibration its device page runs through H5DetailAc's bridge (H5DetailAcViewModel):
// service f400 with notifications on f401 and writes on f402 (the UUIDs util/FallBlueManager names); the calibration
// the app writes is kept and notified back as the radar now holds it.
package bledevices

import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

class FallRadar(address: String) : BleDevice(address, "Fall radar") {
    override val service: UUID = UUID.fromString("0000f400-0000-1000-8000-00805f9b34fb")
    private val notify = UUID.fromString("0000f401-0000-1000-8000-00805f9b34fb")
    private val data = UUID.fromString("0000f402-0000-1000-8000-00805f9b34fb")
    override val characteristics = mapOf(notify to BluetoothGattCharacteristic.PROPERTY_NOTIFY, data to BluetoothGattCharacteristic.PROPERTY_WRITE)

    /** The calibration the radar holds (as the page saved it). */
    var calibration = ""
        private set

    override fun advertisement() = byteArrayOf(2, 0x01, 0x06, 3, 0x03, 0x00, 0xF4.toByte())

    override fun received(link: Link, characteristic: UUID, value: ByteArray) {
        if (characteristic != data) return
        calibration = String(value)
        link.notify(notify, value)
    }
}
