/*
 * Copies a received packet's length, type, subtype and payload into a reset confirm frame.
 */
package ble.lock.packet;

public class ResetConfirmFrame extends Packet {

    // 根据返回值生成对象
    public ResetConfirmFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());
    }
}
