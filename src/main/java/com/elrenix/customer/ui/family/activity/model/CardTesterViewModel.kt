/*
 * Drives a Bluetooth LE card reader. A countdown search ends by asking CardTesterBleClient to
 * scan, and a found device is connected with gattCallback, whose callbacks chain connection, MTU
 * request and service discovery before handing notifications back to the client. The client's
 * listener then steers a card-by-card read: it requests card cardIndex, appends each returned card
 * to cardList and asks for the next. The plain search and the interval wait share searchJob, so
 * starting either cancels the other first, and cancelling it is how an end response triggers
 * result reporting.
 */
package com.elrenix.customer.ui.family.activity.model

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context

import androidx.lifecycle.viewModelScope

import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.CardTesterBean
import com.elrenix.commonmodule.utils.ValidatorUtils

import ble.CardTesterBleClient

import event.EventMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class CardTesterViewModel : BaseViewModel() {
    /**
     * The only tracked countdown. Its completion handler shows the no-data tip or reports the read
     * result, depending on which start method created it.
     */
    private var searchJob: Job? = null

    /**
     * Created in connectDevice on the first call and reused afterwards; until then every call
     * through it is skipped by the null-safe operator.
     */
    private var bluetoothManager: CardTesterBleClient? = null

    /**
     * One-based number of the next card to request. It is sent through toByte, so 128 wraps to
     * -128.
     */
    var cardIndex = 1

    var currentTip: String = ""

    /**
     * Cards collected in the current read, in arrival order. Whether it is empty decides the
     * reported result, and reset clears it.
     */
    val cardList: MutableList<CardTesterBean> = mutableListOf()

    /**
     * With no replay and a buffer of ten, tryEmit never suspends: it returns false and drops the
     * message when the buffer is full, and a message emitted with no collector is lost.
     */
    val toastFlow: MutableSharedFlow<String> = MutableSharedFlow(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    /**
     * Emits true when cards were read and false when none were, and only when the interval
     * countdown ends with a cancellation.
     */
    val resultFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    /**
     * Each callback starts the next GATT step only on success, so a failed MTU change or discovery
     * stops the setup at that step.
     */
    private val gattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            LogUtils.log("MD100S onConnectionStateChange gatt = ${gatt.device.address}, status = ${status}, newState = $newState")
            when (newState) {
                BluetoothGatt.STATE_CONNECTED -> {
                    toastFlow.tryEmit(ValidatorUtils.getStringRes(com.elrenix.customer.R.string.device_connect_text))
                    // Service discovery waits for the MTU answer in onMtuChanged. 180.toByte()
                    // wraps to -76.
                    gatt.requestMtu(512)
                    bluetoothManager?.sendConnectCommand(180.toByte())
                }

                BluetoothGatt.STATE_DISCONNECTED -> {
                    toastFlow.tryEmit(ValidatorUtils.getStringRes(com.elrenix.customer.R.string.device_break_connect_text))
                }
            }
        }

        @SuppressLint("MissingPermission")
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            LogUtils.log("MD100S onMtuChanged gatt = ${gatt?.device?.address}, status = ${status}, mtu = $mtu")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                gatt?.discoverServices()
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            LogUtils.log("MD100S onServicesDiscovered gatt = ${gatt.device.address}, status = ${status}")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                bluetoothManager?.onServicesDiscovered(gatt)
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
            LogUtils.log("MD100S onCharacteristicChanged gatt = ${gatt?.device?.address}, status = ${characteristic}")
            characteristic?.let {
                // Notifications go to the client as the characteristic UUID plus its raw bytes.
                bluetoothManager?.onCharacteristicChanged(it.uuid, it.value)
            }
        }
    }

    /**
     * Does nothing if no search was ever started. Otherwise it stops the transfer, then cancels,
     * which runs the job's completion handler with a cancellation cause.
     */
    fun cancelSearch() {
        if (searchJob != null) {
            stopTransfer()
            searchJob?.cancel()
        }
    }

    fun disconnect() {
        bluetoothManager?.disconnect()
    }

    fun startSearch(duration: Int, interval: Int, scope: CoroutineScope) {
        cancelSearch()
        // Each tick emits the search tip unless currentTip already equals it. When the countdown
        // ends, the client starts scanning.
        searchJob = countDownCoroutine(duration, interval, scope, onTick = { time ->
            if (currentTip != ValidatorUtils.getStringRes(com.elrenix.customer.R.string.device_search_tip)) {
                toastFlow.tryEmit(ValidatorUtils.getStringRes(com.elrenix.customer.R.string.device_search_tip))
            }
        }, onStart = null, onEnd = {
            bluetoothManager?.scanDevices()
        }).apply {
            // cause is non-null only when the job is cancelled or fails. A cancel through
            // cancelSearch or the end response therefore shows the no-data tip, while a normal
            // finish shows nothing.
            invokeOnCompletion { cause -> if (cause != null) {
            toastFlow.tryEmit(ValidatorUtils.getStringRes(com.elrenix.customer.R.string.device_search_not_data_tip))
            } }
        }
    }

    fun initDevice() {
        bluetoothManager?.prepare()
        // String.toByte parses the text, so this sends the number 1.
        bluetoothManager?.sendStartCommand("1".toByte())
    }

    /**
     * Repeat calls keep the first client and listener and only restart the 19-second search in
     * viewModelScope.
     */
    fun connectDevice(context: Context) {
        if (bluetoothManager == null) {
            bluetoothManager = CardTesterBleClient(context)
            bluetoothManager?.setListener(object : CardTesterBleClient.Listener {
                override fun onDeviceFound(device: BluetoothDevice) {
                    // Connects before cancelling the search, and the cancel runs the search job's
                    // completion handler.
                    bluetoothManager!!.connect(device, gattCallback)
                    cancelSearch()
                }

                override fun onHandleData(cmd: Byte, data: CardTesterBean?) {
                    LogUtils.log("MD100S onHandleData cmd = ${cmd}, gatt = ${gson.toJson(data)}")
                    // Dispatch on the response command reported by the device
                    when (cmd) {
                        // when tests the branches in order and takes the first command that
                        // matches.
                        bluetoothManager?.getReadyCommand()!!.toByte() -> {
                            bluetoothManager?.requestCard(cardIndex.toByte())
                        }

                        bluetoothManager?.getCardDataCommand()!!.toByte() -> {
                            data?.let {
                                // Example: after card 1 arrives, cardIndex becomes 2 and card 2 is
                                // requested. A response with null data ends the chain here.
                                cardIndex++
                                cardList.add(it)
                                bluetoothManager?.requestCard(cardIndex.toByte())
                            }
                        }

                        bluetoothManager?.getEndCommand()!!.toByte() -> {
                            // Cancelling searchJob is what reports the result: in the interval
                            // wait its handler sends either sendReadResult or finishRead.
                            bluetoothManager?.finishRead()
                            // 没有更多卡数据：结束同步的等待，报告同步结果
                            searchJob?.cancel()
                        }

                        bluetoothManager?.getReadCardCommand()!!.toByte() -> {
                            // Posted as event 704 with no delay through the application-scoped
                            // event bus.
                            data?.let {
                                //post卡数据 now
                                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                    .postEvent(EventMessage::class.java.name, EventMessage(704, it), 0L)
                            }
                        }
                    }
                }

            })
        }
        startSearch(duration = 19, interval = 1, viewModelScope)
    }

    fun startIntervalSearch(duration: Int, interval: Int, scope: CoroutineScope) {
        // Cancelling here runs the previous job's handler, so a running interval wait reports its
        // result before the new one starts.
        cancelSearch()
        // A timer that runs out only resets, clearing collected cards; the read result is reported
        // only when the countdown is cancelled.
        searchJob = countDownCoroutine(duration, interval, scope, onTick = {}, onStart = null, onEnd = {
            reset()
        }).apply {
            invokeOnCompletion { cause -> if (cause != null) {
            // A non-empty list sends sendReadResult(0) and emits true. An empty list calls
            // finishRead and emits false.
            if (CollectionUtils.isNotEmpty(cardList)) {
                bluetoothManager?.sendReadResult(0.toByte())
                resultFlow.tryEmit(true)
            } else {
                bluetoothManager?.finishRead()
                resultFlow.tryEmit(false)
            }
            } }
        }
    }

    fun stopListening() {
        bluetoothManager?.stopListening()
    }

    fun stopTransfer() {
        bluetoothManager?.stopTransfer()
    }

    /**
     * Clears local progress and the client's state, so the next read starts again from card 1.
     */
    fun reset() {
        cardIndex = 1
        cardList.clear()
        bluetoothManager?.reset()
    }
}
