/*
 * Builds an outgoing type 0x4, sub type 0xc packet for an indexed entry. In the checksum protocol
 * it uses a fixed 19-byte layout; otherwise it uses a length-prefixed name.
 */
package ble.lock.packet;

import app.util.ByteUtils;

public class TimePacket extends Packet {

    public TimePacket(int index, byte[] name, long startTime, long endTime, byte day) {
        setType((byte) 0x4);
        setSubType((byte) 0xc);
        byte[] payload;
        if (isEncrypted()) {
            // Layout: index (2 bytes), name (8 bytes, padded with 0xff), start (4 bytes), end (4
            // bytes), day (1 byte).
            payload = new byte[19];
            System.arraycopy(ByteUtils.shortToBytes(index), 0, payload, 0, 2);
            for (int i = 0; i < 8; i++)
                payload[2 + i] = (byte) 0xff;
            System.arraycopy(name, 0, payload, 2, name.length);
            byte[] st;
            if (startTime == 0)
                st = new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};
            else {
                // Times arrive in milliseconds and are sent as seconds, so 1,500,000 ms becomes
                // 1500. A time of 0 means unset and is sent as four 0xff bytes.
                st = ByteUtils.intToBytes((int) (startTime / 1000L));
            }
            System.arraycopy(st, 0, payload, 10, st.length);
            byte[] et;
            if (endTime == 0)
                et = new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};
            else {
                et = ByteUtils.intToBytes((int) (endTime / 1000L));
            }
            System.arraycopy(et, 0, payload, 14, et.length);
            // The day is sent only when it is non-zero and at least one time is set; otherwise it
            // is 0xff.
            if (day != 0 && (startTime != 0 || endTime != 0))
                payload[18] = day;
            else
                payload[18] = (byte) 0xff;

        } else {
            // Example: a 5-byte name gives an 8-byte payload made of the 2-byte index, the length
            // 5, and the name.
            payload = new byte[name.length + 3];
            System.arraycopy(ByteUtils.shortToBytes(index), 0, payload, 0, 2);
            payload[2] = (byte) name.length;
            System.arraycopy(name, 0, payload, 3, name.length);
        }

        setPayloadWithLength(payload);
    }
}
