/*
 * Implements LanDex on top of NoticeService and NoticeConfig. init copies user, locale and app
 * settings from the host callback into NoticeConfig, and the other methods fetch, show or clear
 * notices. fetchNoticesAndShowIfPossible, checkAndShowPopupNotice and showNoticeBoard do nothing
 * until init has run with a non-null callback, and dispose turns them off again. Foreground shows
 * and popup checks share lastFetchTime, so together they run at most once per interval.
 * fetchPending records that a fresh server fetch is wanted and is cleared only by a successful
 * NoticeFetchListener result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.dexinterface.lan.AppVersionCallback;
import jp.quatenex.line.barato.dexinterface.lan.LanDex;
import jp.quatenex.line.barato.dexinterface.lan.LanDexCallback;
import jp.quatenex.line.barato.dexinterface.lan.NoticeBoardActivityDelegator;
import jp.quatenex.line.barato.dexinterface.lan.NoticeNotificationActivityDelegator;

public final class LanNoticeManager implements LanDex {

    /**
     * Volatile, so a value written by init or dispose is seen by callers on other threads.
     */
    private volatile boolean initialized;

    /**
     * Minimum gap in milliseconds between two foreground shows; 60000 is one minute until
     * setInterval changes it.
     */
    private int intervalMillis = 60000;

    /**
     * Wall-clock time of the last foreground show; 0 lets the first check pass at once.
     */
    private long lastFetchTime = 0L;

    LanDexCallback callback;

    /**
     * Set by the host through setCurrentActivity; AppLinkListener reads it to deliver links.
     */
    Activity currentActivity;

    /**
     * Starts false and is set by fetch requests, reserveToFetch and clear; a successful
     * NoticeFetchListener result resets it.
     */
    final AtomicBoolean fetchPending = new AtomicBoolean(false);

    /**
     * Must run before the fetch, popup and board methods. A later call replaces the callback and
     * overwrites the NoticeConfig values.
     */
    @Override
    public final void init(LanDexCallback handler, Class activityClass, Class popupClass, boolean isNew) {
        // Without a callback the manager stays uninitialized, so the methods that check
        // initialized remain no-ops.
        if (handler == null) {
            Log.w("LAN", "dexCallback is null.");
            return;
        }

        this.callback = handler;

        String mid = handler.getMid();
        Locale locale = handler.getLocale();
        String language = locale.getLanguage();
        String countryCode = handler.getCountryCode();

        // A null mid becomes empty before it is stored as the user id.
        if (mid == null) {
            mid = "";
        }

        // Falls back to the locale's country when the host gives no country code.
        if (StringUtils.isEmpty(countryCode)) {
            countryCode = locale.getCountry();
        }

        NoticeService.init(handler.getContext());
        // The listener keeps this manager, so links reach whichever callback and activity are
        // current when they arrive.
        NoticeService.setAppLinkCallback(new AppLinkListener(this));

        NoticeBoardOptions options = new NoticeBoardOptions();
        // The same key that showNoticeBoard opens.
        options.boardKey = "notice";
        options.title = handler.getBoardTitle();
        options.headerResId = handler.getBoardHeaderResId();

        NoticeConfig.setContext(handler.getContext());
        NoticeConfig.setDebug(handler.isDebug());
        NoticeConfig.setPhase(ServerPhaseMapper.toServerPhase(handler.getPhase()));
        NoticeConfig.setAppId("YOUR_APP_ID");
        NoticeConfig.setServiceCode(ServiceCode.LINE);
        NoticeConfig.setMarket("googleplay");
        NoticeConfig.setLanguage(language);
        NoticeConfig.setDisplayLanguage(language);
        NoticeConfig.setCountry(countryCode);
        NoticeConfig.setUserId(mid);
        NoticeConfig.setNewUser(isNew);
        NoticeConfig.setExtras(new HashMap());
        NoticeConfig.setPopupClass(popupClass);
        NoticeConfig.setBoardOptions(options);
        NoticeConfig.setActivityClass(activityClass);

        // Set only after every NoticeConfig value is in place.
        this.initialized = true;
        if (handler.isDebug()) {
            new StringBuilder("inited.\n > lang=").append(language).append(", country=").append(countryCode).append(", isNew=").append(isNew);
        }
    }

    @Override
    public final boolean fetchNoticesAndShowIfPossible() {
        // Recorded even when the method returns false, so a later checkAndShowPopupNotice still
        // fetches from the server.
        this.fetchPending.set(true);

        if (!this.initialized) {
            return false;
        }

        this.callback.isDebug();
        // In the foreground, notices are shown, throttled by intervalMillis. In the background
        // they are only loaded, with no throttle and no change to lastFetchTime. Example: with the
        // default 60000, a foreground call 30000 ms after the last show returns false.
        if (this.callback.isForeground()) {
            if (System.currentTimeMillis() - this.lastFetchTime < intervalMillis) {
                return false;
            }

            this.lastFetchTime = System.currentTimeMillis();
            NoticeService.showNotices(true, new NoticeFetchListener(this));
        } else {
            NoticeService.loadNotices(true, new NoticeFetchListener(this));
        }
        return true;
    }

    @Override
    public final void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    /**
     * Shows notices only when the manager is initialized, registration is complete, the app is in
     * the foreground and the interval has passed. showNotices gets the current fetchPending value,
     * so it fetches from the server only if a fetch was requested.
     */
    @Override
    public final void checkAndShowPopupNotice() {
        if (!this.initialized) {
            return;
        }
        if (!this.callback.isRegistrationCompleted()) {
            return;
        }
        if (!this.callback.isForeground()) {
            return;
        }
        if (System.currentTimeMillis() - this.lastFetchTime < intervalMillis) {
            return;
        }

        if (this.callback.isDebug()) {
            new StringBuilder("checkAndShowPopupNotice() : fetch=").append(this.fetchPending.get());
        }

        this.lastFetchTime = System.currentTimeMillis();
        NoticeService.showNotices(this.fetchPending.get(), new NoticeFetchListener(this));
    }

    @Override
    public final void reserveToFetch() {
        this.fetchPending.set(true);
    }

    @Override
    public final void setInterval(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public final void clear(Context context) {
        // Clearing also marks a fetch as pending, so the next show reloads from the server.
        NoticeConfig.clearContext(context);
        this.fetchPending.set(true);
    }

    @Override
    public final void showNoticeBoard() {
        if (!this.initialized) {
            return;
        }

        this.callback.isDebug();
        NoticeService.showBoard("notice");
    }

    @Override
    public final void dispose() {
        // Empties the language and country settings and marks the manager uninitialized; init must
        // run again before fetching or opening the board.
        NoticeConfig.setLanguage("");
        NoticeConfig.setDisplayLanguage("");
        NoticeConfig.setCountry("");
        this.initialized = false;
    }

    @Override
    public final void getLatestAppVersion(boolean flag, AppVersionCallback appVersionCallback) {
        // Loads notices without showing them and reports only the latest version name to the
        // caller.
        AppVersionListener listener = new AppVersionListener(this);
        listener.listener = appVersionCallback;
        NoticeService.loadNotices(flag, listener);
    }

    @Override
    public final jp.quatenex.line.barato.dexinterface.lan.NoticeBoardActivityDelegator newBoardDelegator(Activity context) {
        // Each call builds a new board delegator, which loads the board at once.
        return new NoticeBoardDelegator(context);
    }

    @Override
    public final NoticeNotificationActivityDelegator newNotificationDelegator(Activity context) {
        return new NoticeNotificationDelegator(context);
    }
}
