/*
 * Drives one Bluetooth LE lock session on Android. It scans for the lock's advertisement, opens a
 * GATT link, enables notifications on one characteristic and writes requests to that same
 * characteristic. startConnect starts the scan, and the scan callback picks a lock and calls
 * onDiscoveryLock, which calls connect. The GATT callbacks then discover services and start
 * resendRunnable on the ThreadManager pool. A request enters through sendRequest, becomes
 * currentMessage, is encoded by MiioPacket with the session key and written in chunks, each
 * successful write callback sending the next. Notifications are reassembled in onReceiveData and
 * decoded in parseResponse, which ends the matching request with clearSendState and hands a typed
 * reply to the LockCallback; until then resendRunnable keeps resending on a per-type timeout and
 * gives up after ten resends.
 */
package app.lock.bluetooth;

import ble.lock.packet.AddUserFrame;
import ble.lock.packet.AlarmPacket;
import ble.lock.packet.AlternateRecordPacket;
import ble.lock.packet.BaseReplyFrame;
import ble.lock.packet.BindFrame;
import ble.lock.packet.BleKeyPacket;
import ble.lock.packet.CardFrame;
import ble.lock.packet.CardPacket;
import ble.lock.packet.ChangeFrame;
import ble.lock.packet.ClosePacket;
import ble.lock.packet.Command0204Message;
import ble.lock.packet.Command0205Message;
import ble.lock.packet.Command020EMessage;
import ble.lock.packet.Command020FMessage;
import ble.lock.packet.Command0211Message;
import ble.lock.packet.Command0217Message;
import ble.lock.packet.Command0407Message;
import ble.lock.packet.Command0408Message;
import ble.lock.packet.Command040DMessage;
import ble.lock.packet.Command0410Message;
import ble.lock.packet.Command0412Message;
import ble.lock.packet.Command0415Message;
import ble.lock.packet.Command0418Message;
import ble.lock.packet.Command041EMessage;
import ble.lock.packet.CommandF0F2Message;
import ble.lock.packet.CommandF0F5Message;
import ble.lock.packet.DeviceInfoPacket;
import ble.lock.packet.DoorLockFrame;
import ble.lock.packet.EmptyFrame;
import ble.lock.packet.EmptyPacket;
import ble.lock.packet.HistoryPacket;
import ble.lock.packet.KeyPacket;
import ble.lock.packet.KeyResponseFrame;
import ble.lock.packet.LockPacket;
import ble.lock.packet.LogPacket;
import ble.lock.packet.ModePacket;
import ble.lock.packet.OpenFrame;
import ble.lock.packet.OpenPacket;
import ble.lock.packet.Packet;
import ble.lock.packet.PasswordPacket;
import ble.lock.packet.PingFrame;
import ble.lock.packet.PingPacket;
import ble.lock.packet.PowerFrame;
import ble.lock.packet.QueryBleGatewayDistanceMessage;
import ble.lock.packet.QueryPacket;
import ble.lock.packet.RecordPacket;
import ble.lock.packet.RemoteFrame;
import ble.lock.packet.RemoteReplyFrame;
import ble.lock.packet.ScanRequestFrame;
import ble.lock.packet.SecretPacket;
import ble.lock.packet.SensorFrame;
import ble.lock.packet.SetTimePacket;
import ble.lock.packet.ShutdownFrame;
import ble.lock.packet.SignalFrame;
import ble.lock.packet.SimpleFrame;
import ble.lock.packet.StatePacket;
import ble.lock.packet.StatusFrame;
import ble.lock.packet.StatusPacket;
import ble.lock.packet.SyncPacket;
import ble.lock.packet.TimePacket;
import ble.lock.packet.TimeSyncFrame;
import ble.lock.packet.ToggleFrame;
import ble.lock.packet.UserInfoFrame;
import ble.lock.packet.UserListFrame;
import ble.lock.packet.WakeFrame;
import ble.lock.packet.WifiConfigFrame;

import app.lock.ble.ManufactureData;
import app.crypto.AesUtils;
import app.crypto.MiioPacket;
import app.util.AppStateUtils;
import app.util.ByteUtils;
import app.util.CacheUtils;
import app.util.HexUtils;
import app.util.Logger;
import app.util.ThreadManager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.smartlock.sdk.bean.ScanDeviceData;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Keeps all session state in public fields that the Handler thread, the GATT callbacks and pool
 * threads all touch, mostly through the private accessors below. Build it on a thread that has a
 * Looper, because the Handler created in the constructor runs the scan timeout, the connect
 * timeout and the delayed retries on that thread.
 */
public class LockBluetoothService {

    /**
     * Connection retries since the last accepted lock. onDiscoveryLock resets it to 0, and both
     * the failed-status path and the connect timeout retry only while it is below 3.
     */
    public int connectAttempts = 0;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice device;
    public BluetoothGatt bluetoothGatt;
    public Context context;
    public BluetoothGattCharacteristic notifyCharacteristic;
    public BluetoothGattCharacteristic writeCharacteristic;
    public String address;
    /**
     * Wall-clock time in ms of the last send. Every timeout in resendRunnable is measured from it,
     * and the connected event also sets it so the idle check starts at connection time.
     */
    public long lastSendTime;
    public Handler handler;
    /**
     * The single request awaiting a reply, or null. sendRequest replaces it, clearSendState nulls
     * it, and while it stays non-null resendRunnable keeps resending it.
     */
    public Packet currentMessage;
    /**
     * Session key for every MiioPacket encode and decode. It starts as AesUtils.key and is
     * replaced by setKey, by a valid KeyResponseFrame or by a valid UserInfoFrame reply.
     */
    public byte[] key;
    /**
     * Resends of currentMessage so far. resendRunnable gives up once it reaches 10; sendRequest
     * and clearSendState put it back to 0.
     */
    public int sendTimes;
    /**
     * Chunks of the encoded message not yet written. sendNextPacket takes one per successful write
     * callback, and each sendMessage replaces the whole queue.
     */
    public Queue<byte[]> pendingPackets;
    public int lockType;
    /**
     * Version advertised by the lock. It is passed to MiioPacket on every encode, and the scan
     * callback uses it to choose between the old and new protocol.
     */
    public String lockVersion;
    /**
     * Zero means default 20-byte chunks and no MTU request. Otherwise it is first the MTU
     * requested after service discovery and then, once onMtuChanged has run, the chunk size.
     */
    public int mtuSize;
    /**
     * 0 idle, 1 connecting (set by connect), 2 connected (set by the connected event); the retry
     * and timeout logic act only while it is 1.
     */
    public int connectionState;
    /**
     * 0 idle, 1 scanning (set by startConnect), 2 lock accepted. The value 2 stops later scan
     * results from accepting a second device.
     */
    public int scanState;
    public boolean connected;
    /**
     * Loop condition for resendRunnable: true ends the loop. Disconnect events, disconnect() and
     * failed writes set it; the connected event and a successful write clear it.
     */
    public boolean disconnected;
    /**
     * Switch for the target-MAC filter in onLeScan, read through isFilterByTarget. When true, only
     * targetMac passes, and that device is accepted even if it is not advertising the Binding
     * state.
     */
    public boolean scanning;
    public boolean scanStopRequested;
    /**
     * When true, onLeScan drops every device whose address differs from filterMac.
     */
    public boolean macFilterEnabled;
    /**
     * Compared with the address after colons are removed and letters upper-cased, so it must be
     * stored that way, for example AABBCCDDEEFF.
     */
    public String filterMac;
    /**
     * Same form as filterMac: no colons, upper case.
     */
    public String targetMac;
    /**
     * Bytes of the reply frame gathered so far; null between frames.
     */
    public byte[] receiveBuffer;
    /**
     * Total frame length announced by the first chunk of the current frame.
     */
    public int expectedLength;
    public ScanDeviceData scanDeviceData;
    /**
     * Receives scan, connection and reply events. disconnect and the final connection-failure path
     * set it to null, after which those events reach no caller.
     */
    public LockCallback listener;
    /**
     * Consecutive failed writes. writeData gives up on the 51st and resets it on any successful
     * write.
     */
    public int writeRetryCount;

