/*
 * Empty Packet subclass that adds no fields, methods or overrides.
 */
package ble.lock.packet;

public class Command020EMessage extends Packet {
}
