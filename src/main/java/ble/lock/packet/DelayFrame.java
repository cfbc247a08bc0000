/*
 * Copies a received packet's length, type, subtype and payload; the payload needs at least one
 * byte.
 */
package ble.lock.packet;

public class DelayFrame extends Packet {

    public DelayFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());

        byte first = getPayload()[0];
    }
}
