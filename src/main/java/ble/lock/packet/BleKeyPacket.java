/*
 * Builds an outgoing type 0x2, sub type 0xd packet whose 16-byte payload is the key's first 16
 * bytes, so a shorter key throws.
 */
package ble.lock.packet;

import app.util.Logger;

public class BleKeyPacket extends Packet {

    public BleKeyPacket(byte[] key) {
        setType((byte) 0x2);
        setSubType((byte) 0xd);
        Logger.debug("LockControllMessage", "bleKey====<hidden>");
        byte[] payload = new byte[16];
        System.arraycopy(key, 0, payload, 0, 16);
        setPayloadWithLength(payload);
    }
}
