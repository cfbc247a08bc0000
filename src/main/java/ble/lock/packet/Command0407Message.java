/*
 * Empty Packet subclass with no members, overrides or constructors declared.
 */
package ble.lock.packet;

public class Command0407Message extends Packet {
}
