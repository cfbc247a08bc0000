/*
 * Copies a received packet and derives three fields. success is set when payload byte 0 is zero.
 * flagged is set when that byte is -16 or the header has type -16 with subtype -15. label takes
 * the text of bytes 1 to 3. A null or empty payload leaves success false but can still be flagged
 * by the header.
 */
package ble.lock.packet;

public class StatusFrame extends Packet {
    public boolean success;
    public boolean flagged;
    public String label;

    // 根据返回值生成对象
    public StatusFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        byte[] data = pack.getPayload();
        setPayload(data);

        boolean hasPayload = getPayload() != null && getPayload().length > 0;
        if (hasPayload && getPayload()[0] == 0) {
            success = true;
        } else {
            success = false;
        }

        if ((hasPayload && getPayload()[0] == -16) || (pack.getType() == -16 && pack.getSubType() == -15)) {
            flagged = true;
        } else {
            flagged = false;
        }

        // A 4-byte payload of 0, 'A', 'B', 'C' gives success true and label "ABC"; any other
        // length gives an empty label.
        if (data != null && data.length == 4) {
            byte[] body = new byte[3];
            System.arraycopy(data, 1, body, 0, 3);
            label = new String(body);
        } else
            label = "";
    }

    public String getLabel() {
        return label;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
