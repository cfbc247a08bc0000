/*
 * Declares an empty Packet subtype that adds no state or behaviour.
 */
package ble.lock.packet;

public class Command0408Message extends Packet {
}
