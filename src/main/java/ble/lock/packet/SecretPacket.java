/*
 * Builds an outgoing type 0x4, sub type 0x13 packet carrying the first 16 bytes of the given
 * array.
 */
package ble.lock.packet;

public class SecretPacket extends Packet {

    public SecretPacket(byte[] secret) {
        setType((byte) 0x4);
        setSubType((byte) 0x13);
        byte[] payload = new byte[16];
        System.arraycopy(secret, 0, payload, 0, 16);
        setPayloadWithLength(payload);
    }
}
