/*
 * Wraps a parsed packet, copying length, type and sub type and sharing the same payload array.
 */
package ble.lock.packet;

public class ReplyPacket extends Packet {


    public ReplyPacket(Packet packet) {
        this.setLength(packet.getLength());
        this.setType(packet.getType());
        this.setSubType(packet.getSubType());
        this.setPayload(packet.getPayload());
    }
}
