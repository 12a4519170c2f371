/*
 * Shows a modal progress dialog for the life of one request and forwards each item to the
 * listener. It closes the dialog on completion or on error, and on error it also toasts the error
 * message.
 */
package com.dorravo.http.subscriber;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.dorravo.http.SubscriberOnNextListener;

import rx.Subscriber;

/**
 * 请求期间显示进度框，结果交给 listener，出错时提示
 */
public class ProgressSubscriber<T> extends Subscriber<T> {
    private final SubscriberOnNextListener<T> listener;
    private final Context context;
    private ProgressDialog dialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onStart() {
        // onStart runs on the subscribing thread before the request begins, so subscribe from the
        // main thread. The dialog is indeterminate and cannot be cancelled.
        dialog = ProgressDialog.show(context, null, "正在提交...", true, false);
    }

    @Override
    public void onNext(T t) {
        // The dialog stays open until onCompleted or onError.
        listener.onNext(t);
    }

    @Override
    public void onCompleted() {
        dialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
        Toast.makeText(context, "请求失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
