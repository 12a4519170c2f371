/*
 * Callback for list results marked as a refresh or not, and for single results or failures tagged
 * by an int.
 */
package com.dorravo.view.widget.refresh;

import java.util.List;

/**
 * 刷新与加载的结果回调
 */
public interface MyCallBack {
    void onSuccessList(boolean refresh, List results);

    void onSuccess(int what, Object result);

    void onFail(int what, String result);
}
