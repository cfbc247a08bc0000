/*
 * Empty Packet subclass declaring no fields, methods or constructors.
 */
package ble.lock.packet;

public class Command0418Message extends Packet {
}
