/*
 * Wraps a parsed packet whose payload starts with a status byte and carries record fields that
 * isValid inspects.
 */
package ble.lock.packet;

public class HistoryPacket extends Packet {

    public HistoryPacket(Packet packet) {
        this.setLength(packet.getLength());
        this.setType(packet.getType());
        this.setSubType(packet.getSubType());
        this.setPayload(packet.getPayload());
    }

    // little-endian: first byte is the low byte
    public int combineBytes(byte low, byte high) {
        // Example: low 0x34 and high 0x12 give 0x1234, and low 0x01 and high 0x00 give 1.
        return (low & 0xFF) | (high & 0xFF) << 8;
    }

    public boolean isValid() {
        // A record is rejected only when byte 3 is 0x24, bytes 5 and 6 combine to 1, and byte 9 is
        // 0. Payloads under 10 bytes are always valid.
        if (getPayload() != null && getPayload().length > 9) {
            int cmd = combineBytes(getPayload()[5], getPayload()[6]);
            boolean isCheck = getPayload()[3] == (byte) 0x24 && cmd == 1 && getPayload()[9] == 0x00;
            if (isCheck)
                return false;
        }

        return true;
    }

    public boolean isSuccess() {
        return (getPayload() != null && getPayload().length > 0 && getPayload()[0] == 0);
    }
}
