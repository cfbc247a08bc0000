// Stand-in for the smart-lock vendor SDK (a device SDK, not rebuilt): what a BLE scan found about a lock.
package com.smartlock.sdk.bean;

public class ScanDeviceData {
    private int lockType;
    private String mac;
    private String version;
    private int state;
    private int rssi;

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
