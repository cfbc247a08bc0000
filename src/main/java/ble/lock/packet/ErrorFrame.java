/*
 * Copies a received packet and sets success when payload byte 0 is 0x00; the getFlag override
 * simply returns Packet's flag.
 */
package ble.lock.packet;

public class ErrorFrame extends Packet {

    public boolean success;

    // 根据返回值生成对象
    public ErrorFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());

        success = getPayload()[0] == 0x00;
    }

    @Override
    public byte getFlag() {
        return super.getFlag();
    }
}
