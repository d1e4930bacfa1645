package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Plain stand-in for the speech service's synthesizer: it hands the text on to Android's
 * TextToSpeech, one line at a time, with the voice, speed and pitch set through setParameter (speed
 * and pitch 0 to 100, 50 normal), and reports begin, progress, pause, resume and completion on the main thread.
 * Pausing stops the line being spoken; resuming speaks that line again.
 */
public class SpeechSynthesizer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> params = new HashMap<>();
    private final TextToSpeech tts;
    private final List<String> lines = new ArrayList<>();
    private SynthesizerListener listener;
    private int next;
    private boolean speaking;
    private boolean paused;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (initListener != null) {
                    initListener.onInit(status == TextToSpeech.SUCCESS ? ErrorCode.SUCCESS : status);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(final String utteranceId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        lineDone(Integer.parseInt(utteranceId));
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        speaking = false;
                        listener.onCompleted(new SpeechError(20001, "语音合成出错"));
                    }
                });
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    /**
     * This stub never calls onBufferProgress or onEvent, which the iFlytek synthesizer uses to
     * report synthesis buffering and engine events.
     */
    public int startSpeaking(String text, SynthesizerListener synthesizerListener) {
        tts.stop();
        synchronized (lines) {
            lines.clear();
            for (String line : text.split("\n")) {
                if (line.trim().length() > 0) {
                    lines.add(line);
                }
            }
        }
        listener = synthesizerListener;
        next = 0;
        speaking = true;
        paused = false;
        tts.setSpeechRate(number(SpeechConstant.SPEED) / 50f);
        tts.setPitch(number(SpeechConstant.PITCH) / 50f);
        if (params.get(SpeechConstant.VOICE_NAME) != null) {
            tts.setVoice(new Voice(params.get(SpeechConstant.VOICE_NAME), Locale.CHINA, Voice.QUALITY_NORMAL,
                    Voice.LATENCY_NORMAL, false, null));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
                speakNext();
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            tts.stop();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSpeakPaused();
                }
            });
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSpeakResumed();
                    speakNext();
                }
            });
        }
    }

    public void stopSpeaking() {
        speaking = false;
        paused = false;
        tts.stop();
    }

    public boolean isSpeaking() {
        return speaking && !paused;
    }

    public boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        return true;
    }

    private int number(String key) {
        String value = params.get(key);
        return value == null ? 50 : Integer.parseInt(value);
    }

    private void speakNext() {
        synchronized (lines) {
            if (next < lines.size()) {
                tts.speak(lines.get(next), TextToSpeech.QUEUE_ADD, null, String.valueOf(next));
            } else {
                lineDone(next);
            }
        }
    }

    /**
     * A finished line moves the progress on; the last one completes the text. A line finishing after
     * a pause or stop is spoken again on resume.
     */
    private void lineDone(int line) {
        if (!speaking || paused || line != next) {
            return;
        }
        next++;
        int total = Math.max(lines.size(), 1);
        // beginPos and endPos are always 0 here, and the percent counts whole lines. The iFlytek
        // SDK instead fills them with the position of the text being spoken.
        listener.onSpeakProgress(Math.min(next, total) * 100 / total, 0, 0);
        if (next < lines.size()) {
            speakNext();
        } else {
            speaking = false;
            listener.onCompleted(null);
        }
    }
}
