/*
 * Wraps a parsed packet and reads fields from its payload. The first byte is a status code that
 * the is methods compare against fixed values, and text fields start at the second byte.
 */
package ble.lock.packet;

public class DeviceInfoPacket extends Packet {

    public DeviceInfoPacket(Packet packet) {
        this.setLength(packet.getLength());
        this.setType(packet.getType());
        this.setSubType(packet.getSubType());
        this.setPayload(packet.getPayload());
    }

    public String getSerial() {
        // Needs at least 33 bytes: the status byte plus 32 serial bytes, decoded with the platform
        // charset, with any zero bytes kept.
        if (getPayload() != null && getPayload().length >= 33) {
            byte[] b = new byte[32];
            System.arraycopy(getPayload(), 1, b, 0, 32);
            return new String(b);
        }

        return "";
    }

    public String getDeviceName() {
        if (getPayload() != null && getPayload().length >= 13) {
            byte[] b = new byte[12];
            System.arraycopy(getPayload(), 1, b, 0, 12);
            // Any zero byte among the 12 name bytes yields an empty string, so a name is returned
            // only when all 12 bytes are filled.
            for (int i = 0; i < 12; i++) {
                if (b[i] == 0x00)
                    return "";
            }
            return new String(b);
        }
        return "";
    }

    public boolean isLocked() {
        return statusIs((byte) 0x01);
    }

    public boolean isUnlocked() {
        return statusIs((byte) 0x10);
    }

    public boolean isOk() {
        return statusIs((byte) 0);
    }

    public boolean isError() {
        return statusIs((byte) 0xf1);
    }

    private boolean statusIs(byte value) {
        return getPayload() != null && getPayload().length > 0 && getPayload()[0] == value;
    }
}
