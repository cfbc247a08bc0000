/*
 * Wraps a parsed packet and fixes two flags at construction. succeeded is set when the first
 * payload byte is 0, and flagged is set when that byte is 0xf0 or when the packet has type 0xf0
 * and sub type 0xf1.
 */
package ble.lock.packet;

public class DoorPacket extends Packet {
    public boolean succeeded;
    public boolean flagged;

    public DoorPacket(Packet packet) {
        this.setLength(packet.getLength());
        this.setType(packet.getType());
        this.setSubType(packet.getSubType());
        this.setPayload(packet.getPayload());

        boolean hasStatus = getPayload() != null && getPayload().length > 0;
        if (hasStatus && getPayload()[0] == 0)
            succeeded = true;
        else
            succeeded = false;
        if ((hasStatus && getPayload()[0] == (byte) 0xf0) || (packet.getType() == (byte) 0xf0 && packet.getSubType() == (byte) 0xf1))
            this.flagged = true;
        else
            this.flagged = false;
    }

}
