/*
 * Plain mutable holder for a single packet's device id, timestamp, token bytes and payload; the
 * client builds it, and the native decrypt calls return it.
 */
package com.ksyun.aiiot.device_io;

public class MIIOMessage {
    public byte[] message;
    public byte[] token;
    public long did;
    public int stamp;

    public MIIOMessage() {

    }

    public MIIOMessage(final long did,
                       final int stamp,
                       final byte[] token,
                       final byte[] message) {
        this.did = did;
        this.stamp = stamp;
        this.token = token;
        this.message = message;
    }
}
