/*
 * Copies a received packet and sets valid when payload byte 0 is zero; the payload must hold at
 * least one byte.
 */
package ble.lock.packet;

public class ValidityFrame extends Packet {
    public boolean valid;

    // 根据返回值生成对象
    public ValidityFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());

        if (getPayload()[0] == 0) {
            valid = true;
        } else {
            valid = false;
        }
    }
}
