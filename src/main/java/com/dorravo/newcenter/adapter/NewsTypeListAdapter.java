/*
 * Binds a list of news entries to a ListView adapter that picks one of five row layouts for each
 * entry: a video player row, a big-image row, a left-thumbnail row, a three-image row or a
 * right-thumbnail row. getView inflates a layout and caches its views in a per-layout holder
 * stored as the view tag, or takes that holder back from a recycled view, then fills it from the
 * entry at that position. Two shared-preference flags, read on every bind, decide whether images
 * are loaded or hidden. A module switch decides whether the publish time is shown in full or cut
 * to ten characters. Video rows are set up by loadVideoItem, which reports ad playback through the
 * listener registered with setOnStartVideoListener and opens a detail screen from the player's
 * title bar; updateDatas replaces the list contents and asks the list to redraw.
 */
package com.dorravo.newcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.newnet.rfws.palmNews.R;
import com.dorravo.bean.NewsListBean;
import com.dorravo.data.AppConfig;
import com.dorravo.newcenter.helper.NewHelpUtils;
import com.dorravo.utils.AppManager;
import com.dorravo.utils.DensityUtils;
import com.dorravo.utils.MoudleControlUtils;
import com.dorravo.utils.SPUtils;
import com.dorravo.utils.ScreenUtils;
import com.dorravo.videocenter.VideoActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻适配器
 */

public class NewsTypeListAdapter extends BaseAdapter {
    /**
     * Used for inflating, shared-preference reads and Glide requests; the title bar click handler
     * also casts it to Activity to start the detail screen.
     */
    private Context mContext;
    LayoutInflater inflater;
    LinearLayout linearLayout = null;
    /**
     * Holds the very list passed to the constructor, not a copy, so updateDatas clears and refills
     * the caller's own list object.
     */
    private List<NewsListBean.BodyEntity.DataEntity> mNewLists = new ArrayList<>();
    /**
     * These five values are the showType codes that getItemViewType returns directly, so an
     * entry's showType must be 0 to 4 for the switches in getView to find a layout and holder.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private final int TYPE_3 = 2;
    private final int TYPE_4 = 3;
    private final int TYPE_5 = 4;
    private OnStartVideoListener listener;
    /**
     * Overwritten on every getView call from the module switch, so it only carries the value from
     * the latest bind.
     */
    private boolean isLoadTime; //是否显示完整的发布时间
    private int thrumbSize;

    /**
     * The given list replaces the empty initializer list and must not be null, because getCount
     * calls size on it.
     */
    public NewsTypeListAdapter(Context mContext, List<NewsListBean.BodyEntity.DataEntity> list) {
        this.mContext = mContext;
        this.mNewLists = list;

    }

    /**
     * 返回所有的布局数
     *
     * @return 5
     */
    @Override
    public int getViewTypeCount() {
        // Must match the number of layouts getView can build; Android's list recycling expects
        // every value from getItemViewType to lie from 0 to this count minus one, and it only
        // hands back a convertView that was built for the same type.
        return 5;
    }

    @Override
    public int getCount() {
        // Reads the live list, so the row count always follows whatever that list object holds
        // when the list asks.
        return mNewLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The server-provided showType is used as the view type without any mapping, so it chooses
        // both the inflated layout and the holder class cast from the tag.
        return mNewLists.get(position).getShowType();
    }

