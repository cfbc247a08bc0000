/*
 * Empty Packet subclass that adds no state of its own.
 */
package ble.lock.packet;

public class CommandF0F2Message extends Packet {
}
