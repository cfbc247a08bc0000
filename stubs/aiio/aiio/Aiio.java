// Stand-in for the native aiio library that MIIOEncryptClient loads (not on this host): its four calls in Java, miio frames.
package aiio;

import com.ksyun.aiiot.device_io.MIIOMessage;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A frame is a 32-byte header (0x2131, length, 4 reserved bytes, device id, stamp, 16-byte checksum) and a payload.
 * Hello frames carry the token in the checksum place; RPC payloads are AES-128-CBC with key md5(token) and
 * iv md5(key + token), checksummed by md5(header's first 16 bytes + token + payload). Tokens are 32 hex characters.
 */
public final class Aiio {
    private Aiio() {}

    public static byte[] hencrypt(MIIOMessage m) {
        return frame(m.stamp == -1 ? -1 : 0, m.did, m.stamp, hex(m.token), new byte[0]);
    }

    public static Object hdecrypt(byte[] frame) {
        ByteBuffer b = ByteBuffer.wrap(frame);
        return new MIIOMessage(b.getInt(8) & 0xFFFFFFFFL, b.getInt(12), text(Arrays.copyOfRange(frame, 16, 32)), null);
    }

    public static byte[] encryptRpc(MIIOMessage m) {
        byte[] token = hex(m.token);
        byte[] head = frame(0, m.did, m.stamp, token, aes(Cipher.ENCRYPT_MODE, token, m.message));
        System.arraycopy(md5(Arrays.copyOf(head, 16), token, Arrays.copyOfRange(head, 32, head.length)), 0, head, 16, 16);
        return head;
    }

    public static MIIOMessage decryptRpc(byte[] frame, byte[] tokenText) {
        byte[] token = hex(tokenText);
        ByteBuffer b = ByteBuffer.wrap(frame);
        byte[] payload = Arrays.copyOfRange(frame, 32, b.getShort(2) & 0xFFFF);
        if (!Arrays.equals(md5(Arrays.copyOf(frame, 16), token, payload), Arrays.copyOfRange(frame, 16, 32))) throw new IllegalArgumentException("bad checksum");
        return new MIIOMessage(b.getInt(8) & 0xFFFFFFFFL, b.getInt(12), tokenText, aes(Cipher.DECRYPT_MODE, token, payload));
    }

    private static byte[] frame(int reserved, long did, int stamp, byte[] sum, byte[] payload) {
        return ByteBuffer.allocate(32 + payload.length).putShort((short) 0x2131).putShort((short) (32 + payload.length))
            .putInt(reserved).putInt((int) did).putInt(stamp).put(sum).put(payload).array();
    }

    private static byte[] aes(int mode, byte[] token, byte[] data) {
        try {
            byte[] key = md5(token);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(md5(key, token)));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] md5(byte[]... parts) {
        try {
            MessageDigest d = MessageDigest.getInstance("MD5");
            for (byte[] p : parts) d.update(p);
            return d.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hex(byte[] text) {
        byte[] b = new byte[16];
        for (int i = 0; i < 16; i++) b[i] = (byte) Integer.parseInt(new String(text, 2 * i, 2), 16);
        return b;
    }

    private static byte[] text(byte[] raw) {
        StringBuilder s = new StringBuilder();
        for (byte x : raw) s.append(String.format("%02x", x));
        return s.toString().getBytes();
    }
}
