/*
 * Declares the native functions that encrypt and decrypt hello and RPC packets, loaded from a
 * library when the class is first initialised.
 */
package com.ksyun.aiiot.device_io;

public class MIIOEncryptClient {
    public static native Object hdecrypt(byte[] response);
    public static native byte[] encryptRpc(MIIOMessage message);
    public static native MIIOMessage decryptRpc(byte[] response, byte[] token);

    static {
        System.loadLibrary("aiio");
    }

    public static native byte[] hencrypt(MIIOMessage message);
}
