/*
 * Declares an empty Packet subclass with nothing beyond Packet.
 */
package ble.lock.packet;

public class CommandF0F5Message extends Packet {
}
