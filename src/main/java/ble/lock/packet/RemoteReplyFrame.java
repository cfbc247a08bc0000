/*
 * Builds a frame from a MiioPacket, copying its inner Packet's header and payload and storing the
 * MiioPacket's subtype as the flag.
 */
package ble.lock.packet;

import app.crypto.MiioPacket;

public class RemoteReplyFrame extends Packet {

    // 根据返回值生成对象
    public RemoteReplyFrame(MiioPacket miio) {
        Packet pack = miio.getData();
        setLength(pack.getLength());
        setType(pack.getType());
        setSubType(pack.getSubType());
        setPayload(pack.getPayload());
        setFlag(miio.getSubtype());
    }
}
