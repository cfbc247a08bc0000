/*
 * Copies a received packet and sets success when payload byte 0 is zero; the payload must hold at
 * least one byte, since that byte is read unguarded.
 */
package ble.lock.packet;

public class ConfirmFrame extends Packet {

    public boolean success;

    // 根据返回值生成对象
    public ConfirmFrame(Packet pack) {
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
