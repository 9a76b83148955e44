/*
 * Coordinates playback and sharing through a separate music app, using static state: one pending
 * MusicTask, a listener list and a playing flag, guarded by the class lock in most writers.
 * Playback and share calls first check the user's country and that the app package is installed,
 * and show an alert or install dialog otherwise. A new play request cancels the pending task
 * before starting its own. Status changes flow back to every registered listener through
 * notifyListeners and notifyListenersSimple. reset drops all state, including the session with
 * LocationResultParser, which initSession creates again.
 */
package unnamed;

import jp.quatenex.line.barato.AppConfig;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.util.PhoneCallUtils;

public final class MusicManager {
    /**
     * Created on the first addListener; null until then and after reset.
     */
    static ArrayList<MusicStatusListener> listeners;
    
    /**
     * Non-null once initSession has registered it. reset clears it, so the next initSession
     * registers again.
     */
    static MusicSessionCallback session;
    /**
     * Holds at most one task; each new play request cancels the current one first.
     */
    static MusicTask pendingTask;
    /** The last status the listeners were told was 3 (playing), and nothing stopped it since. */
    static volatile boolean playing;

    /**
     * Registers the session callback with the music app bridge once.
     */
    static void initSession(Context context) {
        if (session == null) {
            session = new MusicSessionCallback();
            LocationResultParser.getInstance().initialize(context.getApplicationContext(), getSourceId());
            LocationResultParser.getInstance().setSessionCallback(session);
        }
    }

    /**
     * Returns false with an alert for an unsupported country, or with the install dialog when the
     * music app is missing; returns true only when both checks pass.
     */
    public static boolean checkReady(Context context, String mid) {
        final boolean result;
        if (!isAvailableFor(mid)) {
            DialogHelper.showAlert(context, R.string.music_alert_message_unsupported_country, null);
            result = false;
        } else if (!ensureInstalled(context)) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    public static String getSourceId() {
        return AppConfig.getInstance().musicSettings.packageName;
    }

    public static int getStatus(String cc, String key) {
        int status = 1;

        // While a task is pending, only its own track reports 3; any other track reports 1 without
        // asking the parser. Example: with cc JP and key a1 pending, (JP, a1) gives 3 and (JP, b2)
        // gives 1.
        if (pendingTask != null) {
            MusicTask task = pendingTask;
            if (task.currentRequest != null && task.currentRequest.cc.equals(cc) && task.currentRequest.key.equals(key)) {
                status = 3;
            }
        } else {
            status = toListenerStatus(LocationResultParser.getInstance().getStatus(key));
        }

        return status;
    }

    /** A track is being started or plays now. */
    public static boolean isPlaying() {
        return pendingTask != null || playing;
    }

    public static boolean isSupported() {
        // Needs both the music setting and Android API 9 (Gingerbread) or newer.
        return AppConfig.getInstance().musicSettings.enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean isAvailableFor(String mid) {
        return ProfileStore.isCountry(mid) && isSupported();
    }

    public static void playTrack(Activity toaster, String cc, MusicContent data) {
        // Checks the country code carried in the content, whereas checkReady checks the member id.
        if (!ProfileStore.isCountry(data.countryCode)) {
            DialogHelper.showAlert(toaster, R.string.music_alert_message_unsupported_country, null);
            return;
        }
        if (!ensureInstalled(toaster)) {
            return;
        }
        
        // Cancelling and clearing first leaves only the new task visible to getStatus and
        // isPlaying.
        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
        pendingTask = new PlayTrackTask(toaster, cc);
        pendingTask.execute(data);
    }
    
    public static void openMusic(Activity activity) {
        if (!ensureInstalled(activity)) {
            return;
        }

        final StringBuilder sb = StringBuilderPool.getInstance().acquire();
        String url = sb.append("musicapp://open").toString();
        StringBuilderPool.getInstance().release(sb);

        LocationResultParser.getInstance().openApp(activity, url);
    }

    public static void startPlayback(Activity toaster, PlaybackRequest req) {
        
        // check phone state
        if (VoipInfo.isOnCalling() || PhoneCallUtils.isCalling(toaster)) {
            Resources resources = toaster.getResources();
            notifyListeners(req.countryCode, req.trackKey, 7, resources.getString(R.string.music_alert_message_unable_to_play_music_voip_ongoing));
            return;
        }
        
        if (!ensureInstalled(toaster)) {
            notifyListeners(req.countryCode, req.trackKey, 7, null);
            return;
        }

        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }

        pendingTask = new PlaybackTask(toaster, req);
        pendingTask.execute(req.content);
        // Listeners hear request state 4 right after the task starts.
        notifyListenersSimple(req.countryCode, req.trackKey, 4);
    }
    
    public static void shareList(Activity toaster, String content) {
        if (!ensureInstalled(toaster)) {
            return;
        }

        UserProfile profile = ProfileStore.getProfile();
        String mid = profile.getMid();
        String cc = profile.getRegionCode();
        
        final StringBuilder sb = StringBuilderPool.getInstance().acquire();
        // Example: cc JP and content abc give shareUrl?cc=JP&target=sharelist&item=C&subitem=abc;
        // the content is appended exactly as given.
        sb.append(AppConfig.getInstance().musicSettings.shareUrl).append("?").
            append("cc").append("=").append(cc).append("&").
            append("target").append("=").append("sharelist").append("&").
            append("item").append("=").append("C").append("&").
            append("subitem").append("=").append(content);
        final String url = sb.toString();
        StringBuilderPool.getInstance().release(sb);
        
        LocationResultParser.getInstance().shareContent(toaster, mid, url);
    }

    public static void reset() {
        // Unlike release, this also forgets the session and every listener and shuts the parser
        // down, so initSession and addListener are needed again.
        synchronized (MusicManager.class) {
            session = null;
            listeners = null;
            playing = false;

            if (pendingTask != null) {
                pendingTask.cancel(true);
                pendingTask = null;
            }
            LocationResultParser.getInstance().shutdown();
        }
    }
    
    public static void openShareList(Activity activity) {
        if (!ensureInstalled(activity)) {
            return;
        }
        
        UserProfile profile = ProfileStore.getProfile();
        String mid= profile.getMid();
        String cc= profile.getRegionCode();
        
        final StringBuilder sb = StringBuilderPool.getInstance().acquire();
        sb.append("musicapp://open?cc=").append(cc).append('&').append("target=sharelist&item=T&v=1");
        String url= sb.toString();
        StringBuilderPool.getInstance().release(sb);
        
        LocationResultParser.getInstance().openShareList(activity, mid, url);
    }
    
    public static void release() {
        // Keeps the session and listeners; only the task, the parser and the playing flag are
        // stopped.
        synchronized (MusicManager.class) {
            if (pendingTask != null){
                pendingTask.cancel(true);
            }
            LocationResultParser.getInstance().stop();
            pendingTask = null;
            playing = false;
        }
    }
    
    /** Stops telling the listener of player states, when its view is let go. */
    public static void unregister(MusicStatusListener listener) {
        synchronized (MusicManager.class) {
            if (listeners != null) {
                // Matches with equals, whereas removeListener matches by identity.
                listeners.remove(listener);
            }
        }
    }

    public static void addListener(MusicStatusListener listener) {
        if (listener != null) {
            synchronized (MusicManager.class) {
                if (listeners == null) {
                    listeners = new ArrayList<MusicStatusListener>();
                }

                Iterator<MusicStatusListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    // Duplicates are judged by identity, so the same listener object is added only
                    // once.
                    if (listener == iterator.next()) {
                        return;
                    }
                }

                listeners.add(listener);
            }
        }
    }

