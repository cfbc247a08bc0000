/*
 * Builds an add-user request. The payload holds the role, the name length, the name bytes, the
 * current Unix time in seconds, a fixed all-0xFF expiry, two mask bytes only when the packet is
 * unencrypted, and a 0xFF terminator, and it goes to setPayloadWithLength.
 */
package ble.lock.packet;

import app.util.ByteUtils;

import com.smartlock.sdk.bean.LockUserRole;

import java.util.Calendar;

public class AddUserFrame extends Packet {
    public AddUserFrame(LockUserRole role, String name) {
        setType((byte) 4);
        setSubType((byte) 3);

        // getBytes uses the default charset, so len counts encoded bytes, not characters.
        byte[] nameBytes = name.getBytes();
        int len = nameBytes.length;
        // 角色(1) + 名称长度(1) + 名称 + 创建时间(4) + 过期时间(4) + [未加密时掩码(2)] + 结束符(1)
        byte[] data = new byte[2 + len + 4 + 4 + (isEncrypted() ? 0 : 2) + 1];
        data[0] = (byte) role.getValue();
        data[1] = (byte) len;
        System.arraycopy(nameBytes, 0, data, 2, len);

        byte[] creation = ByteUtils.intToBytes((int) (Calendar.getInstance().getTimeInMillis() / 1000));
        System.arraycopy(creation, 0, data, 2 + len, creation.length);

        byte[] expiration = new byte[] {(byte) 255, (byte) 255, (byte) 255, (byte) 255};
        System.arraycopy(expiration, 0, data, 6 + len, expiration.length);

        if (!isEncrypted()) {
            byte[] mask = ByteUtils.toByteArray(0);
            System.arraycopy(mask, 0, data, 10 + len, mask.length);
        }

        data[data.length - 1] = (byte)0xFF;
        setPayloadWithLength(data);
    }
}
