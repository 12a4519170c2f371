/*
 * Generated ButterKnife binding that fills FactGalleryActivity's pager, counter and close label
 * from the window or a given root view, and sets them back to null on unbind.
 */
package com.dorravo.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newnet.rfws.palmNews.R;
import com.dorravo.view.customview.InterceptViewPager;

public class FactGalleryActivity_ViewBinding implements Unbinder {
  private FactGalleryActivity target;

  @UiThread
  public FactGalleryActivity_ViewBinding(FactGalleryActivity target) {
    // Without an explicit root, the decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactGalleryActivity_ViewBinding(FactGalleryActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not of this type, naming the field in the error.
    target.vpImgs = Utils.findRequiredViewAsType(source, R.id.vp_imgs, "field 'vpImgs'", InterceptViewPager.class);
    target.tvImgIndex = Utils.findRequiredViewAsType(source, R.id.tv_img_index, "field 'tvImgIndex'", TextView.class);
    target.tvCloseImg = Utils.findRequiredViewAsType(source, R.id.tv_close_img, "field 'tvCloseImg'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    FactGalleryActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImgs = null;
    target.tvImgIndex = null;
    target.tvCloseImg = null;

  }
}
