/*
 * A Packet subtype whose setFlag override only calls Packet's setFlag.
 */
package ble.lock.packet;

public class RebootFrame extends Packet {

    @Override
    public void setFlag(byte flag) {
        super.setFlag(flag);
    }

}
