// Stands in for the health card tester (MD100S) that ble/CardTesterBleClient talks to: service fff0, commands
// written to fff2 as [command, argument], replies notified on fff1 as [reply, data...] (0x81 ready, 0x82 a stored
// reading, 0x83 no more readings, 0x84 a reading just measured); a reading is spo2, pr, sys, dia, heart rate,
// real-time heart rate and finger, one byte each, then its date as text.
package bledevices

import android.bluetooth.BluetoothGattCharacteristic
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class CardTester(address: String) : BleDevice(address, "MD100S") {
    override val service: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
    private val notify = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
    private val write = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
    override val characteristics = mapOf(notify to BluetoothGattCharacteristic.PROPERTY_NOTIFY, write to BluetoothGattCharacteristic.PROPERTY_WRITE)

    /** The readings the tester holds until the phone confirms it took them. */
    val readings = mutableListOf<ByteArray>()
    /** The vital signs of the finger on the sensor: spo2, pr, sys, dia, heart rate. */
    var finger = intArrayOf(97, 72, 118, 76, 74)
    /** Whether a real-time measurement runs (from the start command to stop listening). */
    var measuring = false
        private set

    /** A card put on the tester: it keeps the reading with the time it was taken. */
    fun putCard(spo2: Int, pr: Int, sys: Int, dia: Int, heartRate: Int) = synchronized(this) {
        readings += reading(spo2, pr, sys, dia, heartRate, heartRate)
    }

    private fun reading(vararg values: Int) =
        (values.map { it.toByte() } + 1.toByte()).toByteArray() + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()).toByteArray()

    override fun advertisement() = byteArrayOf(2, 0x01, 0x06, 3, 0x03, 0xF0.toByte(), 0xFF.toByte())

    override fun received(link: Link, characteristic: UUID, value: ByteArray) = synchronized(this) {
        if (characteristic != write || value.isEmpty()) return
        fun reply(code: Int, data: ByteArray = ByteArray(0)) = link.notify(notify, byteArrayOf(code.toByte()) + data)
        when (value[0].toInt() and 0xFF) {
            // connect, or a transfer stopped: readings still held are offered (again), from the first
            0xB4, 0x06, 0x07 -> if (readings.isNotEmpty()) reply(0x81) else if (value[0].toInt() == 0x06) reply(0x83)
            // the reading asked for (1-based), or the end of them
            0x02 -> readings.getOrNull(value[1] - 1)?.let { reply(0x82, it) } ?: reply(0x83)
            // the phone took them
            0x03 -> readings.clear()
            // real-time measurement: the finger on the sensor, one reading
            0x01 -> {
                measuring = true
                reply(0x84, reading(*finger, finger[4]))
            }
            0x05 -> measuring = false
        }
    }
}
