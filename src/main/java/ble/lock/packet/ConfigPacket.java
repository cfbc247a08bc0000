/*
 * Subclass of Packet that adds no fields or behaviour of its own.
 */
package ble.lock.packet;

public class ConfigPacket extends Packet {
}
