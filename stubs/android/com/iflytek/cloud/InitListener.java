package com.iflytek.cloud;

/**
 * Plain stand-in for the speech service's init callback.
 */
public interface InitListener {
    void onInit(int code);
}
