package com.dorravo.videocenter;

import com.dorravo.newcenter.NewsDetailActivity;

/**
 * 视频详情：与资讯详情相同的网页、分享与长按图片
 */
public class VideoActivity extends NewsDetailActivity {
}
