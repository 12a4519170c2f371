// A plain stand-in for the Tencent QQ open SDK (com.tencent.tauth), which no registry serves,
// holding only the members the app calls.
package com.tencent.tauth;

/** Told how a QQ / QZone call went. */
public interface IUiListener {
    /** The call completed. */
    void onComplete(Object response);

    /** The call failed. */
    void onError(UiError error);

    /** The call was cancelled. */
    void onCancel();
}
