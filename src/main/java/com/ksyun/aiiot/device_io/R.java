package com.ksyun.aiiot.device_io;

public final class R {
    private R() {
    }
}
