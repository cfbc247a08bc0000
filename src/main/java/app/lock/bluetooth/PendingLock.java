package app.lock.bluetooth;

/**
 * A lock waiting to be connected once a stopped scan ends; LockBluetoothService keeps none.
 */
public interface PendingLock {
}
