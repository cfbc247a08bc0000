package app.lock.bluetooth;

import java.security.SecureRandom;

/**
 * 报文随机数
 */
public class RandomBytes {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static int nextInt() {
        return RANDOM.nextInt();
    }
}
