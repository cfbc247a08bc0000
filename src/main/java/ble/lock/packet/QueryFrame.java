/*
 * Copies a received packet's length, type, subtype and payload into a query frame.
 */
package ble.lock.packet;

public class QueryFrame extends Packet {

    public QueryFrame(Packet pack) {
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());
    }
}
