/*
 * Timeline privacy settings menu. It adds three rows to the privacy container: one that opens
 * TimeLineSettingsActivity, a ReloadSettingButton with a subtitle and its own click listener, and
 * one that opens TimeLineHiddenListActivity. It then starts loading the current setting.
 * loadPrivacyStatus puts the reload row into the loading state and starts ContactApi.initTimeline
 * with an InitTimelineListener. The handle it returns is kept in settingsLoader, so onDestroy can
 * cancel it together with pendingTask.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.os.Bundle;
import android.view.ViewGroup;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.LoadingStatus;
import jp.quatenex.line.barato.customview.settings.ReloadSettingButton;
import jp.quatenex.line.barato.customview.settings.SettingButton;

import unnamed.AnalyticsTracker;
import unnamed.BackgroundTask;
import unnamed.ContactApi;
import unnamed.NotificationResult;
import unnamed.ResultUtils;
import unnamed.AsyncTaskUtils;
import unnamed.TrackingEvent;
import unnamed.ViewFinder;

/**
 * Privacy settings for the timeline.
 */
public class TimeLinePrivacyActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130903286);

        header = (Header) ViewFinder.findView(this, R.id.tl_privacy_header);
        header.setTitle(getString(2131167037));

        final ViewGroup privacyContainer =
            (ViewGroup) findViewById(R.id.privacy_container);
        // allowNewFriendsButton is created only inside this block, and loadPrivacyStatus at the
        // end of onCreate uses it.
        if (privacyContainer != null) {
            settingsButton = new SettingButton(this, 2131167022, TimeLineSettingsActivity.class);
            settingsButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_TIMELINE_PRIVACYSETTINGS);
            privacyContainer.addView(settingsButton);

            allowNewFriendsButton = new ReloadSettingButton(this, 2131167010);
            allowNewFriendsButton.setSubtitle(2131167011);
            allowNewFriendsButton.setOnClickListener(new AllowNewFriendsClickListener(this));
            allowNewFriendsButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_TIMELINE_ALLOWNEWFRIENDS);
            privacyContainer.addView(allowNewFriendsButton);

            hiddenListButton = new SettingButton(this, 2131167014, TimeLineHiddenListActivity.class);
            hiddenListButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_TIMELINE_TIMELINEHIDDENLIST);
            privacyContainer.addView(hiddenListButton);
        }

        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);

        loadPrivacyStatus();
    }

    final void loadPrivacyStatus() {
        allowNewFriendsButton.setLoadingStatus(LoadingStatus.LOADING, false);
        // Each call replaces settingsLoader, so onDestroy cancels only the latest request.
        settingsLoader = ContactApi.initTimeline(this, new InitTimelineListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is tracked on every resume, including returns from the child settings
        // screens.
        AnalyticsTracker.getInstance().trackScreen("timeline_settings");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        AsyncTaskUtils.cancelTask(pendingTask);
        ResultUtils.cancel(settingsLoader);
        super.onDestroy();
        applyWindowStyle();
    }

    /* package */ReloadSettingButton allowNewFriendsButton;
    /**
     * Opens TimeLineSettingsActivity and carries its own tracking event.
     */
    private SettingButton settingsButton;
    /**
     * Opens TimeLineHiddenListActivity.
     */
    private SettingButton hiddenListButton;
    private Header header;

    /* package */BackgroundTask pendingTask;
    /* package */NotificationResult settingsLoader;
}
