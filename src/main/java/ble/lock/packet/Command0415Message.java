/*
 * Declares an empty Packet subclass that overrides nothing from Packet.
 */
package ble.lock.packet;

public class Command0415Message extends Packet {
}
