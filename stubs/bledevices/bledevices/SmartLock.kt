// Stands in for the BLE smart lock that app/lock/bluetooth/LockBluetoothService and ble/lock/SmartLockConnector
// talk to: it advertises under service 000001fa with manufacturer data 2050 (its MAC, category, version 2.0 and
// bind state), serves characteristic ffe1 of service ffe0 (written in 20-byte pieces, answered by notification)
// and answers the add-lock frames (app.crypto.MiioPacket, AES with the lock's current key).
package bledevices

import android.bluetooth.BluetoothGattCharacteristic
import app.crypto.AesUtils
import app.crypto.MiioPacket
import app.util.ByteUtils
import ble.lock.packet.Packet
import java.security.SecureRandom
import java.util.UUID

class SmartLock(address: String) : BleDevice(address, "Smart lock") {
    override val service: UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
    private val data: UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
    override val characteristics = mapOf(data to (BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or BluetoothGattCharacteristic.PROPERTY_NOTIFY))
    private val mac = address.replace(":", "")
    val serial = "SN-$mac"

    /** The auth key of the account the lock is bound to; null while it is free to bind. */
    var owner: String? = null
        private set
    /** The administrator's password the app added (user 1). */
    var adminPassword: String? = null
        private set
    private var pendingOwner: String? = null
    private var key = AesUtils.key
    private var frame = ByteArray(0)

    /** Holding the reset key: the lock forgets its owner and users and goes back to pairing mode. */
    fun reset() = synchronized(this) {
        owner = null
        adminPassword = null
        key = AesUtils.key
    }

    override fun advertisement(): ByteArray {
        // MAC as text, category, a spare byte, version, bind state (2 pairing, 1 bound), three spare bytes
        val state = if (owner == null) 2 else 1
        val maker = mac.toByteArray() + byteArrayOf(0, 1, 0) + "2.0".toByteArray() + byteArrayOf(state.toByte(), 0, 0, 0)
        return byteArrayOf((maker.size + 3).toByte(), 0xFF.toByte(), 0x02, 0x08) + maker +
            byteArrayOf(3, 0x03, 0xFA.toByte(), 0x01)
    }

    override fun received(link: Link, characteristic: UUID, value: ByteArray) = synchronized(this) {
        frame += value
        if (frame.size < 6 || frame.size < ByteUtils.bytesToInt(frame, 2)) return
        val request = MiioPacket.decode(frame, key)?.data
        frame = ByteArray(0)
        if (request == null) return
        val payload = answer(request) ?: return
        val reply = Packet().apply { type = request.type; subType = request.subType; setPayloadWithLength(payload) }
        val bytes = MiioPacket(reply, "2.0").encode(key)
        if (request.type.toInt() == 2 && request.subType.toInt() == 8) key = payload.copyOfRange(1, 17)
        for (i in bytes.indices step 20) link.notify(data, bytes.copyOfRange(i, minOf(i + 20, bytes.size)))
    }

    private fun answer(request: Packet): ByteArray? = when (request.type.toInt() shl 8 or request.subType.toInt()) {
        // device info with the app's auth key: free to bind, or bound (with the serial)
        0x0207 -> if (owner == null) byteArrayOf(0).also { pendingOwner = String(request.payload) }
                  else byteArrayOf(1) + serial.toByteArray().copyOf(32)
        // time sync: a new session key, model, code, MAC tail and the lock's name
        0x0208 -> byteArrayOf(0) + ByteArray(16).also { SecureRandom().nextBytes(it) } + "lock_l.v1".toByteArray().copyOf(12) +
            "L01".toByteArray() + mac.takeLast(8).toByteArray() + "Front door".toByteArray().copyOf(15)
        // user list: a lock free to bind has no users yet; one page
        0x0401 -> byteArrayOf(0)
        // add the administrator: role, length, password ...; it becomes user 1
        0x0403 -> byteArrayOf(0, 0, 1).also { adminPassword = String(request.payload, 2, request.payload[1].toInt()) }
        // done: the lock is bound to the account whose key opened the exchange
        0x020A -> byteArrayOf(if (adminPassword != null && pendingOwner != null) 0 else 0x14).also { if (it[0].toInt() == 0) owner = pendingOwner }
        else -> null
    }
}
