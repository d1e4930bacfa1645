package com.iflytek.cloud;

/**
 * Plain stand-in for the speech service's result codes (the service is not served).
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_MATCH = 10118;
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;
}
