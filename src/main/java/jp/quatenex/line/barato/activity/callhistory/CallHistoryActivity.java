/*
 * Shows call history entries in a vertical RecyclerView, either as a main tab or embedded in
 * another screen. Each time it becomes active it loads data on a background executor through
 * CallHistoryLoadTask, registers a receiver for call-history update broadcasts, and tracks the
 * "calls" screen; onPause undoes the registrations. Calling setListener takes it out of main-tab
 * mode, which drops both the front-visibility check and the ListenerRegistry hookup.
 */
package jp.quatenex.line.barato.activity.callhistory;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.line.barato.activity.main.BaseMainTabFragment;
import jp.quatenex.line.barato.activity.main.ListenerRegistry;
import jp.quatenex.line.barato.activity.main.MainEventListener;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.AnalyticsTracker;
import unnamed.BroadcastHelper;

public class CallHistoryActivity extends BaseMainTabFragment
{
    private BroadcastReceiver updateReceiver;
    private IntentFilter intentFilter;
    RecyclerView recyclerView;
    CallHistoryAdapter adapter;
    CallHistoryWelcomeView welcomeView;
    boolean attachedToMainTab;
    CallHistoryListener listener;
    private MainEventListener mainTabCallback;

    public CallHistoryActivity()
    {
        attachedToMainTab = true;
        updateReceiver = new CallHistoryUpdateReceiver(this);
        mainTabCallback = new CallHistoryMainTabListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        super.onCreateView(layoutinflater, viewgroup, bundle);
        // containerView is inherited from the base fragment, and the layout is inflated without a
        // parent.
        containerView = (ViewGroup)layoutinflater.inflate(0x7f030093, null);
        recyclerView = (RecyclerView)containerView.findViewById(0x7f0f02ed);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(recyclerView.getContext());
        linearlayoutmanager.setOrientation(1);
        recyclerView.setLayoutManager(linearlayoutmanager);
        adapter = new CallHistoryAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        ThemeManager.applyViewTheme(containerView, ThemeKey.MAIN_VIEW_COMMON);
        return containerView;
    }

    @Override
    public final void onResume()
    {
        // Resume is routed through onHiddenChanged so that showing the tab and resuming share one
        // path.
        onHiddenChanged(false);
    }

    @Override
    public final void onHiddenChanged(boolean flag)
    {
        // Because super.onResume runs here, the base resume logic runs on every visibility change
        // as well as on resume.
        super.onResume();
        if (attachedToMainTab)
        {
            // In main-tab mode, a tab that is not in front returns here and skips loading,
            // receiver registration and tracking.
            if (!frontVisible)
            {
                return;
            }
            ListenerRegistry.getInstance().register(this, mainTabCallback);
        }
        loadData();
        // The filter is built once and reused for every later registration.
        if (intentFilter == null)
        {
            intentFilter = new IntentFilter("jp.quatenex.line.barato.common.UPDATE_CALLHISTORY_DATA");
        }
        BroadcastHelper.registerReceiver(activity, updateReceiver, intentFilter);
        AnalyticsTracker.getInstance().trackScreen("calls");
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        BroadcastHelper.unregisterReceiver(activity, updateReceiver);
        if (attachedToMainTab)
        {
            ListenerRegistry.getInstance().unregister(this);
        }
    }

    public final void setListener(CallHistoryListener newListener)
    {
        // Standalone hosts call this. Afterwards onHiddenChanged loads even when the tab is not
        // front-visible, and onPause skips unregistering from ListenerRegistry.
        attachedToMainTab = false;
        listener = newListener;
    }

    private void loadData()
    {
        BackgroundExecutor.execute(new CallHistoryLoadTask(this));
    }
}
