/*
 * Copies a received packet and reads payload byte 0 as a result code: 0 sets success and 5 makes
 * isAlarm true. A null payload leaves both false.
 */
package ble.lock.packet;

public class DoorLockFrame extends Packet {

    public boolean success;

    // 根据返回值生成对象
    public DoorLockFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());

        success = getPayload() != null && getPayload()[0] == 0;
    }

    public boolean isAlarm() {
        return getPayload() != null && getPayload()[0] == 5;
    }

    public boolean isSuccess() {
        return success;
    }
}
