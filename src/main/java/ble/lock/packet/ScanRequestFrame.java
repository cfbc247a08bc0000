/*
 * Builds a scan request frame with no payload body; its setFlag override only defers to Packet.
 */
package ble.lock.packet;

public class ScanRequestFrame extends Packet {

    public ScanRequestFrame() {
        setType((byte) 4);
        setSubType((byte) 1);
        setPayloadWithLength(null);
    }

    @Override
    public void setFlag(byte flag) {
        super.setFlag(flag);
    }
    
}
