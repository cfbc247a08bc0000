/*
 * Copies a received packet and sets success when payload byte 0 is zero. When the payload has at
 * least five bytes it copies bytes 1 to 4 into key; otherwise key stays four zero bytes.
 */
package ble.lock.packet;

public class KeyDataFrame extends Packet {

    public boolean success;
    public byte[] key = new byte[4];

    public KeyDataFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());

        success = getPayload()[0] == 0x00;

        if(getPayload().length >= 5) {
            System.arraycopy(getPayload(), 1, key, 0, 4);
        }
    }
}
