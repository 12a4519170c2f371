/*
 * Shows one news channel: a channel whose plateType is 2 loads its outLink into a web view, and
 * any other channel gets a pull-to-refresh list that loads pages from the server. For the list,
 * onRefresh and onLoadMore call getNewsInformationList. Its response goes to mycallBack, which
 * merges the batch into lists, moves pageNo, builds or updates the adapter through initAdapter,
 * reports first-page ad views and stops the spinner through overRefresh. Position 0 also gets a
 * header with a banner and a service menu. Tapping a list item or a banner goes through
 * lookNewsDetail, which opens the detail screen, asks for login or asks the user to bind a mobile
 * number. The arguments must be read before initData, since setMultiTypeChannelContent branches on
 * plateType and outLink.
 */
package com.dorravo.newcenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.newnet.rfws.palmNews.R;
import com.dorravo.PalmNewsApplication;
import com.dorravo.base.BaseFragment;
import com.dorravo.bean.HomeMenu;
import com.dorravo.bean.NewsListBean;
import com.dorravo.data.AppConfig;
import com.dorravo.events.ImageController;
import com.dorravo.events.LoginStatus;
import com.dorravo.events.NewChannelPosition;
import com.dorravo.http.RetrofitManager;
import com.dorravo.http.api.NewApiService;
import com.dorravo.http.rx.RxBus;
import com.dorravo.http.subscriber.NewChannelSubscriber;
import com.dorravo.http.subscriber.SimpleSubscriber;
import com.dorravo.http.transformers.TransformUtils;
import com.dorravo.lifecenter.LifeActivity;
import com.dorravo.newcenter.adapter.HomeMenuAdapter;
import com.dorravo.newcenter.adapter.NewsTypeListAdapter;
import com.dorravo.newcenter.bean.ViewAdverBean;
import com.dorravo.newcenter.helper.NewHelpUtils;
import com.dorravo.test.OutSideBindEvent;
import com.dorravo.usercenter.bean.UserBeen;
import com.dorravo.utils.AppManager;
import com.dorravo.utils.LoggerUtil;
import com.dorravo.utils.SPUtils;
import com.dorravo.utils.ScreenUtils;
import com.dorravo.view.widget.dialog.BindMobileDialogFragment;
import com.dorravo.view.widget.dialog.LoginTipsDialogFragment;
import com.dorravo.view.widget.recyclerview.FullyGridLayoutManager;
import com.dorravo.view.widget.refresh.MyCallBack;
import com.dorravo.view.widget.webview.X5LoadWebview;
import com.dorravo.view.widget.webview.X5WebviewDownLoadListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * The fragment serves as the swipe layout's refresh and load-more listener, the banner's adapter
 * and click delegate, and the list's item click listener.
 */