    @Override
    public Object getItem(int i) {
        return mNewLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so an id does not stay with an entry when the list is
        // replaced.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Only the holder that matches this row's type is assigned; the other four stay null and
        // are never touched, because both switches below branch on the same retype.
        TypeViewHolder1 typeViewHolder1 = null;
        TypeViewHolder2 typeViewHolder2 = null;
        TypeViewHolder3 typeViewHolder3 = null;
        TypeViewHolder4 typeViewHolder4 = null;
        TypeViewHolder5 typeViewHolder5 = null;

        // Images are hidden only when the changed flag is true and the show flag is false; with
        // changed false, images show whatever the show flag says.
        boolean isImageStateChanged = SPUtils.getBooleanType(mContext, "image_show_state_changed");
        boolean isShowImage = SPUtils.getBooleanType(mContext, "image_show_state");
        //拿到适配器中的布局定义的type
        int retype = getItemViewType(position);

        // A null convertView means no recyclable row of this type exists yet; the layout is
        // inflated against the parent for its layout params but not attached, because the list
        // adds the row itself.
        if (convertView == null) {
            //装载布局
            inflater = LayoutInflater.from(mContext);
            switch (retype) {
                case TYPE_1:
                    convertView = inflater.inflate(R.layout.item_news_type_video, viewGroup, false);
                    typeViewHolder1 = new TypeViewHolder1();
                    typeViewHolder1.jcVideo = (JCVideoPlayerStandard) convertView.findViewById(R.id.jc_video);
                    typeViewHolder1.noImg = (LinearLayout) convertView.findViewById(R.id.no_image);
                    typeViewHolder1.type1Title = (TextView) convertView.findViewById(R.id.tv_new_type1_title);
                    typeViewHolder1.type1Time = (TextView) convertView.findViewById(R.id.tv_new_type1_time);
                    typeViewHolder1.type1Lable = (TextView) convertView.findViewById(R.id.tv_new_type1_lable);
                    typeViewHolder1.type1Lable2 = (TextView) convertView.findViewById(R.id.tv_new_type1_lable2);
                    typeViewHolder1.tv_new_type1_lable5 = (TextView) convertView.findViewById(R.id.tv_new_type1_lable5);
                    typeViewHolder1.type1Lable3 = (TextView) convertView.findViewById(R.id.tv_new_type1_lable3);

                    // Storing the holder as the tag lets a recycled row skip these findViewById
                    // calls; the reuse branch casts the tag back to the holder class of the same
                    // type.
                    convertView.setTag(typeViewHolder1);
                    break;
                case TYPE_2:

                    convertView = inflater.inflate(R.layout.item_news_type_big_img, viewGroup, false);
                    typeViewHolder2 = new TypeViewHolder2();
                    typeViewHolder2.type2Title = (TextView) convertView.findViewById(R.id.tv_new_type2_title);
                    typeViewHolder2.type2Time = (TextView) convertView.findViewById(R.id.tv_new_type2_time);
                    typeViewHolder2.type2Lable = (TextView) convertView.findViewById(R.id.tv_new_type2_lable);
                    typeViewHolder2.type2Lable2 = (TextView) convertView.findViewById(R.id.tv_new_type2_lable2);
                    typeViewHolder2.type2Lable3 = (TextView) convertView.findViewById(R.id.tv_new_type2_lable3);
                    typeViewHolder2.ivtype2Img = (ImageView) convertView.findViewById(R.id.iv_new_type2_img);
                    // The big image's size is set once, when the layout is inflated, and recycled
                    // rows keep it.
                    ScreenUtils.setSeven_Sixteenth(mContext, typeViewHolder2.ivtype2Img);
                    convertView.setTag(typeViewHolder2);
                    break;
                case TYPE_3:

                    convertView = inflater.inflate(R.layout.item_news_type_thumb_left_img, viewGroup, false);
                    typeViewHolder3 = new TypeViewHolder3();
                    typeViewHolder3.type3Title = (TextView) convertView.findViewById(R.id.tv_new_type3_title);
                    typeViewHolder3.type3Time = (TextView) convertView.findViewById(R.id.tv_new_type3_time);
                    typeViewHolder3.type3Lable = (TextView) convertView.findViewById(R.id.tv_new_type3_lable);
                    typeViewHolder3.type3Lable2 = (TextView) convertView.findViewById(R.id.tv_new_type3_lable2);
                    typeViewHolder3.type3Lable3 = (TextView) convertView.findViewById(R.id.tv_new_type3_lable3);
                    typeViewHolder3.ivtype3Img = (ImageView) convertView.findViewById(R.id.iv_new_type3_img);
                    convertView.setTag(typeViewHolder3);
                    break;
                case TYPE_4:


                    convertView = inflater.inflate(R.layout.item_news_type_three_img, viewGroup, false);
                    typeViewHolder4 = new TypeViewHolder4();
                    typeViewHolder4.type4Title = (TextView) convertView.findViewById(R.id.tv_new_type4_title);
                    typeViewHolder4.type4Time = (TextView) convertView.findViewById(R.id.tv_new_type4_time);
                    typeViewHolder4.type4Lable = (TextView) convertView.findViewById(R.id.tv_new_type4_lable);
                    typeViewHolder4.type4Lable2 = (TextView) convertView.findViewById(R.id.tv_new_type4_lable2);
                    typeViewHolder4.type4Lable3 = (TextView) convertView.findViewById(R.id.tv_new_type4_lable3);
                    typeViewHolder4.ivtype4Img1 = (ImageView) convertView.findViewById(R.id.iv_new_type4_img1);
                    typeViewHolder4.ivtype4Img2 = (ImageView) convertView.findViewById(R.id.iv_new_type4_img2);
                    typeViewHolder4.ivtype4Img3 = (ImageView) convertView.findViewById(R.id.iv_new_type4_img3);
                    typeViewHolder4.llImgthrumb = (LinearLayout) convertView.findViewById(R.id.ll_imgthrumb);
                    typeViewHolder4.tvImgthrumbNum = (TextView) convertView.findViewById(R.id.tv_imgthrumb_num);
                    typeViewHolder4.llThreeImage = (LinearLayout) convertView.findViewById(R.id.ll_three_image);
                    convertView.setTag(typeViewHolder4);
                    break;
                case TYPE_5:

                    convertView = inflater.inflate(R.layout.item_news_type_thumb_right_img, viewGroup, false);
                    typeViewHolder5 = new TypeViewHolder5();
                    typeViewHolder5.type5Title = (TextView) convertView.findViewById(R.id.tv_new_type5_title);
                    typeViewHolder5.type5Time = (TextView) convertView.findViewById(R.id.tv_new_type5_time);
                    typeViewHolder5.type5Lable = (TextView) convertView.findViewById(R.id.tv_new_type5_lable);
                    typeViewHolder5.type5Lable2 = (TextView) convertView.findViewById(R.id.tv_new_type5_lable2);
                    typeViewHolder5.type5Lable3 = (TextView) convertView.findViewById(R.id.tv_new_type5_lable3);
                    typeViewHolder5.ivtype5Img = (ImageView) convertView.findViewById(R.id.iv_new_type5_img);
                    convertView.setTag(typeViewHolder5);
                    break;
                default:
                    break;
            }
        } else {
            // 绑定过则取出复用即可。
            switch (retype) {
                case TYPE_1:
                    // The cast holds because recycled views only come back for the same view type,
                    // and each type's tag was set to its own holder class when it was inflated.
                    typeViewHolder1 = (TypeViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    typeViewHolder2 = (TypeViewHolder2) convertView.getTag();
                    break;
                case TYPE_3:
                    typeViewHolder3 = (TypeViewHolder3) convertView.getTag();
                    break;
                case TYPE_4:
                    typeViewHolder4 = (TypeViewHolder4) convertView.getTag();
                    break;
                case TYPE_5:
                    typeViewHolder5 = (TypeViewHolder5) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        final NewsListBean.BodyEntity.DataEntity dataEntity = mNewLists.get(position);

        String publicTime = dataEntity.getPublicTime();// 发布时间
        // The module switch is checked on each bind, so a change takes effect on the next redraw
        // without recreating the adapter.
        isLoadTime = MoudleControlUtils.isNeedView(mContext, AppConfig.MODEL_NEWS_PUBLIC_TIME); //是否显示完整的发布时间

        String resultPublicTime = "";
        // A missing time is shown as an empty string, so a recycled row never keeps the previous
        // entry's time text.
        if (publicTime == null) {
            resultPublicTime = "";
        } else if (isLoadTime) {
            resultPublicTime = publicTime;
        } else {
            // Keeps characters 0 to 9 only; for a 19-character timestamp, the last 9 characters
            // are dropped. In this branch publicTime must have at least 10 characters, or
            // substring throws StringIndexOutOfBoundsException.
            resultPublicTime = publicTime.substring(0, 10); //截取前10位
        }


        switch (retype) {
            case TYPE_1:
                // All three branches below do the same thing, so for this row type the image flags
                // have no effect and only newType decides between the video player and the
                // text-only layout.
                if (isImageStateChanged) {
                    if (isShowImage) {

                        // newType 10 or 99 gets the player, and 99 is also the ad type elsewhere
                        // in this class. Each break here leaves the outer switch, so control never
                        // falls through into TYPE_2.
                        if (mNewLists.get(position).getNewType() == 10 || mNewLists.get(position).getNewType() == 99) {
                            typeViewHolder1.jcVideo.setVisibility(View.VISIBLE);
                            typeViewHolder1.noImg.setVisibility(View.GONE);
                            loadVideoItem(position, typeViewHolder1, mNewLists.get(position));
                            break;
                        } else {
                            typeViewHolder1.jcVideo.setVisibility(View.GONE);
                            typeViewHolder1.noImg.setVisibility(View.VISIBLE);
                            noImg(typeViewHolder1, mNewLists.get(position), resultPublicTime, position);
                            break;
                        }
                    } else {
                        if (mNewLists.get(position).getNewType() == 10 || mNewLists.get(position).getNewType() == 99) {
                            typeViewHolder1.jcVideo.setVisibility(View.VISIBLE);
                            typeViewHolder1.noImg.setVisibility(View.GONE);
                            loadVideoItem(position, typeViewHolder1, mNewLists.get(position));
                            break;
                        } else {
                            typeViewHolder1.jcVideo.setVisibility(View.GONE);
                            typeViewHolder1.noImg.setVisibility(View.VISIBLE);
                            noImg(typeViewHolder1, mNewLists.get(position), resultPublicTime, position);
                            break;
                        }
                    }
                } else {
                    if (mNewLists.get(position).getNewType() == 10 || mNewLists.get(position).getNewType() == 99) {
                        typeViewHolder1.jcVideo.setVisibility(View.VISIBLE);
                        typeViewHolder1.noImg.setVisibility(View.GONE);
                        loadVideoItem(position, typeViewHolder1, mNewLists.get(position));
                        break;
                    } else {
                        typeViewHolder1.jcVideo.setVisibility(View.GONE);
                        typeViewHolder1.noImg.setVisibility(View.VISIBLE);
                        noImg(typeViewHolder1, mNewLists.get(position), resultPublicTime, position);
                        break;
                    }
                }

            case TYPE_2:
                typeViewHolder2.type2Title.setText(dataEntity.getTitle());
                typeViewHolder2.type2Time.setText(resultPublicTime);
                // Every label is set to either VISIBLE or GONE, so a recycled row never keeps a
                // label from the entry it showed before.
                if (dataEntity.getNewType() == 99) {
                    typeViewHolder2.type2Lable2.setVisibility(View.VISIBLE);
                } else {
                    typeViewHolder2.type2Lable2.setVisibility(View.GONE);
                }

                if (dataEntity.getNewType() == 5) {
                    typeViewHolder2.type2Lable.setVisibility(View.VISIBLE);
                } else {
                    typeViewHolder2.type2Lable.setVisibility(View.GONE);
                }

                // The pinned label can appear only in rows 0 to 3, and only when bit 8 of
                // showPosition is set. For example, showPosition 12 (binary 1100) gives 12 & 8 = 8
                // and shows it, while 4 gives 0 and hides it; at position 4 it is hidden whatever
                // the bits are.
                if ((position == 0) || (position == 1) || (position == 2) || (position == 3)) {
                    if ((dataEntity.getShowPosition() & 8) == 8) {
                        typeViewHolder2.type2Lable3.setVisibility(View.VISIBLE);
                    } else {
                        typeViewHolder2.type2Lable3.setVisibility(View.GONE);
                    }
                } else {
                    typeViewHolder2.type2Lable3.setVisibility(View.GONE);
                }
                // Only the changed-true, show-false case hides the picture and skips loading;
                // every other case loads the thumbnail with Glide and makes it visible.
                if (isImageStateChanged) {
                    if (isShowImage) {
                        typeViewHolder2.ivtype2Img.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(dataEntity.getThumbPath()).into(typeViewHolder2.ivtype2Img);
                        break;
                    } else {
                        typeViewHolder2.ivtype2Img.setVisibility(View.GONE);
                        break;

                    }
                } else {
                    // Visibility is set back to VISIBLE here because a recycled row may have been
                    // hidden by an earlier bind in no-image mode.
                    Glide.with(mContext).load(dataEntity.getThumbPath()).into(typeViewHolder2.ivtype2Img);
                    typeViewHolder2.ivtype2Img.setVisibility(View.VISIBLE);
                    break;

                }
            case TYPE_3:

                typeViewHolder3.type3Title.setText(dataEntity.getTitle());
                typeViewHolder3.type3Time.setText(resultPublicTime);
                if (dataEntity.getNewType() == 99) {
                    typeViewHolder3.type3Lable2.setVisibility(View.VISIBLE);
                } else {
                    typeViewHolder3.type3Lable2.setVisibility(View.GONE);
                }

                if (dataEntity.getNewType() == 5) {
                    typeViewHolder3.type3Lable.setVisibility(View.VISIBLE);
                } else {
                    typeViewHolder3.type3Lable.setVisibility(View.GONE);
                }

                if ((position == 0) || (position == 1) || (position == 2) || (position == 3)) {
                    if ((dataEntity.getShowPosition() & 8) == 8) {
                        typeViewHolder3.type3Lable3.setVisibility(View.VISIBLE);
                    } else {
                        typeViewHolder3.type3Lable3.setVisibility(View.GONE);

                    }
                } else {
                    typeViewHolder3.type3Lable3.setVisibility(View.GONE);
                }

                if (isImageStateChanged) {
                    if (isShowImage) {
                        typeViewHolder3.ivtype3Img.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(dataEntity.getThumbPath()).into(typeViewHolder3.ivtype3Img);
                        break;
                    } else {
                        typeViewHolder3.ivtype3Img.setVisibility(View.GONE);
                        break;
                    }
                } else {
                    Glide.with(mContext).load(dataEntity.getThumbPath()).into(typeViewHolder3.ivtype3Img);
                    typeViewHolder3.ivtype3Img.setVisibility(View.VISIBLE);
                    break;

                }

            case TYPE_4:
                typeViewHolder4.type4Title.setText(dataEntity.getTitle());
                typeViewHolder4.type4Time.setText(resultPublicTime);

                // For this row, thumbPath holds several URLs joined by commas, so "a,b,c" gives
                // three entries; a null or empty value leaves the list empty and no image load is
                // requested.
                String imageUrl = dataEntity.getThumbPath();
                final ArrayList<String> imageUrls = new ArrayList<String>();
                if (!TextUtils.isEmpty(imageUrl)) {
                    // String.split drops trailing empty strings, so "a,b," yields two entries,
                    // while an empty middle part, as in "a,,b", stays as an empty string in the
                    // second slot.
                    String[] sourceStrArray = imageUrl.split(",");
                    for (int i = 0; i < sourceStrArray.length; i++) {
                        imageUrls.add(sourceStrArray[i]);
                    }
                }
                if (dataEntity.getNewType() == 99) {
                    typeViewHolder4.type4Lable2.setVisibility(View.VISIBLE);
                } else {
                    typeViewHolder4.type4Lable2.setVisibility(View.GONE);
                }

                if (dataEntity.getNewType() == 5) {
                    typeViewHolder4.type4Lable.setVisibility(View.VISIBLE);
                } else {
                    typeViewHolder4.type4Lable.setVisibility(View.GONE);
                }

                if ((position == 0) || (position == 1) || (position == 2) || (position == 3)) {
                    if ((dataEntity.getShowPosition() & 8) == 8) {
                        typeViewHolder4.type4Lable3.setVisibility(View.VISIBLE);
                    } else {
                        typeViewHolder4.type4Lable3.setVisibility(View.GONE);
                    }
                } else {
                    typeViewHolder4.type4Lable3.setVisibility(View.GONE);
                }

                /**
                 * 无图模式 BEGINE
                 */
                if (isImageStateChanged) {
                    if (isShowImage) {
                        typeViewHolder4.ivtype4Img1.setVisibility(View.VISIBLE);
                        typeViewHolder4.ivtype4Img2.setVisibility(View.VISIBLE);
                        typeViewHolder4.ivtype4Img3.setVisibility(View.VISIBLE);
                        typeViewHolder4.llThreeImage.setVisibility(View.VISIBLE);
                        // The three slots are filled from the first three URLs in order; a slot
                        // with no URL is cleared.
                        if (imageUrls.size() > 0) {
                            //图片链接有 直接显示图片
                            Glide.with(mContext).load(imageUrls.get(0)).into(typeViewHolder4.ivtype4Img1);
                            Glide.with(mContext).load(imageUrls.size() > 1 ? imageUrls.get(1) : null).into(typeViewHolder4.ivtype4Img2);
                            Glide.with(mContext).load(imageUrls.size() > 2 ? imageUrls.get(2) : null).into(typeViewHolder4.ivtype4Img3);
                        }
                        // newType 4 shows the overlay with the value of getSecretStatus turned
                        // into text; every other type hides it, so a recycled row loses the
                        // overlay.
                        if (dataEntity.getNewType() == 4) {
                            typeViewHolder4.llImgthrumb.setVisibility(View.VISIBLE);
                            typeViewHolder4.tvImgthrumbNum.setText("" + dataEntity.getSecretStatus());
                        } else {
                            typeViewHolder4.llImgthrumb.setVisibility(View.GONE);
                        }
                        break;
                    } else {
                        // With images off, the three image views, the count overlay and
                        // llThreeImage all collapse, leaving only the text part of the row.
                        typeViewHolder4.ivtype4Img1.setVisibility(View.GONE);
                        typeViewHolder4.ivtype4Img2.setVisibility(View.GONE);
                        typeViewHolder4.ivtype4Img3.setVisibility(View.GONE);
                        typeViewHolder4.llImgthrumb.setVisibility(View.GONE);
                        typeViewHolder4.llThreeImage.setVisibility(View.GONE);

                        break;
                    }
                } else {
                    // Only the three image views are made visible here; llThreeImage and the count
                    // overlay keep whatever state the layout or an earlier bind left them in.
                    if (imageUrls.size() > 0) {
                        //图片链接有 直接显示图片
                        Glide.with(mContext).load(imageUrls.get(0)).into(typeViewHolder4.ivtype4Img1);
                        Glide.with(mContext).load(imageUrls.size() > 1 ? imageUrls.get(1) : null).into(typeViewHolder4.ivtype4Img2);
                        Glide.with(mContext).load(imageUrls.size() > 2 ? imageUrls.get(2) : null).into(typeViewHolder4.ivtype4Img3);
                        typeViewHolder4.ivtype4Img1.setVisibility(View.VISIBLE);
                        typeViewHolder4.ivtype4Img2.setVisibility(View.VISIBLE);
                        typeViewHolder4.ivtype4Img3.setVisibility(View.VISIBLE);

                    }
                    break;

                }
                /**
                 * 无图模式 END
                 */

            case TYPE_5:
                // The checks run in the opposite order from the other rows, but the result is the
                // same: type5Lable for newType 5 and type5Lable2 for newType 99.
                typeViewHolder5.type5Title.setText(dataEntity.getTitle());
                typeViewHolder5.type5Time.setText(resultPublicTime);
                if (dataEntity.getNewType() == 5) {
                    typeViewHolder5.type5Lable.setVisibility(View.VISIBLE);
                } else {
                    typeViewHolder5.type5Lable.setVisibility(View.GONE);
                }
                if (dataEntity.getNewType() == 99) {
                    typeViewHolder5.type5Lable2.setVisibility(View.VISIBLE);
                } else {
                    typeViewHolder5.type5Lable2.setVisibility(View.GONE);
                }

                if ((position == 0) || (position == 1) || (position == 2) || (position == 3)) {
                    if ((dataEntity.getShowPosition() & 8) == 8) {
                        typeViewHolder5.type5Lable3.setVisibility(View.VISIBLE);
                    } else {
                        typeViewHolder5.type5Lable3.setVisibility(View.GONE);

                    }
                } else {
                    typeViewHolder5.type5Lable3.setVisibility(View.GONE);
                }
                // This row hides its thumbnail by setting the view's width to 0 instead of
                // changing its visibility.
                if (isImageStateChanged) {
                    if (isShowImage) {
                        // The width is reset to the pixel value dip2px gives for 87 on each bind
                        // that shows images, because a recycled row may still carry the width 0
                        // set in no-image mode.
                        ViewGroup.LayoutParams layoutParams = typeViewHolder5.ivtype5Img.getLayoutParams();
                        layoutParams.width = DensityUtils.dip2px(87.0F);
                        typeViewHolder5.ivtype5Img.setLayoutParams(layoutParams);
                        Glide.with(mContext).load(dataEntity.getThumbPath()).into(typeViewHolder5.ivtype5Img);
                        break;
                    } else {
                        // No Glide request is made in this branch, so turning images off also
                        // skips loading the thumbnail.
                        ViewGroup.LayoutParams layoutParams = typeViewHolder5.ivtype5Img.getLayoutParams();
                        layoutParams.width = 0;
                        typeViewHolder5.ivtype5Img.setLayoutParams(layoutParams);
                        break;

                    }
                } else {
                    ViewGroup.LayoutParams layoutParams = typeViewHolder5.ivtype5Img.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(87.0F);
                    typeViewHolder5.ivtype5Img.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(dataEntity.getThumbPath()).into(typeViewHolder5.ivtype5Img);
                    break;

                }
            default:
                break;

        }

        return convertView;
    }

    /**
     * 加载视频条目
     *
     * @param position
     * @param typeViewHolder1
     * @param dataEntity
     */
    private void loadVideoItem(final int position, TypeViewHolder1 typeViewHolder1, final NewsListBean.BodyEntity.DataEntity dataEntity) {
        // Both the player's thumbnail view and the player itself are resized on every bind, since
        // a recycled player row is set up again each time.
        ScreenUtils.setNine_Sixteenth(mContext, typeViewHolder1.jcVideo.thumbImageView);
        ScreenUtils.setNine_Sixteenth(mContext, typeViewHolder1.jcVideo); //设置自定义 16:9
        // Ads (newType 99) play getVideoPath and report the start to the adapter's listener with
        // this row's position; other video entries pass getVedioImg as the source, and their start
        // callback only logs.
        if (dataEntity.getNewType() == 99) { //广告
            typeViewHolder1.jcVideo.setUp(dataEntity.getVideoPath(), 1, new JCVideoPlayer.OnStartVideoListener() {
                @Override
                public void onStartListener() {
                    // The listener must be set through setOnStartVideoListener before an ad video
                    // starts; otherwise this call throws NullPointerException.
                    listener.onStartVideo(position);
                }
            }, dataEntity.getTitle());
        } else {
            Log.e("TAG", "dataEntity.getVideoImg()=====" + dataEntity.getVedioImg());
            typeViewHolder1.jcVideo.setUp(dataEntity.getVedioImg(), 1, new JCVideoPlayer.OnStartVideoListener() {
                @Override
                public void onStartListener() {
                    Log.e("TAG", "不是视频广告=======！");

                }
            }, dataEntity.getTitle());
        }
        // The preview image comes from thumbPath for both ads and regular videos.
        typeViewHolder1.jcVideo.getPreviewImage(mContext, dataEntity.getThumbPath());
        typeViewHolder1.jcVideo.setOnTitleBarRightBtnClickListener(new JCVideoPlayerStandard.OnTitleBarRightBtnClick() {
            @Override
            public void onTitleBarRightBtnClick() {
                // The entry is looked up again by position when the button is clicked, so it
                // reflects the list at click time; after updateDatas, the same position may hold
                // another entry. For ads the click does nothing.
                if (mNewLists.get(position).getNewType() != 99) { //不是广告
                    NewsListBean.BodyEntity.DataEntity pub = mNewLists.get(position);

                    Bundle bundle = new Bundle();
                    // The detail URL is built from the entry's newType and contentId plus the
                    // login token kept in shared preferences, and it is passed along with the
                    // whole entry to VideoActivity.
                    String newURL = NewHelpUtils.getNewsUrlByNewsType(mContext, pub.getNewType(),
                            pub.getContentId(), SPUtils.getStringType(mContext, "user_login_token"));
                    bundle.putString("new_detail_url", newURL);
                    bundle.putSerializable("new_detail_share_bean", pub);
                    // This cast needs mContext to be an Activity; any other Context makes it throw
                    // ClassCastException.
                    AppManager.getInstance().jumpActivity(((Activity) mContext), VideoActivity.class, bundle);

                }
            }
        });
        //显示标签
        if (dataEntity.getNewType() == 99) {
            // Only ad videos show this label, and noImg always hides it, so it appears only on
            // player rows.
            typeViewHolder1.tv_new_type1_lable5.setVisibility(View.VISIBLE);
        } else {
            typeViewHolder1.tv_new_type1_lable5.setVisibility(View.GONE);
        }
    }

    /**
     * 没有图片的条目
     *
     * @param typeViewHolder1
     * @param dataEntity
     * @param resultPublicTime
     * @param position
     */
    private void noImg(TypeViewHolder1 typeViewHolder1, NewsListBean.BodyEntity.DataEntity dataEntity, String resultPublicTime, int position) {
        // Fills the text-only variant of a TYPE_1 row with the title, the already trimmed time and
        // the same label rules used by the image rows.
        typeViewHolder1.type1Title.setText(dataEntity.getTitle());
        typeViewHolder1.type1Time.setText(resultPublicTime);

        if (dataEntity.getNewType() == 5) {
            typeViewHolder1.type1Lable.setVisibility(View.VISIBLE);
        } else {
            typeViewHolder1.type1Lable.setVisibility(View.GONE);
        }
        // Same rule as in the image rows: the pinned label shows only at positions 0 to 3 with bit
        // 8 set, so showPosition 9 (binary 1001) at position 2 shows it.
        if ((position == 0) || (position == 1) || (position == 2) || (position == 3)) {
            if ((dataEntity.getShowPosition() & 8) == 8) {
                typeViewHolder1.type1Lable3.setVisibility(View.VISIBLE);
            } else {
                typeViewHolder1.type1Lable3.setVisibility(View.GONE);
            }
        } else {
            typeViewHolder1.type1Lable3.setVisibility(View.GONE);
        }
         /*
          *判断播放时长信息是否显示
          */
        if (dataEntity.getNewType() == 99) {
            typeViewHolder1.type1Lable2.setVisibility(View.VISIBLE);
            typeViewHolder1.tv_new_type1_lable5.setVisibility(View.GONE);
        } else {
            typeViewHolder1.type1Lable2.setVisibility(View.GONE);
        }
        // Runs after the check above, so tv_new_type1_lable5 ends up hidden for every entry shown
        // in this layout.
        typeViewHolder1.tv_new_type1_lable5.setVisibility(View.GONE);
    }


    /**
     * 重新获取数据更新
     *
     * @param publicList
     */
    public void updateDatas(List<NewsListBean.BodyEntity.DataEntity> publicList) {
        // An empty incoming list is ignored and the current entries stay, but notifyDataSetChanged
        // still runs. A null list throws NullPointerException here, and because mNewLists is
        // cleared before addAll, publicList must not be the same object as mNewLists, or the
        // adapter ends up empty.
        if (publicList.size() != 0) {
            mNewLists.clear();
            mNewLists.addAll(publicList);
        }
        // Tells the list to call getCount and getView again, so the new entries and any changed
        // preference flags are picked up.
        notifyDataSetChanged();
    }


    /**
     * Views of the TYPE_1 layout; it holds both the player and the text-only layout, and getView
     * shows one and hides the other for each entry.
     */
    class TypeViewHolder1 {
        JCVideoPlayerStandard jcVideo; //视频播放器
        LinearLayout noImg; //无图布局
        TextView type1Title; //标题
        TextView type1Time; //时间
        TextView type1Lable; //专栏
        TextView type1Lable2; //时长
        TextView type1Lable3; //置顶
        /**
         * Shown only for ad videos by loadVideoItem and always hidden by noImg.
         */
        TextView tv_new_type1_lable5;
    }

    class TypeViewHolder2 {
        TextView type2Title; //标题
        TextView type2Time; //时间
        TextView type2Lable; //专栏
        TextView type2Lable2; //时长
        TextView type2Lable3; //置顶
        ImageView ivtype2Img; //大图
    }

    class TypeViewHolder3 {
        TextView type3Title; //标题
        TextView type3Time; //时间
        TextView type3Lable; //专栏
        TextView type3Lable2; //时长
        TextView type3Lable3; //置顶
        ImageView ivtype3Img; //单图
    }

    /**
     * Views for the three-image row; in no-image mode, llThreeImage is hidden together with the
     * three images, and llImgthrumb is the overlay that shows getSecretStatus for newType 4.
     */
    class TypeViewHolder4 {
        TextView type4Title; //标题
        TextView type4Time; //时间
        TextView type4Lable; //专栏
        TextView type4Lable2; //时长
        TextView type4Lable3; //置顶
        ImageView ivtype4Img1;
        ImageView ivtype4Img2;
        ImageView ivtype4Img3;
        LinearLayout llImgthrumb;
        TextView tvImgthrumbNum;//文字
        LinearLayout llThreeImage;

    }

    class TypeViewHolder5 {
        TextView type5Title; //标题
        TextView type5Time; //时间
        TextView type5Lable; //专栏
        TextView type5Lable2; //时长
        TextView type5Lable3; //置顶
        ImageView ivtype5Img; //单图
    }

    /**
     * 播放新闻广告监听器
     *
     * @param listener
     */
    public void setOnStartVideoListener(OnStartVideoListener listener) {
        // Only one listener is kept, so a later call replaces the earlier one; it is called only
        // when an ad video starts.
        this.listener = listener;

    }

    /**
     * 播放新闻广告监听器
     */
    public interface OnStartVideoListener {
        /**
         * Receives the adapter position of the ad row whose player reported a start.
         */
        void onStartVideo(int position);
    }

}
