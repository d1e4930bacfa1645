package com.valnorix.flydouzuowen.utils;

import android.content.Context;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Applies the stored settings to the speech service and puts dictation results into the search box.
 */
public class Speech {

    /**
     * Language (xzyy: an accent of Mandarin, or English for en_us), front silence (before) and back
     * silence (back, both in seconds) for the recognizer. Returns whether the dialog is shown (srk).
     */
    public static boolean setSpeakParam(Context context, SpeechRecognizer mIat) {
        HashMap<String, String> map = new MyPreferences(context).getPreferences();
        if ("en_us".equals(map.get("xzyy"))) {
            mIat.setParameter(SpeechConstant.LANGUAGE, "en_us");
            mIat.setParameter(SpeechConstant.ACCENT, null);
        } else {
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            mIat.setParameter(SpeechConstant.ACCENT, map.get("xzyy"));
        }
        mIat.setParameter(SpeechConstant.VAD_BOS, Integer.parseInt(map.get("before")) * 1000 + "");
        mIat.setParameter(SpeechConstant.VAD_EOS, Integer.parseInt(map.get("back")) * 1000 + "");
        return !"0".equals(map.get("srk"));
    }

    /**
     * Keeps the result's words under its sentence number ("sn") and shows all sentences, joined in
     * the map's order, in the search box.
     */
    public static HashMap<String, String> printResult(RecognizerResult results, FloatingSearchView searchView, HashMap<String, String> speakResults) {
        StringBuilder text = new StringBuilder();
        String sn = null;
        try {
            JSONObject json = new JSONObject(results.getResultString());
            sn = json.optString("sn");
            JSONArray words = json.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        speakResults.put(sn, text.toString());

        StringBuilder all = new StringBuilder();
        for (String key : speakResults.keySet()) {
            all.append(speakResults.get(key));
        }
        searchView.setSearchText(all.toString());
        return speakResults;
    }

    /**
     * Speaker (xzyd), speed (ysxz) and pitch (ydxz) for the synthesizer; "1" to "10" become 10 to 100.
     */
    public static void setPlayParam(Context context, SpeechSynthesizer mTts) {
        HashMap<String, String> map = new MyPreferences(context).getPreferences();
        mTts.setParameter(SpeechConstant.VOICE_NAME, map.get("xzyd"));
        mTts.setParameter(SpeechConstant.SPEED, Integer.parseInt(map.get("ysxz")) * 10 + "");
        mTts.setParameter(SpeechConstant.PITCH, Integer.parseInt(map.get("ydxz")) * 10 + "");
    }
}
