/*
 * Wraps a MiioPacket's inner Packet as one page of a user list and stores the MiioPacket's subtype
 * as the flag, which getNextIndex returns. getUsers splits the payload after its first byte into
 * fixed-size records, 22 bytes when encrypted and 16 otherwise. It turns each record into a
 * LockUser with LockUser.fromBytes.
 */
package ble.lock.packet;

import app.crypto.MiioPacket;

import com.smartlock.sdk.bean.LockUser;

import java.util.ArrayList;
import java.util.List;

public class UserListFrame extends Packet {

    // 根据返回值生成对象
    public UserListFrame(MiioPacket miio) {
        Packet pack = miio.getData();
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());
        setFlag(miio.getSubtype());
    }

    public boolean isSuccess() {
        return getPayload() != null && getPayload()[0] == 0;
    }

    @Override
    public byte getFlag() {
        return super.getFlag();
    }

    // index of the next page of users to ask for; 0 after the last page
    public byte getNextIndex() {
        return getFlag();
    }

    public List<LockUser> getUsers() {
        List<LockUser> list =  new ArrayList<>();

        int len = isEncrypted() ? 16 + 6 : 16;
        // The header length is read unsigned, minus 9: a length of 41 unencrypted gives (41 - 9) /
        // 16 = 2 records, at payload offsets 1 and 17.
        int count = ((getLength() & 0xFF) - 9) / len;
        int index = 1;
        byte[] payload = getPayload();
        for (int i = 0; i < count; i++)
        {
            // The loop stops before reading past a null or short payload, so the list can hold
            // fewer than count users.
            if (payload == null || index + len > payload.length) {
                break;
            }
            byte[] bytes = new byte[len];
            System.arraycopy(payload, index, bytes, 0, len);
            list.add(LockUser.fromBytes(bytes, isEncrypted()));

            index += len;
        }

        return list;
    }
}
