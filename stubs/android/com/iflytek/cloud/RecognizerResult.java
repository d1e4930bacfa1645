package com.iflytek.cloud;

/**
 * Plain stand-in for a recognition result: the heard words in the service's JSON form.
 */
public class RecognizerResult {

    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