    public static void removeListener(MusicStatusListener listener) {
        if (listener != null) {
            synchronized (MusicManager.class) {
                if (listeners != null) {
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        if (listener == listeners.get(i)) {
                            listeners.remove(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    static void notifyListeners(String cc, String key, int status, String errorMsg) {
        // Set outside the lock. Any status other than 3, such as 7 for a failure, clears it.
        playing = status == 3;
        synchronized (MusicManager.class) {
            if (listeners != null) {
                int stateL = 0;
                // Statuses 1 to 6 pass through unchanged; any other value, such as 7, reaches
                // listeners as 0.
                switch(status) {
                case 1:
                    stateL = 1;
                    break;
                case 2:
                    stateL = 2;
                    break;
                case 3:
                    stateL = 3;
                    break;
                case 4:
                    stateL = 4;
                    break;
                case 5:
                    stateL = 5;
                    break;
                case 6:
                    stateL = 6;
                    break;
                }
                // An exception from one listener ends the loop, so listeners after it miss this
                // status; the exception is not rethrown.
                try {
                    MusicStatusListener listener = null;
                    Iterator<MusicStatusListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        listener = iterator.next();
                        listener.onStatusChanged(cc, key, stateL, errorMsg);
                    }
                } catch (Exception e){
                    // ignore
                }
            }
        }
    }
    
    static void notifyListenersSimple(String cc, String key, int status) {
        synchronized (MusicManager.class) {
            if (listeners != null) {
                try {
                    MusicStatusListener listener = null;
                    Iterator<MusicStatusListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        listener = iterator.next();
                        listener.onRequestStateChanged(cc, key, status);
                    }
                } catch (Exception e){
                    // ignore
                }
            }
        }
    }

    /**
     * Only 2 and 3 are carried over; every other parser status becomes 1.
     */
    static int toListenerStatus(final int legyLocationResultStatus) {
        switch (legyLocationResultStatus) {
        case 2:
            return 2;
        case 3:
            return 3;
        default:
            return 1;
        }
    }
    
    /**
     * Ensure the application is installed when the user make 'Music' calls.
     */
    private static boolean ensureInstalled(Context context) {   
        // ensure the application is installed when the user make 'Music' calls.
        if (!isInstalled(context)) {
            String msg;
            String sName = context.getString(R.string.music_app_name);
            // An empty app-name resource selects the message without a name; otherwise the name is
            // formatted into the message.
            if (!StringUtils.isNotEmpty(sName)) {
                msg = context.getString(R.string.music_alert_message_not_found_linemusic);
            } else {
                msg = context.getString(R.string.music_alert_message_optional_not_found_linemusic, sName);
            }
            
            // Show dialog
            new AlertDialogBuilder(context)
            .setMessage(msg)
            .setPositiveButton(R.string.common_button_close, new MusicAppInstallListener(context))
            .setNegativeButton(R.string.common_button_cancel, null)
            .show();
            return false;
        }
        return true;
    }

    /**
     * Check whether the application is installed.
     */
    private static boolean isInstalled(Context context)
    {
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // the only path that returns false.
            packageManager.getPackageInfo(getSourceId(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
}
