// Stand-in for the smart-lock vendor SDK (a device SDK, not rebuilt): the role of a lock user.
package com.smartlock.sdk.bean;

public enum LockUserRole {
    Manager(1);

    private final int value;

    LockUserRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
