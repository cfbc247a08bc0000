/*
 * Copies a received packet; success is true only for a non-null, non-empty payload whose first
 * byte is 0x00.
 */
package ble.lock.packet;

public class ResultFrame extends Packet {

    public boolean success;

    // 根据返回值生成对象
    public ResultFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());

        success = getPayload() != null && getPayload().length > 0 && getPayload()[0] == 0x00;
    }
}
