/*
 * Empty Packet subclass; everything it offers comes from Packet.
 */
package ble.lock.packet;

public class Command040DMessage extends Packet {
}
