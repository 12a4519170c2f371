/*
 * Home screen that asks the server for the channel list and shows one swipeable page per channel,
 * with toolbar buttons for FactActivity, the help center and the no-image toggle.
 * BaseActivity.onCreate drives it: initViews finds the pager and mode label, initData starts the
 * channel request and subscribes to channel-switch events, and initListener wires the buttons. The
 * channels list is shared by the request callback, the switch handler and ChannelAdapter. It stays
 * null until a response with status "0000" arrives. The image mode lives in two shared-preference
 * flags, read by isImageShown and written by onClick.
 */
package com.dorravo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.newnet.rfws.palmNews.R;
import com.dorravo.base.BaseActivity;
import com.dorravo.bean.ChannelBean;
import com.dorravo.data.AppConfig;
import com.dorravo.events.ImageController;
import com.dorravo.events.NewChannelPosition;
import com.dorravo.http.RetrofitManager;
import com.dorravo.http.api.NewApiService;
import com.dorravo.http.rx.RxBus;
import com.dorravo.http.subscriber.NewChannelSubscriber;
import com.dorravo.http.subscriber.SimpleSubscriber;
import com.dorravo.http.transformers.TransformUtils;
import com.dorravo.newcenter.NewFragment;
import com.dorravo.usercenter.FactActivity;
import com.dorravo.usercenter.HelpCenterActivity;
import com.dorravo.utils.AppManager;
import com.dorravo.utils.SPUtils;

import java.util.List;

import rx.Subscription;

/**
 * 首页：按服务器的频道列表显示资讯频道，顶部可进入爆料、帮助中心和切换无图模式
 */
public class MainActivity extends BaseActivity {
    private ViewPager vpMain;
    private TextView tvImageMode;
    /**
     * Channels from the last successful response. While it is null, the switch handler ignores
     * events and no adapter is set.
     */
    private List<ChannelBean.BodyEntity> channels;
    /**
     * Held so onDestroy can end the RxBus subscription. RxBus is a process-wide singleton, so
     * without this the handler would keep referring to this activity.
     */
    private Subscription channelSubscription;

    @Override
    protected int initRootView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
        vpMain = (ViewPager) findViewById(R.id.vp_main);
        tvImageMode = (TextView) findViewById(R.id.tv_main_image_mode);
        // The label names the mode a click switches to, not the current one: while images are
        // shown it reads 无图模式.
        tvImageMode.setText(isImageShown() ? "无图模式" : "有图模式");
    }

    @Override
    protected void initData() {
        // The request runs on an io thread and delivers on the main thread through
        // defaultSchedulers, so onNext may touch the pager. Network errors go to
        // NewChannelSubscriber.onError and leave the pager empty.
        RetrofitManager.createService(NewApiService.class)
                .getChannelList(AppConfig.APP_CLIENT_CHANNELID)
                .compose(TransformUtils.<ChannelBean>defaultSchedulers())
                .subscribe(new NewChannelSubscriber<ChannelBean>() {
                    @Override
                    public void onNext(ChannelBean channelBean) {
                        // Any other status is ignored without a message, so channels stays null
                        // and no adapter is set.
                        if (channelBean.getStatus().equals("0000")) {
                            channels = channelBean.getBody();
                            // 所有频道常驻，切换回来时列表仍在
                            vpMain.setOffscreenPageLimit(channels.size());
                            // The adapter is created only after channels is assigned, because
                            // every adapter method reads that list.
                            vpMain.setAdapter(new ChannelAdapter());
                        }
                    }
                });
        // Subscribed right away, possibly before channels has arrived. A PublishSubject keeps no
        // past events, so a switch posted before this line is lost, and one received before the
        // list loads is dropped by the null check below.
        channelSubscription = RxBus.getDefault()
                .toObservable(NewChannelPosition.class)
                .subscribe(new SimpleSubscriber<NewChannelPosition>() {
                    @Override
                    public void onNext(NewChannelPosition channelPosition) {
                        // Names are compared exactly and the loop does not stop at a match, so the
                        // last duplicate wins. For example, channels [首页, 本地, 本地] with name 本地 end
                        // on page 2.
                        for (int i = 0; channels != null && i < channels.size(); i++) {
                            if (channels.get(i).getName().equals(channelPosition.getName())) {
                                vpMain.setCurrentItem(i);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_main_fact).setOnClickListener(this);
        findViewById(R.id.tv_main_help).setOnClickListener(this);
        tvImageMode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_fact:
                AppManager.getInstance().jumpActivity(this, FactActivity.class, null);
                break;
            case R.id.tv_main_help:
                AppManager.getInstance().jumpActivity(this, HelpCenterActivity.class, null);
                break;
            case R.id.tv_main_image_mode:
                // First click on a fresh install: isImageShown() is true, so show is false, both
                // flags are written and the label becomes 有图模式.
                boolean show = !isImageShown();
                // The changed flag must be set, or isImageShown would keep returning true whatever
                // image_show_state holds.
                SPUtils.putBooleanType(this, "image_show_state_changed", true);
                SPUtils.putBooleanType(this, "image_show_state", show);
                tvImageMode.setText(show ? "无图模式" : "有图模式");
                // The event carries no data, so listeners can learn the new state only from the
                // preferences written above.
                RxBus.getDefault().post(new ImageController());
                break;
        }
    }

    /** 未设置过时默认显示图片 */
    private boolean isImageShown() {
        // Worked cases: never toggled (changed flag false) gives true regardless of
        // image_show_state; after one toggle it gives image_show_state, which is false.
        return !SPUtils.getBooleanType(this, "image_show_state_changed") || SPUtils.getBooleanType(this, "image_show_state");
    }

    @Override
    protected void onDestroy() {
        // Ends the RxBus subscription so later switch events no longer reach this destroyed
        // activity.
        channelSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * 每个频道一个 NewFragment，首页位置为 0
     */
    private class ChannelAdapter extends FragmentPagerAdapter {

        /**
         * Uses the activity's support fragment manager, which keeps the created pages and returns
         * them again on later lookups.
         */
        ChannelAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Called only for a position whose fragment the manager does not already hold. The
            // Bundle keys carry the channel's id, link and type to the page.
            ChannelBean.BodyEntity channel = channels.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("new_channel_position", position);
            bundle.putInt("new_channel_platedid", channel.getPlateId());
            bundle.putString("new_channel_outlink", channel.getOutlink());
            bundle.putInt("new_channel_plateType", channel.getPlateType());
            NewFragment fragment = new NewFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Needs no null check, because the adapter exists only after channels was set.
            return channels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).getName();
        }
    }
}
