/*
 * The constructor runs on the UI thread and looks up each view by id inside source; the fields
 * stay valid until unbind.
 */
package com.dorravo.newcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.newnet.rfws.palmNews.R;
import com.dorravo.view.widget.webview.X5LoadWebview;

/**
 * Binds NewFragment's refresh layout, list, web view and its container. unbind() clears them and
 * is allowed only once.
 */
public class NewFragment_ViewBinding implements Unbinder {
  private NewFragment target;

  @UiThread
  public NewFragment_ViewBinding(NewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message, so a layout mismatch fails at bind time.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.news_web_view, "field 'webview'", X5LoadWebview.class);
    target.fragmentNewsDetail = Utils.findRequiredViewAsType(source, R.id.fragment_news_detail, "field 'fragmentNewsDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFragment target = this.target;
    // target is nulled just below, so a repeated call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be garbage-collected while the fragment lives
    // on.
    target.swipeToLoadLayout = null;
    target.swipeTarget = null;
    target.webview = null;
    target.fragmentNewsDetail = null;
  }
}
