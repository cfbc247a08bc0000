// Stand-in for the ByteDance speech engine SDK (a speech service, not rebuilt): keeps the options, reports start and stop of recognition, and hands on, as recognised, the sentence a user gives through hear().
package com.bytedance.speech.speechengine;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechEngine {
    private static final int DIRECTIVE_START_ENGINE = 1000;
    private static final int DIRECTIVE_STOP_ENGINE = 1001;
    private static final int MESSAGE_ENGINE_START = 1001;
    private static final int MESSAGE_ENGINE_STOP = 1002;
    private static final int MESSAGE_PARTIAL_RESULT = 1201, MESSAGE_FINAL_RESULT = 1204;

    public interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int len);
    }

    private final Map<Long, Map<String, Object>> engines = new HashMap<>();
    private long nextId = 1;
    private SpeechListener listener;
    private long listening;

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
        if (directive == DIRECTIVE_START_ENGINE) listening = engine;
        if (directive == DIRECTIVE_STOP_ENGINE) listening = 0;
        if (listener != null && directive == DIRECTIVE_START_ENGINE) {
            listener.onSpeechMessage(MESSAGE_ENGINE_START, new byte[0], 0);
        } else if (listener != null && directive == DIRECTIVE_STOP_ENGINE) {
            listener.onSpeechMessage(MESSAGE_ENGINE_STOP, new byte[0], 0);
        }
        return 0;
    }

    /**
     * Stand-in only: the user says sentence. While an engine listens, the listener gets it as a partial and then the
     * final result ({"result":[{"text":...}]}); with asr_auto_stop the session then ends. False when nothing listens.
     */
    public boolean hear(String sentence) {
        SpeechListener l;
        boolean autoStop;
        synchronized (this) {
            if (listening == 0 || listener == null || !engines.containsKey(listening)) return false;
            l = listener;
            autoStop = Boolean.TRUE.equals(engines.get(listening).get("asr_auto_stop"));
            if (autoStop) listening = 0;
        }
        try {
            byte[] result = new JSONObject().put("result", new JSONArray().put(new JSONObject().put("text", sentence))).toString().getBytes();
            l.onSpeechMessage(MESSAGE_PARTIAL_RESULT, result, result.length);
            l.onSpeechMessage(MESSAGE_FINAL_RESULT, result, result.length);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        if (autoStop) l.onSpeechMessage(MESSAGE_ENGINE_STOP, new byte[0], 0);
        return true;
    }
}
