/*
 * Generated ButterKnife binding that assigns FactActivity's annotated view fields from its window,
 * or from a given root view, and clears them again on unbind. Each lookup fails if an id is
 * missing or its view has another type, and the quoted field name goes into that error. The two
 * tip labels are not set here; FactActivity finds them itself in initViews.
 */
package com.dorravo.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newnet.rfws.palmNews.R;

public class FactActivity_ViewBinding implements Unbinder {
  private FactActivity target;

  @UiThread
  public FactActivity_ViewBinding(FactActivity target) {
    // Without an explicit root, the search starts at the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactActivity_ViewBinding(FactActivity target, View source) {
    this.target = target;

    target.ivBaseToolLeft = Utils.findRequiredViewAsType(source, R.id.iv_base_tool_left, "field 'ivBaseToolLeft'", ImageView.class);
    target.tvBaseToolTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_tool_title, "field 'tvBaseToolTitle'", TextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.rlImages = Utils.findRequiredViewAsType(source, R.id.rl_images, "field 'rlImages'", RecyclerView.class);
    target.edFactTitle = Utils.findRequiredViewAsType(source, R.id.ed_fact_title, "field 'edFactTitle'", EditText.class);
    target.edFactContent = Utils.findRequiredViewAsType(source, R.id.ed_fact_content, "field 'edFactContent'", EditText.class);
    target.factImageDescription = Utils.findRequiredViewAsType(source, R.id.tv_fact_image_description, "field 'factImageDescription'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    FactActivity target = this.target;
    // Unbinding twice is an error: target is cleared on the first call, so a second call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBaseToolLeft = null;
    target.tvBaseToolTitle = null;
    target.btnSend = null;
    target.rlImages = null;
    target.edFactTitle = null;
    target.edFactContent = null;
      target.factImageDescription = null;

  }
}
