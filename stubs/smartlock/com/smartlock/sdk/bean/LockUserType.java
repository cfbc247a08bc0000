// Stand-in for the smart-lock vendor SDK (a device SDK, not rebuilt): how a lock user opens the lock; b() is the type's value, named as the app calls it.
package com.smartlock.sdk.bean;

public enum LockUserType {
    Passowrd(1);

    private final int value;

    LockUserType(int value) {
        this.value = value;
    }

    public int b() {
        return value;
    }
}
