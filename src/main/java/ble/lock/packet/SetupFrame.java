/*
 * Copies a received packet's length, type, subtype and payload into a setup frame.
 */
package ble.lock.packet;

public class SetupFrame extends Packet {

    // 根据返回值生成对象
    public SetupFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());
    }
}
