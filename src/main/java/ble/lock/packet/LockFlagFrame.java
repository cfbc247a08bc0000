/*
 * Copies a received packet and sets success when payload byte 0 is zero; the payload needs at
 * least one byte, since that byte is read unguarded.
 */
package ble.lock.packet;

public class LockFlagFrame extends Packet {

    public boolean success;

    // 根据返回值生成对象
    public LockFlagFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());

        if (getPayload()[0] == 0) {
            success = true;
        } else {
            success = false;
        }
    }
}
