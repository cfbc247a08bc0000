/*
 * Holds one lock message and converts it to and from the wire layout; in the checksum protocol a
 * trailing XOR byte is added. parse turns received bytes into a Packet that subclass copy
 * constructors then wrap. Outgoing subclasses set type and sub type and call setPayloadWithLength
 * so that length fits before toBytes runs. Whether the checksum byte exists comes from
 * isEncrypted, a static switch read on every call, so building, parsing and serialising must all
 * see the same setting.
 */
package ble.lock.packet;

import app.lock.bluetooth.RandomBytes;
import app.crypto.MiioPacket;
import app.util.ByteUtils;
import app.util.Logger;

import java.io.Serializable;

public class Packet implements Serializable {
    public static final String TAG = "a.a.a.c.d.o0";
    public int length;
    /**
     * Overwritten with fresh random bytes by each toBytes call; parse leaves it unset.
     */
    public byte[] nonce;
    public byte type;
    public byte subType;
    public byte[] payload;
    public byte flag = 0x0;


    public Packet() {
    }


    /**
     * Always returns a Packet. A null payload marks input shorter than 8 bytes, a length field not
     * above the header size, a length beyond the array, or a checksum mismatch.
     */
    public static Packet parse(byte[] data) {
        Logger.debug(TAG, "data decrypt res: " + ByteUtils.toHexString(data));
        Packet packet = new Packet();
        if (data == null || data.length < 8) {
            packet.setPayload(null);
            return packet;
        }
        byte[] lengthBytes = new byte[2];
        System.arraycopy(data, 0, lengthBytes, 0, 2);
        // The length field counts the whole packet: header, payload and, in the checksum protocol,
        // the trailing checksum byte. Type and sub type are set before checksum runs because
        // checksum reads them.
        packet.setLength(ByteUtils.bytesToShort(lengthBytes, 0));
        packet.setType(data[6]);
        packet.setSubType(data[7]);

        if (packet.isEncrypted()) {
            if (packet.getLength() <= 9 || packet.getLength() > data.length) {
                packet.setPayload(null);
            } else {
                // Example: length 12 with a checksum gives 3 payload bytes at indices 8 to 10,
                // checked against the byte at index 11.
                byte[] p = new byte[packet.getLength() - 9];
                System.arraycopy(data, 8, p, 0, packet.getLength() - 9);
                // payload is dropped when the trailing checksum byte does not match
                if (packet.checksum(p) != data[packet.getLength() - 1]) {
                    packet.setPayload(null);
                } else {
                    packet.setPayload(p);
                }
            }
        } else {
            if (packet.getLength() <= 8 || packet.getLength() > data.length) {
                packet.setPayload(null);
            } else {
                // Example: length 12 without a checksum gives 4 payload bytes at indices 8 to 11;
                // bytes beyond length are ignored.
                byte[] p = new byte[packet.getLength() - 8];
                System.arraycopy(data, 8, p, 0, packet.getLength() - 8);
                packet.setPayload(p);
            }
        }
        return packet;
    }

    // XOR of both length bytes, type, sub type and every payload byte
    public byte checksum(byte[] payload) {

        // Uses the length, type and subType fields, so they must be set first. Example: length 12,
        // type 0x02, sub type 0x07 and no payload give 0x0c ^ 0x02 ^ 0x07 = 0x09.
        byte lenght[] = ByteUtils.shortToBytes(this.length);
        byte init = (byte) (lenght[0] ^ lenght[1] ^ this.subType ^ this.type);
        for (int i = 0; payload != null && i < payload.length; i++)
            init ^= payload[i];
        Logger.debug(TAG, "check: " + init);
        return init;
    }

    public void setSubType(byte subType) {
        this.subType = subType;
    }

    public void setLength(int length) {
        this.length = length;
    }


    // layout: length(2) nonce(4) type(1) subType(1) payload [checksum(1)]
    public byte[] toBytes() {
        Logger.debug(TAG, "getBytes == length : " + length);
        // The buffer is sized from length, not from the payload, so the payload must fit in length
        // minus 8. A length below the header gives an all-zero array of that size.
        byte[] packet = new byte[length];
        byte[] lengthBy = ByteUtils.shortToBytes(this.length);

        if (packet.length >= getHeaderLength()) {
            System.arraycopy(lengthBy, 0, packet, 0, lengthBy.length);
            // A new random nonce is drawn on every call, so serialising the same packet twice
            // gives different bytes.
            nonce = ByteUtils.intToBytes(RandomBytes.nextInt());
            System.arraycopy(nonce, 0, packet, 2, nonce.length);
            packet[6] = type;
            packet[7] = subType;

            if (payload != null && payload.length > 0) {
                System.arraycopy(payload, 0, packet, 8, payload.length);
            }

            if (isEncrypted()) {
                // The last byte is reserved for the checksum because setPayloadWithLength counted
                // a 9-byte header.
                byte checksum = checksum(payload);
                packet[length - 1] = checksum;
            }

        }
        return packet;
    }

    public byte getSubType() {
        return subType;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setPayloadWithLength(byte[] payload) {
        this.payload = payload;
        // Example: a 16-byte payload gives length 25 with the checksum or 24 without it; a null or
        // empty payload gives 9 or 8.
        int payloadLength = getHeaderLength();
        if (payload == null || payload.length == 0)
            this.length = payloadLength;
        else
            this.length = payloadLength + payload.length;

    }

    public byte getType() {
        return type;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getLength() {
        return length;
    }

    // one extra byte for the checksum in the new protocol
    public final int getHeaderLength() {
        // Matches the 8 and 9 byte limits that parse applies to received data.
        return isEncrypted() ? 9 : 8;
    }

    public byte getFlag() {
        return flag;
    }

    public boolean isEncrypted() {
        // Read on each call, so changing the switch between setPayloadWithLength and toBytes
        // leaves length off by one byte.
        return MiioPacket.useNewProtocol;
    }
}
