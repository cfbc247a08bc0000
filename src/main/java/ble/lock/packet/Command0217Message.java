/*
 * Declares an empty Packet subclass that adds nothing to Packet.
 */
package ble.lock.packet;

public class Command0217Message extends Packet {
}
