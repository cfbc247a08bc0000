/*
 * Empty Packet subtype that adds no members to Packet.
 */
package ble.lock.packet;

public class Command0412Message extends Packet {
}
