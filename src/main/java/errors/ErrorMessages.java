/*
 * Maps the add-lock error codes to English texts, using a static table filled once when the class
 * loads. getMessage looks a code up and falls back to a generic text that includes the number.
 */
package errors;

import android.util.SparseArray;

/**
 * Texts of the add-lock error codes: codes below 256 are the lock's own status bytes, 242-245 the
 * Bluetooth link, 1000 and up the steps of SmartLockConnector.
 */
public class ErrorMessages {
    /**
     * SparseArray maps int keys directly, without boxing, and finds them by binary search.
     */
    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(1, "The lock sent an unexpected reply");
        MESSAGES.put(3, "The lock has no room for another user");
        MESSAGES.put(4, "The lock already holds this entry");
        MESSAGES.put(6, "The lock did not answer the key request");
        MESSAGES.put(10, "The lock is alarming");
        MESSAGES.put(14, "The lock's battery is low");
        MESSAGES.put(20, "The lock waits for a confirmation");
        MESSAGES.put(242, "Connecting to the lock failed");
        MESSAGES.put(243, "No lock ready to bind was found");
        MESSAGES.put(244, "The lock's services could not be used");
        MESSAGES.put(245, "The connection to the lock was lost");
        MESSAGES.put(1001, "The lock is already bound");
        MESSAGES.put(1002, "Synchronising the time with the lock failed");
        MESSAGES.put(1005, "Sending to the lock failed");
        MESSAGES.put(1100, "The lock refused the time synchronisation");
        MESSAGES.put(1102, "The password is too weak");
        MESSAGES.put(1103, "The auth key must be 32 hexadecimal characters");
        MESSAGES.put(1104, "The door is locked");
        MESSAGES.put(1105, "The lock ended adding the user");
        MESSAGES.put(1106, "The lock raised an alarm during the Wi-Fi setup");
        MESSAGES.put(1108, "The lock is in an unknown state");
        MESSAGES.put(1113, "The lock connection is not initialised");
        MESSAGES.put(1114, "The lock is busy with another request");
        MESSAGES.put(1115, "Setting the lock's secret failed");
        MESSAGES.put(1116, "Setting the lock's Bluetooth key failed");
        MESSAGES.put(1117, "The lock is not in binding mode");
        MESSAGES.put(1122, "Reading the lock's users failed");
        MESSAGES.put(1123, "Setting the initial password failed");
        MESSAGES.put(1124, "Adding the administrator failed");
        MESSAGES.put(1126, "The lock's Wi-Fi setup failed");
        MESSAGES.put(1127, "Sending the Wi-Fi token to the lock failed");
    }

    public static String getMessage(int code) {
        // A code not in the table, for example 7, gives "Unknown error 7". The fallback string is
        // built on every call, even when the code is found.
        return MESSAGES.get(code, "Unknown error " + code);
    }
}
