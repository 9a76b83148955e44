/*
 * Static helpers that route calls to the app's shared account, profile, cache and configuration
 * singletons. They resolve the current user's mid and display names, map group operations to a
 * group identifier, look up channel tokens by sync-count keys, build a language tag, and launch
 * the video player or the main timeline screen. Most methods first call getInstance(), which
 * lazily creates one shared ProfileHelper, before reading ProfileHelper's static mid or other
 * singletons. No other state is held in this class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.Locale;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.OfficialAccountMediaLogger;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.VideoPlayer;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.myhome.android.activity.timeline.TimelineController;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.line.barato.ApplicationHolder;



public final class AppHelper {

    /**
     * Set by the first getInstance() call and never cleared in this class.
     */
    private static ProfileHelper instance;

    /**
     * Callers below invoke this only so the shared ProfileHelper exists before they read its
     * static data, and they discard the returned object.
     */
    public static ProfileHelper getInstance() {
        if (instance == null) {
            instance = new ProfileHelper();
        }
        return instance;
    }

    /**
     * The account's own name, as the user's display name shows it. Never returns null: a missing name becomes "".
     */
    public static String getOwnNameOrEmpty() {
        getInstance();
        String mid;
        // A blank but non-null name passes through unchanged; only null is replaced.
        mid = AccountManager.getInstance().getDisplayName();
        if (mid == null) {
            mid = "";
        }
        return mid;
    }

    public static String getCurrentMid() {
        getInstance();
        String mid;
        mid = ProfileHelper.getMyMid();
        return mid;
    }

    /**
     * True only when neither the stored own mid nor the argument is empty by StringUtils.isEmpty
     * and the two are equal; e.g. own "u1" with argument "u1" gives true, while an empty or null
     * argument gives false without comparing.
     */
    public static boolean isCurrentUser(String mid)
    {
        boolean result = false;
        getInstance();
        String myMid = ProfileHelper.getMyMid();
        if ((!StringUtils.isEmpty(myMid)) && (!StringUtils.isEmpty(mid))) {
            result = myMid.equals(mid);
        }
        return result;
    }


    /**
     * The NOTIFIED_ invite, cancel, accept, leave and kickout cases return item.param1 unchanged. The
     * other listed types delegate to their operation. A null item, a null type or any unlisted
     * type gives "".
     */
    public static String getNotificationText(Operation item) {
        String text;
        if (item != null && item.type != null) {
            switch (item.type) {
                case INVITE_INTO_GROUP:
                    text = InviteIntoGroupHandler.getGroupId(item);
                    break;
                case NOTIFIED_INVITE_INTO_GROUP:
                    text = item.param1;
                    break;
                case CANCEL_INVITATION_GROUP:
                    text = CancelInvitationMessage.extractGroupId(item);
                    break;
                case NOTIFIED_CANCEL_INVITATION_GROUP:
                    text = item.param1;
                    break;
                case ACCEPT_GROUP_INVITATION:
                    text = AcceptGroupInviteOperation.extractGroupMid(item);
                    break;
                case NOTIFIED_ACCEPT_GROUP_INVITATION:
                    text = item.param1;
                    break;
                case UPDATE_GROUP:
                    text = UpdateGroupTask.getGroupId(item);
                    break;
                // Unlike the other NOTIFIED_ cases, this one does not return param1 directly but
                // asks UpdateGroupHandler for the id.
                case NOTIFIED_UPDATE_GROUP:
                    text = UpdateGroupHandler.getGroupId(item);
                    break;
                case LEAVE_GROUP:
                    text = LeaveGroupHandler.getGroupId(item);
                    break;
                case NOTIFIED_LEAVE_GROUP:
                    text = item.param1;
                    break;
                case KICKOUT_FROM_GROUP:
                    text = KickoutFromGroupHandler.getGroupId(item);
                    break;
                case NOTIFIED_KICKOUT_FROM_GROUP:
                    text = item.param1;
                    break;
                default:
                    text = "";
                    break;
            }
        } else {
            text = "";
        }
        return text;
    }

    /**
     * The key is the decimal text of ServerConfig's sync count A, read after
     * ServerConfig.initialize(); e.g. a count of 5 looks up the token cached under "5".
     */
    public static String getSyncCountA()
    {
        ServerConfig.initialize();
        String key = String.valueOf(ServerConfig.getSyncCountA());
        getInstance();
        return ChannelCache.getInstance().fetchChannelToken(key);
    }

    /**
     * Same lookup as getSyncCountA, keyed on sync count B instead.
     */
    public static String getSyncCountB()
    {
        ServerConfig.initialize();
        String key = String.valueOf(ServerConfig.getSyncCountB());
        getInstance();
        return ChannelCache.getInstance().fetchChannelToken(key);
    }

    /**
     * Builds the count-B key and passes it to fetchChannelTokenSilently, discarding any result.
     */
    public static void clearSyncCountB()
    {
        ServerConfig.initialize();
        String key = String.valueOf(ServerConfig.getSyncCountB());
        getInstance();
        ChannelCache.getInstance().fetchChannelTokenSilently(key);
    }

    /**
     * Same as clearSyncCountB, keyed on sync count A.
     */
    public static void clearSyncCountA()
    {
        ServerConfig.initialize();
        String key = String.valueOf(ServerConfig.getSyncCountA());
        getInstance();
        ChannelCache.getInstance().fetchChannelTokenSilently(key);
    }

    /**
     * A blank mid gives "unknown", and the own mid gives getOwnNameOrEmpty(). Other mids use the
     * access service's name; with returnUnknownIfEmpty a blank name becomes "unknown", otherwise
     * only null is replaced by "", so a whitespace-only name is returned as is.
     */
    public static String getDisplayName(String mid, boolean forceRefresh, boolean returnUnknownIfEmpty)
    {
        String name;
        if (StringUtils.isBlank(mid)) {
            name = "unknown";
        }
        else {
            getInstance();
            String currentMid = ProfileHelper.getMyMid();
            if (currentMid.equals(mid)) {
                //Own profile.
                name = getOwnNameOrEmpty();
            }
            else {
                //Other profile.
                name = AccessManager.getService().getNameForMid(mid);

                //If the display name is empty, use default name instead.
                if (returnUnknownIfEmpty && StringUtils.isBlank(name))
                    name = "unknown";

                // Reached with null only when returnUnknownIfEmpty is false, so callers never
                // receive null.
                if (name == null) {
                    name = "";
                }
            }
        }
        return name;
    }

    /**
     * Returns without doing anything when downloadMedia is null or any of folder, channel or oid
     * is empty. Otherwise it starts VideoPlayer with the media's storage coordinates, adding a
     * media log entry when the post comes from an official account.
     */
    public static void startVideoPlayer(final Activity activity, final DownloadMedia downloadMedia, final boolean isCafe, final Post post) {
        if ((downloadMedia == null) || !StringUtils.isNotEmpty(downloadMedia.folder) || !StringUtils.isNotEmpty(downloadMedia.channel) || !StringUtils.isNotEmpty(downloadMedia.oid)) {
            return;
        }

        // Stays null when there is no post, the post is not official, or building the log info
        // throws; the intent then carries no "oaLogInfo" extra.
        OfficialAccountMediaLogger.LogInfo logInfo = null;

        try {
            if ((post != null) && Validators.isValidValue(post.official)) {
                // E.g. channel "c", folder "f" and oid "o" give "/c/f/o".
                String channelID = "/" + downloadMedia.channel + "/" + downloadMedia.folder + "/" + downloadMedia.oid;
                String contentsTitle = null;
                final int type = 1; // video

                if (Validators.isValidValue(post.author)) {
                    contentsTitle = post.author.displayName;
                }

                logInfo = new OfficialAccountMediaLogger.LogInfo(channelID, type, contentsTitle, post.message);
            }
        } catch (Exception e) {}

        AppHelper.getInstance();
        final String folder = downloadMedia.folder;
        final String channel = downloadMedia.channel;
        final String oid = downloadMedia.oid;

        Intent intent = new Intent(activity, VideoPlayer.class);
        intent.setType("video/*");
        // The cafe mode is passed through toString() and the other mode through name().
        intent.putExtra("viewMode", isCafe ? jp.quatenex.line.barato.activity.chathistory.videoaudio.ServiceType.CAFE.toString() : jp.quatenex.line.barato.activity.chathistory.videoaudio.ServiceType.MYHOME.name());
        intent.putExtra("contentType", ContentType.VIDEO.getValue());
        intent.putExtra("severId", oid);
        intent.putExtra("serviceName", channel);
        intent.putExtra("objectStorageName", folder);
        if (logInfo != null) {
            intent.putExtra("oaLogInfo", logInfo);
        }
        activity.startActivity(intent);
    }

    /**
     * Returns "<language>_<account country code>". Chinese is split by the locale's country into
     * "zh-Hans" or "zh-Hant"; any other Chinese region becomes "zh" unless a string resource holds
     * a non-blank override. Java's legacy code "in" is mapped to "id". E.g. locale zh_TW with
     * country code "TW" gives "zh-Hant_TW".
     */
    public static String getLanguageTag()
    {
        AppHelper.getInstance();
        String countryCode = AccountManager.getInstance().getCountryCode();
        // Uses the primary locale of the app's current resource configuration, not the account
        // setting.
        Locale locale = ApplicationHolder.getContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (Locale.CHINESE.getLanguage().equals(language)) {
            String country = locale.getCountry();
            if (Locale.SIMPLIFIED_CHINESE.getCountry().equals(country))
            {
                language = "zh-Hans";
            }
            else if (Locale.TRADITIONAL_CHINESE.getCountry().equals(country))
            {
                language = "zh-Hant";
            }
            else {
                language = "zh";
                String customLanguage = ApplicationHolder.getContext().getString(2131168232);
                if (!StringUtils.isBlank(customLanguage))
                {
                    language = customLanguage;
                }
            }
        }
        else if ("in".equals(language)) {
            language = "id";
        }
        return language + "_" + countryCode;
    }

    public static Intent createMainIntent(Context context) {
        AppHelper.getInstance();
        Intent intent = MainActivity.createTimelineTabIntent(context);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void refreshMainActivity(Activity activity) {
        // Does nothing unless the timeline is active and the given activity is a MainActivity.
        if (TimelineController.active) {
            AppHelper.getInstance();

            if (activity instanceof MainActivity) {
                ((MainActivity)activity).refreshTimelineTab();
            }
        }
    }
}
