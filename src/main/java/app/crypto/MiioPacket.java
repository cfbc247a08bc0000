package app.crypto;

import app.util.ByteUtils;
import app.util.Logger;
import ble.lock.packet.Packet;

/**
 * 门锁蓝牙帧：起始字节(0xFD 新协议加密 / 0xFC 旧协议明文) 子类型(1) 总长度(4) 报文 结束字节 0xFE。
 * 新协议下报文用 AES 加密。
 */
public class MiioPacket {
    private static final String TAG = "MiioPacket";
    private static final byte START_ENCRYPTED = (byte) 0xFD;
    private static final byte START_PLAIN = (byte) 0xFC;
    private static final byte END = (byte) 0xFE;
    private static final int HEADER = 6;

    public static boolean useNewProtocol = true;

    private final Packet data;
    private final byte subtype;

    public MiioPacket(Packet data, String lockVersion) {
        this(data, data.getFlag());
    }

    private MiioPacket(Packet data, byte subtype) {
        this.data = data;
        this.subtype = subtype;
    }

    public byte[] encode(byte[] key) throws Exception {
        byte[] body = data.toBytes();
        if (useNewProtocol) body = AesUtils.encrypt(body, key);
        byte[] frame = new byte[HEADER + body.length + 1];
        frame[0] = useNewProtocol ? START_ENCRYPTED : START_PLAIN;
        frame[1] = subtype;
        System.arraycopy(ByteUtils.intToBytes(frame.length), 0, frame, 2, 4);
        System.arraycopy(body, 0, frame, HEADER, body.length);
        frame[frame.length - 1] = END;
        return frame;
    }

    /**
     * 帧不完整、格式不对或解密失败时返回 null
     */
    public static MiioPacket decode(byte[] buf, byte[] key) {
        if (buf == null || buf.length < HEADER + 1 || (buf[0] != START_ENCRYPTED && buf[0] != START_PLAIN)
                || buf[buf.length - 1] != END || ByteUtils.bytesToInt(buf, 2) != buf.length) {
            return null;
        }
        byte[] body = new byte[buf.length - HEADER - 1];
        System.arraycopy(buf, HEADER, body, 0, body.length);
        try {
            if (buf[0] == START_ENCRYPTED) body = AesUtils.decrypt(body, key);
        } catch (Exception e) {
            Logger.error(TAG, "decrypt failed: " + e.getMessage());
            return null;
        }
        return new MiioPacket(Packet.parse(body), buf[1]);
    }

    public Packet getData() {
        return data;
    }

    public byte getSubtype() {
        return subtype;
    }

    public byte getFlag() {
        return subtype;
    }
}
