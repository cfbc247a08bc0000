/*
 * Builds a Wi-Fi setup request with a fixed 95-byte payload handed to setPayloadWithLength. SSID
 * and password go into zero-padded 32- and 24-byte fields, cut at that size. A flag byte at 56 is
 * set when citySyncUrl is non-empty and the URL fills a 32-byte field at 57. serverPort follows at
 * 89, and the dotted serverAddr goes as four bytes at 91.
 */
package ble.lock.packet;

import android.text.TextUtils;

import app.util.ByteUtils;

public class WifiConfigFrame extends Packet
{

    public WifiConfigFrame(String ssid, String pwd, String citySyncUrl, String serverAddr, int serverPort) {
        setType((byte) 2);
        setSubType((byte) 9);

        // SSID(32Bytes) + PWD(24Bytes) + Domain flag(1Byte) + Domain(32Bytes) + Server port(2Bytes) + Server address(4Bytes)
        byte[] data = new byte[32 + 24 + 1 + 32 + 2 + 4];

        byte[] ssidBytes = new byte[32];
        byte[] ssidTmp = ByteUtils.stringToBytes(ssid);
        // Math.min truncates an SSID longer than 32 bytes; a shorter one leaves trailing zeros.
        System.arraycopy(ssidTmp, 0, ssidBytes, 0, Math.min(ssidTmp.length, 32));
        System.arraycopy(ssidBytes, 0, data, 0, 32);

        byte[] pwdBytes = new byte[24];
        byte[] pwdTmp = ByteUtils.stringToBytes(pwd);
        System.arraycopy(pwdTmp, 0, pwdBytes, 0, Math.min(pwdTmp.length, 24));
        System.arraycopy(pwdBytes, 0, data, 32, 24);

        if (!TextUtils.isEmpty(citySyncUrl))
            data[56] = 0x01;
        else
            data[56] = 0x00;

        byte[] dnsBytes = new byte[32];
        // This copies citySyncUrl.length() bytes with no cap, so the URL must be non-null and fit
        // in 32 bytes.
        System.arraycopy(citySyncUrl.getBytes(), 0, dnsBytes, 0, citySyncUrl.length());
        System.arraycopy(dnsBytes, 0, data, 57, 32);

        byte[] portMessage = ByteUtils.toByteArray(serverPort);
        // The port goes right after the URL field, which spans offsets 57 to 88.
        System.arraycopy(portMessage, 0, data, 89, portMessage.length);

        byte[] address = new byte[4];
        if (!TextUtils.isEmpty(serverAddr))
        {
            String[] strs = serverAddr.split("\\.");
            // Each of the four dot-separated parts is parsed as decimal and cast to a byte, so a
            // part of 200 is stored as the signed byte -56; an empty serverAddr leaves four zeros.
            for (int i = 0; i <= 3; i++)
            {
                address[i] = (byte) Integer.parseInt(strs[i]);
            }
        }

        System.arraycopy(address, 0, data, 91, address.length);

        setPayloadWithLength(data);
    }
}
