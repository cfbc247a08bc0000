/*
 * Wraps a parsed packet and sets succeeded when the first payload byte is 0. A null or empty
 * payload counts as failure.
 */
package ble.lock.packet;

public class CheckPacket extends Packet {
    public boolean succeeded;

    public CheckPacket(Packet packet) {
        this.setLength(packet.getLength());
        this.setType(packet.getType());
        this.setSubType(packet.getSubType());
        this.setPayload(packet.getPayload());

        if (getPayload() != null && getPayload().length > 0 && getPayload()[0] == 0)
            succeeded = true;
        else
            succeeded = false;
    }


}
