/*
 * Lists the approved app channels and opens the detail screen for a tapped one. loadChannels
 * starts an asynchronous fetch through ChannelService plus a pool task, LoadTimeoutRunnable, that
 * waits on loadLatch for up to 20 seconds. ChannelListCallback stores the result in channelList
 * and releases the latch, and the task then posts showContent through handler. showContent chooses
 * the retry, empty or list view from channelList. The channels field caches notification flags per
 * channel, which onActivityResult updates from detail results and ChannelItemClickListener passes
 * on to the detail screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.setting.SettingListAdapter;
import jp.quatenex.line.barato.activity.setting.SettingListListener;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import android.app.Activity;

public final class App2AppListFragment extends BaseFragment {
    
    private ListView listView;
    private BaseImageFactory imageLoader;
    
    Context context;
    SettingsBaseFragmentActivity activity;
    View loadingView;
    /**
     * True from loadChannels until the waiting task ends, so a repeated call, such as a retry tap,
     * does not start a second fetch.
     */
    boolean loading = false;
    RetryErrorView retryView;
    View emptyView;
    SettingListAdapter listAdapter;
    /**
     * Cached notification flags per channel id. Entries are added or updated from detail results
     * in onActivityResult and removed when a channel is disconnected.
     */
    List<ChannelSetting> channels = new ArrayList();
    /**
     * A fresh one-count latch per load. ChannelListCallback counts it down on result or error, and
     * LoadTimeoutRunnable waits on it.
     */
    CountDownLatch loadLatch;
    /**
     * Bound to the looper of the thread that constructs the fragment. It brings showContent back
     * from the pool thread.
     */
    final Handler handler = new Handler();
    /**
     * The latest fetch result. Null means the fetch failed, and an empty list means there are no
     * channels.
     */
    List<ChatInfo> channelList = new ArrayList();
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.context = getActivity();
        this.activity = (SettingsBaseFragmentActivity) getActivity();
        View view = inflater.inflate(R.layout.settings_channel_list_fragment, container, false);
        this.imageLoader = new BaseImageFactory(this.context, "Settings-App2App-Image");
        ((Header) view.findViewById(R.id.common_header)).setTitle(R.string.settings_app2app_title);
        this.loadingView = view.findViewById(R.id.common_loading_layer);
        this.listAdapter = new SettingListAdapter(this.context, this.imageLoader);
        this.emptyView = view.findViewById(R.id.common_empty_view);
        this.listView = (ListView) view.findViewById(R.id.common_list);
        this.listView.setDividerHeight(0);
        this.listView.setDivider(null);
        // The item click and list listeners are field initializers, so they exist before this
        // point.
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setAdapter(this.listAdapter);
        ThemeManager.applyViewTheme(view, ThemeKey.MAIN_TAB_BAR);
        // The first load starts as soon as the view is built.
        loadChannels();
        return view;
    }
    
    @Override
    public void onPause() {
        super.onPause();
        this.imageLoader.clearCache();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.imageLoader.clearAll();
        this.imageLoader.pauseLoading();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results from the detail screen under request code 1, the code
        // ChannelItemClickListener starts it with.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String channelChanged = data.getStringExtra("resultChannelId");
            // A resultChannelId extra comes from a successful disconnect in DeleteCallback. The
            // channel's cached flags are dropped and the list is fetched again.
            if (StringUtils.isNotEmpty(channelChanged)) {
                Iterator iterator = this.channels.iterator();
                while (iterator.hasNext()) {
                    ChannelSetting channelData = (ChannelSetting) iterator.next();
                    if (channelChanged.equals(channelData.channelId)) {
                        // The loop breaks right after the removal, so the iterator is not advanced
                        // over the changed list.
                        this.channels.remove(channelData);
                        break;
                    }
                }
                loadChannels();
            } else {
                String channelId = data.getStringExtra("channelId");
                boolean hasSettingInfo = data.getBooleanExtra("exist_setting_info", false);
                // Returned flags are cached only when the detail screen knew them. Otherwise they
                // are just defaults.
                if (StringUtils.isNotEmpty(channelId) && hasSettingInfo) {
                    boolean messageReceivable = data.getBooleanExtra("messageReceivable", false);
                    boolean notificationReceivable = data.getBooleanExtra("notificationReceivable", false);
                    boolean enabled = false;
                    Iterator iterator = this.channels.iterator();
                    while (iterator.hasNext()) {
                        ChannelSetting channelData = (ChannelSetting) iterator.next();
                        if (channelId.equals(channelData.channelId)) {
                            channelData.messageReceivable = messageReceivable;
                            channelData.notificationReceivable = notificationReceivable;
                            enabled = true;
                            break;
                        }
                    }
                    // There is no entry for this id yet, so one is added with only its id and
                    // flags set.
                    if (!enabled) {
                        ChannelSetting data2 = new ChannelSetting();
                        data2.channelId = channelId;
                        data2.messageReceivable = messageReceivable;
                        data2.notificationReceivable = notificationReceivable;
                        this.channels.add(data2);
                    }
                }
            }
        }
    }
    
    final void loadChannels() {
        if (!this.loading) {
            this.loading = true;
            this.loadingView.setVisibility(View.VISIBLE);
            // The latch is created before the request and the waiting task start, so both use this
            // load's latch.
            this.loadLatch = new CountDownLatch(1);
            ChannelService.getInstance().getApprovedChannels(new ChannelListCallback(this));
            // The wait runs on a pool thread, so it does not block the calling thread.
            ThreadPoolManager.execute2(new LoadTimeoutRunnable(this));
        }
    }
    
    /**
     * Runs on the handler's thread after each load and does nothing once the activity is
     * finishing. The retry view is inflated from its stub the first time, with a listener that
     * starts a new load.
     */
    final void showContent() {
        if (!this.activity.isFinishing()) {
            if (this.retryView == null) {
                // Inflating a ViewStub replaces it in the hierarchy, so a later lookup would
                // return null. This branch only runs while retryView is unset.
                ViewStub stub = (ViewStub) getView().findViewById(R.id.settings_channellist_retry_stub);
                if (stub != null) {
                    this.retryView = (RetryErrorView) stub.inflate();
                    if (this.retryView != null) {
                        this.retryView.setOnClickListener(new RetryClickListener(this));
                    }
                }
            }
            // A null result means error and shows retry. An empty list shows the empty view. A
            // non-empty list is handed to the adapter and shown.
            if (this.channelList == null) {
                this.listView.setVisibility(View.GONE);
                if (this.retryView != null) {
                    this.retryView.setVisibility(View.VISIBLE);
                }
                this.emptyView.setVisibility(View.GONE);
            } else if (this.channelList.size() == 0) {
                this.listView.setVisibility(View.GONE);
                if (this.retryView != null) {
                    this.retryView.setVisibility(View.GONE);
                }
                this.emptyView.setVisibility(View.VISIBLE);
                this.listAdapter.setChannels(this.channelList, this.listListener);
            } else if (!(this.listAdapter == null || this.channelList == null || this.channelList.size() <= 0)) {
                this.listAdapter.setChannels(this.channelList, this.listListener);
                this.listView.setVisibility(View.VISIBLE);
                if (this.retryView != null) {
                    this.retryView.setVisibility(View.GONE);
                }
                this.emptyView.setVisibility(View.GONE);
            }
            // The loading layer is hidden whichever branch ran.
            this.loadingView.setVisibility(View.GONE);
        }
    }
    
    private final AdapterView.OnItemClickListener itemClickListener = new ChannelItemClickListener(this);
    
    private final SettingListListener listListener = new ChannelListListener(this);
}
