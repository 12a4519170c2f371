package com.dorravo.http.api;

import com.dorravo.bean.ChannelBean;
import com.dorravo.bean.HomeMenu;
import com.dorravo.bean.NewsListBean;
import com.dorravo.newcenter.bean.ViewAdverBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 资讯接口
 */
public interface NewApiService {
    /** 频道列表，首页在前 */
    @GET("api/channel/list")
    Observable<ChannelBean> getChannelList(@Query("channelId") int channelId);

    /** 首页轮播图 */
    @GET("api/news/home")
    Observable<NewsListBean> getHomeBanner(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                           @Query("type") int type, @Query("channelType") int channelType,
                                           @Query("channelId") int channelId);

    /** 首页资讯列表 */
    @GET("api/news/home")
    Observable<NewsListBean> getNewsInformationList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                    @Query("type") int type, @Query("channelType") int channelType,
                                                    @Query("channelId") int channelId);

    /** 栏目资讯列表 */
    @GET("api/news/column")
    Observable<NewsListBean> columnNewsList(@Query("plateId") int plateId, @Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize, @Query("type") int type);

    /** 首页菜单 */
    @GET("api/menu/home")
    Observable<HomeMenu> getHomeMenu(@Query("channelId") int channelId);

    /** 广告浏览上报 */
    @GET("api/adver/view")
    Observable<ViewAdverBean> viewAdver(@Query("channelId") short channelId, @Query("advertId") long advertId,
                                        @Query("plateId") int plateId);

    /** 广告点击上报 */
    @GET("api/adver/click")
    Observable<ViewAdverBean> clickAdver(@Query("channelId") short channelId, @Query("advertId") long advertId,
                                         @Query("plateId") int plateId, @Query("deviceToken") String deviceToken);
}
