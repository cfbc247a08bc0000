// Stand-in for the ByteDance speech engine SDK (a speech service, not rebuilt): hands out the one engine.
package com.bytedance.speech.speechengine;

import android.app.Application;
import android.content.Context;

public class SpeechEngineGenerator {
    private static final SpeechEngine ENGINE = new SpeechEngine();

    public static void PrepareEnvironment(Context context, Application application) {
    }

    public static SpeechEngine getInstance() {
        return ENGINE;
    }
}
