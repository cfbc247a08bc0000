/*
 * Copies a received packet's length, type, subtype and payload into a log query frame.
 */
package ble.lock.packet;

public class LogQueryFrame extends Packet {

    // 根据返回值生成对象
    public LogQueryFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());
    }

}
