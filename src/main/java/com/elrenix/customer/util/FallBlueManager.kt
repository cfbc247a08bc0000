/*
 * Finds BLE devices by name, connects over GATT, enables notifications on a status and a radar
 * calibration characteristic, and writes commands and configuration to a command characteristic.
 * After connect, gattCallback runs a fixed chain: connection, MTU request, service discovery, then
 * one descriptor write per entry of characteristicUuids. Incoming notifications go through
 * dispatchNotification, which logs status bytes and turns calibration frames into RadarFallData
 * posted as JSON on the application-scope event bus. Configuration travels the other way, from
 * JSON to RadarFallData to a 53-byte payload. Every send writes through the single gatt field, so
 * a connection must exist first.
 */
package com.elrenix.customer.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log

import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.google.gson.Gson
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.FallBlueBean
import com.elrenix.commonmodule.bean.RadarFallData
import com.elrenix.commonmodule.bean.ShieldZone
import com.elrenix.commonmodule.utils.CommonUtils

import event.EventMessage

import java.util.Arrays
import java.util.Timer
import java.util.UUID

class FallBlueManager(private val context: Context) {

    private val gson = Gson()
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    /**
     * The one open connection. connect closes and replaces it, and both send methods write through
     * it; while it is null they only log that the command characteristic was not found.
     */
    private var gatt: BluetoothGatt? = null
    private var scanTimer: Timer? = null
    private val serviceUuid: UUID = UUID.fromString("0000F400-0000-1000-8000-00805f9b34fb")
    private val notifyUuid: UUID = UUID.fromString("0000F401-0000-1000-8000-00805f9b34fb")
    private val statusUuid: UUID = UUID.fromString("0000F301-0000-1000-8000-00805f9b34fb")
    private val radarCalibUuid: UUID = UUID.fromString("0000F302-0000-1000-8000-00805f9b34fb")
    /**
     * Command characteristic: each outgoing write puts the command byte first, followed by any
     * payload.
     */
    private val cmdUuid: UUID = UUID.fromString("0000F403-0000-1000-8000-00805f9b34fb")
    private val notifyUuidAlt: UUID = UUID.fromString("0000F401-0000-1000-8000-00805f9b34fb")
    private val dataUuid: UUID = UUID.fromString("0000F402-0000-1000-8000-00805f9b34fb")
    private val otherUuid: UUID = UUID.fromString("0000F501-0000-1000-8000-00805f9b34fb")
    private val startCmd: Byte = 0xA1.toByte() // 开始雷达模组工作命令
    private val stopCmd: Byte = 0xA2.toByte() // 停止雷达模组工作命令
    private val configCmd: Byte = 0x67.toByte() // 配置命令
    private val rebootCmd: Byte = 0xF1.toByte()
    private val resetCmd: Byte = 0xF2.toByte()
    /**
     * Order matters: enableAllNotifications starts at index 0 and onDescriptorWrite moves on to
     * the following index, so only these two characteristics get notifications enabled.
     */
    private val characteristicUuids = listOf(statusUuid, radarCalibUuid)

    /**
     * Constructing a manager fails with UnsupportedOperationException when the device has no
     * Bluetooth adapter, so every existing instance has an adapter.
     */
    init {
        if (bluetoothAdapter == null) {
            throw UnsupportedOperationException("设备不支持蓝牙")
        }
    }

