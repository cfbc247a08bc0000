package ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.content.Context
import com.elrenix.commonmodule.bean.CardTesterBean
import java.util.UUID

/**
 * Client of the health card tester (MD100S), which keeps the readings of the cards put on it.
 * The device's own protocol is not available here, so this client speaks a plain one over one
 * service (FFF0): the phone writes commands to FFF2 as [command, argument], the tester notifies on
 * FFF1 as [reply, data...]. Replies: 0x81 ready, 0x82 a stored card (answer to a card request),
 * 0x83 no more cards, 0x84 a card just read. A card's data is spo2, pr, sys, dia, heart rate,
 * real-time heart rate and finger, one unsigned byte each, then its date as text.
 */
@SuppressLint("MissingPermission")
class CardTesterBleClient(private val context: Context) {

    interface Listener {
        fun onDeviceFound(device: BluetoothDevice)
        fun onHandleData(cmd: Byte, data: CardTesterBean?)
    }

    private val adapter: BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
    private var listener: Listener? = null
    private var gatt: BluetoothGatt? = null
    private var writer: BluetoothGattCharacteristic? = null
    private var notifier: BluetoothGattCharacteristic? = null
    private val leScanCallback: BluetoothAdapter.LeScanCallback = BluetoothAdapter.LeScanCallback { device, _, _ ->
        adapter?.stopLeScan(this.leScanCallback)
        listener?.onDeviceFound(device)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** Looks for a tester advertising the service; the first one found is reported and the scan stops. */
    fun scanDevices() {
        adapter?.startLeScan(arrayOf(SERVICE), leScanCallback)
    }

    fun stopTransfer() {
        adapter?.stopLeScan(leScanCallback)
        write(STOP_TRANSFER)
    }

    fun connect(device: BluetoothDevice, gattCallback: BluetoothGattCallback) {
        gatt?.close()
        gatt = device.connectGatt(context, false, gattCallback)
    }

    fun onServicesDiscovered(gatt: BluetoothGatt) {
        val service = gatt.getService(SERVICE) ?: return
        this.gatt = gatt
        writer = service.getCharacteristic(WRITE)
        notifier = service.getCharacteristic(NOTIFY)
        prepare()
    }

    /** Turns on the tester's notifications. */
    fun prepare() {
        val characteristic = notifier ?: return
        gatt?.setCharacteristicNotification(characteristic, true)
        characteristic.getDescriptor(CLIENT_CONFIG)?.let {
            it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            gatt?.writeDescriptor(it)
        }
    }

    fun onCharacteristicChanged(uuid: UUID, value: ByteArray?) {
        if (uuid != NOTIFY || value == null || value.isEmpty()) return
        val cmd = value[0]
        val reply = cmd.toInt() and 0xFF
        val card = if (reply == CARD_DATA || reply == READ_CARD) parseCard(value) else null
        listener?.onHandleData(cmd, card)
    }

    fun sendConnectCommand(command: Byte) = write(command.toInt())

    fun sendStartCommand(command: Byte) = write(command.toInt())

    fun requestCard(index: Byte) = write(REQUEST_CARD, index)

    fun sendReadResult(result: Byte) = write(READ_RESULT, result)

    fun finishRead() = write(FINISH)

    fun stopListening() = write(STOP_LISTENING)

    fun reset() = write(RESET)

    fun getReadyCommand(): Int = READY

    fun getCardDataCommand(): Int = CARD_DATA

    fun getEndCommand(): Int = END

    fun getReadCardCommand(): Int = READ_CARD

    fun disconnect() {
        gatt?.disconnect()
        gatt?.close()
        gatt = null
        writer = null
        notifier = null
    }

    private fun write(command: Int, argument: Byte? = null) {
        val characteristic = writer ?: return
        characteristic.value = if (argument == null) byteArrayOf(command.toByte()) else byteArrayOf(command.toByte(), argument)
        gatt?.writeCharacteristic(characteristic)
    }

    private fun parseCard(value: ByteArray): CardTesterBean? {
        if (value.size < 8) return null
        val b = { i: Int -> (value[i].toInt() and 0xFF) }
        return CardTesterBean(
            date = String(value, 8, value.size - 8, Charsets.UTF_8), spo2 = b(1).toString(), pr = b(2).toString(),
            sys = b(3).toString(), dia = b(4).toString(), heartRate = b(5).toString(), realTimeheartRate = b(6).toString(),
            finger = b(7)
        )
    }

    companion object {
        private val SERVICE: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
        private val NOTIFY: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
        private val WRITE: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
        private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private const val REQUEST_CARD = 0x02
        private const val READ_RESULT = 0x03
        private const val FINISH = 0x04
        private const val STOP_LISTENING = 0x05
        private const val STOP_TRANSFER = 0x06
        private const val RESET = 0x07
        private const val READY = 0x81
        private const val CARD_DATA = 0x82
        private const val END = 0x83
        private const val READ_CARD = 0x84
    }
}