    /**
     * Runs on a pool thread while disconnected is false, waking about once a second. When
     * currentMessage has waited past its type's timeout it is resent with sendMessage, which
     * refreshes lastSendTime. The default wait is 1 s, and the branches below give some types a
     * longer one. After ten resends the loop reports failure.
     */
    public Runnable resendRunnable = new Runnable() {

        @Override
        public void run() {
            while (!isDisconnected()) {
                long now = Calendar.getInstance().getTimeInMillis();
                Logger.debug(TAG, "now-lastSendMessageTime is " + (now - getLastSendTime()));
                // Example: a LockPacket sent at t=0 passes this 1 s test at about t=2 s, but the
                // 10 s branch below holds it until more than 10 s have passed.
                if (now - getLastSendTime() > 1000 && getCurrentMessage() != null) {
                    Logger.debug(TAG, "resend Message check success , sendMessage is " + getCurrentMessage().getClass().getSimpleName());
                    // Wifi-config and alarm requests wait more than 60 s before each resend.
                    if (getCurrentMessage() instanceof WifiConfigFrame || getCurrentMessage() instanceof AlarmPacket) {
                        if (now - getLastSendTime() <= 60000 || getCurrentMessage() == null) {
                            Logger.debug(TAG, "resend Message long check fail , sendMessage is " + getCurrentMessage().getClass().getSimpleName());
                            // Sleeping before continue keeps the loop at one check per second; an
                            // interrupt only shortens that sleep.
                            try {
                                Thread.sleep(1000);
                                continue;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                continue;
                            }
                        }
                        Logger.debug(TAG, "resend Message long check success , sendMessage is " + getCurrentMessage().getClass().getSimpleName());
                    }
                    // Key requests wait more than 2 s before each resend.
                    if (getCurrentMessage() instanceof KeyPacket) {
                        if (now - getLastSendTime() <= 2000 || getCurrentMessage() == null) {
                            Logger.debug(TAG, "resend Message long check fail , sendMessage is " + getCurrentMessage().getClass().getSimpleName());
                            try {
                                Thread.sleep(1000);
                                continue;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                continue;
                            }
                        }
                        Logger.debug(TAG, "resend Message long check success , sendMessage is " + getCurrentMessage().getClass().getSimpleName());
                    }
                    // These request types wait more than 10 s before each resend.
                    if (getCurrentMessage() instanceof PingFrame ||
                        getCurrentMessage() instanceof PingPacket ||
                        getCurrentMessage() instanceof CardFrame || getCurrentMessage() instanceof OpenFrame ||
                        getCurrentMessage() instanceof EmptyFrame || getCurrentMessage() instanceof PasswordPacket ||
                        getCurrentMessage() instanceof SignalFrame || getCurrentMessage() instanceof PowerFrame ||
                        getCurrentMessage() instanceof SimpleFrame || getCurrentMessage() instanceof LogPacket || getCurrentMessage() instanceof CardPacket ||
                        getCurrentMessage() instanceof RecordPacket || getCurrentMessage() instanceof ClosePacket ||
                        getCurrentMessage() instanceof LockPacket || getCurrentMessage() instanceof WakeFrame ||
                        getCurrentMessage() instanceof ToggleFrame || getCurrentMessage() instanceof SetTimePacket ||
                        getCurrentMessage() instanceof QueryPacket || getCurrentMessage() instanceof ChangeFrame
                        || getCurrentMessage() instanceof BindFrame) {
                        if (now - getLastSendTime() <= 10000) {
                            Logger.debug(TAG, "resend Message long check fail , sendMessage is " + getCurrentMessage().getClass().getSimpleName());
                            try {
                                Thread.sleep(1000);
                                continue;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                continue;
                            }
                        }
                        Logger.debug(TAG, "resend Message long check success , sendMessage is " + getCurrentMessage().getClass().getSimpleName());
                    }
                    // TimeSyncFrame waits more than 8 s before each resend.
                    if (getCurrentMessage() instanceof TimeSyncFrame) {
                        if (now - getLastSendTime() <= 8000) {
                            Logger.debug(TAG, "resend VerifyUserMessage long check fail , sendMessage is " + getCurrentMessage().getClass().getSimpleName());
                            try {
                                Thread.sleep(1000);
                                continue;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                continue;
                            }
                        }
                        Logger.debug(TAG, "resend VerifyUserMessage long check success , sendMessage is " + getCurrentMessage().getClass().getSimpleName());
                    }
                    // OpenPacket waits more than 15 s before each resend.
                    if (getCurrentMessage() instanceof OpenPacket) {
                        if (now - getLastSendTime() <= 15000) {
                            Logger.debug(TAG, "resend SendFaceDataMessage long check fail , sendMessage is " + getCurrentMessage().getClass().getSimpleName());
                            try {
                                Thread.sleep(1000);
                                continue;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                continue;
                            }
                        }
                        Logger.debug(TAG, "resend SendFaceDataMessage long check success , sendMessage is " + getCurrentMessage().getClass().getSimpleName());
                    }
                    Logger.debug(TAG, "resend message, sendTimes is " + getSendTimes());
                    // sendTimes runs from 0 to 9 here and is raised before each resend, so a
                    // message is resent ten times. Worked: with the 10 s wait and one-second
                    // checks, a PingFrame is resent about every 11 s, the tenth resend comes near
                    // t=110 s and the give-up near t=121 s.
                    if (getSendTimes() < 10) {
                        incrementSendTimes();
                        triggerSendMessage();
                    } else if (getListener() != null) {
                        getCurrentMessage();
                        // A KeyPacket gets onError(6) and then also goes through the disconnecting
                        // failure path in the else branch below.
                        if (getCurrentMessage() instanceof KeyPacket) {
                            getListener().onError(6);
                        }
                        // An unanswered open request reports failure and clears currentMessage,
                        // but keeps the connection.
                        if (getCurrentMessage() instanceof OpenPacket) {
                            getListener().onSendMessageFailed();
                            clearSendStateOf();
                        } else {
                            Logger.debug(TAG, "device no response, clear --mmmmmmm");
                            // Saving an empty string under the address without colons empties the
                            // version the scan callback cached for this lock.
                            CacheUtils.save("BLE_DEV_LIST_KEY", address.replaceAll(":", ""), "", getContext());
                            getListener().onSendMessageFailed();
                            clearSendStateOf();
                            // disconnect sets disconnected, so this loop ends at its next check.
                            disconnect();
                        }
                    }
                } else if (getCurrentMessage() == null && now - getLastSendTime() > 30000) {
                    if (AppStateUtils.isForeground(getContext())) {
                        Logger.debug(TAG, "send heart message now...");
                    } else {
                        Logger.debug(TAG, "app is in background...");
                    }
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * startConnect posts this for 60 s later, and the scan callback cancels it once a lock is
     * accepted, so normally it runs only when no lock was found in time. It stops the scan,
     * returns scanState to 0 unless a lock was accepted, and reports onDiscoveryLockFailed to any
     * listener.
     */
    public Runnable stopScanRunnable = new Runnable() {

        @Override
        public void run() {
            getBluetoothAdapter().stopLeScan(getLeScanCallback());
            if (getScanState() != 2) {
                setScanState(0);
            }
            if (getListener() != null) {
                Logger.error(TAG, "startConnectByScanMac stopScanRunnable onDiscoveryLockFailed =============");
                getListener().onDiscoveryLockFailed();
            }
            if (isScanStopRequested()) {
                getPendingLock();
            }
        }
    };
    /**
     * Called for each advertisement from the scan started in startConnect. A device must pass any
     * enabled MAC filter and carry manufacturer data under ID 2050, which fills scanDeviceData.
     * The first device that is the target, or advertises the Binding state, is accepted. The scan
     * and its timeout then stop, the device, type and version are stored, and onDiscoveryLock
     * starts the connection.
     */
    public BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Example: AA:BB:CC:DD:EE:FF is compared as AABBCCDDEEFF.
            if (isMacFilterEnabled() && !device.getAddress().replaceAll(":", "").toUpperCase().equals(getFilterMac())) {
                return;
            }
            // isFilterByTarget reads the scanning field; startConnect sets it false, so this test
            // is off unless a caller sets that public field.
            if (isFilterByTarget() && !device.getAddress().replaceAll(":", "").toUpperCase().equals(targetMac)) {
                return;
            }
            // Advertisements with no scan record, or no manufacturer data under ID 2050, are
            // ignored.
            if (scanRecord != null && ScanRecordParser.parse(scanRecord).getManufacturerData(2050) != null) {
                ManufactureData manufactureData = ManufactureData.parse(ScanRecordParser.parse(scanRecord).getManufacturerData(2050));
                Logger.debug(TAG, "scan leCallback ManufactureData str: " + manufactureData + "\nrssi = " + rssi);
                if (ScanRecordParser.is433Lock(getLockTypeOf())) {
                    Logger.debug(TAG, "found 433 lock");
                }
                // Reset first so scanDeviceData never keeps values from an earlier device; it
                // stays null when ManufactureData.parse returns null.
                setScanDeviceData(null);
                if (manufactureData != null) {
                    setScanDeviceData(new ScanDeviceData());
                    getScanDeviceData().setLockType(manufactureData.getCategory());
                    getScanDeviceData().setMac(manufactureData.getMac());
                    getScanDeviceData().setVersion(manufactureData.getVersion());
                    getScanDeviceData().setState(manufactureData.getState().getValue());
                    getScanDeviceData().setRssi(rssi);
                }
                if (isScanStopRequested()) {
                    getPendingLock();
                }
                // Without the target filter, only a lock whose advertisement reports the Binding
                // state is taken.
                if (manufactureData != null && (isFilterByTarget() || manufactureData.getState() == ManufactureData.BindState.Binding)) {
                    // Results can keep arriving after acceptance; scanState 2 makes this block run
                    // once per scan.
                    if (getScanState() == 2) {
                        return;
                    }
                    setScanState(2);
                    Logger.debug(TAG, "get lock device of " + device.getAddress());
                    // Cancelling the 60 s timeout keeps onDiscoveryLockFailed from being reported
                    // for a lock that was found.
                    getHandler().removeCallbacks(getStopScanRunnable());
                    Logger.error(TAG, "scan success=============");
                    getBluetoothAdapter().stopLeScan(this);
                    setDevice(device);
                    setLockType(manufactureData.getCategory());
                    lockVersion = manufactureData.getVersion();
                    String lock = device.getAddress().replaceAll(":", "");
                    Logger.debug(TAG, "save cache, lock:" + lock + ",lockVersion:" + lockVersion + " --mmmmmmm");
                    // Caches the advertised version under the address without colons; the failure
                    // paths later overwrite it with an empty string.
                    CacheUtils.save("BLE_DEV_LIST_KEY", lock, lockVersion, getContext());
                    // A version below 2.0, or none, selects the old protocol: "1.9" gives false,
                    // while "2.0" and "2.1" give true. The flag is static on MiioPacket, so it
                    // applies to every packet encoded afterwards.
                    if (TextUtils.isEmpty(lockVersion) || Double.parseDouble(lockVersion) < 2.0) {
                        MiioPacket.useNewProtocol = false;
                    } else {
                        MiioPacket.useNewProtocol = true;
                    }
                    onDiscoveryLock();
                }
            }
        }
    };
    /**
     * Handles every GATT event of the link opened in connect. The connected event starts service
     * discovery, and service discovery sets up the characteristic and starts the resend loop.
     * Write completions pace the chunked sending, and notifications feed onReceiveData.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each notification carries one chunk of a reply frame; onReceiveData joins them.
            dispatchReceivedData(characteristic.getValue());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Logger.debug(TAG, "receive data of status : " + status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Logger.debug(TAG, "onCharacteristicWrite, status is " + status);
            // Status 0 is GATT success. Each successful write sends the next queued chunk, so one
            // message goes out a chunk at a time. Example with 20-byte chunks: a 45-byte frame
            // goes out as 20, 20 and 5 bytes over three callbacks.
            if (status == 0) {
                if (getPendingPackets() == null || getPendingPackets().isEmpty()) {
                    if (getCurrentMessage() != null) {
                        getCurrentMessage();
                    }
                    return;
                }
                triggerSendNextPacket();
            } else if (getListener() != null) {
                getListener().onSendMessageFailed();
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Logger.debug(TAG, "onConnectionStateChange status is " + status);
            Logger.debug(TAG, "onConnectionStateChange newState is " + newState);
            // newState 2 and 0 are the platform's connected and disconnected states. Any non-zero
            // status goes to the retry or failure branches below.
            if (status == 0) {
                if (newState == 2 && getBluetoothGatt() != null) {
                    // A repeated connected event is ignored, so service discovery, and with it the
                    // start of the resend loop, happens once per connection.
                    if (getConnectionState() == 2) {
                        Logger.debug(TAG, "mConnectionState == STATE_CONNECTED");
                        return;
                    }
                    Logger.debug(TAG, "STATE_CONNECTED");
                    setConnected(true);
                    address = getDevice().getAddress();
                    // Cancels the pending retry and the 10 s connect timeout so neither runs
                    // against an open link.
                    getHandler().removeCallbacks(getReconnectRunnable());
                    getHandler().removeCallbacks(getConnectTimeoutRunnable());
                    setConnectionState(2);
                    // Clearing disconnected is what lets the resend loop, started after service
                    // discovery, run at all.
                    setDisconnected(false);
                    // Starting the clock here keeps the idle check in resendRunnable from counting
                    // time spent before the connection.
                    setLastSendTime(Calendar.getInstance().getTimeInMillis());
                    gatt.discoverServices();
                } else if (newState == 0) {
                    Logger.debug(TAG, "STATE_DISCONNECTED");
                    setDisconnected(true);
                    if (getConnectionState() == 1) {
                        Logger.debug(TAG, "STATE_DISCONNECTED, onConnectToLockFailed");
                        if (getListener() != null) {
                            getListener().onConnectToLockFailed();
                        }
                    }
                    if (getBluetoothGatt() != null) {
                        getBluetoothGatt().close();
                        Logger.debug(TAG, "onConnectionStateChange bluetoothGatt.close()===");
                    }
                    refreshGattCacheOf();
                    setConnectionState(0);
                    setConnected(false);
                }
            } else if (getConnectionState() == 1 && getConnectAttempts() < 3) {
                Logger.debug(TAG, "reconnect");
                // For status 133, 257 or 62 the GATT object is disconnected, refreshed, closed and
                // set to null, so the retry opens a fresh one; a scan for the lock's service UUID
                // is also started and stopped at once.
                if (status == 133 || status == 257 || status == 62) {
                    if (getBluetoothGatt() != null) {
                        getBluetoothGatt().disconnect();
                        Logger.debug(TAG, "onConnectionStateChange bluetoothGatt.disconnect()");
                        refreshGattCacheOf();
                        getBluetoothGatt().close();
                        Logger.debug(TAG, "onConnectionStateChange bluetoothGatt.close()===");
                        setBluetoothGatt(null);
                    }
                    UUID[] uuids = {UUID.fromString("000001fa-0000-1000-8000-00805f9b34fb")};
                    getBluetoothAdapter().startLeScan(uuids, getLeScanCallback());
                    getBluetoothAdapter().stopLeScan(getLeScanCallback());
                }
                getHandler().removeCallbacks(getReconnectRunnable());
                getHandler().removeCallbacks(getConnectTimeoutRunnable());
                incrementConnectAttempts();
                // connectAttempts has already been raised, so the first retry waits 1 × 3000 ms.
                getHandler().postDelayed(getReconnectRunnable(), (long) (getConnectAttempts() * 3000));
            } else if (getListener() != null) {
                getHandler().removeCallbacks(getConnectTimeoutRunnable());
                getHandler().removeCallbacks(getReconnectRunnable());
                // Stops the resend loop on its next check and marks the link as down.
                setDisconnected(true);
                setConnectionState(0);
                setConnected(false);
                Logger.error(TAG, "onConnectionStateChange gatt fail");
                getListener().onConnectToLockFailed();
                assignListener(null);
                Logger.debug(TAG, "device no response, clear --mmmmmmm");
                // the address is only known once a connection has been made
                if (address != null) {
                    CacheUtils.save("BLE_DEV_LIST_KEY", address.replaceAll(":", ""), "", getContext());
                }
                if (getBluetoothGatt() != null) {
                    getBluetoothGatt().disconnect();
                    Logger.debug(TAG, "onConnectionStateChange bluetoothGatt.disconnect()");
                    refreshGattCacheOf();
                    getBluetoothGatt().close();
                    Logger.debug(TAG, "onConnectionStateChange bluetoothGatt.close()===");
                    setNotifyCharacteristic(null);
                    setWriteCharacteristic(null);
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            // mtuSize 0 means no MTU was requested, so the reported MTU is ignored. A successful
            // MTU above 52 becomes a chunk size 32 bytes smaller: MTU 185 gives chunks of 153
            // bytes. An MTU of 52 or less, or a failure, sets mtuSize to 0 and falls back to
            // 20-byte chunks.
            if (getMtuSize() == 0) {
                Logger.debug(TAG, "MTU no change");
            } else if (status == 0 && mtu > 52) {
                Logger.debug(TAG, "MTU change success = " + mtu);
                setMtuSize(mtu - 32);
            } else {
                setMtuSize(0);
                Logger.debug(TAG, "MTU change fail!");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Logger.debug(TAG, "service discovered of status : " + status);
            // Only a successful discovery sets up the link; on any other status nothing is
            // reported and no resend loop starts.
            if (status == 0) {
                // A non-zero mtuSize set before connecting is sent as the requested MTU;
                // onMtuChanged later turns the result into the chunk size.
                if (getMtuSize() != 0) {
                    Logger.debug(TAG, "requestMtu : " + getMtuSize());
                    gatt.requestMtu(getMtuSize());
                }
                for (BluetoothGattService gattService : getBluetoothGatt().getServices()) {
                    // Only the service with UUID ffe0 is used, and the first match ends the loop.
                    if (!"0000ffe0-0000-1000-8000-00805f9b34fb".equals(gattService.getUuid().toString())) {
                        continue;
                    }
                    try {
                        Thread.currentThread();
                        // Short 30 ms pauses separate the setup steps on this callback thread.
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Characteristic ffe1 serves both for notifications and, further down, for
                    // writes.
                    setNotifyCharacteristic(gattService.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")));
                    // Notification is enabled locally first; then ENABLE_NOTIFICATION_VALUE is
                    // written to each of the characteristic's descriptors so the lock starts
                    // sending notifications.
                    if (getBluetoothGatt().setCharacteristicNotification(getNotifyCharacteristic(), true)) {
                        List<BluetoothGattDescriptor> descriptors = getNotifyCharacteristic().getDescriptors();
                        if (descriptors != null && descriptors.size() > 0) {
                            for (BluetoothGattDescriptor descriptor : descriptors) {
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                getBluetoothGatt().writeDescriptor(descriptor);
                            }
                        }
                    }
                    try {
                        Thread.currentThread();
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    setWriteCharacteristic(gattService.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")));
                    if (getWriteCharacteristic() != null) {
                        // Write type 1 is the platform's WRITE_TYPE_NO_RESPONSE.
                        getWriteCharacteristic().setWriteType(1);
                    }
                    try {
                        Thread.currentThread();
                        Thread.sleep(30);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                    break;
                }
                // Reports the device address to the listener, then starts resendRunnable on the
                // pool; it runs until disconnected becomes true.
                if (getListener() != null) {
                    Logger.error(TAG, "onServicesDiscovered connect success ++++++========");
                    getListener().onConnectToLockSuccess(getDevice().getAddress());
                }
                ThreadManager.getInstance().execute(getResendRunnable());
            }
        }
    };

    /**
     * Posted 10 s after each connect and removed by the connected event, so it runs only when no
     * connection came up in time. While still connecting with fewer than three attempts it retries
     * at once. Otherwise, if a listener is set, it reports failure and disconnects.
     */
    public Runnable connectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            int cacheState = connectionState;
            // Drops any delayed retry so only this path reconnects.
            getHandler().removeCallbacks(getReconnectRunnable());
            if (cacheState == 1 && getConnectAttempts() < 3) {
                incrementConnectAttempts();
                Logger.error(TAG, "stopConnectRunnable start connect ++++++========");
                reconnect();
            } else if (getListener() != null) {
                getListener().onConnectToLockFailed();
                disconnect();
            }
        }
    };
    /**
     * Posted by the failed-status path with a delay that grows with connectAttempts; it only
     * reconnects.
     */
    public Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.error(TAG, "reConnectRunnable start connect ++++++========");
            reconnect();
        }
    };

    /**
     * Starts with the shared default key, version "2.0" and mtuSize 0, so the first messages use
     * 20-byte chunks with no MTU request. new Handler() binds to the calling thread's Looper and
     * fails on a thread without one.
     */
    public LockBluetoothService(Context context) {
        key = AesUtils.key;
        connectAttempts = 0;
        sendTimes = 0;
        handler = new Handler();
        scanState = 0;
        connected = false;
        scanning = false;
        scanStopRequested = false;
        new ArrayList<>();
        this.lockVersion = "2.0";
        this.context = context;
        this.connectionState = 0;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    private LockCallback getListener() {
        return listener;
    }

    private Context getContext() {
        return context;
    }

    private BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    private BluetoothDevice setDevice(BluetoothDevice device) {
        this.device = device;
        return device;
    }

    private BluetoothDevice getDevice() {
        return device;
    }

    private BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    private Handler getHandler() {
        return handler;
    }

    private BluetoothGattCharacteristic getNotifyCharacteristic() {
        return notifyCharacteristic;
    }

    private BluetoothGattCharacteristic getWriteCharacteristic() {
        return writeCharacteristic;
    }

    private Packet getCurrentMessage() {
        return currentMessage;
    }

    private BluetoothAdapter.LeScanCallback getLeScanCallback() {
        return leScanCallback;
    }

    private Runnable getResendRunnable() {
        return resendRunnable;
    }

    private Runnable getStopScanRunnable() {
        return stopScanRunnable;
    }

    private boolean isDisconnected() {
        return disconnected;
    }

    private long getLastSendTime() {
        return lastSendTime;
    }

    private int getSendTimes() {
        return sendTimes;
    }

    private int getLockTypeOf() {
        return lockType;
    }

    private int getConnectAttempts() {
        return connectAttempts;
    }

    private int getScanState() {
        return scanState;
    }

    private int getConnectionState() {
        return connectionState;
    }

    private int getMtuSize() {
        return mtuSize;
    }

    /**
     * The scanning field is the switch for the target-MAC filter; startConnect and disconnect both
     * set it false.
     */
    private boolean isFilterByTarget() {
        return scanning;
    }

    private boolean isScanStopRequested() {
        return scanStopRequested;
    }

    private boolean isMacFilterEnabled() {
        return macFilterEnabled;
    }

    private String getFilterMac() {
        return filterMac;
    }

    private ScanDeviceData getScanDeviceData() {
        return scanDeviceData;
    }

    private Queue<byte[]> getPendingPackets() {
        return pendingPackets;
    }

    private Runnable getConnectTimeoutRunnable() {
        return connectTimeoutRunnable;
    }

    private Runnable getReconnectRunnable() {
        return reconnectRunnable;
    }

    private int getWriteRetryCount() {
        return writeRetryCount;
    }

    // No such handler is kept by this class, so there is never one to return.
    private PendingLock getPendingLock() {
        return null;
    }

    private boolean setConnected(boolean connected) {
        this.connected = connected;
        return connected;
    }

    private ScanDeviceData setScanDeviceData(ScanDeviceData scanDeviceData) {
        this.scanDeviceData = scanDeviceData;
        return scanDeviceData;
    }

    private int setConnectionState(int newState) {
        this.connectionState = newState;
        return newState;
    }

    /**
     * Returns the value before the increment; callers ignore it and read getConnectAttempts
     * afterwards.
     */
    private int incrementConnectAttempts() {
        return this.connectAttempts++;
    }

    private int incrementSendTimes() {
        return this.sendTimes++;
    }

    private int setLockType(int type) {
        this.lockType = type;
        return type;
    }

    private int setScanState(int state) {
        this.scanState = state;
        return state;
    }

    private BluetoothGattCharacteristic setNotifyCharacteristic(BluetoothGattCharacteristic notifyCharacteristic) {
        this.notifyCharacteristic = notifyCharacteristic;
        return notifyCharacteristic;
    }

    private BluetoothGattCharacteristic setWriteCharacteristic(BluetoothGattCharacteristic writeCharacteristic) {
        this.writeCharacteristic = writeCharacteristic;
        return writeCharacteristic;
    }

    private BluetoothGatt setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
        return bluetoothGatt;
    }

    private int setMtuSize(int mtuSize) {
        this.mtuSize = mtuSize;
        return mtuSize;
    }

    private LockCallback assignListener(LockCallback l) {
        this.listener = l;
        return l;
    }

    private boolean setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
        return disconnected;
    }

    private int setWriteRetryCount(int writeRetryCount) {
        this.writeRetryCount = writeRetryCount;
        return writeRetryCount;
    }

    private long setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
        return lastSendTime;
    }

    private int incrementWriteRetryCount() {
        return this.writeRetryCount++;
    }

    private void dispatchReceivedData(byte[] data) {
        onReceiveData(data);
    }

    private void refreshGattCacheOf() {
        refreshGattCache();
    }

    /**
     * Called by the scan callback once a lock is accepted. The listener gets the scan data first,
     * then the attempt count restarts from zero and connect opens the GATT link to the chosen
     * device.
     */
    public final void onDiscoveryLock() {
        Logger.debug(TAG, "onDiscoveryLock() ... ");
        if (this.listener != null) {
            this.listener.onDiscoveryLock(this.scanDeviceData);
        }
        this.connectAttempts = 0;
        Logger.error(TAG, "onDiscoveryLock() start connect +++==");
        connect();
    }

    private void clearSendStateOf() {
        clearSendState();
    }

    /**
     * Joins notification chunks into one reply frame. With no frame open, a chunk starting with
     * 0xFC or 0xFD (-4 or -3) opens one and gives its total length. While a frame is open, every
     * chunk is appended, even one that begins with a start byte. A chunk that opens no frame and
     * finds none open is dropped.
     */
    public final void onReceiveData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        Logger.debug(TAG, "onReceiveData -> " + ByteUtils.toHexString(data));
        if (this.receiveBuffer == null && (data[0] == -4 || data[0] == -3)) {
            int length;
            try {
                // A chunk too short for the length field is logged and dropped without opening a
                // frame.
                length = ByteUtils.bytesToInt(data, 2);
            } catch (IndexOutOfBoundsException e) {
                Logger.error(TAG, "onReceiveData header too short, length " + data.length);
                return;
            }
            this.receiveBuffer = data;
            this.expectedLength = length;
            // A frame that fits in one chunk is decoded at once.
            if (isResponseComplete()) {
                parseResponse();
            }
        } else if (this.receiveBuffer != null) {
            // Merge new data into buffer
            byte[] merged = new byte[this.receiveBuffer.length + data.length];
            System.arraycopy(this.receiveBuffer, 0, merged, 0, this.receiveBuffer.length);
            System.arraycopy(data, 0, merged, this.receiveBuffer.length, data.length);
            this.receiveBuffer = merged;
            // Example: a header announcing 30 bytes arrives in a 20-byte chunk and is kept, since
            // 30 > 20. The next 10-byte chunk brings the buffer to 30 bytes, and if that chunk
            // ends in 0xFE the frame is decoded.
            if (isResponseComplete()) {
                parseResponse();
            }
        }
    }

    // A frame is complete when it has the announced length and ends with 0xFE; an overlong or badly terminated one is dropped.
    public final boolean isResponseComplete() {
        if (this.receiveBuffer.length == this.expectedLength && this.receiveBuffer[this.receiveBuffer.length - 1] == -2) {
            return true;
        }
        // Example with expectedLength 30: a 40-byte buffer, or a 30-byte one not ending in 0xFE,
        // is discarded; a 25-byte buffer is kept to wait for more chunks.
        if (this.expectedLength <= this.receiveBuffer.length) {
            this.receiveBuffer = null;
        }
        return false;
    }

    /**
     * Decodes the finished frame with the current key and routes it by type: 0xF0, 0xFF, 0x02 and
     * 0x04 are handled. Any other type, or a failed decode, only signals onResponseDone. Most
     * cases first call clearSendState when currentMessage is the request class paired with that
     * subtype, then build a reply object for onReceiveMessage. It shares its lock with
     * sendMessage, so a send and a decode never interleave.
     */
    public final synchronized void parseResponse() {
        Logger.debug(TAG, "get response data -> " + ByteUtils.toHexString(this.receiveBuffer));
        // decode returns null for a frame it can't read; that path ends at onResponseDone.
        MiioPacket packet = MiioPacket.decode(this.receiveBuffer, this.key);
        if (packet != null) {
            Logger.debug(TAG, "get cmd category -> " + ByteUtils.toHexString(new byte[]{packet.getData().getType()}));
            Logger.debug(TAG, "get cmd -> " + ByteUtils.toHexString(new byte[]{packet.getData().getSubType()}));
            Logger.debug(TAG, "get data -> " + HexUtils.toHexString(packet.getData().getPayload()));
            byte type = packet.getData().getType();
            // -16 is the byte 0xF0; the subtypes below follow the same signed-byte form, so -14 is
            // 0xF2.
            if (type == -16) {
                switch (packet.getData().getSubType()) {
                    // Subtype 1 is taken silently: no reply object, no clearSendState and no
                    // onResponseDone.
                    case 1:
                        break;
                    // Subtype 2 reaches the listener as a BaseReplyFrame without ending any
                    // request.
                    case 2: {
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case -15: {
                        // Generic reply: it is decoded according to the message that is waiting for an answer
                        if (this.currentMessage == null) {
                            onResponseDone();
                            break;
                        }
                        // The pending request's type and subtype choose how the reply is read,
                        // largely following the direct 0x02 and 0x04 tables further down. For a
                        // pending request of any other type the reply is ignored and no callback
                        // fires.
                        byte requestType = this.currentMessage.getType();
                        if (requestType == -16) {
                            switch (this.currentMessage.getSubType()) {
                                // -12, -11 and -8 are the request subtypes 0xF4, 0xF5 and 0xF8;
                                // each ends its own request class and passes a BaseReplyFrame on.
                                case -12: {
                                    if (this.currentMessage instanceof KeyPacket) {
                                        Logger.debug(TAG, "clear Message Query433DistanceMessage ");
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case -11: {
                                    if (this.currentMessage instanceof CommandF0F5Message) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case -8: {
                                    if (this.currentMessage instanceof QueryBleGatewayDistanceMessage) {
                                        Logger.debug(TAG, "clear Message QueryBleGatewayDistanceMessage ");
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 16: {
                                    if (this.currentMessage instanceof LogPacket) {
                                        Logger.debug(TAG, "clear Message UpgradeFingerprintMessage ");
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 17: {
                                    if (this.currentMessage instanceof CardPacket) {
                                        Logger.debug(TAG, "clear Message UpgradeFingerprintDataMessage ");
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 18: {
                                    // Subtype 0x12 never ends a request; it only passes the reply
                                    // on.
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        } else if (requestType == 2) {
                            switch (this.currentMessage.getSubType()) {
                                case -11: {
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case -10: {
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                // A key reply replaces the session key used by every later encode
                                // and decode, and it reaches the listener only when valid; an
                                // invalid one is dropped entirely.
                                case 1: {
                                    KeyResponseFrame response = new KeyResponseFrame(packet.getData());
                                    if (response.isValid()) {
                                        this.key = response.getKey();
                                        if (this.listener != null) {
                                            this.listener.onReceiveMessage(response);
                                        }
                                    }
                                    break;
                                }
                                case 2: {
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 17: {
                                    if (this.currentMessage instanceof Command0211Message) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 21: {
                                    if (this.currentMessage instanceof AlarmPacket) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 23: {
                                    if (this.currentMessage instanceof Command0217Message) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case -15: {
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case -14: {
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case -13: {
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 4: {
                                    if (this.currentMessage instanceof Command0204Message) {
                                        clearSendState();
                                    }
                                    RemoteFrame response = new RemoteFrame(packet);
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 5: {
                                    if (this.currentMessage instanceof Command0205Message) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 6: {
                                    if (this.currentMessage instanceof LockPacket) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 7: {
                                    if (this.currentMessage instanceof PasswordPacket) {
                                        clearSendState();
                                    }
                                    DeviceInfoPacket response = new DeviceInfoPacket(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 8: {
                                    if (this.currentMessage instanceof TimeSyncFrame) {
                                        clearSendState();
                                    }
                                    UserInfoFrame response = new UserInfoFrame(packet.getData());
                                    // Unlike the key reply, a UserInfoFrame reaches the listener
                                    // even when invalid; only the key change depends on validity.
                                    if (response.isValid()) {
                                        this.key = response.getKey();
                                    }
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 9: {
                                    if (this.currentMessage instanceof WifiConfigFrame) {
                                        clearSendState();
                                    }
                                    DoorLockFrame response = new DoorLockFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 10: {
                                    if (this.currentMessage instanceof EmptyPacket) {
                                        clearSendState();
                                    }
                                    SyncPacket response = new SyncPacket(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 12: {
                                    if (this.currentMessage instanceof EmptyFrame) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 13: {
                                    if (this.currentMessage instanceof BleKeyPacket) {
                                        clearSendState();
                                    }
                                    StatePacket response = new StatePacket(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 14: {
                                    if (this.currentMessage instanceof Command020EMessage) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 15: {
                                    if (this.currentMessage instanceof Command020FMessage) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                // A generic reply to any other 0x02 request only signals
                                // onResponseDone and leaves the request pending, so resendRunnable
                                // will resend it.
                                default:
                                    onResponseDone();
                                    break;
                            }
                        } else if (requestType == 4) {
                            switch (this.currentMessage.getSubType()) {
                                case -1: {
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 21: {
                                    if (this.currentMessage instanceof Command0415Message) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 28: {
                                    if (this.currentMessage instanceof WakeFrame) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 30: {
                                    if (this.currentMessage instanceof Command041EMessage) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 12: {
                                    if (this.currentMessage instanceof TimePacket) {
                                        clearSendState();
                                    }
                                    ModePacket response = new ModePacket(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 13: {
                                    if (this.currentMessage instanceof Command040DMessage) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 24: {
                                    if (this.currentMessage instanceof Command0418Message) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 25: {
                                    if (this.currentMessage instanceof PowerFrame) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 1: {
                                    if (this.currentMessage instanceof ScanRequestFrame) {
                                        clearSendState();
                                        // This reply is only built and passed on while a
                                        // ScanRequestFrame is in flight; otherwise it is
                                        // dropped.
                                        UserListFrame response = new UserListFrame(packet);
                                        if (this.listener != null) {
                                            this.listener.onReceiveMessage(response);
                                        }
                                    }
                                    break;
                                }
                                case 2: {
                                    if (this.currentMessage instanceof CardFrame) {
                                        clearSendState();
                                    }
                                    // The reply object carries the flag of the outer packet.
                                    Packet response = new BaseReplyFrame(packet.getData());
                                    response.setFlag(packet.getFlag());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 3: {
                                    if (this.currentMessage instanceof AddUserFrame) {
                                        clearSendState();
                                    }
                                    SensorFrame response = new SensorFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 4: {
                                    if (this.currentMessage instanceof OpenFrame) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 5: {
                                    if (this.currentMessage instanceof PingPacket) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 6: {
                                    if (this.currentMessage instanceof PingFrame) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 7: {
                                    if (this.currentMessage instanceof Command0407Message) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 8: {
                                    if (this.currentMessage instanceof Command0408Message) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 16: {
                                    if (this.currentMessage instanceof Command0410Message) {
                                        clearSendState();
                                    }
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 17: {
                                    BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 18: {
                                    if (this.currentMessage instanceof Command0412Message) {
                                        clearSendState();
                                    }
                                    RemoteReplyFrame response = new RemoteReplyFrame(packet);
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                case 19: {
                                    if (this.currentMessage instanceof SecretPacket) {
                                        clearSendState();
                                    }
                                    StatusFrame response = new StatusFrame(packet.getData());
                                    if (this.listener != null) {
                                        this.listener.onReceiveMessage(response);
                                    }
                                    break;
                                }
                                // A generic reply to any other 0x04 request only signals
                                // onResponseDone; the request stays pending.
                                default:
                                    onResponseDone();
                                    break;
                            }
                        }
                        break;
                    }
                    case -14: {
                        // Each Command…Message class in this method is ended by the reply whose
                        // type and subtype match the hex digits in its name; here
                        // CommandF0F2Message is ended by type 0xF0, subtype 0xF2.
                        if (this.currentMessage instanceof CommandF0F2Message) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case -13: {
                        if (this.currentMessage instanceof SignalFrame) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case -12: {
                        if (this.currentMessage instanceof KeyPacket) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case -11: {
                        if (this.currentMessage instanceof CommandF0F5Message) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case -8: {
                        if (this.currentMessage instanceof QueryBleGatewayDistanceMessage) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    // -7 (0xF9) ends a BindFrame and is passed on as a ShutdownFrame; -6 (0xFA)
                    // ends a ChangeFrame and is passed on as a StatusPacket.
                    case -7: {
                        if (this.currentMessage instanceof BindFrame) {
                            clearSendState();
                        }
                        ShutdownFrame response = new ShutdownFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case -6: {
                        if (this.currentMessage instanceof ChangeFrame) {
                            clearSendState();
                        }
                        StatusPacket response = new StatusPacket(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    // Subtypes 0x0E and 0x13 both yield a BaseReplyFrame and end either kind
                    // of record request.
                    case 14:
                    case 19: {
                        if (this.currentMessage instanceof RecordPacket || this.currentMessage instanceof AlternateRecordPacket) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    // Subtypes 0x0F and 0x14 both yield a BaseReplyFrame and end either a
                    // close or a set-time request.
                    case 15:
                    case 20: {
                        if (this.currentMessage instanceof ClosePacket || this.currentMessage instanceof SetTimePacket) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    // 0x10 ends a LogPacket and 0x11 a CardPacket; 0x12 further down is passed on
                    // without ending any request.
                    case 16: {
                        if (this.currentMessage instanceof LogPacket) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 17: {
                        if (this.currentMessage instanceof CardPacket) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 18: {
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    // Unknown 0xF0 subtypes only signal onResponseDone.
                    default:
                        onResponseDone();
                        break;
                }
            } else if (type == -1) {
                if (packet.getData().getSubType() == 1) {
                    HistoryPacket response = new HistoryPacket(packet.getData());
                    if (this.currentMessage instanceof OpenPacket && response.isValid()) {
                        clearSendState();
                    }
                    if (this.listener != null && response.isValid()) {
                        this.listener.onReceiveMessage(response);
                    }
                }
                onResponseDone();
            } else if (type == 2) {
                // Direct 0x02 replies. Command0211Message, for example, is ended by subtype 17
                // (0x11). Subtypes -11, -10, 2, -15, -14 and -13, and the key reply 1, are passed
                // on without ending any request.
                switch (packet.getData().getSubType()) {
                    case -11: {
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case -10: {
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 1: {
                        KeyResponseFrame response = new KeyResponseFrame(packet.getData());
                        if (response.isValid()) {
                            this.key = response.getKey();
                            if (this.listener != null) {
                                this.listener.onReceiveMessage(response);
                            }
                        }
                        break;
                    }
                    case 2: {
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 17: {
                        if (this.currentMessage instanceof Command0211Message) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 21: {
                        if (this.currentMessage instanceof AlarmPacket) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 23: {
                        if (this.currentMessage instanceof Command0217Message) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        // Subtype 0x17 is the only case in this table that also signals
                        // onResponseDone after passing the reply on.
                        onResponseDone();
                        break;
                    }
                    case -15: {
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case -14: {
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case -13: {
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 4: {
                        if (this.currentMessage instanceof Command0204Message) {
                            clearSendState();
                        }
                        RemoteFrame response = new RemoteFrame(packet);
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 5: {
                        if (this.currentMessage instanceof Command0205Message) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 6: {
                        if (this.currentMessage instanceof LockPacket) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 7: {
                        if (this.currentMessage instanceof PasswordPacket) {
                            clearSendState();
                        }
                        DeviceInfoPacket response = new DeviceInfoPacket(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 8: {
                        if (this.currentMessage instanceof TimeSyncFrame) {
                            clearSendState();
                        }
                        UserInfoFrame response = new UserInfoFrame(packet.getData());
                        if (response.isValid()) {
                            this.key = response.getKey();
                        }
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 9: {
                        if (this.currentMessage instanceof WifiConfigFrame) {
                            clearSendState();
                        }
                        DoorLockFrame response = new DoorLockFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 10: {
                        if (this.currentMessage instanceof EmptyPacket) {
                            clearSendState();
                        }
                        SyncPacket response = new SyncPacket(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 12: {
                        if (this.currentMessage instanceof EmptyFrame) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 13: {
                        if (this.currentMessage instanceof BleKeyPacket) {
                            clearSendState();
                        }
                        StatePacket response = new StatePacket(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 14: {
                        if (this.currentMessage instanceof Command020EMessage) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 15: {
                        if (this.currentMessage instanceof Command020FMessage) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    // Unknown 0x02 subtypes only signal onResponseDone.
                    default:
                        onResponseDone();
                        break;
                }
            } else if (type == 4) {
                // Direct 0x04 replies, paired in the same way: Command0412Message is ended by 18
                // (0x12), Command041EMessage by 30 (0x1E). Subtypes -1 and 17 are passed on
                // without ending a request.
                switch (packet.getData().getSubType()) {
                    case -1: {
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 1: {
                        if (this.currentMessage instanceof ScanRequestFrame) {
                            clearSendState();
                            UserListFrame response = new UserListFrame(packet);
                            if (this.listener != null) {
                                this.listener.onReceiveMessage(response);
                            }
                        }
                        break;
                    }
                    case 2: {
                        if (this.currentMessage instanceof CardFrame) {
                            clearSendState();
                        }
                        Packet response = new BaseReplyFrame(packet.getData());
                        response.setFlag(packet.getFlag());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 3: {
                        if (this.currentMessage instanceof AddUserFrame) {
                            clearSendState();
                        }
                        SensorFrame response = new SensorFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 4: {
                        if (this.currentMessage instanceof OpenFrame) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 5: {
                        if (this.currentMessage instanceof PingPacket) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 6: {
                        if (this.currentMessage instanceof PingFrame) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 7: {
                        if (this.currentMessage instanceof Command0407Message) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 8: {
                        if (this.currentMessage instanceof Command0408Message) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 12: {
                        if (this.currentMessage instanceof TimePacket) {
                            clearSendState();
                        }
                        ModePacket response = new ModePacket(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 13: {
                        if (this.currentMessage instanceof Command040DMessage) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 14: {
                        if (this.currentMessage instanceof SimpleFrame) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 16: {
                        if (this.currentMessage instanceof Command0410Message) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 17: {
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 18: {
                        if (this.currentMessage instanceof Command0412Message) {
                            clearSendState();
                        }
                        RemoteReplyFrame response = new RemoteReplyFrame(packet);
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 19: {
                        if (this.currentMessage instanceof SecretPacket) {
                            clearSendState();
                        }
                        StatusFrame response = new StatusFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 21: {
                        if (this.currentMessage instanceof Command0415Message) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 24: {
                        if (this.currentMessage instanceof Command0418Message) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 25: {
                        if (this.currentMessage instanceof PowerFrame) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 27: {
                        if (this.currentMessage instanceof QueryPacket) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 28: {
                        if (this.currentMessage instanceof WakeFrame) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 29: {
                        if (this.currentMessage instanceof ToggleFrame) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    case 30: {
                        if (this.currentMessage instanceof Command041EMessage) {
                            clearSendState();
                        }
                        BaseReplyFrame response = new BaseReplyFrame(packet.getData());
                        if (this.listener != null) {
                            this.listener.onReceiveMessage(response);
                        }
                        break;
                    }
                    // Unknown 0x04 subtypes only signal onResponseDone.
                    default:
                        onResponseDone();
                        break;
                }
            } else {
                // Frames of any other type only signal onResponseDone.
                onResponseDone();
            }
        } else {
            onResponseDone();
        }
        // Cleared on every path so the next chunk starting with 0xFC or 0xFD opens a new frame.
        this.receiveBuffer = null;
    }

    /**
     * Tells the listener a frame was handled without a typed result; the unknown-type,
     * unknown-subtype and failed-decode paths use it in place of onReceiveMessage.
     */
    public final void onResponseDone() {
        if (this.listener != null) {
            this.listener.onResponseDone();
        }
    }

    /**
     * Calls BluetoothGatt's non-public refresh() by reflection; the platform uses it to discard
     * its cached service list for the device. A null GATT object or any exception, such as a
     * missing method, only logs false.
     */
    public final void refreshGattCache() {
        boolean success = false;
        try {
            if (this.bluetoothGatt != null) {
                Method refreshMethod = BluetoothGatt.class.getMethod("refresh", new Class[0]);
                if (refreshMethod != null) {
                    refreshMethod.setAccessible(true);
                    success = ((Boolean) refreshMethod.invoke(this.bluetoothGatt, new Object[0])).booleanValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        Logger.debug(TAG, "refreshBluetoothCache:" + success);
    }

    /**
     * Encodes currentMessage with the lock version and current key, splits it into chunks and
     * writes the first; the rest follow from onCharacteristicWrite. lastSendTime is taken after
     * the first chunk goes to the pool, and resendRunnable times the next resend from it. Any
     * exception is printed and the send is dropped, with sendTimes unchanged.
     */
    public final synchronized void sendMessage() {
        try {
            Logger.debug(TAG, "sendMessage");
            // These two request types always go out with flag 0, on resends as well.
            if ((this.currentMessage instanceof PasswordPacket) || (this.currentMessage instanceof TimeSyncFrame)) {
                this.currentMessage.setFlag((byte) 0);
            }
            byte[] bytes = new MiioPacket(this.currentMessage, lockVersion).encode(this.key);
            // Example: a 70-byte frame with mtuSize 0 goes out as 20, 20, 20 and 10 bytes; with
            // mtuSize 153 it goes out as one chunk.
            if (mtuSize == 0) {
                // Replacing the queue drops any chunks left over from an earlier send.
                pendingPackets = splitPackets(bytes);
            } else {
                pendingPackets = splitPacketsWithSize(bytes, mtuSize);
            }
            sendNextPacket();
            lastSendTime = Calendar.getInstance().getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one queued chunk. With no write characteristic set up yet nothing is sent, and the
     * chunks stay queued until the next sendMessage replaces them.
     */
    public final void sendNextPacket() {
        if (this.pendingPackets != null
            && !this.pendingPackets.isEmpty()
            && this.writeCharacteristic != null) {
            byte[] packet = this.pendingPackets.poll();
            writeData(packet);
        }
    }

    /**
     * Retries go through connect, which closes and discards the old GATT object first.
     */
    private void reconnect() {
        connect();
    }

    /**
     * Ends the session from the app side. It asks the GATT link to disconnect, stops the scan and
     * any delayed retry, drops the listener and resets flags and states to idle. The GATT object
     * is not closed here; the disconnected event in gattCallback closes it, and with
     * connectionState already 0 that event reports nothing. Setting disconnected ends
     * resendRunnable at its next check.
     */
    public void disconnect() {
        Logger.debug(TAG, "disconnect()=======");
        if (this.bluetoothGatt != null) {
            this.bluetoothGatt.disconnect();
            Logger.debug(TAG, "bluetoothGatt.disconnect() disconnect...");
            refreshGattCache();
            this.notifyCharacteristic = null;
            this.writeCharacteristic = null;
        }
        this.handler.removeCallbacks(this.reconnectRunnable);
        this.handler.removeCallbacks(this.stopScanRunnable);
        // getBluetoothLeScanner returns null while Bluetooth is off, and then the scan is not
        // stopped here.
        if (this.bluetoothAdapter != null && this.bluetoothAdapter.getBluetoothLeScanner() != null) {
            this.bluetoothAdapter.stopLeScan(this.leScanCallback);
        }
        // With no listener, later GATT events and the resend loop's give-up path report to nobody
        // until setListener is called again.
        this.listener = null;
        this.disconnected = true;
        this.scanning = false;
        this.macFilterEnabled = false;
        this.filterMac = "";
        this.connected = false;
        this.scanState = 0;
        this.connectionState = 0;
        LockSession.clear();
    }

    /**
     * Replacing the key also resets mtuSize to 0, so later messages use 20-byte chunks and no MTU
     * is requested at the next service discovery.
     */
    public void setKey(byte[] key) {
        this.key = key;
        this.mtuSize = 0;
    }

    // Splits an encoded message into 20-byte chunks, the default BLE payload size.
    public final Queue<byte[]> splitPackets(byte[] fullPacket) {
        Queue<byte[]> bytesQueue = new LinkedList<>();
        if (fullPacket != null) {
            int len = 0;
            int start = 0;
            // Each pass copies the rest of the input and takes up to 20 bytes of it: 45 bytes give
            // chunks of 20, 20 and 5. An empty array still yields one empty chunk because the
            // do-while runs once; null yields an empty queue.
            do {
                byte[] end = new byte[(fullPacket.length - start)];
                System.arraycopy(fullPacket, start, end, 0, fullPacket.length - start);
                byte[] packet;
                if (end.length <= 20) {
                    packet = new byte[end.length];
                    System.arraycopy(end, 0, packet, 0, end.length);
                    len = end.length;
                } else {
                    packet = new byte[20];
                    System.arraycopy(fullPacket, start, packet, 0, 20);
                    len = 20;
                }
                bytesQueue.offer(packet);
                start += len;
            } while (start < fullPacket.length);
        }
        return bytesQueue;
    }

    /**
     * Writes one chunk on a pool thread. A failed write marks the link as down, which ends
     * resendRunnable, and after 1 s resends the whole message from its first chunk. The 51st
     * failure in a row reports onSendMessageFailed, clears the request and disconnects. The next
     * successful write resets the count.
     */
    public void writeData(final byte[] data) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A null chunk is skipped and the retry count is left as it is.
                if (data == null) {
                    return;
                }
                Logger.debug(TAG, "send data -> " + ByteUtils.toHexString(data));
                writeCharacteristic.setValue(data);
                boolean writeResult = bluetoothGatt.writeCharacteristic(writeCharacteristic);
                if (writeResult) {
                    // After failed writes the resend loop has stopped, so it is started again.
                    boolean restartResend = writeRetryCount > 0 && disconnected;
                    writeRetryCount = 0;
                    disconnected = false;
                    if (restartResend) {
                        ThreadManager.getInstance().execute(getResendRunnable());
                    }
                } else {
                    disconnected = true;
                    incrementWriteRetryCount();
                    // Worked: with every write failing, a resend comes about once a second, so the
                    // give-up comes after roughly 51 s.
                    if (getWriteRetryCount() > 50) {
                        if (getListener() != null) {
                            getListener().onSendMessageFailed();
                        }
                        clearSendStateOf();
                        disconnect();
                        setWriteRetryCount(0);
                    } else {
                        try {
                            Thread.currentThread();
                            Thread.sleep(1000);
                            // This resend does not raise sendTimes; only resendRunnable counts
                            // toward its limit of ten.
                            triggerSendMessage();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Logger.debug(TAG, "send data  result-> " + writeResult);
            }
        });
    }

    private void triggerSendMessage() {
        sendMessage();
    }

    private void triggerSendNextPacket() {
        sendNextPacket();
    }

    /**
     * Starts a fresh lock search. It disconnects any current link and clears both MAC filters, so
     * the scan callback accepts only a lock advertising the Binding state. It then sets scanState
     * to 1, scans for advertisements with service UUID 000001fa, and has stopScanRunnable end the
     * search after 60 s.
     */
    public void startConnect() {
        Logger.debug(TAG, "startConnect start connect...");
        if (this.bluetoothGatt != null) {
            this.bluetoothGatt.disconnect();
            Logger.debug(TAG, "startConnect bluetoothGatt.disconnect()");
            refreshGattCache();
            this.notifyCharacteristic = null;
            this.writeCharacteristic = null;
        }
        UUID[] serviceUuid = new UUID[]{UUID.fromString("000001fa-0000-1000-8000-00805f9b34fb")};
        this.scanState = 1;
        this.scanning = false;
        this.macFilterEnabled = false;
        this.scanStopRequested = false;
        this.bluetoothAdapter.startLeScan(serviceUuid, this.leScanCallback);
        this.handler.postDelayed(this.stopScanRunnable, 60000L);
    }

    /**
     * Opens a new GATT link to device, which the scan callback must already have set. An existing
     * GATT object is disconnected, refreshed and closed first, so it is never reused. autoConnect
     * is false, the state becomes 1 and a 10 s timeout is posted, which the connected event
     * removes.
     */
    public final void connect() {
        if (this.bluetoothGatt != null) {
            Logger.debug(TAG, "connect() bluetoothGatt.disconnect()");
            this.bluetoothGatt.disconnect();
            refreshGattCache();
            Logger.error(TAG, "connect() bluetoothGatt.close()===");
            this.bluetoothGatt.close();
            this.bluetoothGatt = null;
        }
        Logger.error(TAG, "connect()===");
        this.bluetoothGatt = this.device.connectGatt(this.context, false, this.gattCallback);
        this.connectionState = 1;
        this.handler.postDelayed(this.connectTimeoutRunnable, 1000 * 10);
    }

    // Splits an encoded message into chunks of the negotiated size.
    public final Queue<byte[]> splitPacketsWithSize(byte[] fullPacket, int maxLength) {
        Queue<byte[]> bytesQueue = new LinkedList<>();
        if (fullPacket != null) {
            int len = 0;
            int start = 0;
            // Cuts the same way as splitPackets with maxLength in place of 20: 400 bytes at 153
            // give 153, 153 and 94. maxLength must be positive; sendMessage calls this only when
            // mtuSize is non-zero, and onMtuChanged stores only values above 20.
            do {
                byte[] end = new byte[(fullPacket.length - start)];
                System.arraycopy(fullPacket, start, end, 0, fullPacket.length - start);
                byte[] packet;
                if (end.length <= maxLength) {
                    packet = new byte[end.length];
                    System.arraycopy(end, 0, packet, 0, end.length);
                    len = end.length;
                } else {
                    packet = new byte[maxLength];
                    System.arraycopy(fullPacket, start, packet, 0, maxLength);
                    len = maxLength;
                }
                bytesQueue.offer(packet);
                start += len;
            } while (start < fullPacket.length);
        }
        return bytesQueue;
    }

    /**
     * Marks the pending request as answered: with currentMessage null, resendRunnable stops
     * resending it and the resend count starts again from zero.
     */
    public final void clearSendState() {
        this.sendTimes = 0;
        this.currentMessage = null;
    }

    /**
     * Makes msg the one pending request and sends it at once; any request still pending is
     * replaced and no longer resent. A half-received frame is discarded so it can't merge with the
     * new reply. Without an adapter or a GATT object it only logs and returns.
     */
    public void sendRequest(Packet msg) {
        if (this.bluetoothAdapter == null || this.bluetoothGatt == null) {
            Logger.error(TAG, "BluetoothAdapter not initialized");
            return;
        }
        this.receiveBuffer = null;
        this.currentMessage = msg;
        this.sendTimes = 0;
        sendMessage();
    }

    /**
     * Must be set again after each disconnect, since disconnect and the final connection-failure
     * path both clear it.
     */
    public void setListener(LockCallback l) {
        this.listener = l;
    }

    private static final String TAG = "LockBluetoothService";
}
