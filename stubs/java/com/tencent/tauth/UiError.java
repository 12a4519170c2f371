// A plain stand-in for the Tencent QQ open SDK (com.tencent.tauth), which no registry serves,
// holding only the members the app calls.
package com.tencent.tauth;

/** A QQ / QZone call's error. */
public class UiError {

    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
