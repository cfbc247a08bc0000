/*
 * Builds a frame from a MiioPacket. It copies the length, type, subtype and payload of the inner
 * Packet returned by getData, and stores the MiioPacket's own subtype as the flag, which getFlag
 * returns.
 */
package ble.lock.packet;

import app.crypto.MiioPacket;

public class RemoteFrame extends Packet {

    // 根据返回值生成对象
    public RemoteFrame(MiioPacket miio) {
        Packet pack = miio.getData();
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());
        setFlag(miio.getSubtype());
    }

    @Override
    public byte getFlag() {
        return super.getFlag();
    }
}
