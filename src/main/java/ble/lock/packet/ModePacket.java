/*
 * Wraps a parsed packet and classifies its first payload byte as one status code. succeeded is
 * fixed at construction, while the other checks reread the payload on each call.
 */
package ble.lock.packet;

public class ModePacket extends Packet {
    public boolean succeeded;

    public ModePacket(Packet packet) {
        this.setLength(packet.getLength());
        this.setType(packet.getType());
        this.setSubType(packet.getSubType());
        this.setPayload(packet.getPayload());

        this.succeeded = statusIs((byte) 0);
    }


    public boolean isAlarmed() {
        return statusIs((byte) 0x0a);
    }

    public boolean isDoorOpen() {
        return statusIs((byte) 0x04);
    }

    public boolean isDoorClosed() {
        return statusIs((byte) 0x05);
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public boolean isBusy() {
        return statusIs((byte) 0x12);
    }

    public boolean isLowBattery() {
        return statusIs((byte) 0x0e);
    }

    /**
     * A null or empty payload makes every check false, including succeeded, and only one check can
     * be true at a time.
     */
    private boolean statusIs(byte value) {
        return getPayload() != null && getPayload().length > 0 && getPayload()[0] == value;
    }
}
