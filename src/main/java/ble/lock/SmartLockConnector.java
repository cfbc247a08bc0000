/*
 * Binds a smart lock over Bluetooth Low Energy by running a chain of request and response packets.
 * addUser checks its inputs, installs a listener on the LockBluetoothService created by init, and
 * starts connecting. The listener runs as a state machine keyed on pendingMessage: each reply is
 * matched against the type of the last request, then a new request is stored there and sent. The
 * chain passes device info, time sync, an optional secret, an optional BLE key, paged user lists,
 * an initial password or manager user, and then a Wi-Fi or empty final step. Every failure goes
 * through one onError that disconnects and reports a numeric code, and success is reported once
 * through onSaved.
 */
package ble.lock;

import ble.lock.packet.AddUserFrame;
import ble.lock.packet.BleKeyPacket;
import ble.lock.packet.BindFrame;
import ble.lock.packet.DeviceInfoPacket;
import ble.lock.packet.EmptyPacket;
import ble.lock.packet.HistoryPacket;
import ble.lock.packet.OpenPacket;
import ble.lock.packet.Packet;
import ble.lock.packet.PasswordPacket;
import ble.lock.packet.ScanRequestFrame;
import ble.lock.packet.SecretPacket;
import ble.lock.packet.SensorFrame;
import ble.lock.packet.ShutdownFrame;
import ble.lock.packet.StatePacket;
import ble.lock.packet.StatusFrame;
import ble.lock.packet.StatusPacket;
import ble.lock.packet.SyncPacket;
import ble.lock.packet.TimePacket;
import ble.lock.packet.TimeSyncFrame;
import ble.lock.packet.ModePacket;
import ble.lock.packet.UserInfoFrame;
import ble.lock.packet.UserListFrame;
import ble.lock.packet.WifiConfigFrame;
import ble.lock.packet.DoorLockFrame;
import ble.lock.packet.ChangeFrame;

import android.content.Context;
import android.text.TextUtils;

import app.lock.bluetooth.LockBluetoothService;
import app.lock.bluetooth.LockCallback;

import com.smartlock.sdk.bean.LockUser;
import com.smartlock.sdk.bean.LockUserRole;
import com.smartlock.sdk.bean.LockUserType;
import com.smartlock.sdk.bean.ScanDeviceData;

import java.util.ArrayList;
import java.util.List;

import lockapi.LockUserOperations;

import callbacks.AddUserCallback;
import callbacks.FailureHandler;
import callbacks.SuccessHandler;

import app.util.Logger;
import app.util.HexUtils2;
import app.util.WeakPasswordChecker;
import app.util.ByteUtils;

import app.crypto.AesUtils;

import errors.ErrorMessages;

