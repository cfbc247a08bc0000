/*
 * A Packet subtype with no added members; it behaves exactly like Packet.
 */
package ble.lock.packet;

public class CloseFrame extends Packet {
}
