/*
 * Carries a server error message out of the result-mapping functions.
 */
package com.milenex.android.weixiangbao.api;

/**
 * Api异常
 */
public class ApiException extends Exception {

    public ApiException(String resultMessage) {
        super(resultMessage);
    }

}
