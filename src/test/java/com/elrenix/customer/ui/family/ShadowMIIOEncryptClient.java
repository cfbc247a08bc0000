/*
 * Robolectric shadow that replaces MIIOEncryptClient's static methods. Each method forwards its
 * arguments unchanged to the Aiio method of the same name and returns that result.
 */
package com.elrenix.customer.ui.family;

import aiio.Aiio;
import com.ksyun.aiiot.device_io.MIIOEncryptClient;
import com.ksyun.aiiot.device_io.MIIOMessage;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** MIIOEncryptClient's native aiio library isn't on this host: its calls go to the aiio stand-in. */
@Implements(MIIOEncryptClient.class)
public class ShadowMIIOEncryptClient {
    /**
     * The static initializer is left empty, so loading the class does not need the native library.
     */
    @Implementation protected static void __staticInitializer__() {}
    @Implementation protected static Object hdecrypt(byte[] response) { return Aiio.hdecrypt(response); }
    @Implementation protected static byte[] hencrypt(MIIOMessage message) { return Aiio.hencrypt(message); }
    @Implementation protected static byte[] encryptRpc(MIIOMessage message) { return Aiio.encryptRpc(message); }
    @Implementation protected static MIIOMessage decryptRpc(byte[] response, byte[] token) { return Aiio.decryptRpc(response, token); }
}
