/*
 * Declares an empty Packet subtype with no members of its own.
 */
package ble.lock.packet;

public class Command0205Message extends Packet {
}
