/*
 * Pager adapter that shows one local image file per page, loaded with Glide from a list of paths.
 * Every page's click listener flips the same viewShown flag and reports the new state through
 * OnPhotoTapListener. The flag starts true, so the first tap on any page calls onDismissView and
 * the next calls onShowView.
 */
package com.dorravo.usercenter.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 爆料图片浏览：点一下隐藏计数与关闭，再点一下显示
 */
public class FactGalleryViewpagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<String> imagesPath;
    private OnPhotoTapListener listener;
    /**
     * Shared by all pages and never reset when pages are destroyed and recreated, so the state
     * carries across swipes.
     */
    private boolean viewShown = true;

    public FactGalleryViewpagerAdapter(Context context, List<String> imagesPath) {
        this.mContext = context;
        this.imagesPath = imagesPath;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return imagesPath.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // Each entry is loaded as a local file path, not as a URL.
        Glide.with(mContext).load(new File(imagesPath.get(position))).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips even when no listener is set, so a listener attached later starts
                // from the current state rather than from true.
                viewShown = !viewShown;
                if (listener == null) {
                    return;
                }
                if (viewShown) {
                    listener.onShowView();
                } else {
                    listener.onDismissView();
                }
            }
        });
        // The page fills the container, and destroyItem removes this same view when the pager
        // drops the page.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnPhotoTapListener {
        void onShowView();

        void onDismissView();
    }
}
