package com.valnorix.flydouzuowen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings map kept in SharedPreferences. srk "1" shows the recognizer dialog; xzyy and xzyd
 * hold SettingData values; before, back, ysxz and ydxz hold "1" to "10".
 */
public class MyPreferences {

    private SharedPreferences preferences;

    public MyPreferences(Context context) {
        preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * Every key is present, with its default until a value was saved.
     */
    public HashMap<String, String> getPreferences() {
        HashMap<String, String> map = new HashMap<>();
        map.put("srk", preferences.getString("srk", "1"));
        map.put("xzyy", preferences.getString("xzyy", "mandarin"));
        map.put("xzyd", preferences.getString("xzyd", "xiaoyan"));
        map.put("before", preferences.getString("before", "4"));
        map.put("back", preferences.getString("back", "1"));
        map.put("ysxz", preferences.getString("ysxz", "5"));
        map.put("ydxz", preferences.getString("ydxz", "5"));
        return map;
    }

    public void save(HashMap<String, String> map) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
