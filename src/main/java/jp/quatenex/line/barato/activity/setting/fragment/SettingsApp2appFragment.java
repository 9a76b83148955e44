/*
 * Lists the app-to-app channels the user has connected and keeps a local list of per-channel
 * settings. loadChannels starts a ChannelService settings fetch and a background list load
 * together; it is guarded by the loading flag and both share a fresh one-count latch.
 * updateListViews then chooses between the list, an empty view and a retry view that is inflated
 * on first need. onActivityResult either merges what the detail screen returned into
 * channelSettings or drops a removed channel and reloads. The image loader follows the lifecycle:
 * it is paused in onPause and cancelled and flushed in onDestroy.
 */
package jp.quatenex.line.barato.activity.setting.fragment;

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

import jp.quatenex.line.barato.activity.setting.App2appListAdapter;
import jp.quatenex.line.barato.activity.setting.App2appListListener;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.StringUtils;
import unnamed.ChannelService;
import unnamed.ImageManager;
import unnamed.ChannelSettings;

public class SettingsApp2appFragment extends SettingsBaseFragment
{
    /**
     * True while a load is in progress; loadChannels returns at once while it is set, and this
     * class never clears it.
     */
    boolean loading = false;
    /**
     * A null value shows the retry view, and an empty list shows the empty view.
     */
    List channels = new ArrayList();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    final Handler handler = new Handler();
    /**
     * Replaced with a new count-one latch on every loadChannels call, so each load gets its own
     * latch.
     */
    CountDownLatch latch;
    /**
     * Local per-channel settings, edited by channel id in onActivityResult.
     */
    List<ChannelSettings> channelSettings = new ArrayList();
    SettingsBaseFragmentActivity activity;
    View loadingView;
    RetryErrorView retryErrorView;
    View emptyView;
    App2appListAdapter adapter;
    private ListView listView;
    private ImageManager imageLoader;
    Context context;
    private final AdapterView.OnItemClickListener itemClickListener = new ChannelItemClickListener(this);
    private final App2appListListener listListener = new ChannelListListener(this);

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        this.context = getActivity();
        this.activity = ((SettingsBaseFragmentActivity)getActivity());
        View localView = paramLayoutInflater.inflate(2130903877, paramViewGroup, false);
        this.imageLoader = new ImageManager(this.context);
        ((Header)localView.findViewById(2131689493)).setTitle(2131168550);
        this.loadingView = localView.findViewById(2131692381);
        this.adapter = new App2appListAdapter(this.context, this.imageLoader);
        this.emptyView = localView.findViewById(2131692693);
        this.listView = ((ListView)localView.findViewById(2131692691));
        // A divider height of 0 and no divider drawable remove the row separators.
        this.listView.setDividerHeight(0);
        this.listView.setDivider(null);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setAdapter(this.adapter);
        ThemeManager.applyViewTheme(localView, ThemeKey.MAIN_TAB_BAR);
        // Loading starts while the view is still being created, before it is attached.
        loadChannels();
        return localView;
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Image loading is paused whenever the fragment leaves the foreground.
        this.imageLoader.pauseAll();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        this.imageLoader.cancelAll();
        this.imageLoader.flushAll();
    }

    @Override
    public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        // Only request code 1 with RESULT_OK (-1) is handled; cancelled or other results are
        // ignored.
        if ((paramInt1 == 1) && (paramInt2 == -1))
        {
            String removedChannelId = paramIntent.getStringExtra("resultChannelId");
            // A non-empty resultChannelId takes precedence over the settings extras read below.
            if (StringUtils.isNotEmpty(removedChannelId))
            {
                // The channel was removed on the detail screen: drop it and reload.
                Iterator localIterator = this.channelSettings.iterator();
                while (localIterator.hasNext())
                {
                    ChannelSettings localChannelSettings2 = (ChannelSettings)localIterator.next();
                    if (!removedChannelId.equals(localChannelSettings2.channelId))
                        continue;
                    // The loop breaks right after removing through the list itself, because
                    // continuing the iterator would throw ConcurrentModificationException; only
                    // the first entry with that id is removed.
                    this.channelSettings.remove(localChannelSettings2);
                    break;
                }
                loadChannels();
                return;
            }
            String channelId = SettingsApp2appDetailFragment.getChannelId(paramIntent);
            boolean hasSettingInfo = SettingsApp2appDetailFragment.hasSettingInfo(paramIntent);
            // Settings are merged only when the detail screen reported that it had setting info.
            if ((StringUtils.isNotEmpty(channelId)) && (hasSettingInfo))
            {
                boolean messageReceivable = SettingsApp2appDetailFragment.isMessageReceivable(paramIntent);
                boolean notificationReceivable = SettingsApp2appDetailFragment.isNotificationReceivable(paramIntent);
                boolean found = false;
                Iterator localIterator = this.channelSettings.iterator();
                while (localIterator.hasNext())
                {
                    ChannelSettings localChannelSettings1 = (ChannelSettings)localIterator.next();
                    if (channelId.equals(localChannelSettings1.channelId))
                    {
                        localChannelSettings1.messageReceivable = messageReceivable;
                        localChannelSettings1.notificationReceivable = notificationReceivable;
                        found = true;
                        break;
                    }
                }
                // A channel not yet in the local list is appended with the returned flags and no
                // name.
                if (!found)
                {
                    ChannelSettings localChannelSettings3 = new ChannelSettings();
                    localChannelSettings3.channelId = channelId;
                    localChannelSettings3.messageReceivable = messageReceivable;
                    localChannelSettings3.notificationReceivable = notificationReceivable;
                    this.channelSettings.add(localChannelSettings3);
                }
                return;
            }
        }
    }

    final void loadChannels()
    {
        if (this.loading)
            return;
        this.loading = true;
        this.loadingView.setVisibility(View.VISIBLE);
        // The latch is created before the fetch and the task start, so both see the same new
        // instance.
        this.latch = new CountDownLatch(1);
        ChannelService.getInstance().fetchChannelSettings(new ChannelSettingsFetchCallback(this));
        BackgroundExecutor.execute(new ChannelListLoadTask(this));
    }

    final void updateListViews()
    {
        // Skipped while the activity is finishing, which leaves all views as they are.
        if (this.activity.isFinishing())
            return;
        if (this.retryErrorView == null)
        {
            // The stub is inflated at most once: inflating replaces it in the hierarchy, so a
            // later lookup finds nothing and the stored view is reused.
            ViewStub localViewStub = (ViewStub)getView().findViewById(2131692692);
            if (localViewStub != null)
            {
                this.retryErrorView = ((RetryErrorView)localViewStub.inflate());
                if (this.retryErrorView != null)
                    this.retryErrorView.setOnClickListener(new RetryClickListener(this));
            }
        }
        // There are three states: null channels shows the retry view; an empty list shows the
        // empty view and still hands the empty list to the adapter; a non-empty list shows the
        // list.
        if (this.channels == null)
        {
            this.listView.setVisibility(View.GONE);
            if (this.retryErrorView != null)
                this.retryErrorView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }
        else if (this.channels.size() == 0)
        {
            this.listView.setVisibility(View.GONE);
            if (this.retryErrorView != null)
                this.retryErrorView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            App2appListAdapter localAdapter2 = this.adapter;
            List localList2 = this.channels;
            App2appListListener localListener2 = this.listListener;
            localAdapter2.setItems(localList2, localListener2);
        }
        else if ((this.adapter != null) && (this.channels != null) && (this.channels.size() > 0))
        {
            App2appListAdapter localAdapter1 = this.adapter;
            List localList1 = this.channels;
            App2appListListener localListener1 = this.listListener;
            localAdapter1.setItems(localList1, localListener1);
            this.listView.setVisibility(View.VISIBLE);
            if (this.retryErrorView != null)
                this.retryErrorView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        }
        // The loading view is hidden in every case that reaches this point.
        this.loadingView.setVisibility(View.GONE);
    }
}
