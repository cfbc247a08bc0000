/*
 * Empty Packet subclass; all it has comes from Packet itself.
 */
package ble.lock.packet;

public class Command0204Message extends Packet {
}
