/*
 * Lazily created singleton holding a cached list for the current user. loadList hands back the
 * cached list without a network call when the saved BUDDY_CHECK_TIME is under 24 hours old and the
 * listener's mid matches the current profile. Otherwise it attaches a NewReleaseHandler and
 * requests a fresh map through ChatApiWrapper.loadMap. Static helpers store the check time, clear
 * the new flag, and track the latest release time; when that time advances, official-account
 * contacts are marked updated and a badge-update broadcast is sent.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Intent;
import java.util.List;
import java.util.Map;
import jp.quatenex.line.barato.ApplicationHolder;
import unnamed.ChatApiWrapper;
import unnamed.ProfileManager;
import unnamed.ProfileStore;
import unnamed.BroadcastHelper;
import unnamed.NumberParser;
import unnamed.ContactCategory;
import unnamed.ServiceException;
import unnamed.StringUtils;
import org.apache.thrift.TException;
import jp.quatenex.line.barato.model.PreferenceKey;
import unnamed.SettingDao;




public class BuddyNewlyReleaseProxy {

    static String TAG;

    static {
        TAG = "BuddyNewlyReleaseProxy";
    }

    /**
     * 86,400,000 ms is 24 hours, the maximum age of the cached list.
     */
    private final long cacheDurationMillis = 86400000L;
    private List cachedList = null;

    public BuddyNewlyReleaseProxy() {

    }

    /**
     * The field is volatile, so the double-checked locking in getInstance publishes a fully
     * constructed instance and only one instance is created.
     */
    private static volatile BuddyNewlyReleaseProxy instance = null;

    public static BuddyNewlyReleaseProxy getInstance() {
        if (instance == null) {
            synchronized (BuddyNewlyReleaseProxy.class) {
                if (instance == null) {
                    instance = new BuddyNewlyReleaseProxy();
                }
            }
        }
        return instance;
    }

    public final void requestRefresh() {
        loadList(new NoOpNewReleaseCallback(BuddyNewReleaseManager.getInstance(), ProfileStore.getProfile().getMid()));
    }

    public final void loadList(NewReleaseCallback listener) {
        String checkTime = SettingDao.getInstance().getSetting(PreferenceKey.BUDDY_CHECK_TIME);
        long dt = NumberParser.parseLong(checkTime, -1);
        boolean initialFetch = true;
        // The cache is used only when cachedList is set and the check time is non-empty. For
        // example, with a saved time of 1000 and the clock at 3,601,000, the difference is
        // 3,600,000 ms, under 24 hours, so cachedList is returned.
        if (cachedList != null && StringUtils.isNotEmpty(checkTime)) {
            if (System.currentTimeMillis() - dt < cacheDurationMillis) {
                // A listener for a different mid always triggers a fresh load, even inside the
                // 24-hour window.
                if (listener.getUserMid().equals(ProfileStore.getProfile().getMid())) {
                    listener.onNewReleases(cachedList);
                    initialFetch = false;
                }
            }
        }
        if (initialFetch) {
            listener.setHandler(new NewReleaseHandler(BuddyNewReleaseManager.getInstance()));
            try {
                String str = listener.getUserMid();
                // ServiceException and TException from loadMap are caught and ignored, so the
                // listener gets no failure call from this method.
                ChatApiWrapper.getInstance().loadMap(str, listener);
            } catch (ServiceException localException1) {
            } catch (TException localTException1) {
            }
        }
    }

    /**
     * Makes a synchronous loadMap call with no listener, passes the map to
     * NewReleaseHandler.handleResponse with a null handler, and returns the map's size; service
     * errors are thrown to the caller.
     */
    public final int countBuddies() throws ServiceException, TException {
        ChatApiWrapper localLcsService = ChatApiWrapper.getInstance();
        String str = ProfileStore.getProfile().getMid();
        Map map = localLcsService.loadMap(str, null);
        NewReleaseHandler.handleResponse(null, map);
        return map.size();
    }

    static void saveCheckTime(String time) {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.BUDDY_CHECK_TIME, time);
    }

    public static void resetNewFlag() {
        // The flag is stored as the string "false", and official-account contacts are marked
        // updated so they get reloaded.
        SettingDao.getInstance().saveSetting(null, PreferenceKey.BUDDY_NEW_FLAG, "false");
        ProfileManager.getInstance();
        ProfileManager.markUpdated(ContactCategory.OFFICIAL_ACCOUNT);
    }

    public final List getCachedList() {
        return this.cachedList;
    }

    final void setCachedList(List cachedList) {
        this.cachedList = cachedList;
    }

    /**
     * Example: stored 1000 and newTime 2000 saves 2000, marks contacts updated and broadcasts the
     * badge update. If nothing is stored or the value is unparsable, oldTime stays -1, so the new
     * time is saved without a broadcast. Equal or older times change nothing.
     */
    static void checkLatestReleaseTime(long newTime) {
        String oldTimeString = SettingDao.getInstance().getSetting(PreferenceKey.BUDDY_LATEST_RELEASE_TIME);

        long oldTime = -1L;
        if (StringUtils.isNotEmpty(oldTimeString)) {
            try {
                oldTime = Long.parseLong(oldTimeString);
            } catch (NumberFormatException localNumberFormatException) {
            }
        }

        if (newTime > oldTime) {
            SettingDao.getInstance().saveSetting(null, PreferenceKey.BUDDY_LATEST_RELEASE_TIME, String.valueOf(newTime));
            if (oldTime > -1L) {
                ProfileManager.getInstance();
                ProfileManager.markUpdated(ContactCategory.OFFICIAL_ACCOUNT);
                BroadcastHelper.sendBroadcast(ApplicationHolder.getInstance(), new Intent("jp.quatenex.line.barato.common.UPDATE_BADGE_OF_BUDDY"));
            }
        }

    }

}
