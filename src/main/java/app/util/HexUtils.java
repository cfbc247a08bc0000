package app.util;

/**
 * 十六进制字符串，同 ByteUtils
 */
public class HexUtils {

    public static String toHexString(byte[] data) {
        return ByteUtils.toHexString(data);
    }

    public static String toHex(byte[] data) {
        return ByteUtils.toHexString(data);
    }
}
