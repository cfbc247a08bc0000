/*
 * Copies a received packet. success is true when the payload is non-null and byte 0 is zero, and
 * isSuccess returns that value.
 */
package ble.lock.packet;

public class ShutdownFrame extends Packet {
    public boolean success;

    // 根据返回值生成对象
    public ShutdownFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());

        if (getPayload() != null && getPayload()[0] == 0) {
            success = true;
        } else {
            success = false;
        }
    }

    public boolean isSuccess() {
        return success;
    }
}
