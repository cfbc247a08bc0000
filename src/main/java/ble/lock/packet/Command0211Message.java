/*
 * Empty Packet subtype that declares no fields or methods of its own.
 */
package ble.lock.packet;

public class Command0211Message extends Packet {
}