public class SmartLockConnector implements LockUserOperations {
    public String tagSuffix = "_acme";
    public static final String TAG = "a.a.a.b.a";
    /**
     * The lock address as given to onConnected, still with colons. The bind-conflict branch and
     * onSaved strip the colons and uppercase it before passing it on.
     */
    public String macAddress;
    public LockBluetoothService bleDevice;
    /**
     * Holds the last failure code set by either listener. It is never reset, so after a successful
     * run it still keeps any earlier value.
     */
    public int errorCode = 0;
    /**
     * The request that was sent last. Both onReceiveData methods choose their branch from its
     * runtime type together with the reply's type, so every step stores it before calling
     * sendRequest.
     */
    public Packet pendingMessage;
    public Context context;
    /**
     * Handles results by forwarding connect and scan failures, onConnected and errors to
     * notifyFailure, and services discovery to notifySuccess. Replies are matched against
     * pendingMessage as in addUser's listener.
     */
    public LockCallback scanListener = new LockCallback() {

        @Override
        public void onDeviceFound(ScanDeviceData deviceData) {
        }

        @Override
        public void onConnectFailed() {
            notifyFailure(SmartLockConnector.this);
        }

        @Override
        public void onScanFailed() {
            notifyFailure(SmartLockConnector.this);
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onServicesDiscovered() {
            notifySuccess(SmartLockConnector.this);
        }

        @Override
        public void onConnected(String mac) {
            notifyFailure(SmartLockConnector.this);
        }

        @Override
        public void onReceiveData(Packet packet) {

            // Each of getType and getSubType is wrapped in a one-byte array, so the log shows it
            // as a hex pair.
            Logger.debug(getTag(), "onReceiveData cmd category:" + ByteUtils.toHex(new byte[]{packet.getType()}) + ",cmd:" + ByteUtils.toHex(new byte[]{packet.getSubType()}));

            // A reply that arrives while no request is pending is dropped without any
            // notification.
            if (pendingMessage == null) {
                return;
            }
            if (pendingMessage instanceof OpenPacket && packet instanceof HistoryPacket) {
                Logger.debug(getTag(), "onReceive msg =  SendFaceDataResponseMessage");
                HistoryPacket sendFaceDataResponseMsg = (HistoryPacket) packet;
                if (sendFaceDataResponseMsg.isSuccess()) {
                    Logger.debug(getTag(), "send Face Data success");
                    notifySuccess(SmartLockConnector.this);
                } else {
                    notifyFailure(SmartLockConnector.this);
                }
            } else if (pendingMessage instanceof BindFrame && packet instanceof ShutdownFrame) {
                Logger.debug(getTag(), "onReceive msg =  TestStandbyPowerResponseMessage");
                ShutdownFrame testStandbyPowerResponseMsg = (ShutdownFrame) packet;
                if (testStandbyPowerResponseMsg.isSuccess()) {
                    Logger.debug(getTag(), "testStandbyPowerResponseMessage success");
                    notifySuccess(SmartLockConnector.this);
                } else {
                    notifyFailure(SmartLockConnector.this);
                }
            } else if (pendingMessage instanceof ChangeFrame && packet instanceof StatusPacket) {
                Logger.debug(getTag(), "onReceive msg =  TestWorkPowerResponseMessage");
                StatusPacket testPowerResponseMsg = (StatusPacket) packet;
                if (testPowerResponseMsg.isSucceeded()) {
                    Logger.debug(getTag(), "testWorkPowerResponseMessage success");
                    notifySuccess(SmartLockConnector.this);
                } else {
                    notifyFailure(SmartLockConnector.this);
                }
            } else {
                Logger.debug(getTag(), "onReceive other msg");
                notifySuccess(SmartLockConnector.this);
            }
        }

        @Override
        public void onError(int status) {
            // Disconnects first, which also clears the key and listener on the service, and only
            // then notifies.
            disconnect();
            notifyFailure(SmartLockConnector.this);
        }
    };

    /**
     * Clears the key and listener on the service before disconnecting. Does nothing when init has
     * not yet created the service.
     */
    public void disconnect() {
        if (bleDevice != null) {
            bleDevice.setKey(null);
            bleDevice.setListener(null);
            bleDevice.disconnect();
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
        if (bleDevice == null) {
            bleDevice = new LockBluetoothService(context);
        }
    }

    @Override
    public void addUser(final String password, final String authKey, final String bleKeyHex, final String secretKey,
                        final String serial, final String wifiToken, final String version, final int wifiType,
                        final AddUserCallback callback) {

        // addUser needs init to have been called first. Without it the caller gets code 1113 at
        // once and no connection is tried.
        if (bleDevice == null) {
            errorCode = 1113;
            callback.onFailed(errorCode, ErrorMessages.getMessage(errorCode));
            Logger.debug(TAG, "errCode ： " + errorCode + " , msg ： " + ErrorMessages.getMessage(errorCode));
            return;
        }

        // authKey must be exactly 32 hex characters. For example, a 30-character hex string fails
        // the length test and gives 1103, and so do null or empty.
        if (TextUtils.isEmpty(authKey) || authKey.length() != 32 || !HexUtils2.isHex(authKey)) {
            errorCode = 1103;
            callback.onFailed(errorCode, ErrorMessages.getMessage(errorCode));
            Logger.debug(TAG, "errCode ： " + errorCode + " , msg ： " + ErrorMessages.getMessage(errorCode));
            return;
        }

        // A weak password is rejected before any radio work. Code 1102 is also used later when a
        // password-set reply reports busy.
        if (WeakPasswordChecker.isWeakPassword(password)) {
            errorCode = 1102;
            callback.onFailed(errorCode, ErrorMessages.getMessage(errorCode));
            Logger.debug(TAG, "errCode ： " + errorCode + " , msg ： " + ErrorMessages.getMessage(errorCode));
            return;
        }

        // The static key from AesUtils is set on the service before the listener is installed and
        // the connection starts, so it is already in place for the first request.
        byte[] key = AesUtils.key;
        bleDevice.setKey(key);
        // A new listener is built on each call and replaces the previous one. Its fields gather
        // lock data across replies and are handed to callback.onSuccess in onSaved.
        bleDevice.setListener(new LockCallback() {
            public List<LockUser> users = new ArrayList<>();
            public String lockName;
            public String lockCode;
            public String label;
            public String wifiMac;
            public String bleKey;
            public String secret;
            public String deviceType;

            // Connect failure, scan failure, disconnect and services discovery each end the flow
            // here through onError, each with its own fixed code.
            @Override
            public void onConnectFailed() {
                errorCode = 242;
                onError(errorCode);
            }

            @Override
            public void onScanFailed() {
                errorCode = 243;
                onError(errorCode);
            }

            @Override
            public void onDisconnected() {
                errorCode = 245;
                onError(errorCode);
            }

            @Override
            public void onServicesDiscovered() {
                errorCode = 244;
                onError(errorCode);
            }

            // Reports progress, then strips colons and uppercases the MACs. For example,
            // "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF". The Wi-Fi MAC stays an empty string when
            // the lock reported none, and secret or bleKey are null when the lock flagged those
            // steps.
            public void onSaved(String mac) {
                callback.onProgress(60, 89);
                mac = mac.replaceAll(":", "").toUpperCase();

                String wifiMacText = "";
                if (!TextUtils.isEmpty(wifiMac)) {
                    wifiMacText = wifiMac.replaceAll(":", "").toUpperCase();
                }

                callback.onSuccess(mac, wifiMacText, deviceType, users, bleKey, secret, lockName, lockCode, label);
            }

            @Override
            public void onDeviceFound(ScanDeviceData deviceData) {
                // Progress pairs rise through the flow: (10,39) when found, (39,39) when
                // connected, (40,49) on device info, and (60,89) at the Wi-Fi step and in onSaved.
                callback.onProgress(10, 39);
            }

            @Override
            public void onConnected(String mac) {
                callback.onProgress(39, 39);
                macAddress = mac;
                try {
                    pendingMessage = new PasswordPacket(authKey);
                    bleDevice.sendRequest(pendingMessage);
                } catch (Exception ex) {
                    errorCode = 1005;
                    onError(errorCode);
                    Logger.error("Exception", "send data failed of -> " + ex.getMessage());
                }
            }

            @Override
            public void onReceiveData(Packet packet) {
                Logger.debug(getTag(), "onReceiveData cmd category:" + packet.getType() + "cmd:" + packet.getSubType());
                if (pendingMessage == null) {
                    return;
                }
                // Device-info step. Both isOk and isError move on to TimeSyncFrame, and isError
                // also takes the device name as the Wi-Fi MAC. isUnlocked, isLocked and any other
                // reply end the flow.
                if (pendingMessage instanceof PasswordPacket && packet instanceof DeviceInfoPacket) {

                    callback.onProgress(40, 49);
                    DeviceInfoPacket deviceInfoGetResponsePkt = (DeviceInfoPacket) packet;

                    if (deviceInfoGetResponsePkt.isOk()) {
                        pendingMessage = new TimeSyncFrame(authKey);
                        bleDevice.sendRequest(pendingMessage);
                    } else if (deviceInfoGetResponsePkt.isError()) {
                        wifiMac = deviceInfoGetResponsePkt.getDeviceName();
                        Logger.debug("successWithWifiMac", "bleWifiMac -> " + wifiMac);
                        pendingMessage = new TimeSyncFrame(authKey);
                        bleDevice.sendRequest(pendingMessage);
                    } else if (deviceInfoGetResponsePkt.isUnlocked()) {
                        errorCode = 1117;
                        onError(errorCode);
                    } else if (deviceInfoGetResponsePkt.isLocked()) {
                        Logger.error("Exception", "bind failed of -> isBinded");
                        errorCode = 1001;
                        if (TextUtils.isEmpty(deviceInfoGetResponsePkt.getSerial())) {
                            onError(errorCode);
                        } else {
                            String bindSN = deviceInfoGetResponsePkt.getSerial();
                            // Needs macAddress, which onConnected set before the first request
                            // went out.
                            String bindMac = macAddress.replaceAll(":", "").toUpperCase();
                            disconnect();
                            callback.onBindConflict(bindSN, bindMac);
                        }
                    } else {
                        Logger.error("Exception", "bind failed of -> cannot happen");
                        errorCode = 1108;
                        onError(errorCode);
                    }
                } else if (pendingMessage instanceof TimeSyncFrame && packet instanceof UserInfoFrame) {
                    UserInfoFrame userSyncResponsePkt = (UserInfoFrame) packet;
                    if (userSyncResponsePkt.isValid()) {
                        lockName = userSyncResponsePkt.getName();
                        lockCode = userSyncResponsePkt.getCode();
                        if (TextUtils.isEmpty(secretKey) || secretKey.length() != 16) {
                            if (TextUtils.isEmpty(bleKeyHex)) {
                                pendingMessage = new ScanRequestFrame();
                                pendingMessage.setFlag((byte) 0);
                            } else {
                                pendingMessage = new BleKeyPacket(ByteUtils.hexToBytes(bleKeyHex));
                            }
                        } else {
                            // Uses the platform default charset to turn secretKey into bytes.
                            pendingMessage = new SecretPacket(secretKey.getBytes());
                        }
                        bleDevice.sendRequest(pendingMessage);
                    } else {
                        if (userSyncResponsePkt.isResponseType()) {
                            errorCode = 1100;
                            onError(errorCode);
                        } else if (userSyncResponsePkt.isRequestType()) {
                            errorCode = 1114;
                            onError(errorCode);
                        } else {
                            errorCode = 1002;
                            onError(errorCode);
                        }
                    }
                } else if (pendingMessage instanceof SecretPacket && packet instanceof StatusFrame) {
                    StatusFrame appComSecretResponsePkt = (StatusFrame) packet;
                    if (appComSecretResponsePkt.isSuccess()
                            || appComSecretResponsePkt.isFlagged()) {
                        label = appComSecretResponsePkt.getLabel();

                        if (appComSecretResponsePkt.isFlagged()) {
                            secret = null;
                        } else {
                            secret = secretKey;
                        }

                        if (TextUtils.isEmpty(bleKeyHex)) {
                            pendingMessage = new ScanRequestFrame();
                            pendingMessage.setFlag((byte) 0);
                        } else {
                            pendingMessage = new BleKeyPacket(ByteUtils.hexToBytes(bleKeyHex));
                        }
                        bleDevice.sendRequest(pendingMessage);
                    } else {
                        errorCode = 1115;
                        onError(errorCode);
                    }
                } else if (pendingMessage instanceof BleKeyPacket && packet instanceof StatePacket) {
                    StatePacket appComBleKeyPkt = (StatePacket) packet;
                    if (appComBleKeyPkt.isPaired()
                            || appComBleKeyPkt.isFlagged()) {

                        if (appComBleKeyPkt.isFlagged()) {
                            bleKey = null;
                        } else {
                            bleKey = bleKeyHex;
                        }
                        pendingMessage = new ScanRequestFrame();
                        pendingMessage.setFlag((byte) 0);
                        bleDevice.sendRequest(pendingMessage);
                    } else {
                        errorCode = 1116;
                        onError(errorCode);
                    }
                } else if (pendingMessage instanceof ScanRequestFrame && packet instanceof UserListFrame) {
                    UserListFrame usersGetResponsePkt = (UserListFrame) packet;
                    if (usersGetResponsePkt.isSuccess()) {
                        users.addAll(usersGetResponsePkt.getUsers());
                        if (usersGetResponsePkt.getNextIndex() != 0) {
                            pendingMessage = new ScanRequestFrame();
                            pendingMessage.setFlag(usersGetResponsePkt.getNextIndex());
                            bleDevice.sendRequest(pendingMessage);
                        } else {
                            // Looks for any collected user whose b() returns 1. The loop does not
                            // stop early, which does not change the result.
                            boolean hasAdminUser = false;
                            for (LockUser user : users) {
                                if (user.b() == 1) {
                                    hasAdminUser = true;
                                }
                            }
                            // If such a user exists, the password bytes go out in a TimePacket.
                            // Otherwise an AddUserFrame creates a user with the Manager role and
                            // the password.
                            if (hasAdminUser) {
                                // 添加初始密码
                                pendingMessage = new TimePacket(1, password.getBytes(), 0L, 0L, (byte) -1);
                            } else {
                                pendingMessage = new AddUserFrame(LockUserRole.Manager, password);
                            }
                            bleDevice.sendRequest(pendingMessage);
                        }
                    } else {
                        errorCode = 1122;
                        onError(errorCode);
                    }
                } else if (pendingMessage instanceof TimePacket && packet instanceof ModePacket) {
                    ModePacket passwordSetResponsePkt = (ModePacket) packet;
                    if (passwordSetResponsePkt.isSucceeded()) {

                        for (LockUser user : users) {
                            if (user.b() == 1) {
                                user.n(LockUserType.Passowrd.b());
                                user.m("Initial password");
                            }
                        }

                        // The Wi-Fi step runs only when both serial and version are non-empty. A
                        // version made only of digits and dots, such as "1.2.3", goes in the
                        // fourth argument, and any other, such as "v1.2", goes in the third.
                        // Without them an EmptyPacket closes the flow.
                        if (!TextUtils.isEmpty(serial) && !TextUtils.isEmpty(version)) {
                            callback.onProgress(60, 89);
                            if (!version.matches("[0-9\\.]+")) {
                                pendingMessage = new WifiConfigFrame(serial, wifiToken, version, "", wifiType);
                            } else {
                                pendingMessage = new WifiConfigFrame(serial, wifiToken, "", version, wifiType);
                            }
                            bleDevice.sendRequest(pendingMessage);
                        } else {
                            pendingMessage = new EmptyPacket();
                            bleDevice.sendRequest(pendingMessage);
                        }

                    } else {
                        if (passwordSetResponsePkt.isDoorOpen()) {
                            errorCode = 4;
                            onError(errorCode);
                        } else if (passwordSetResponsePkt.isDoorClosed()) {
                            errorCode = 1104;
                            onError(errorCode);
                        } else if (passwordSetResponsePkt.isAlarmed()) {
                            errorCode = 10;
                            onError(errorCode);
                        } else if (passwordSetResponsePkt.isLowBattery()) {
                            errorCode = 14;
                            onError(errorCode);
                        } else if (passwordSetResponsePkt.isBusy()) {
                            errorCode = 1102;
                            onError(errorCode);
                        } else {
                            Logger.debug(getTag(), "modifyPasswordResponseMessage fail");
                            errorCode = 1123;
                            onError(errorCode);
                        }
                    }
                } else if (pendingMessage instanceof AddUserFrame && packet instanceof SensorFrame) {
                    SensorFrame addedResponsePkt = (SensorFrame) packet;
                    if (addedResponsePkt.isInitType()) {

                        LockUser user = new LockUser();
                        user.n(LockUserType.Passowrd.b());
                        user.j(addedResponsePkt.getCount());
                        user.m("Initial password");
                        user.k(1);
                        user.f(true);
                        users.add(user);

                        if (!TextUtils.isEmpty(serial) && !TextUtils.isEmpty(version)) {
                            callback.onProgress(60, 89);
                            if (!version.matches("[0-9\\.]+")) {
                                pendingMessage = new WifiConfigFrame(serial, wifiToken, version, "", wifiType);
                            } else {
                                pendingMessage = new WifiConfigFrame(serial, wifiToken, "", version, wifiType);
                            }
                            bleDevice.sendRequest(pendingMessage);
                        } else {
                            pendingMessage = new EmptyPacket();
                            bleDevice.sendRequest(pendingMessage);
                        }

                    } else if (addedResponsePkt.isNackType()
                            || addedResponsePkt.isAckType()) {
                        Logger.error("Exception", "send data failed of -> onFinish of Full or AddBefore");
                        if (addedResponsePkt.isNackType()) {
                            errorCode = 3;
                        } else {
                            errorCode = 4;
                        }
                        onError(errorCode);
                    } else if (addedResponsePkt.isEndType()) {
                        errorCode = 1105;
                        onError(errorCode);
                        Logger.error("Exception", "send data failed of -> onFinish of Full or AddBefore");
                    } else {
                        errorCode = 1124;
                        onError(errorCode);
                    }

                } else if (pendingMessage instanceof EmptyPacket && packet instanceof SyncPacket) {
                    SyncPacket appWifiSendTokenResultResponsePkt = (SyncPacket) packet;
                    if (appWifiSendTokenResultResponsePkt.isSuccess()) {
                        onSaved(macAddress);
                        disconnect();
                    } else if (appWifiSendTokenResultResponsePkt.isConfirm()) {
                        errorCode = 20;
                        onError(errorCode);
                    } else {
                        errorCode = 1127;
                        onError(errorCode);
                    }
                } else if (pendingMessage instanceof WifiConfigFrame && packet instanceof DoorLockFrame) {
                    DoorLockFrame appWifiDoorLockResponsePkt = (DoorLockFrame) packet;
                    if (appWifiDoorLockResponsePkt.isSuccess()) {
                        onSaved(macAddress);
                        disconnect();
                    } else if (appWifiDoorLockResponsePkt.isAlarm()) {
                        errorCode = 1106;
                        onError(errorCode);
                    } else {
                        errorCode = 1126;
                        onError(errorCode);
                    }
                } else {
                    errorCode = 1;
                    onError(errorCode);
                }
            }

            @Override
            public void onError(int code) {
                Logger.debug(getTag(), "errCode ： " + code + " , msg ： " + ErrorMessages.getMessage(code));
                disconnect();
                callback.onFailed(code, ErrorMessages.getMessage(code));
            }

        });
        // The flow is asynchronous: addUser returns once connecting starts, and all results arrive
        // through the callback.
        bleDevice.startConnect();
    }

    // No failure handler is ever set, so this always yields null.
    public static FailureHandler notifyFailure(SmartLockConnector connector) {
        return null;
    }

    // No success handler is ever set, so this always yields null.
    public static SuccessHandler notifySuccess(SmartLockConnector connector) {
        return null;
    }

    /**
     * Every log call in this class uses the fixed TAG constant.
     */
    public static String getTag() {
        return TAG;
    }
}
