package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDirectActivity;
import jp.quatenex.line.barato.util.AppLauncher;

/**
 * What the chat and timeline screens ask of the apps beside this one: the music app (whether it
 * is offered, playing a shared track, its state) through MusicManager, and opening the app that a
 * post links to.
 */
public final class PlatformFlags {

    private PlatformFlags() {
    }

    public static String getLineMusicPackageName() {
        return MusicManager.getSourceId();
    }

    /** Whether music is offered here: on in the app's settings and supported by the device. */
    public static boolean isLineMusicEnabled() {
        return MusicManager.isSupported();
    }

    public static boolean isEnabled() {
        return MusicManager.isSupported();
    }

    public static boolean isSupported() {
        return MusicManager.isSupported();
    }

    /**
     * Plays the shared track: the message's name is its country code, its description the
     * track's key.
     */
    public static void play(Activity activity, RequestParams track) {
        MusicContent content = new MusicContent();
        content.countryCode = track.name;
        content.type = track.type;
        content.id = track.description;
        MusicManager.startPlayback(activity, new PlaybackRequest(track.name, track.description, content));
    }

    public static void stop() {
        MusicManager.release();
    }

    public static void pause() {
        MusicManager.release();
    }

    public static void reset() {
        MusicManager.reset();
    }

    public static void addListener(MusicStatusListener listener) {
        MusicManager.addListener(listener);
    }

    /** 2 or 3 while the track is loading or playing, 1 otherwise. */
    public static int getState(String countryCode, String key) {
        return MusicManager.getStatus(countryCode, key);
    }

    /** Opens the music app, or offers to install it when it is missing. */
    public static void showPlayerPrompt(Activity activity) {
        MusicManager.openMusic(activity);
    }

    /** Opens the music app's list of tracks to share into the chat. */
    public static void open(ChatHistoryActivity activity, String chatId) {
        MusicManager.openShareList(activity);
    }

    public static void openProfile(Activity activity, String userId, ExtraData extraData) {
        Intent intent = ProfileDirectActivity.createIntent(activity, userId);
        if (intent != null)
            activity.startActivity(intent);
    }

    /** Whether a post's app link can be followed now: its image and app are fetched online. */
    public static boolean isAvailable(Context context, String imageUrl) {
        return HttpUtils.isConnected(context);
    }

    /** Starts the linked app and hands it what the post shows. */
    public static void launch(Activity activity, String packageName, ExtraData data) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            AppLauncher.launchApp(activity, packageName);
            return;
        }
        intent.putExtra("imageUrl", data.imageUrl);
        intent.putExtra("title", data.title);
        intent.putExtra("description", data.description);
        intent.putExtra("message", data.message);
        activity.startActivity(intent);
    }
}
