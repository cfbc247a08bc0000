/*
 * Copies a received packet and, when payload byte 0 is zero, parses a fixed layout after it. The
 * layout is a 16-byte key at 1, a 12-byte block at 17, a 3-byte code at 29, an 8-byte block at 32,
 * a 15-byte name at 40 and 2 bytes at 55. Each block from code onward is read only when the
 * payload reaches its end, so shorter payloads leave code or name null. Otherwise valid is false.
 */
package ble.lock.packet;

import app.util.ByteUtils;

public class UserInfoFrame extends Packet {
    public boolean valid;
    public byte[] key;
    public String code;
    public String name;

    // 根据返回值生成对象
    public UserInfoFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());

        // The valid path reads unguarded through byte 28, so it needs at least 29 payload bytes.
        if (getPayload() != null && getPayload()[0] == 0) {
            valid = true;

            key = new byte[16];
            System.arraycopy(pack.getPayload(), 1, key, 0, 16);

            byte[] model = new byte[12];
            System.arraycopy(pack.getPayload(), 17, model, 0, 12);
            String modelStr = new String(model);

            // A 40-byte payload fills code but not name, since name needs 55 bytes.
            if(pack.getPayload().length >= 32) {
                byte[] version = new byte[3];
                System.arraycopy(pack.getPayload(), 29, version, 0, 3);
                code = new String(version);
            }

            if(pack.getPayload().length >= 40) {
                byte[] mac = new byte[8];
                System.arraycopy(pack.getPayload(), 32, mac, 0, 8);
                String macStr = new String(mac);
            }

            if(pack.getPayload().length >= 55) {
                byte[] display = new byte[15];
                System.arraycopy(pack.getPayload(), 40, display, 0, 15);
                // trim drops padding such as spaces and NUL bytes from both ends.
                name = new String(display).trim();
            }


            if(pack.getPayload().length >= 57) {
                byte[] skinVer = new byte[2];
                System.arraycopy(pack.getPayload(), 55, skinVer, 0, 2);
                ByteUtils.reverseBytes(new byte[]{skinVer[1], skinVer[0]});
            }

        } else {
            valid = false;
        }
    }

    public String getName() {
        return name;
    }

    public byte[] getKey() {
        return key;
    }

    public String getCode() {
        return code;
    }

    /**
     * The kind checks read byte 0 too, so a frame whose byte 0 is 17 or 5 is never valid.
     */
    public boolean isRequestType() {
        return getPayload() != null && getPayload()[0] == 17;
    }

    public boolean isResponseType() {
        return getPayload() != null && getPayload()[0] == 5;
    }

    public boolean isValid() {
        return valid;
    }

}
