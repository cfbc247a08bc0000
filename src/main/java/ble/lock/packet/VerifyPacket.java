/*
 * Wraps a parsed packet and sets succeeded only when the payload exists and its first byte is 0.
 */
package ble.lock.packet;

public class VerifyPacket extends Packet {
    public boolean succeeded;

    public VerifyPacket(Packet packet) {
        this.setLength(packet.getLength());
        this.setType(packet.getType());
        this.setSubType(packet.getSubType());
        this.setPayload(packet.getPayload());
        this.succeeded = getPayload() != null && getPayload().length > 0 && getPayload()[0] == 0;
    }

}
