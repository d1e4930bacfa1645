package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * Plain stand-in for the speech service's recognizer dialog: a dialog that listens through the
 * stand-in SpeechRecognizer (words from the system property "speech.heard"), reports the result or
 * the error on the main thread and closes.
 */
public class RecognizerDialog extends Dialog {

    private final SpeechRecognizer recognizer;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
        TextView text = new TextView(context);
        // This fixed prompt is all the stub dialog shows, and volume changes are ignored. The
        // iFlytek dialog draws its own listening animation with a volume display.
        text.setText("请说话……");
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onError(SpeechError error) {
                dismiss();
                listener.onError(error);
            }

            @Override
            public void onEndOfSpeech() {
                dismiss();
            }

            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                listener.onResult(results, isLast);
            }

            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }
}
