/*
 * Copies a received packet's length, type, subtype and payload into a progress frame.
 */
package ble.lock.packet;

public class ProgressFrame extends Packet {

    public ProgressFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());
    }
}
