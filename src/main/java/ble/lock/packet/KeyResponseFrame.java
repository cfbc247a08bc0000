/*
 * Copies a received packet. When payload byte 0 is zero it marks the frame valid and copies the
 * next 16 bytes into key, which requires at least 17 payload bytes. Otherwise valid is false and
 * key stays null.
 */
package ble.lock.packet;

public class KeyResponseFrame extends Packet {
    public boolean valid;
    public byte[] key;

    // 根据返回值生成对象
    public KeyResponseFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());

        if (getPayload() != null && getPayload()[0] == 0) {
            valid = true;

            key = new byte[16];
            System.arraycopy(pack.getPayload(), 1, key, 0, 16);
        } else {
            valid = false;
        }
    }

    public byte[] getKey() {
        return key;
    }

    public boolean isValid() {
        return valid;
    }



}
