package lockapi;

import android.content.Context;

import callbacks.AddUserCallback;

/**
 * Binding a lock: init prepares the Bluetooth link, addUser runs the whole add-lock exchange.
 */
public interface LockUserOperations {

    void init(Context context);

    void addUser(String password, String authKey, String bleKeyHex, String secretKey, String serial,
                 String wifiToken, String version, int wifiType, AddUserCallback callback);
}
