/*
 * Builds a time-sync request. Its payload is a 32-byte label field, the current time encoded by
 * ByteUtils.calendarToBytes, and one time-zone byte, and it goes to setPayloadWithLength. The
 * clock is read in the first zone ID that getAvailableIDs lists for the default zone's offset.
 */
package ble.lock.packet;

import android.text.TextUtils;

import app.util.ByteUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

public class TimeSyncFrame extends Packet {

    public TimeSyncFrame(String label) {
        setType((byte) 2);
        setSubType((byte) 8);
        // getOffset includes daylight saving at the current instant, not just the raw offset.
        int tzOffset = TimeZone.getDefault().getOffset(Calendar.getInstance().getTimeInMillis());
        String timeZoneStr = TimeZone.getAvailableIDs(tzOffset)[0];
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneStr));
        byte[] timeBytes = ByteUtils.calendarToBytes(calendar);
        // Whole hours of the offset, with 128 added for zones west of UTC: +8 h (28,800,000 ms)
        // gives 8, -5 h gives 5 + 128 = 133, and +5:30 truncates to 5.
        byte tz = (byte)((tzOffset < 0 ? Math.abs(tzOffset) / (60 * 60 * 1000) + 128  : (tzOffset / (60 * 60 * 1000))));
        // The label field comes first, then the time bytes, then the zone byte last.
        byte[] data = new byte[32 + timeBytes.length + 1];
        byte[] display = new byte[32];
        Arrays.fill(display, (byte) 0x30);
        // 标签转为byte[]后写入前32字节，不足部分保留字符'0'填充，超出部分截断
        if (!TextUtils.isEmpty(label) && label.getBytes().length > 0) {
            if (label.getBytes().length < display.length)
                System.arraycopy(label.getBytes(), 0, display, 0, label.getBytes().length);
            else
                System.arraycopy(label.getBytes(), 0, display, 0, display.length);
        }

        System.arraycopy(display, 0, data, 0, display.length);
        System.arraycopy(timeBytes, 0, data, display.length, timeBytes.length);
        data[data.length - 1] = tz;

        setPayloadWithLength(data);
    }

}
