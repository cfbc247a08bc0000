/*
 * Wraps a parsed packet and sets succeeded, fixed at construction, when the first payload byte is
 * 0. A null or empty payload counts as failure.
 */
package ble.lock.packet;

public class StatusPacket extends Packet {
    public boolean succeeded;

    public StatusPacket(Packet packet) {
        this.setLength(packet.getLength());
        this.setType(packet.getType());
        this.setSubType(packet.getSubType());
        this.setPayload(packet.getPayload());
        this.succeeded = getPayload() != null && getPayload().length > 0 && getPayload()[0] == 0;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

}
