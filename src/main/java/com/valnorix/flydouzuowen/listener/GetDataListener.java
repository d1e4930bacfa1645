/*
 * Callback pair that reports either a loaded object or a failure message, each with an integer
 * code.
 */
package com.valnorix.flydouzuowen.listener;

public interface GetDataListener {
    void onSuccessed(Object object, int iCode);

    void onFailed(String strSystemData, int iCode);
}
