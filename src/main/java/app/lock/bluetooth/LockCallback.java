package app.lock.bluetooth;

import ble.lock.packet.Packet;

import com.smartlock.sdk.bean.ScanDeviceData;

/**
 * Listener of LockBluetoothService. The service reports under its own names (onDiscoveryLock,
 * onConnectToLockSuccess, onReceiveMessage, ...); each is handed on to the name that the lock flows
 * in SmartLockConnector override.
 */
public abstract class LockCallback {

    public void onDeviceFound(ScanDeviceData deviceData) {
    }

    public void onConnectFailed() {
    }

    public void onScanFailed() {
    }

    public void onDisconnected() {
    }

    public void onServicesDiscovered() {
    }

    public void onConnected(String mac) {
    }

    public void onReceiveData(Packet packet) {
    }

    public void onError(int code) {
    }

    public void onDiscoveryLock(ScanDeviceData deviceData) {
        onDeviceFound(deviceData);
    }

    public void onDiscoveryLockFailed() {
        onScanFailed();
    }

    public void onConnectToLockSuccess(String mac) {
        onConnected(mac);
    }

    public void onConnectToLockFailed() {
        onConnectFailed();
    }

    public void onReceiveMessage(Packet packet) {
        onReceiveData(packet);
    }

    // the service gives up on a request and drops the link
    public void onSendMessageFailed() {
        onDisconnected();
    }

    public void onResponseDone() {
    }
}
