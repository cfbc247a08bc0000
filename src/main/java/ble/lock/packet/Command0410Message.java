/*
 * Declares an empty Packet subclass with no fields or methods.
 */
package ble.lock.packet;

public class Command0410Message extends Packet {
}
