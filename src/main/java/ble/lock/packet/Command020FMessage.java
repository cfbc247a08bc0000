/*
 * Declares an empty Packet subclass; its behaviour is Packet's alone.
 */
package ble.lock.packet;

public class Command020FMessage extends Packet {
}
