/*
 * Empty Packet subtype that declares no members of its own.
 */
package ble.lock.packet;

public class QueryBleGatewayDistanceMessage extends Packet {
}
