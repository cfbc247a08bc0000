package callbacks;

import com.smartlock.sdk.bean.LockUser;

import java.util.List;

public interface AddUserCallback {

    void onProgress(int progress, int next);

    void onSuccess(String mac, String wifiMac, String deviceType, List<LockUser> users, String bleKey,
                   String secret, String lockName, String lockCode, String label);

    void onFailed(int code, String msg);

    // the lock is already bound to the device with this serial and MAC
    void onBindConflict(String serial, String mac);
}
