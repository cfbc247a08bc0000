/*
 * Copies a received packet, sets success when payload byte 0 is zero, and sets flagged when that
 * byte is -16 or the header has type -16 with subtype -15.
 */
package ble.lock.packet;

public class DoorStateFrame extends Packet {

    public boolean success;
    public boolean flagged;

    // 根据返回值生成对象
    public DoorStateFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());

        if (getPayload()[0] == 0) {
            success = true;
        } else {
            success = false;
        }

        // Byte 0 is read before the header test, so even a frame flagged by its header needs a
        // non-empty payload.
        if ((getPayload()[0] == -16) || (pack.getType() == -16 && pack.getSubType() == -15)) {
            flagged = true;
        } else {
            flagged = false;
        }
    }
}
