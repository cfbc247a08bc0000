// Stands in for the Bluetooth LE devices the app talks to: the smart lock (app/lock, ble/lock), the health card
// tester (ble/CardTesterBleClient) and the fall radar (its device page, H5DetailAcViewModel). Robolectric's Bluetooth shadows are
// the phone's radio: the devices advertise to the app's LE scans, take its GATT connections and answer its
// characteristic writes with notifications, as the app's own callers expect them to.
package bledevices

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/** The devices in the phone's range; [install] puts fresh ones there. */
object BleDevices {
    lateinit var lock: SmartLock
    lateinit var cardTester: CardTester
    lateinit var radar: FallRadar
    private val devices get() = listOf(cardTester, lock, radar)
    private var radio: Thread? = null

    /** Switches the phone's Bluetooth on and puts a fresh lock (in pairing mode) and card tester in its range. */
    @JvmStatic
    fun install(context: Context) {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        lock = SmartLock("A4:C1:38:00:00:01")
        cardTester = CardTester("C0:FF:EE:00:00:02")
        radar = FallRadar("F4:11:22:00:00:03")
        for (d in devices) shadowOf(adapter.getRemoteDevice(d.address)).apply {
            setName(d.name)
            setGattConnectionInterceptor { gatt -> d.accept(gatt) }
        }
        radio?.interrupt()
        radio = advertise(adapter)
    }

    /** While the app scans (either scan API), each device's advertisement reaches the scan callbacks (on the main thread) ten times a second. */
    private fun advertise(adapter: BluetoothAdapter): Thread {
        val main = Handler(Looper.getMainLooper())
        val scans = shadowOf(adapter)
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        val pending = AtomicBoolean()
        return thread(isDaemon = true, name = "ble-radio") {
            try {
                while (true) {
                    Thread.sleep(100)
                    if (scans.leScanCallbacks.isEmpty() && scanner.scanCallbacks.isEmpty() || !pending.compareAndSet(false, true)) continue
                    main.post {
                        pending.set(false)
                        for (callback in scans.leScanCallbacks.toList()) for (d in devices) {
                            if (callback in scans.leScanCallbacks) callback.onLeScan(adapter.getRemoteDevice(d.address), -50, d.advertisement())
                        }
                        for (callback in scanner.scanCallbacks.toList()) for (d in devices)
                            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(adapter.getRemoteDevice(d.address), null, -50, 0))
                    }
                }
            } catch (e: InterruptedException) {
            }
        }
    }
}

/** A device with one GATT service: it answers what the app writes through [Link.notify]. */
abstract class BleDevice(val address: String, val name: String) {
    private val main = Handler(Looper.getMainLooper())
    abstract val service: UUID
    /** The service's characteristics with their properties; notifying ones get the client configuration descriptor. */
    abstract val characteristics: Map<UUID, Int>

    /** The advertisement data (AD structures) the device sends. */
    abstract fun advertisement(): ByteArray

    /** A write of [value] to [characteristic]. */
    protected abstract fun received(link: Link, characteristic: UUID, value: ByteArray)

    /** The app turned notifications on. */
    protected open fun subscribed(link: Link) {}

    internal fun accept(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val app = shadow.gattCallback
        val link = Link(gatt, app)
        val gattService = BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        for ((uuid, properties) in characteristics) gattService.addCharacteristic(BluetoothGattCharacteristic(uuid, properties, 0).apply {
            if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE))
                shadow.allowCharacteristicNotification(this)
            }
        })
        shadow.addDiscoverableService(gattService)
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)
            override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                app.onDescriptorWrite(g, descriptor, status)
                if (descriptor.value?.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == true) subscribed(link)
            }
            override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                // the device takes the bytes before the app is told, so its next write can't overtake them
                received(link, characteristic.uuid, characteristic.value.copyOf())
                app.onCharacteristicWrite(g, characteristic, status)
            }
        })
        // the app keeps the BluetoothGatt connectGatt returns before it hears of the connection
        main.post { shadow.notifyConnection(address) }
    }

    /** One GATT connection from the app. */
    inner class Link(private val gatt: BluetoothGatt, private val app: BluetoothGattCallback) {
        /** Sends [value] as a notification of [characteristic], on the main thread, while the connection is open. */
        fun notify(characteristic: UUID, value: ByteArray) = main.post {
            if (shadowOf(gatt).isConnected && !shadowOf(gatt).isClosed)
                app.onCharacteristicChanged(gatt, BluetoothGattCharacteristic(characteristic, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply { this.value = value }, value)
        }
    }

    companion object {
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
