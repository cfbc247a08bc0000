/*
 * Wraps a parsed packet and fixes two flags at construction. paired is set when the first payload
 * byte is 0, and flagged is set when that byte is 0xf0 or when the packet has type 0xf0 and sub
 * type 0xf1. An empty or null payload can still be flagged through its type.
 */
package ble.lock.packet;

public class StatePacket extends Packet {

    public boolean paired;
    public boolean flagged;

    public StatePacket(Packet packet) {
        this.setLength(packet.getLength());
        this.setType(packet.getType());
        this.setSubType(packet.getSubType());
        this.setPayload(packet.getPayload());

        boolean hasStatus = getPayload() != null && getPayload().length > 0;
        if (hasStatus && getPayload()[0] == 0)
            paired = true;
        else
            paired = false;
        if ((hasStatus && getPayload()[0] == (byte) 0xf0) || (packet.getType() == (byte) 0xf0 && packet.getSubType() == (byte) 0xf1))
            this.flagged = true;
        else
            this.flagged = false;
    }

    public boolean isPaired() {
        return paired;
    }

    public boolean isFlagged() {
        return flagged;
    }


}
