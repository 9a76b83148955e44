/*
 * Hosts the timeline screen as a main-tab fragment and hands list display, reloads, back presses
 * and activity results to a TimelineController. Inside MainActivity it uses the activity's header
 * and registers with MainHeaderController. Elsewhere it builds its own TimelineHeaderManager plus
 * a receiver for badge and new-post broadcasts, and onDestroy undoes whichever was set up.
 * startActivityGuarded and startActivityForResultGuarded set intentPending and refuse a second
 * launch. The next resume or activity result turns intentPending into refreshPending, which
 * suppresses one automatic reload.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeSession;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.main.MainHeaderManager;
import jp.quatenex.line.barato.activity.main.MainTab;
import jp.quatenex.line.barato.activity.main.ListenerRegistry;
import jp.quatenex.line.barato.activity.main.MainHeaderController;
import jp.quatenex.line.barato.activity.main.MainTabFragment;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.util.ActivityHelper;
import jp.quatenex.myhome.android.activity.timeline.TimelineController;

import unnamed.AnalyticsTracker;
import unnamed.BroadcastHelper;
import unnamed.TimelineScrollHelper;
import unnamed.NeloReporter;
import unnamed.ScreenHost;
import unnamed.NotiCenterDialog;

public final class TimelineFragment extends MainTabFragment
{
    TimelineController timelineView;
    MainHeaderManager contentPage;
    TimelineScrollHelper scrollHelper;
    private TimelineTabListener tabListener;
    private Header header;
    private HeaderUpdateReceiver headerReceiver;

    private boolean intentPending = false;      // アクティビティを起動して復帰待ちかどうか
    private boolean refreshPending = false;     // onActivityResultで実行するリフレッシュがインテントで保留されたかどうか
    /**
     * Set to true on each active resume and cleared in onPause.
     */
    boolean isVisibleToUser  = false;

    // 現在のタブ
    MainTab currentTab;
    private boolean isMainActivity = false;  // MainActivityから呼ばれたタイムラインかどうか

    // タイムラインのリフレッシュTask
    private TimelineRefreshRunnable refreshRunnable = new TimelineRefreshRunnable(this);
    /**
     * Main-thread handler for the delayed refreshRunnable. onPause removes the callback, so a
     * queued reload does not run while paused.
     */
    private Handler handler = new Handler();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = (ViewGroup) inflater.inflate(R.layout.timeline_timelinelistview, null);
        ActivityHelper.setup(activity);
        NeloReporter.logCallerStack();

        // ROOT layout
        RelativeLayout hostLayout = (RelativeLayout) rootView.findViewById(R.id.timeline_timelinelistview_timeline_root);

        // タイムラインViewの生成
        isMainActivity = activity instanceof MainActivity;
        timelineView = new TimelineController();
        timelineView.initialize(activity, hostLayout, isMainActivity, rootView);

        // A null activity also takes this branch, so the else branch only runs with a non-null
        // MainActivity.
        if (activity == null || !isMainActivity)
        {
            contentPage = new TimelineHeaderManager(this);
            ((TimelineHeaderManager) contentPage).init(rootView);

            header = (Header) rootView.findViewById(R.id.view_header);
            header.setTitle(R.string.timeline_title);
            header.setVisibility(View.VISIBLE);

            // ヘッダー関連ブロードキャストのレシーバー
            IntentFilter headerUiFilters = new IntentFilter("jp.quatenex.line.barato.common.UPDATE_BADGE_OF_TIMELINE");
            headerUiFilters.addAction("jp.quatenex.line.barato.common.UPDATE_NEWPOST_ICON_OF_TIMELINE");
            headerReceiver = new HeaderUpdateReceiver(this);
            BroadcastHelper.registerReceiver(context, headerReceiver, headerUiFilters);
        }
        else
        {
            // The main screen's header is MainActivity's MainHeaderController; contentPage stays
            // null and attachContentPage registers this fragment with the controller.
            // ヘッダーはActivity側のものを使う
            header = (Header) activity.findViewById(R.id.main_header);
        }

        // Must run after contentPage is decided above. It registers with the fragment's own header
        // manager when one exists, otherwise with MainHeaderController inside MainActivity.
        attachContentPage();

        header.setMoreIcon(R.drawable.btn_set);

        scrollHelper = new TimelineScrollHelper(hostLayout);

        // タブ変更
        tabListener = new TimelineTabListener(this);
        // Undone in onDestroy via unregister(this). MainTabManager dispatches tab events here.
        ListenerRegistry.getInstance().register(this, tabListener);

        return rootView;
    }

    @Override
    public final void onResume()
    {
        // A plain resume counts as an unpaired visibility change, so it reloads at once rather
        // than after the 300 ms delay.
        onUserVisibilityChanged(false);
    }

    @Override
    public final void onUserVisibilityChanged(boolean is_paired)
    {
        // super.onResume runs here rather than in onResume, so the base lifecycle runs on every
        // visibility change, even when the isActive check then returns early.
        super.onResume();

        if (!isActive)
        {
            return;
        }

        isVisibleToUser = true;

        // インテントが呼ばれていたら、リフレッシュは保留状態にする
        if (intentPending)
        {
            refreshPending = true;
        }
        intentPending = false;

        NotiCenterDialog.onActivityResumed(activity);

        GroupHomeSession.resume();

        // Paired changes defer the reload by 300 ms through refreshRunnable, and unpaired ones
        // reload now. A pending refresh skips both. Example: startActivityGuarded sets
        // intentPending, onActivityResult turns it into refreshPending, and this method then skips
        // the reload and clears the flag below.
        if (!refreshPending && is_paired)
        {
            handler.postDelayed(refreshRunnable, 300);
        }
        else if (!refreshPending)
        {
            refreshTimeline();
        }

        scrollHelper.resume();

        if (refreshPending)
        {
            refreshPending = false;
        }

        NeloReporter.logCallerStack();

        AnalyticsTracker.getInstance().sendScreen("timeline_list");
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        // 画面表示の有無に関わらず、一旦タイムラインの更新を停止
        handler.removeCallbacks(refreshRunnable);

        // TimelineController.active is a static flag, and pause is called only while it is set.
        if (TimelineController.active)
        {
            timelineView.pause();
        }

        GroupHomeSession.pause();

        if (scrollHelper != null)
        {
            scrollHelper.pause();
        }

        // ヘッダーのアイコンは通常のほうに戻しておく
        if (header != null)
        {
            header.setMoreIcon(R.drawable.btn_set);
        }

        isVisibleToUser = false;

        ((ScreenHost) activity).getPopupManager().dismiss();
    }

    @Override
    public final void onStop()
    {
        super.onStop();

        timelineView.refreshItems();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // Mirrors attachContentPage: it clears the handler on the fragment's own header manager if
        // one was created, otherwise the MainHeaderController registration.
        if (contentPage != null)
        {
            contentPage.clearTimelineHandler(this);
        }
        else
        {
            MainHeaderController.getInstance().clearTimeline(this);
        }
        timelineView.destroy();
        ListenerRegistry.getInstance().unregister(this);
        // The receiver exists only when onCreateView took the non-MainActivity branch.
        if (headerReceiver != null) BroadcastHelper.unregisterReceiver(context, headerReceiver);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // An activity result that arrives while a launch is pending defers the refresh, so the
        // next resume skips one reload.
        if (intentPending)
        {
            refreshPending = true;
        }
        intentPending = false;

        timelineView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final boolean onBackPressed()
    {
        // Android標準界面からの戻る操作を処理

        if (timelineView != null)
        {
            if (timelineView.handleBackPressed())
            {
                return true;
            }
        }

        return false;
    }

    // ----------------------------------------------------------------------
    // PUBLIC

    // インテントがセットされたことを知らせる
    @Override
    public final void startActivityGuarded(Intent intent)
    {
        // While a launch is pending, further launches are dropped without notice, so a double tap
        // starts one activity. The flag clears on the next resume or activity result.
        if (!intentPending)
        {
            super.startActivityGuarded(intent);
            intentPending = true;
        }
    }

    @Override
    public final void startActivityForResultGuarded(Intent intent, int requestCode)
    {
        if (!intentPending)
        {
            super.startActivityForResultGuarded(intent, requestCode);
            intentPending = true;
        }
    }

    // タイムライン再読込
    public final void refreshTimeline()
    {
        if (activity.isFinishing() || !isActive)
        {
            return;
        }

        // The extra is read and then reset to false on the activity's intent, so a requested
        // forced refresh applies to one reload only.
        boolean needToRefresh = activity.getIntent().getBooleanExtra("needToRefresh", false);
        activity.getIntent().putExtra("needToRefresh", false);

        // The second argument is true whenever currentTab is not TIMELINE, including while
        // currentTab is still null.
        timelineView.reloadTimeline(activity, (!MainTab.TIMELINE.equals(currentTab)), needToRefresh);
    }

    public final void attachContentPage()
    {
        if (contentPage != null)
        {
            contentPage.setTimelineHandler(this);
        }
        else if (isMainActivity)
        {
            MainHeaderController.getInstance().setTimeline(this);
        }
    }

    public final void addPostView(View postView)
    {
        timelineView.showMenu(postView);
    }

    public final void scrollToTop()
    {
        timelineView.scrollToTop();
    }
}
