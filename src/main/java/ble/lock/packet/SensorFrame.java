/*
 * Copies a received packet and interprets its payload. Byte 0 is a kind code that the four type
 * checks compare against 0, 3, 4 and 5, each returning false for a null payload. getCount reads an
 * unsigned short starting at byte 1 through ByteUtils, so it needs at least three payload bytes.
 */
package ble.lock.packet;

import app.util.ByteUtils;

public class SensorFrame extends Packet {

    // 根据返回值生成对象
    public SensorFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());
    }

    public int getCount() {
        return ByteUtils.readUnsignedShort(getPayload(), 1);
    }

    public boolean isAckType() { return getPayload() != null && getPayload()[0] == 4; }
    public boolean isNackType() { return getPayload() != null && getPayload()[0] == 3; }
    public boolean isInitType() { return getPayload() != null && getPayload()[0] == 0; }
    public boolean isEndType() { return getPayload() != null && getPayload()[0] == 5; }
}
