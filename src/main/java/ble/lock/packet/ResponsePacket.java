/*
 * Wraps a parsed packet, copying length, type and sub type and sharing the same payload array
 * rather than a copy.
 */
package ble.lock.packet;

public class ResponsePacket extends Packet {

    public ResponsePacket(Packet packet) {
        this.setLength(packet.getLength());
        this.setType(packet.getType());
        this.setSubType(packet.getSubType());
        this.setPayload(packet.getPayload());
        byte status = (getPayload() != null && getPayload().length > 0) ? getPayload()[0] : 0;
    }

}
