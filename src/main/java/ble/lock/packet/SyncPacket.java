/*
 * Wraps a parsed packet and tests its first payload byte on each call: 0 means success and 0x14
 * means confirm. A null or empty payload gives false for both.
 */
package ble.lock.packet;

public class SyncPacket extends Packet {
    public SyncPacket(Packet packet) {
        this.setLength(packet.getLength());
        this.setType(packet.getType());
        this.setSubType(packet.getSubType());
        this.setPayload(packet.getPayload());
    }

    public boolean isConfirm() {
        return (getPayload() != null && getPayload().length > 0 && getPayload()[0] == (byte) 0x14);
    }

    public boolean isSuccess() {
        return (getPayload() != null && getPayload().length > 0 && getPayload()[0] == 0);
    }
}
