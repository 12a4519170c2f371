/*
 * Carries the view lookups behind ButterKnife.bind for ShareDialogFragment. The constructor
 * assigns the five share views from the inflated root by id, and unbind clears them. Each instance
 * can be unbound once, because the first unbind nulls its target.
 */
package com.dorravo.view.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newnet.rfws.palmNews.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  @UiThread
  public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is absent or the view is not of the stated class;
    // the quoted field name appears in that error.
    target.tvShareQq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    target.tvShareQzone = Utils.findRequiredViewAsType(source, R.id.tv_share_qzone, "field 'tvShareQzone'", TextView.class);
    target.tvShareWechat = Utils.findRequiredViewAsType(source, R.id.tv_share_wechat, "field 'tvShareWechat'", TextView.class);
    target.tvShareFriends = Utils.findRequiredViewAsType(source, R.id.tv_share_friends, "field 'tvShareFriends'", TextView.class);
    target.btnShareCanle = Utils.findRequiredViewAsType(source, R.id.btn_share_canle, "field 'btnShareCanle'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareQq = null;
    target.tvShareQzone = null;
    target.tvShareWechat = null;
    target.tvShareFriends = null;
    target.btnShareCanle = null;
  }
}
