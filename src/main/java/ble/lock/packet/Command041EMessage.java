/*
 * Declares an empty Packet subtype whose behaviour is Packet's alone.
 */
package ble.lock.packet;

public class Command041EMessage extends Packet {
}
