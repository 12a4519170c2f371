/*
 * Full-screen pager over image file paths passed in the starting intent, opened from
 * FactActivity's thumbnail grid. initViews reads the start index and the path list. initData
 * builds the pager adapter and the position counter, and page changes keep the counter in step.
 * Taps reported by the adapter show or hide the counter and the close button together.
 */
package com.dorravo.usercenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.newnet.rfws.palmNews.R;
import com.dorravo.base.BaseActivity;
import com.dorravo.usercenter.adapter.FactGalleryViewpagerAdapter;
import com.dorravo.utils.AppManager;
import com.dorravo.view.customview.InterceptViewPager;

import java.util.ArrayList;
import java.util.List;

public class FactGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener{


    @BindView(R.id.vp_imgs)
    InterceptViewPager vpImgs;
    /**
     * Starts empty, so size() still works when the intent carries no list.
     */
    List<String> imagesPath = new ArrayList<>();
    @BindView(R.id.tv_img_index)
    TextView tvImgIndex;
    @BindView(R.id.tv_close_img)
    TextView tvCloseImg;

  private int currentImageIndex ;
    @Override
    protected int initRootView() {
        return R.layout.activity_fact_gallery;
    }

    @Override
    protected void initTitle() {


    }

    @Override
    protected void initViews() {
        // Falls back to the first page when the extra is absent.
        currentImageIndex = getIntent().getIntExtra("fact_image_index", 0);
        // The list extra is null when the caller had no selection; the gallery then stays empty.
        List<String> selectedPaths = getIntent().getStringArrayListExtra("fact_images_filepath");
        if (selectedPaths != null) {
            imagesPath = selectedPaths;
        }

    }

    @Override
    protected void initData() {
        FactGalleryViewpagerAdapter factGalleryViewpagerAdapter = new FactGalleryViewpagerAdapter(this, imagesPath);
        vpImgs.setAdapter(factGalleryViewpagerAdapter);
        vpImgs.setCurrentItem(currentImageIndex);
        // The counter is 1-based: start index 2 with four paths shows "3/4". It reads the pager's
        // current item after setCurrentItem rather than the raw extra.
        tvImgIndex.setText((vpImgs.getCurrentItem() + 1) + "/" + imagesPath.size());
        factGalleryViewpagerAdapter.setOnPhotoTapListener(new FactGalleryViewpagerAdapter.OnPhotoTapListener() {
            @Override
            public void onShowView() {
                tvImgIndex.setVisibility(View.VISIBLE);
                tvCloseImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismissView() {
                tvImgIndex.setVisibility(View.GONE);
                tvCloseImg.setVisibility(View.GONE);

            }
        });

    }

    @Override
    protected void initListener() {
        tvCloseImg.setOnClickListener(this);
        vpImgs.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close_img:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Same 1-based format as the first counter; the total stays fixed, since the path list is
        // not changed after initViews.
        tvImgIndex.setText(position+1+"/"+imagesPath.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
