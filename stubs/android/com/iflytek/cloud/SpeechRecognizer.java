package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Plain stand-in for the speech service's recognizer. There is no microphone here: the words it
 * hears come from the system property "speech.heard" that a run gives. It reports the begin of
 * speech, one result in the service's JSON form (a sentence number and its words), then the end of
 * speech, on the main thread; with no words given it reports an error. Cancelling drops a result
 * not reported yet.
 */
public class SpeechRecognizer {

    private final HashMap<String, String> params = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable listening;

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        listening = new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                RecognizerResult result = heard();
                if (result == null) {
                    listener.onError(noSpeech());
                } else {
                    listener.onResult(result, true);
                    listener.onEndOfSpeech();
                }
            }
        };
        mainHandler.post(listening);
        return ErrorCode.SUCCESS;
    }

    public void cancel() {
        mainHandler.removeCallbacks(listening);
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private static SpeechError noSpeech() {
        return new SpeechError(ErrorCode.ERROR_NO_MATCH, "没有听到说话");
    }

    /**
     * The words of "speech.heard" as sentence 1, one word entry per blank-separated word, or null
     * when no words are given.
     */
    private static RecognizerResult heard() {
        String words = System.getProperty("speech.heard", "").trim();
        if (words.isEmpty()) {
            return null;
        }
        try {
            JSONArray ws = new JSONArray();
            for (String word : words.split("\\s+")) {
                ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", word))));
            }
            return new RecognizerResult(new JSONObject().put("sn", 1).put("ls", true).put("ws", ws).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
