/*
 * Copies a received packet's length, type, subtype and payload into a copied frame.
 */
package ble.lock.packet;

public class CopiedFrame extends Packet {

    // 根据返回值生成对象
    public CopiedFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());
    }

}
