// Stand-in for the ByteDance speech engine SDK (a speech service, not rebuilt): keeps the options, and reports start and stop of recognition; it recognises nothing.
package com.bytedance.speech.speechengine;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechEngine {
    private static final int DIRECTIVE_START_ENGINE = 1000;
    private static final int DIRECTIVE_STOP_ENGINE = 1001;
    private static final int MESSAGE_ENGINE_START = 1001;
    private static final int MESSAGE_ENGINE_STOP = 1002;

    public interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int len);
    }

    private final Map<Long, Map<String, Object>> engines = new HashMap<>();
    private long nextId = 1;
    private SpeechListener listener;

    public synchronized long createEngine() {
        long id = nextId++;
        engines.put(id, new HashMap<>());
        return id;
    }

    public synchronized void destroyEngine(long engine) {
        engines.remove(engine);
    }

    public synchronized void setOptionString(long engine, String key, String value) {
        engines.get(engine).put(key, value);
    }

    public synchronized void setOptionInt(long engine, String key, int value) {
        engines.get(engine).put(key, value);
    }

    public synchronized void setOptionBoolean(long engine, String key, boolean value) {
        engines.get(engine).put(key, value);
    }

    public void setContext(Context context) {
    }

    /** 0 when the engine exists and names what it runs. */
    public synchronized int initEngine(long engine) {
        Map<String, Object> options = engines.get(engine);
        return options != null && options.get("engine_name") != null ? 0 : -1;
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public int sendDirective(long engine, int directive, String data) {
        if (!engines.containsKey(engine)) return -1;
        if (listener != null && directive == DIRECTIVE_START_ENGINE) {
            listener.onSpeechMessage(MESSAGE_ENGINE_START, new byte[0], 0);
        } else if (listener != null && directive == DIRECTIVE_STOP_ENGINE) {
            listener.onSpeechMessage(MESSAGE_ENGINE_STOP, new byte[0], 0);
        }
        return 0;
    }
}
