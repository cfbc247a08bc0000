/*
 * Builds an outgoing type 0x2, sub type 0x7 packet with a fixed 32-byte password field.
 */
package ble.lock.packet;

import android.text.TextUtils;

import java.util.Arrays;

public class PasswordPacket extends Packet {
    public PasswordPacket(String password) {
        setType((byte) 0x2);
        setSubType((byte) 0x7);

        // 32 bytes padded with '0'
        byte[] payload = new byte[32];
        Arrays.fill(payload, (byte) 48);
        // Uses platform-charset bytes. Example: "1234" fills bytes 0 to 3 and leaves 28 '0' bytes;
        // input over 32 bytes is cut to 32; null or empty stays all '0'.
        if (!TextUtils.isEmpty(password) && password.getBytes().length > 0) {
            if (password.getBytes().length < 32)
                System.arraycopy(password.getBytes(), 0, payload, 0, password.getBytes().length);
            else
                System.arraycopy(password.getBytes(), 0, payload, 0, 32);
        }
        setPayloadWithLength(payload);
    }
}
