// Stand-in for the AMap location SDK's AMapLocException: carries the error code of a fix.
package com.amap.api.location.core;

public class AMapLocException extends Exception {

    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
