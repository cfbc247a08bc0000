/*
 * Declares an empty Packet subclass that adds no fields or methods.
 */
package ble.lock.packet;

public class AlternateRecordPacket extends Packet {
}