public class NewFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener, BGABanner.Adapter<ImageView, String>, BGABanner.Delegate,
        AdapterView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    /**
     * Holds every item shown so far and is built by mycallBack: a refresh replaces it, and a
     * load-more appends the batch minus duplicates. It is created lazily, so it stays null until
     * the first callback, and the video click handler indexes it by position.
     */
    private List<NewsListBean.BodyEntity.DataEntity> lists;
    /**
     * The page that the next load-more asks for. It starts at 1 and is set to 2 after a refresh
     * that returned items. It grows by one for each non-empty load-more batch, and its value also
     * triggers the ad-view reports in mycallBack.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private NewsTypeListAdapter mNewsListAdapter;
    //    新的Bander
    BGABanner bannerNews;
    /**
     * Replaced by every banner response and read by onBannerItemClick.
     */
    private List<NewsListBean.BodyEntity.DataEntity> bannerList;
    /**
     * A value of 0 selects the home endpoint and the banner header; any other value loads by
     * plateId.
     */
    private int fragmentPosition;
    /**
     * Sent to the column endpoint and to both ad reports, and written into the AD_CHECK strings to
     * record which plates have already reported ad views.
     */
    private int plateId;
    private String token;
    private boolean isLogin;
    private boolean goLogin;
    RecyclerView recyclerView;
    private FullyGridLayoutManager fullyGridLayoutManager;
    /**
     * A value of 2 means an external-link channel shown in the web view; any other value means a
     * news list. The empty-result toast in mycallBack is also skipped for 2.
     */
    private int plateType;
    /**
     * Loaded only when it is not empty; a type 2 channel without a link shows the web container
     * with no page loaded.
     */
    private String outLink;
    //    初始化x5的WebView
    @BindView(R.id.news_web_view)
    X5LoadWebview webview;
    @BindView(R.id.fragment_news_detail)
    LinearLayout fragmentNewsDetail;
    // Bus subscriptions made while the view is created, released when it is destroyed.
    private final CompositeSubscription busSubscriptions = new CompositeSubscription();

    @Override
    protected int initRootView() {
        return R.layout.fragment_new;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Reads through getArguments() rather than the bundle passed in. Missing int keys give 0,
        // so a channel without a position or type is treated as the home channel with a list. A
        // missing link gives null.
        Bundle bundle = getArguments();
        fragmentPosition = bundle.getInt("new_channel_position");
        plateId = bundle.getInt("new_channel_platedid");
        outLink = bundle.getString("new_channel_outlink");
        plateType = bundle.getInt("new_channel_plateType");
        LoggerUtil.error("GXY", "频道类型=" + plateType);
        LoggerUtil.error("GXY", "fragmentPosition的位置=" + fragmentPosition);
    }

    @Override
    protected void initView() {
        // Redraws the list when image settings change. Before the first list result, and on an
        // external-link channel, there is no adapter yet and nothing to redraw.
        busSubscriptions.add(RxBus.getDefault()
                .toObservable(ImageController.class)
                .subscribe(new SimpleSubscriber<ImageController>() {
                    @Override
                    public void onNext(ImageController imageController) {
                        if (mNewsListAdapter != null) {
                            mNewsListAdapter.notifyDataSetChanged();
                        }
                    }
                }));
        // An OutSideBindEvent whose getOutside() is true opens the same bind-mobile dialog that
        // lookNewsDetail shows; false is ignored.
        busSubscriptions.add(RxBus.getDefault()
                .toObservable(OutSideBindEvent.class)
                .subscribe(new SimpleSubscriber<OutSideBindEvent>() {
                    @Override
                    public void onNext(OutSideBindEvent outSideBindEvent) {
                        if (outSideBindEvent.getOutside()) {
                            showPopupWindow();
                        }
                    }
                }));
    }

    private void initAutoRefresh() {
        // The listeners are set before setRefreshing(true), because that call makes the layout
        // report a refresh to onRefresh, which requests the first page; nothing else in the
        // fragment starts the first load.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setRefreshing(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);

    }

    @Override
    public void initData() {
        setMultiTypeChannelContent();
        // Like the subscriptions of initView, this one lasts until onDestroyView. isLogin is only
        // written here.
        busSubscriptions.add(RxBus.getDefault().toObservable(LoginStatus.class)
                .subscribe(new SimpleSubscriber<LoginStatus>() {
                    @Override
                    public void onNext(LoginStatus loginStatus) {
                        isLogin = loginStatus.isLogin();
                    }

                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes every bus subscription but leaves the composite usable, so a
        // recreated view's initView and initData can add to it again; after unsubscribe() any
        // later addition would end at once.
        busSubscriptions.clear();
    }

    /**
     * 填充不同类型的资讯内容
     */
    private void setMultiTypeChannelContent() {
        // Type 2 shows the detail container and hides the list without setting refresh listeners,
        // so that channel never makes a list request. Other types hide the web container and start
        // the list through initAutoRefresh.
        if (plateType == 2) {
            fragmentNewsDetail.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(outLink)) {
                // The download listener is attached before loadUrl, so it is already in place when
                // the first page loads.
                webview.setDownloadListener(new X5WebviewDownLoadListener(mActivity));
                webview.loadUrl(outLink);
            }
        } else {
            fragmentNewsDetail.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            LoggerUtil.error("GXY", "999999999");
            initAutoRefresh();
        }
    }

    /**
     * 获取资讯轮播图
     */
    private void getNewsBannerList() {
        // Asks for the first 10 banner entries. initAdapter also calls this after each later list
        // update on position 0, so the banner is reloaded with every refresh and load-more. A
        // response with another status leaves the banner as it was.
        RetrofitManager.createService(NewApiService.class)
                .getHomeBanner(1, 10, AppConfig.NEW_TYPE_BANNER, AppConfig.CHANNEL_TYPE_NEW,
                        AppConfig.APP_CLIENT_CHANNELID)
                .compose(TransformUtils.<NewsListBean>defaultSchedulers())
                .subscribe(new NewChannelSubscriber<NewsListBean>() {
                    @Override
                    public void onNext(NewsListBean newsListBean) {
                        LoggerUtil.error("这是轮播图请求接口");
                        if (newsListBean.getStatus().equals("0000")) {
                            // The adapter is set before setData so that fillBannerItem loads the
                            // images into the banner's views.
                            bannerNews.setAdapter(NewFragment.this);
//                            获取轮播图的集合
                            bannerList = newsListBean.getBody().getData();
                            List<String> images = new ArrayList<>();
                            List<String> tips = new ArrayList<>();
                            // Builds images and tips index by index, so entry i of both lists
                            // belongs to entry i of bannerList.
                            for (int i = 0; i < bannerList.size(); i++) {
                                images.add(bannerList.get(i)
                                        .getHeaderImgPath());
                                tips.add(bannerList.get(i)
                                        .getTitle());
                            }
                            bannerNews.setData(images, tips);

                        }
                    }
                });
    }

    /**
     * Receives each successful list response, and refresh tells whether it came from onRefresh or
     * onLoadMore. results is the response's own list, or a new empty list when the response had no
     * data.
     */
    MyCallBack mycallBack = new MyCallBack() {
        @Override
        public void onSuccessList(boolean refresh, List results) {
            if (refresh) {
                LoggerUtil.error("刷新数据");
                if (results.size() != 0) {
                    if (lists == null) {
                        lists = new ArrayList<>();
                    }
                    lists.clear();
                    lists.addAll(results);
                    // Setting 1 and then adding one leaves 2, so the next load-more asks for page
                    // 2 whatever the counter held before.
                    pageNo = 1;
                    pageNo++;
                } else {
                    LoggerUtil.error("GXY", "0000000000000");
                    // An empty refresh keeps lists and pageNo unchanged; only the toast tells the
                    // user.
                    if (plateType != 2) {
                        LoggerUtil.error("GXY", "当前的频道类型=" + plateType);
                        Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                }
                // Called on the empty path too. The first call then builds an empty adapter; later
                // calls keep the items shown, as updateDatas ignores an empty list, and lists still
                // holds them for the video click handler.
                initAdapter(results);
                overRefresh();
            } else {
                LoggerUtil.error("上拉获取的更多数据");
                if (lists == null) {
                    lists = new ArrayList<>();
                }
                // newList is the same object as results, so the removals below also shrink
                // results. The ad ids collected from results afterwards therefore come only from
                // the items that were new.
                List<NewsListBean.BodyEntity.DataEntity> newList = results;
                if (results.size() > 0) {
                    // Removes from the batch every item whose contentId already appears in lists,
                    // and j-- re-checks the element that moved into the removed slot. For lists
                    // ids [1, 2] and a batch [2, 3, 2], both 2s are removed and only 3 is
                    // appended.
                    for (int i = 0; i < lists.size(); i++) {
                        for (int j = 0; j < newList.size(); j++) {
                            if (lists.get(i).getContentId() == newList.get(j).getContentId()) {
                                // 重复的资讯ID
                                newList.remove(j);
                                j--;
                            }
                        }
                    }
                    lists.addAll(newList);
                    // The counter moves when the batch was non-empty before duplicates were
                    // removed, so a page made only of duplicates still advances to the next page.
                    pageNo++;
                } else {
                    Toast.makeText(mActivity, "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
                LoggerUtil.error("集合的长度==" + lists.size());
                // Passes the whole accumulated list, so the adapter gets everything shown so far,
                // not only the new batch.
                initAdapter(lists);
                overRefresh();
            }
            Log.e("TAG", "sp里面存的====" + SPUtils.getStringType(getActivity(), "page1"));
            Log.e("TAG", "sp里面存的====" + SPUtils.getStringType(getActivity(), "page2"));
            // Fires only when the page counter has just become 2, which is right after a refresh
            // with results or after the first page of a load-more. The ids come from the batch
            // just received, not the whole list. AD_CHECK1 records each plateId that has already
            // reported views, as a comma-ended list such as "5,12,", matched as whole entries, so
            // each plate reports its first-page ad views at most once per process.
            if (pageNo == 2 && !("," + PalmNewsApplication.AD_CHECK1).contains("," + plateId + ",")) {
                // A batch with no newType 99 items reports nothing, but the plate is still
                // recorded below and is not checked again.
                ArrayList<Long> advIds = getAdvId(results);
                for (long id : advIds) {
                    viewAdv(id);
                }
                if ("".equals(PalmNewsApplication.AD_CHECK1)) {
                    PalmNewsApplication.AD_CHECK1 = plateId + ",";
                } else {
                    PalmNewsApplication.AD_CHECK1 = PalmNewsApplication.AD_CHECK1 + plateId + ",";
                }
            } else if (pageNo == 3 && !("," + PalmNewsApplication.AD_CHECK2).contains("," + plateId + ",")) {
                ArrayList<Long> advIds = getAdvId(results);
                for (long id : advIds) {
                    viewAdv(id);
                }
                if ("".equals(PalmNewsApplication.AD_CHECK2)) {
                    PalmNewsApplication.AD_CHECK2 = plateId + ",";
                } else {
                    PalmNewsApplication.AD_CHECK2 = PalmNewsApplication.AD_CHECK2 + plateId + ",";
                }
            }
        }

        @Override
        public void onSuccess(int what, Object result) {

        }

        @Override
        public void onFail(int what, String result) {

        }

    };

    /**
     * 资讯的刷新与加载
     */
    private void getNewsInformationList(int position, int pageNo, final boolean refresh, final MyCallBack mycallBack) {
        // Position 0 is the home channel, which uses its own list endpoint without plateId. Every
        // other position loads by plateId. Both branches turn a missing body or empty data into an
        // empty list, so the callback always runs on status "0000". Other statuses make no
        // callback and only stop the spinner.
        if (position == 0) {
            // The pageNo used here is the parameter, which shadows the field: onRefresh passes 1
            // and onLoadMore passes the field's current value.
            RetrofitManager.createService(NewApiService.class)
                    .getNewsInformationList(pageNo, AppConfig.NEW_PAGE_SIZE, AppConfig.NEW_TYPE_LIST,
                            AppConfig.CHANNEL_TYPE_NEW, AppConfig.APP_CLIENT_CHANNELID)
                    .compose(TransformUtils.<NewsListBean>defaultSchedulers())
                    .subscribe(new NewChannelSubscriber<NewsListBean>() {
                        @Override
                        public void onNext(NewsListBean newsListBean) {
                            LoggerUtil.error("这是首页新闻请求接口");
                            if (newsListBean.getStatus().equals("0000")) {
                                if (newsListBean.getBody() == null || newsListBean.getBody().getData().size() == 0) {
                                    mycallBack.onSuccessList(refresh, new ArrayList());
                                } else {
//                                    返回的集合数据
                                    List<NewsListBean.BodyEntity.DataEntity> allNewsList = newsListBean.getBody()
                                            .getData();
                                    mycallBack.onSuccessList(refresh, allNewsList);
                                }
                            } else {
                                // With no callback, lists, pageNo and the adapter stay as they
                                // were; only the spinner stops.
                                overRefresh();
                            }
                        }
                    });
        } else {
            // This branch relies on the plateId field read from the arguments; a channel without
            // one sends 0.
            RetrofitManager.createService(NewApiService.class)
                    .columnNewsList(plateId, pageNo, AppConfig.NEW_PAGE_SIZE, AppConfig.NEW_TYPE_LIST)
                    .compose(TransformUtils.<NewsListBean>defaultSchedulers())
                    .subscribe(new NewChannelSubscriber<NewsListBean>() {
                        @Override
                        public void onNext(NewsListBean newsListBean) {
                            if (newsListBean.getStatus().equals("0000")) {
                                if (newsListBean.getBody() != null) {
                                    LoggerUtil.error("请求的接口长度=" + newsListBean.getBody()
                                            .getData()
                                            .size());
                                }
                                if (newsListBean.getBody() == null || newsListBean.getBody()
                                        .getData()
                                        .size() == 0) {
                                    mycallBack.onSuccessList(refresh, new ArrayList());
                                } else {
//                                    返回的集合数据
                                    List<NewsListBean.BodyEntity.DataEntity> allNewsList = newsListBean.getBody()
                                            .getData();
                                    mycallBack.onSuccessList(refresh, allNewsList);
                                }
                            } else {
                                overRefresh();
                            }
                        }
                    });
        }
    }

    @Override
    protected void initListener() {

    }


    public String getTitle() {
        return "频道";
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Running videos are released before the list can be replaced. A refresh always asks for
        // page 1, and mycallBack resets the counter only when results arrive.
        JCVideoPlayer.releaseAllVideos();
        getNewsInformationList(fragmentPosition, 1, true, mycallBack);
    }

    /**
     * 加载
     */
    @Override
    public void onLoadMore() {
        JCVideoPlayer.releaseAllVideos();
        // Asks for the page held in the field, which mycallBack advances after each non-empty
        // batch.
        getNewsInformationList(fragmentPosition, pageNo, false, mycallBack);
    }

    /**
     * Ad items are those with newType 99, and their contentId is used as the advert id.
     */
    private ArrayList<Long> getAdvId(List list) {
        List<NewsListBean.BodyEntity.DataEntity> dataList = list;
        ArrayList<Long> ids = new ArrayList<>();
        // The ids keep the batch order, and the result is empty when the batch holds no ads.
        for (NewsListBean.BodyEntity.DataEntity data : dataList) {
            if (data.getNewType() == 99) {
                ids.add((long) data.getContentId());
            }
        }
        return ids;
    }

    /**
     * 广告浏览上报
     */
    public void viewAdv(final long advertId) {
        // Sends one request per advert id, with the channel id parsed from a string resource as a
        // short and the fragment's plateId. The outcome is only logged, and nothing is retried.
        RetrofitManager.createService(NewApiService.class)
                .viewAdver(Short.parseShort(getString(R.string.APP_CLIENT_CHANNELID)), advertId, plateId)
                .compose(TransformUtils.<ViewAdverBean>defaultSchedulers())
                .subscribe(new SimpleSubscriber<ViewAdverBean>() {
                    @Override
                    public void onNext(ViewAdverBean viewAdverBean) {
                        if (viewAdverBean.getStatus().equals("0000")) {
                            Log.e("TAG", "===========广告浏览接口调用成功==========");
                        } else {
                            Log.e("TAG", "=========广告浏览接口调用失败" + "+advertId=" + advertId + "plateId=" + plateId);
                        }
                    }
                });
    }

    /**
     * 刷新结束
     */
    public void overRefresh() {
        // The null check lets a late response return without touching the layout, and each state
        // is switched off only if it is on.
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter(List<NewsListBean.BodyEntity.DataEntity> publicList) {
        // The first call builds the adapter. On position 0 the header is inflated and added first,
        // because on older Android versions ListView.addHeaderView must be called before
        // setAdapter. Later calls only hand the adapter the new data and, on position 0, reload
        // the banner.
        if (mNewsListAdapter == null) {
//            初始化HeadView
            if (fragmentPosition == 0) {
                initHomeBannerView();
            }
            // On the first refresh the adapter is built over the response list, while lists holds
            // its own copy of the same items.
            mNewsListAdapter = new NewsTypeListAdapter(mActivity, publicList);
            mNewsListAdapter.setOnStartVideoListener(new NewsTypeListAdapter.OnStartVideoListener() {
                @Override
                public void onStartVideo(int position) {
                    // Indexes lists, not the adapter's data, with the position the adapter
                    // reports.
                    clickAdv(lists.get(position));
                }
            });
            swipeTarget.setAdapter(mNewsListAdapter);
            swipeTarget.setOnItemClickListener(this);
        } else {
            mNewsListAdapter.updateDatas(publicList);
            if (fragmentPosition == 0) {
                getNewsBannerList();
            }
        }
    }

    /**
     * 首页头部初始化
     */
    private void initHomeBannerView() {
//        加载布局
        LayoutInflater inflator = LayoutInflater.from(mActivity);
        // The header is inflated with the list as parent but not attached, so it gets the list's
        // layout params; addHeaderView below attaches it.
        View mHeader = inflator.inflate(R.layout.fragment_home_head, swipeTarget, false);
        bannerNews = (BGABanner) mHeader.findViewById(R.id.banner_news);
        //    动态设置宽高比16：9
        ScreenUtils.setNine_Sixteenth(mActivity, bannerNews);
        recyclerView = (RecyclerView) mHeader.findViewById(R.id.rl_home_menu);
//        首页Menu请求接口
        RetrofitManager.createService(NewApiService.class)
                .getHomeMenu(AppConfig.APP_CLIENT_CHANNELID)
                .compose(TransformUtils.<HomeMenu>defaultSchedulers())
                .subscribe(new SimpleSubscriber<HomeMenu>() {
                    @Override
                    public void onNext(HomeMenu homeMenu) {
                        // A response with another status or with no entries leaves the menu empty.
                        if (homeMenu.getStatus().equals("0000")) {
                            final List<HomeMenu.BodyEntity> body = homeMenu.getBody();
                            if (body != null && body.size() != 0) {
                                LoggerUtil.error("首页服务的数量=" + body.size());
                                // The grid gets one column per menu entry and scrolling is turned
                                // off, so all entries sit in a single row.
                                fullyGridLayoutManager = new FullyGridLayoutManager(mActivity, body.size());
                                fullyGridLayoutManager.setScrollEnabled(false);
                                recyclerView.setLayoutManager(fullyGridLayoutManager);
                                HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(mActivity, body);
                                recyclerView.setAdapter(homeMenuAdapter);
                                homeMenuAdapter.setOnItemClickLitener(new HomeMenuAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // body comes from this response, so the handler reads the
                                        // clicked position from the same list the menu adapter
                                        // shows.
                                        int outlinkType = body.get(position)
                                                .getOutlinkType();
                                        String outlink = body.get(position)
                                                .getOutlink();
                                        String channelName = body.get(position)
                                                .getName();
                                        // outlinkType 0 opens LifeActivity with the entry's name
                                        // and link as title and url, 1 posts a NewChannelPosition
                                        // carrying the name on the bus, and any other value does
                                        // nothing. The + "" turns a null name or link into the
                                        // text "null".
                                        switch (outlinkType) {
//                                            内部链接
                                            case 0:
                                                Bundle bundle = new Bundle();
                                                bundle.putString("life_detail_title", channelName + "");
                                                bundle.putString("life_detail_url", outlink + "");
                                                AppManager.getInstance()
                                                        .jumpActivity(mActivity, LifeActivity.class, bundle);
                                                break;
//                                            资讯类型
                                            case 1:
                                                RxBus.getDefault()
                                                        .post(new NewChannelPosition(channelName + ""));
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });

                            }
                        }
                    }
                });

        if (fragmentPosition == 0) {
            // The header is attached here, then the banner delegate is set and the first banner
            // request is made; initAdapter calls setAdapter only after this returns.
            swipeTarget.addHeaderView(mHeader, null, true);
            bannerNews.setDelegate(this);
            getNewsBannerList();
        }
    }


    /**
     * 填充轮播图图片
     */
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // Each banner view loads its image URL, with the same default image shown while loading
        // and on failure, cropped to fill the view; dontAnimate turns off Glide's fade-in.
        Glide.with(itemView.getContext())
                .load(model)
                .placeholder(R.mipmap.home_banner_normal)
                .error(R.mipmap.home_banner_normal)
                .dontAnimate()
                .centerCrop()
                .into(itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        // position follows the same order as the images built in getNewsBannerList, so it indexes
        // bannerList directly.
        lookNewsDetail(bannerList.get(position));
    }

    /**
     * 点击ListView item跳转网页
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Goes through the adapter, not lists, because the ListView position counts the header
        // view on the home channel. The adapter returned there skips the header when mapping
        // positions, and gives null for the banner header itself, which opens no detail.
        NewsListBean.BodyEntity.DataEntity dataEntity = (NewsListBean.BodyEntity.DataEntity) adapterView.getAdapter()
                .getItem(position);
        if (dataEntity != null) {
            lookNewsDetail(dataEntity);
        }
    }

    /**
     * 查看新闻详情
     */
    private void lookNewsDetail(NewsListBean.BodyEntity.DataEntity dataEntity) {
        // The token is read again on each open, so the detail URL reflects the current login.
        token = SPUtils.getStringType(mActivity, "user_login_token");
        Bundle bundle = new Bundle();
        // The target screen, the title and the URL all come from NewHelpUtils, based on the item's
        // newType; the URL also carries the contentId and the token.
        Class<? extends Activity> webviewByNewsType = NewHelpUtils.jumpToWebviewByNewsType(dataEntity.getNewType(), mActivity);
        String newsTitle = NewHelpUtils.getNewsTitleByNewsType(dataEntity.getNewType());
        String newsUrl = NewHelpUtils.getNewsUrlByNewsType(mActivity, dataEntity.getNewType(), dataEntity.getContentId(), token);
        LoggerUtil.error("当前的类型=" + dataEntity.getNewType());
        LoggerUtil.error("当前的路径=" + newsUrl);
        LoggerUtil.error("当前的标题=" + newsTitle);
        bundle.putString("new_detail_url", newsUrl);
        bundle.putString("new_detail_ad_url", dataEntity.getJumpUrl());
        bundle.putString("new_detail_title", newsTitle);
//        当前指定资讯的标题
        bundle.putString("new_link_title", dataEntity.getTitle());
//        资讯的详情分享
        bundle.putSerializable("new_detail_share_bean", dataEntity);

//        用户是否是第三方登录，是否，需要提醒绑定手机号
        boolean thirdLoginStatus = SPUtils.getBooleanType(mActivity, "user_login_third_way_status");
        boolean isBindMobile = SPUtils.getBooleanType(mActivity, "user_login_third_way_bind_mobile_status");
//       需要登录的资讯
        boolean needLoginFunc = false;
        // Types 7, 8 and 12 need a logged-in user; every other type, ads included, opens at once.
        if (dataEntity.getNewType() == 7 || dataEntity.getNewType() == 8 || dataEntity.getNewType() == 12) {
            needLoginFunc = true;
        }
//       第三方登录并且没有绑定手机号
        if (thirdLoginStatus && !isBindMobile && needLoginFunc) {
            showPopupWindow();
        } else if (needLoginFunc) {
            if (SPUtils.getBooleanType(mActivity, "user_login_status")) {
                AppManager.getInstance()
                        .jumpActivity(mActivity, webviewByNewsType, bundle);
            } else {
//                弹出提醒登录的对话框，选择跳转登录
                LoginTipsDialogFragment editNameDialog = new LoginTipsDialogFragment();
                bundle.putInt("login_after_jump_activity", AppConfig.LOOK_NEWS_LOGIN_TYPE);
                editNameDialog.setArguments(bundle);
                editNameDialog.show(mActivity.getSupportFragmentManager(), "loginTipDialogFragment");
            }
        } else {
            AppManager.getInstance()
                    .jumpActivity(mActivity, webviewByNewsType, bundle);
        }
        // For type 99 the ad click is reported after whichever branch ran above.
        if (dataEntity.getNewType() == 99) {
            clickAdv(dataEntity);
        }
    }

    /**
     * 广告点击上报
     */
    public void clickAdv(final NewsListBean.BodyEntity.DataEntity dataEntity) {


        // Uses the same report shape as viewAdv, but for a click, and also sends the stored device
        // token; the result is only logged.
        RetrofitManager.createService(NewApiService.class)
                .clickAdver(Short.parseShort(getString(R.string.APP_CLIENT_CHANNELID)), dataEntity.getContentId(), plateId, SPUtils.getStringType(getActivity(), "device_token"))
                .compose(TransformUtils.<ViewAdverBean>defaultSchedulers())
                .subscribe(new SimpleSubscriber<ViewAdverBean>() {
                    @Override
                    public void onNext(ViewAdverBean viewAdverBean) {
                        if (viewAdverBean.getStatus().equals("0000")) {
                            Log.e("TAG", "===========广告点击接口调用成功==========");
                        } else {
                            Log.e("TAG", "=========广告点击接口调用失败" + "+advertId=" + dataEntity.getContentId() + "plateId=" + plateId);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
    }


    /**
     * 显示绑定手机的对话框
     */
    private void showPopupWindow() {
        // Builds the dialog's user from the stored third-party login values, read fresh on every
        // call; both lookNewsDetail and the OutSideBindEvent subscription use it.
        String uid = SPUtils.getStringType(mActivity, "user_third_login_uid");
        String openType = SPUtils.getStringType(mActivity, "user_third_login_open_type");
        String accessToken = SPUtils.getStringType(mActivity, "user_third_login_access_token");
        String expireIn = SPUtils.getStringType(mActivity, "user_third_login_expires_in");
        BindMobileDialogFragment mobileDialogFragment = new BindMobileDialogFragment();
        UserBeen userInfo = new UserBeen();
        userInfo.setUid(uid);
        userInfo.setOpenType(openType);
        userInfo.setAccessToken(accessToken);
        userInfo.setExpireIn(expireIn);
        Bundle bindMobileBundle = new Bundle();
        bindMobileBundle.putSerializable("user_third_login_bean", userInfo);
        mobileDialogFragment.setArguments(bindMobileBundle);
        mobileDialogFragment.show(mActivity.getSupportFragmentManager(), "bindMobileDialogFragment");
    }
}
