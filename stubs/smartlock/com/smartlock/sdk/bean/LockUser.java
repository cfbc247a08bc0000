// Stand-in for the smart-lock vendor SDK (a device SDK, not rebuilt): a lock user; the one-letter members are named as the app calls them.
package com.smartlock.sdk.bean;

import java.nio.charset.StandardCharsets;

public class LockUser {
    private static final int NAME_OFFSET = 4;
    private static final int NAME_LENGTH = 12;

    private int id;
    private int role;
    private int type;
    private boolean enabled;
    private String name = "";

    /**
     * A user record of the lock's user list: id, role, type, enabled (one byte each), then the
     * name in 12 bytes of UTF-8 padded with zeros; an encrypted lock appends 6 bytes that are not read.
     */
    public static LockUser fromBytes(byte[] bytes, boolean encrypted) {
        LockUser user = new LockUser();
        user.id = bytes[0] & 0xFF;
        user.role = bytes[1] & 0xFF;
        user.type = bytes[2] & 0xFF;
        user.enabled = bytes[3] != 0;
        int length = 0;
        while (length < NAME_LENGTH && bytes[NAME_OFFSET + length] != 0) length++;
        user.name = new String(bytes, NAME_OFFSET, length, StandardCharsets.UTF_8);
        return user;
    }

    /** The role (1 = manager). */
    public int b() {
        return role;
    }

    /** Sets the role. */
    public void k(int role) {
        this.role = role;
    }

    /** Sets the type (LockUserType value). */
    public void n(int type) {
        this.type = type;
    }

    /** Sets the name. */
    public void m(String name) {
        this.name = name;
    }

    /** Sets the id. */
    public void j(int id) {
        this.id = id;
    }

    /** Sets whether the user may open the lock. */
    public void f(boolean enabled) {
        this.enabled = enabled;
    }
}
