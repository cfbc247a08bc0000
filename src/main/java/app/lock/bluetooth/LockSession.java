package app.lock.bluetooth;

/**
 * State of the lock session that outlives one LockBluetoothService call; the service clears it on
 * disconnect. The key and the protocol flag live in the service and MiioPacket, so there is nothing
 * else to drop here.
 */
public final class LockSession {

    public static void clear() {
    }
}
