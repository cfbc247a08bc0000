/*
 * Wraps a parsed packet, copying length, type and sub type and sharing its payload array.
 */
package ble.lock.packet;

public class HeartbeatPacket extends Packet {

    public HeartbeatPacket(Packet packet) {
        this.setLength(packet.getLength());
        this.setType(packet.getType());
        this.setSubType(packet.getSubType());
        this.setPayload(packet.getPayload());
    }
}
