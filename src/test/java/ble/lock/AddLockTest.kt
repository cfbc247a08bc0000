/*
 * Runs SmartLockConnector's add-user flow with no radio involved. addLock swaps in a
 * LockBluetoothService whose writeData feeds each outgoing chunk to a simulated Lock, then calls
 * the connect-success callback by hand. Lock gathers chunks until MiioPacket decodes a frame with
 * its current key, records the request, and queues an encoded reply built by the test's answer
 * function. addLock feeds those replies back through splitPackets and onReceiveData. Because
 * handling a reply can write further requests, the whole exchange runs synchronously inside that
 * loop. Result keeps whichever AddUserCallback outcome arrives.
 */
package ble.lock

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import app.crypto.AesUtils
import app.crypto.MiioPacket
import app.lock.bluetooth.LockBluetoothService
import ble.lock.packet.Packet
import callbacks.AddUserCallback
import com.smartlock.sdk.bean.LockUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBluetoothGatt
import java.util.UUID

/** Adding a lock: SmartLockConnector's frames go out through LockBluetoothService to a lock that answers them. */
@RunWith(RobolectricTestRunner::class)
class AddLockTest {

    /** Decodes each request frame with the current key and answers it; the reply to time sync hands over a new key. */
    private class Lock(val answer: (Packet) -> Pair<ByteArray, Int>?) {
        var key: ByteArray = AesUtils.key
        val requests = mutableListOf<Packet>()
        val replies = ArrayDeque<ByteArray>()
        private var frame = ByteArray(0)

        fun take(chunk: ByteArray) {
            frame += chunk
            // Until decode yields a packet, chunks keep accumulating. Once it does, the buffer
            // resets for the next frame.
            val request = MiioPacket.decode(frame, key)?.data ?: return
            frame = ByteArray(0)
            requests += request
            // A null answer still records the request but sends nothing back, so the exchange ends
            // once the reply queue drains.
            val (payload, flag) = answer(request) ?: return
            val reply = Packet().apply { type = request.type; subType = request.subType; setFlag(flag.toByte()); setPayloadWithLength(payload) }
            // The reply is encoded before the key switch below, so the time-sync reply itself
            // still uses the old key.
            replies += MiioPacket(reply, "2.0").encode(key)
            // For type 2 and subtype 8, bytes 1 to 16 of the reply payload become the key for
            // every later frame, and byte 0 is skipped.
            if (request.type == 2.toByte() && request.subType == 8.toByte()) key = payload.copyOfRange(1, 17)
        }
    }

    private class Result : AddUserCallback {
        var success: List<Any?>? = null
        var failure: Pair<Int, String>? = null
        var conflict: Pair<String, String>? = null
        override fun onProgress(progress: Int, next: Int) {}
        override fun onSuccess(mac: String, wifiMac: String, deviceType: String?, users: List<LockUser>, bleKey: String?,
                               secret: String?, lockName: String?, lockCode: String?, label: String?) {
            success = listOf(mac, users.map { it.b() }, lockName, lockCode)
        }
        override fun onFailed(code: Int, msg: String) { failure = code to msg }
        override fun onBindConflict(serial: String, mac: String) { conflict = serial to mac }
    }

    private val authKey = "00112233445566778899aabbccddeeff"

    private fun addLock(password: String, answer: (Packet) -> Pair<ByteArray, Int>?): Pair<Lock, Result> {
        MiioPacket.useNewProtocol = true
        val context = RuntimeEnvironment.getApplication()
        val lock = Lock(answer)
        val connector = SmartLockConnector()
        connector.bleDevice = object : LockBluetoothService(context) {
            override fun writeData(data: ByteArray) {
                lock.take(data)
                // sendNextPacket runs after each chunk, so the service moves on to its next queued
                // chunk without a real write acknowledgement.
                sendNextPacket()
            }
        }
        val result = Result()
        connector.addUser(password, authKey, "", "", "", "", "", 0, result)
        val service = connector.bleDevice
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF")
        // The fake GATT handle and write characteristic are set after addUser and before
        // onConnectToLockSuccess is invoked by hand.
        service.bluetoothGatt = ShadowBluetoothGatt.newInstance(device)
        service.writeCharacteristic = BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0)
        service.listener.onConnectToLockSuccess(device.address)
        // Each reply is split into chunks the way the service would receive them. Handling those
        // chunks can queue another reply, so the loop runs until the lock stops answering.
        while (lock.replies.isNotEmpty()) {
            service.splitPackets(lock.replies.removeFirst()).forEach { service.onReceiveData(it) }
        }
        return lock to result
    }

    @Test
    fun addLockBindsTheLockAndAddsTheAdministrator() {
        val newKey = ByteArray(16) { (it + 1).toByte() }
        val (lock, result) = addLock("739158") { request ->
            when (request.type.toInt() shl 8 or request.subType.toInt()) {
                0x0207 -> byteArrayOf(0) to 0                        // device info: free to bind
                // The payload is 1 + 16 + 12 + 3 + 8 + 15 = 55 bytes. The name is zero-padded to
                // 15 bytes, yet the success assertion expects "Front door" without that padding.
                0x0208 -> byteArrayOf(0) + newKey + ByteArray(12) + "A01".toByteArray() + ByteArray(8) +
                    "Front door".toByteArray().copyOf(15) to 0      // time sync: new key, code, name
                0x0401 -> byteArrayOf(0) to 0                        // user list: empty, last page
                0x0403 -> byteArrayOf(0, 0, 1) to 0                  // administrator added as user 1
                0x020A -> byteArrayOf(0) to 0                        // done
                else -> null
            }
        }
        // Only the five answered request types reach the lock, in this order, ending with type 2,
        // subtype 10.
        assertEquals(listOf("2/7", "2/8", "4/1", "4/3", "2/10"), lock.requests.map { "${it.type}/${it.subType}" })
        assertTrue(String(lock.requests[0].payload).startsWith(authKey))
        // The MAC comes back without colons, and the user list maps to the id 1 reported in the
        // 0x0403 answer.
        assertEquals(listOf("AABBCCDDEEFF", listOf(1), "Front door", "A01"), result.success)
    }

    @Test
    fun addLockStopsOnABadKeyAndOnALockBoundElsewhere() {
        val serial = "SN-0042".toByteArray().copyOf(32)
        // Every request gets the answer byte 1 followed by a 32-byte zero-padded serial, and the
        // connector reports this as a conflict carrying that serial and the device's MAC.
        val (_, bound) = addLock("739158") { byteArrayOf(1) + serial to 0 }
        assertEquals(String(serial) to "AABBCCDDEEFF", bound.conflict)

        val result = Result()
        // This case never wires up a lock: an authKey that is not hex makes addUser fail with code
        // 1103.
        SmartLockConnector().apply { init(RuntimeEnvironment.getApplication()) }
            .addUser("739158", "not-hex", "", "", "", "", "", 0, result)
        assertEquals(1103, result.failure?.first)
    }
}
