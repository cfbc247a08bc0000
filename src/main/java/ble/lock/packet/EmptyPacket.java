/*
 * Builds an outgoing type 0x2, sub type 0xa packet with no payload.
 */
package ble.lock.packet;

public class EmptyPacket extends Packet {

    public EmptyPacket() {

        setType((byte) 0x2);
        setSubType((byte) 0xa);
        setPayloadWithLength(null);
    }


}