    /**
     * LE scan callback registered by startScan and removed by stopScan; it hands matching devices
     * to the listener set through setCallback and drops them while no listener is set.
     */
    private val scanCallback = @SuppressLint("MissingPermission") object : BluetoothAdapter.LeScanCallback {

        override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray?) {
            // Prefers the name the system already knows; without one it falls back to the local
            // name parsed from the advertisement bytes, and skips the device when both are empty.
            val deviceName = if (!device.name.isNullOrEmpty()) {
                device.name
            } else {
                val name = CommonUtils.parseBleLocalName(scanRecord)
                if (name.isNullOrEmpty()) return
                else name
            }
            // Case-insensitive substring match, so names such as "BED-01" or "Med" pass.
            if (deviceName.contains("ed", ignoreCase = true)) {
                LogUtils.log("FallAlarm LeScanCallback device.name = $deviceName")
                callback?.onDeviceFound(FallBlueBean(deviceName, device))
            }
        }
    }
    /**
     * Default callback used by connect when no callback is passed; MTU request and service
     * discovery each start only after the previous step succeeded.
     */
    private val gattCallback = object : BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            Log.d("ESPBluetoothService", "连接状态变化: status=$status, newState=$newState")
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    // Service discovery waits for the answer in onMtuChanged; the larger MTU gives
                    // room for frames longer than the default packet size, such as calibration
                    // frames of 44 bytes or more.
                    gatt.requestMtu(512)
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    Log.d("ESPBluetoothService", "设备已断开连接")
                    // Closing frees this connection's resources; the gatt field still refers to
                    // it, and connect calls close on it again before opening a new connection.
                    gatt.close()
                }
            }
        }

        @SuppressLint("MissingPermission")
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            // If the MTU request fails, services are never discovered and no notifications are
            // enabled on this connection.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                gatt?.discoverServices()
            }
        }

        @SuppressLint("MissingPermission")
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 为列表中的特征值启用通知
                enableAllNotifications(gatt)
            }
        }

        @SuppressLint("MissingPermission")
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?
        ) {
            // Null characteristics are ignored; with this callback signature the received bytes
            // are read from the characteristic's value.
            characteristic?.let {
                LogUtils.log("ESPBluetoothService onCharacteristicChanged gatt = ${gatt?.device?.address}, status = ${it}")
                val value = it.value
                val uuid = it.uuid
                dispatchNotification(uuid, value)
            }
        }

        @SuppressLint("MissingPermission")
        override fun onDescriptorWrite(
            gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int
        ) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d("ESPBluetoothService", "描述符写入成功")
            }
            // Finds the just-written descriptor's characteristic in characteristicUuids and takes
            // the next index; an unknown or null characteristic yields 0, which is outside the
            // range. Example: status at index 0 gives 1, so radar calibration is enabled next;
            // radar calibration at index 1 gives 2, which ends the chain.
            val next = (descriptor?.characteristic?.uuid?.let { characteristicUuids.indexOf(it) } ?: -1) + 1
            // The chain moves on even when this write did not succeed, so one failed descriptor
            // does not block the next one.
            if (gatt != null && next in 1 until characteristicUuids.size) {
                enableNotification(gatt, characteristicUuids[next])
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun connect(device: BluetoothDevice, callBack: BluetoothGattCallback?) {
        gatt?.close()
        gatt = device.connectGatt(context, false, callBack ?: gattCallback)
    }

    /**
     * Builds the 53-byte payload that sendConfigJson sends after configCmd. Null arguments become
     * 0, two-byte fields are little-endian with the low byte first, and one-byte fields keep only
     * the low 8 bits, so 300 passed as sensitive becomes 44.
     */
    fun buildConfigPayload(
        installHeight: Int?, //安装高度
        installMode: Int?, //安装方向
        beeperOnOff: Int?, //蜂鸣器开关
        leftDist: Int?, //左
        rightDist: Int?, //右
        frontDist: Int?, //前
        backDist: Int?, //后
        sensitive: Int?, //灵敏度
        stateDelay: Int?, //丢包恢复时间
        shieldNum: Int?,//屏蔽区域数量
        shieldZoneParams: List<ShieldZone>?, //屏蔽区域参数
        wallOptions: Int? //雷达墙边屏蔽设置
    ): ByteArray {
        val data = ByteArray(53)

        // [0–1] 安装高度
        data[0] = installHeight?.and(0xFF)?.toByte() ?: 0
        // The arithmetic shift keeps negative values in two's complement: 300 gives 0x2C then
        // 0x01, and -5 gives 0xFB then 0xFF.
        data[1] = installHeight?.shr(8)?.and(0xFF)?.toByte() ?: 0

        // [2] 安装方向
        data[2] = installMode?.toByte() ?: 0

        // [3] 蜂鸣器状态
        data[3] = beeperOnOff?.toByte() ?: 0

        // [4–5] 左侧距离
        data[4] = leftDist?.and(0xFF)?.toByte() ?: 0
        data[5] = leftDist?.shr(8)?.and(0xFF)?.toByte() ?: 0

        // [6–7] 右侧距离
        data[6] = rightDist?.and(0xFF)?.toByte() ?: 0
        data[7] = rightDist?.shr(8)?.and(0xFF)?.toByte() ?: 0

        // [8–9] 前方距离
        data[8] = frontDist?.and(0xFF)?.toByte() ?: 0
        data[9] = frontDist?.shr(8)?.and(0xFF)?.toByte() ?: 0

        // [10–11] 后方距离
        data[10] = backDist?.and(0xFF)?.toByte() ?: 0
        data[11] = backDist?.shr(8)?.and(0xFF)?.toByte() ?: 0

        // [12] 灵敏度
        data[12] = sensitive?.toByte() ?: 0

        // [13] 未使用 0
        data[13] = 0  // 占位

        // [14–15] 状态维持时间
        data[14] = stateDelay?.and(0xFF)?.toByte() ?: 0
        data[15] = stateDelay?.shr(8)?.and(0xFF)?.toByte() ?: 0

        // [16] 屏蔽区域数量
        // [17–52] 最多4组屏蔽区（每组9字节）
        if (!shieldZoneParams.isNullOrEmpty() && shieldNum != null) {
            // Byte 16 takes shieldNum as given, even above 4, while at most 4 zones are written;
            // the list must hold at least min(shieldNum, 4) items or get throws
            // IndexOutOfBoundsException, and a negative shieldNum writes no zones.
            data[16] = shieldNum.toByte()
            repeat(shieldNum.coerceAtMost(4)) { i ->
                val item = shieldZoneParams[i]
                // Zones start at 17, 26, 35 and 44 for i = 0 to 3, each holding three two-byte
                // positions followed by one byte each for width, length and height.
                val base = 17 + i * 9

                data[base]     = item.leftRightPos?.and(0xFF)?.toByte() ?: 0  // Lo
                data[base + 1] = item.leftRightPos?.shr(8)?.and(0xFF)?.toByte() ?: 0  // Hi

                data[base + 2] = item.frontBackPos?.and(0xFF)?.toByte() ?: 0  // Lo
                data[base + 3] = item.frontBackPos?.shr(8)?.and(0xFF)?.toByte() ?: 0  // Hi

                data[base + 4] = item.upDownPos?.and(0xFF)?.toByte() ?: 0  // Lo
                data[base + 5] = item.upDownPos?.shr(8)?.and(0xFF)?.toByte() ?: 0  // Hi

                data[base + 6] = item.width?.toByte() ?: 0                // Width
                data[base + 7] = item.length?.toByte() ?: 0               // Length
                data[base + 8] = item.height?.toByte() ?: 0               // Height
            }
        }

        data[52] = wallOptions?.toByte() ?: 0

        return data
    }

    fun enableAllNotifications(gatt: BluetoothGatt) {
        // Each characteristic in characteristicUuids gets its notifications enabled, in list
        // order: status first, then radar calibration. Each next one starts from onDescriptorWrite.
        characteristicUuids.firstOrNull()?.let { enableNotification(gatt, it) }
    }

    /**
     * 启用特征值通知
     * @param characteristicUUID 要启用通知的特征UUID
     */
    @SuppressLint("MissingPermission")
    private fun enableNotification(gatt: BluetoothGatt, characteristicUUID: UUID) {
        val service: BluetoothGattService? = gatt!!.getService(serviceUuid)
        // A missing service or characteristic returns silently, which ends the descriptor chain
        // because no write callback follows.
        if (service == null) return

        val charac: BluetoothGattCharacteristic? = service.getCharacteristic(characteristicUUID)
        if (charac == null) return

        gatt!!.setCharacteristicNotification(charac, true)
        // setCharacteristicNotification alone only enables delivery on the phone; writing
        // ENABLE_NOTIFICATION_VALUE to this descriptor tells the device to start notifying.
        val descriptor: BluetoothGattDescriptor = charac.getDescriptor(
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        )
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        // The result arrives in onDescriptorWrite, which enables the next characteristic in the
        // list.
        gatt!!.writeDescriptor(descriptor)
    }

    /**
     * 处理来自BLE特征值的通知数据
     * @param uuid 发送通知的特征UUID
     * @param data 通知的数据
     */
    fun dispatchNotification(uuid: UUID, data: ByteArray) {
        // Notifications from any other characteristic are ignored.
        when {
            uuid == statusUuid -> {
                // 处理状态通知
                Log.d("ESPBluetoothService", "收到状态通知: " + Arrays.toString(data))
                handleStatus(data)
            }
            uuid == radarCalibUuid -> {
                // 处理雷达校准数据通知
                Log.d("ESPBluetoothService", "收到雷达校准数据: " + Arrays.toString(data))
                // A frame that fails validation is logged and dropped, so no event is posted for
                // it.
                val radarFallData: RadarFallData = try {
                    parseRadarData(data)
                } catch (e: IllegalArgumentException) {
                    Log.d("ESPBluetoothService", "雷达校准数据格式错误: " + e.message)
                    return
                }
                val json = gson.toJson(radarFallData)
                // Posted as an EventMessage with code 400 and the JSON as payload, to the
                // EventBusCore held in application scope, under the EventMessage class name with
                // no delay.
                val event = EventMessage(400, json)
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(EventMessage::class.java.name, event, 0L)
                Log.d("ESPBluetoothService", "解析雷达校准数据: " + json)
            }
        }
    }

    /**
     * Decodes a calibration frame of at least 44 bytes, throwing IllegalArgumentException when it
     * is shorter or its zone count does not fit. Two-byte fields read the low byte unsigned and
     * the high byte signed, giving signed 16-bit values: 0x2C, 0x01 gives 300 and 0x2C, 0xFF gives
     * -212. One-byte fields are signed, so 0xC8 reads as -56.
     */
    fun parseRadarData(data: ByteArray): RadarFallData {
        // 验证数据长度是否足够
        if (data.size < 44) {
            throw IllegalArgumentException("Data length is too short");
        }

        // Slicing the byte array to parse each field
        val hardwareVersion = data.sliceArray(0..3) // First 4 bytes for hardware version
        val softwareVersion = data[4].toInt()
        val installHeight = data[5].toInt()
        val installMode = data[6].toInt()
        val beeperOnOff = data[7].toInt()
        val leftDist = (data[8].toUByte().toInt()) or (data[9].toInt() shl 8)
        val rightDist = data[10].toInt()
        val frontDist = data[11].toInt()
        val backDist = (data[12].toUByte().toInt()) or (data[13].toInt() shl 8)
        val stateDelay = (data[14].toUByte().toInt()) or (data[15].toInt() shl 8)
        val sensitive = (data[16].toUByte().toInt()) or (data[17].toInt() shl 8)
        val heigh = (data[18].toUByte().toInt()) or (data[19].toInt() shl 8)
        val triggerThreshold = data[20].toInt()
        val maintainThresHold = data[21].toInt()
        val heigh1 = (data[22].toUByte().toInt()) or (data[23].toInt() shl 8)
        // Read as a signed byte, so 0x80 or above is negative and rejected by the check below.
        val shieldNum = data[24].toInt()
        // Guarantees that the three wall bytes at 25 + n*9 through 27 + n*9 lie inside data. For
        // example, n = 2 needs at least 46 bytes.
        if (shieldNum < 0 || 27 + shieldNum * 9 >= data.size) {
            throw IllegalArgumentException("Invalid shield zone count: $shieldNum")
        }

        // 屏蔽区参数解析
        val shieldZoneList = mutableListOf<ShieldZone>()

        // 如果数据长度大于 44，则解析屏蔽区参数
        if (data.size > 44) {
            // Zone i spans bytes 25 + 9i through 33 + 9i, so the last zone ends at 24 + 9 ×
            // shieldNum, just before the wall bytes, and the length check covers every zone read.
            for (i in 0 until shieldNum) {
                // Positions are stored offset by 1000: raw bytes 0xB0, 0x04 give 1200, which
                // becomes 200, and a raw 0 becomes -1000.
                val leftRightPos = ((data[25 + i * 9].toUByte().toInt()) or (data[26 + i * 9].toInt() shl 8)) - 1000
                val frontBackPos = ((data[27 + i * 9].toUByte().toInt()) or (data[28 + i * 9].toInt() shl 8)) - 1000
                val upDownPos = ((data[29 + i * 9].toUByte().toInt()) or (data[30 + i * 9].toInt() shl 8)) - 1000
                val width = data[31 + i * 9].toInt()
                val length = data[32 + i * 9].toInt()
                val height = data[33 + i * 9].toInt()

                // 创建屏蔽区参数对象
                shieldZoneList.add(
                    ShieldZone(
                        leftRightPos = leftRightPos,
                        frontBackPos = frontBackPos,
                        upDownPos = upDownPos,
                        width = width,
                        length = length,
                        height = height
                    )
                )
            }
        }

        // 生成墙边屏蔽设置
        val wallShieldLeft = data[25 + shieldNum * 9].toInt() // 左墙边屏蔽
        val wallShieldRight = data[26 + shieldNum * 9].toInt() // 右墙边屏蔽
        val wallShieldFront = data[27 + shieldNum * 9].toInt() // 前墙边屏蔽

        // 返回解析结果
        return RadarFallData(
            hardwareVersion,
            softwareVersion,
            installHeight,
            installMode,
            beeperOnOff,
            leftDist,
            rightDist,
            frontDist,
            backDist,
            stateDelay,
            sensitive,
            heigh,
            triggerThreshold,
            maintainThresHold,
            heigh1,
            shieldNum,
            shieldZoneList,
            wallShieldLeft,
            wallShieldRight,
            wallShieldFront
        )
    }

    private fun handleStatus(data: ByteArray) {
        // Only the first byte counts; 0 and 1 are logged, while any other value or an empty array
        // does nothing.
        when (data.firstOrNull()?.toInt()) {
            0 -> Log.d("ESPBluetoothService", "设备状态正常")
            1 -> Log.d("ESPBluetoothService", "WiFi名或密码格式错误")
        }
    }

    /**
     * 发送配置命令，将JSON配置数据转为二进制格式后通过BLE发送
     * @param json 配置信息的JSON字符串
     */
    fun sendConfigJson(json: String) {
        // 将JSON配置字符串转为二进制数据
        if (json.isEmpty()){
            return
        }
        // Gson returns null for input such as "null", which returns here; malformed JSON makes
        // Gson throw JsonSyntaxException, which nothing here catches.
        val configData: RadarFallData? = gson.fromJson(json, RadarFallData::class.java) ?: return
        configData?.let {
            // 将RadarFallData对象转为符合模块格式的二进制数据
            val bin = buildConfigPayload(
                it.installHeight,
                it.installMode,
                it.beeperOnOff,
                it.leftDist,
                it.rightDist,
                it.frontDist,
                it.backDist,
                it.sensitive,
                it.stateDelay,
                it.shieldNum,
                it.shieldZone,
                it.wallOption
            )
            // The device receives 54 bytes: configCmd followed by the 53-byte payload.
            sendCommandWithData(configCmd, bin)
        }
    }

    /**
     * 发送启动雷达模组的命令
     */
    fun startRadar() {
        // Needs a connected gatt whose service has the command characteristic, like every send
        // here.
        sendCommand(startCmd)
    }

    /**
     * 开始扫描附近的BLE设备
     */
    @SuppressLint("MissingPermission")
    fun startScan() {
        // Scans with no filter and no time limit; matches keep arriving until stopScan.
        bluetoothAdapter?.startLeScan(scanCallback)
    }

    /**
     * 停止雷达模组工作
     */
    fun stopRadar() {
        sendCommand(stopCmd)
    }

    @SuppressLint("MissingPermission")
    fun sendCommand(cmd: Byte) {
        try {
            val service = gatt?.getService(serviceUuid)
            val characteristic = service?.getCharacteristic(cmdUuid)
            if (characteristic != null) {
                characteristic.value = byteArrayOf(cmd)
                gatt?.writeCharacteristic(characteristic)
                Log.d("ESPBluetoothService", "已发送命令: $cmd 到 UUID_CMD")
            } else {
                Log.d("ESPBluetoothService", "无法找到 UUID_CMD 特征")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission")
    fun sendCommandWithData(cmd: Byte, data: ByteArray) {
        try {
            val service = gatt?.getService(serviceUuid)
            val characteristic = service?.getCharacteristic(cmdUuid)
            if (characteristic != null) {
                // The command byte goes first and the data follows unchanged; the log lists each
                // byte as two hex digits.
                val fullPayload = byteArrayOf(cmd) + data
                characteristic.value = fullPayload
                gatt?.writeCharacteristic(characteristic)
                Log.d("ESPBluetoothService", "已发送命令: $cmd 到 UUID_CMD, 数据: ${fullPayload.joinToString { String.format("0x%02X", it) }}")
            } else {
                Log.d("ESPBluetoothService", "无法找到 UUID_CMD 特征")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives each device that passes the scan name filter, together with the name that passed.
     */
    interface FallBlueListener {
        fun onDeviceFound(device: FallBlueBean)
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        // 停止蓝牙扫描
        bluetoothAdapter?.stopLeScan(scanCallback)
        scanTimer?.cancel()
        scanTimer = null
    }

    /**
     * Holds one listener; setCallback replaces any previous one, and found devices are dropped
     * while none is set.
     */
    private var callback: FallBlueListener? = null
    fun setCallback(callBack: FallBlueListener){
        callback = callBack
    }
}
