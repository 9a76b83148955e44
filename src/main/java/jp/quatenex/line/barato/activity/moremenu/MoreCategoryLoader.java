/*
 * Decides whether a category's items come from cache or server, using an expiry time stored in the
 * MORE_CATEGORY preferences. loadCategory caps that expiry at one hour ahead and fetches remotely
 * once it has passed. Otherwise it returns the items unchanged or merges cached friend infos into
 * them. Remote replies come back through CategoryLoadCallback, which stores the new expiry and
 * cache and then calls applyServerUpdates, so both paths end in the same merge. sortForDisplay
 * orders items for the popular tab and for the failure fallback.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.AppType;
import jp.quatenex.line.barato.model.BadgeInfo;
import unnamed.Contact;
import jp.quatenex.line.barato.util.AppLauncher;

import unnamed.CategoryUpdate;
import unnamed.ChatLookup;
import unnamed.CollectionUtils;
import unnamed.ConnectionManager;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.StringUtils;

public final class MoreCategoryLoader {

    public static void loadCategory(long categoryId, List items, boolean allItems, MoreCategoryCallback callback) {
        long expiresDate = PrefsRegistry.openSharedPreferences(PrefFile.MORE_CATEGORY).getLong("expires_date", 0);
        // A stored expiry more than one hour (3600000 ms) ahead is pulled back to now plus one
        // hour and saved. For example, a value two hours ahead becomes one hour ahead, while one
        // ten minutes ahead is kept.
        long expiryForced = System.currentTimeMillis() + 3600000;
        if (expiresDate > expiryForced) {
            saveExpiry(expiryForced);
        } else {
            expiryForced = expiresDate;
        }
        // With no stored value the default 0 is already past, so the first load always goes to the
        // server.
        if (System.currentTimeMillis() > expiryForced) {
            fetchRemote(categoryId, items, callback);
        } else if (allItems) {
            callback.onLoaded(items);
        } else {
            try {
                applyServerUpdates(items, FriendInfoCache.loadFriendInfos(categoryId), callback);
            } catch (IOException e) {
                fetchRemote(categoryId, items, callback);
            }
        }
    }

    private static void fetchRemote(long categoryId, List items, MoreCategoryCallback callback) {
        List channelIds = new ArrayList();
        for (BadgeInfo item : (List<BadgeInfo>) items) {
            channelIds.add(item.getChannelId());
        }
        // With no items nothing is requested, and the callback is never called.
        if (CollectionUtils.isNotEmpty(channelIds)) {
            ConnectionManager.getChannelConnection().saveListAsync(channelIds, new CategoryLoadCallback(categoryId, items, callback));
        }
    }

    /**
     * Merges updates into the items in place, matching on channel id. Every item is compared with
     * every update, so an item matched by several updates ends with the values of the last one.
     * With null or empty updates, the same list is passed to onLoaded unchanged.
     */
    static void applyServerUpdates(List items, List updates, MoreCategoryCallback callback) {
        if (CollectionUtils.isNotEmpty(updates)) {
            Iterator itemIter = items.iterator();
            while (itemIter.hasNext()) {
                BadgeInfo item = (BadgeInfo) itemIter.next();
                Iterator updateIter = updates.iterator();
                while (updateIter.hasNext()) {
                    CategoryUpdate update = (CategoryUpdate) updateIter.next();
                    if (StringUtils.isNotEmpty(update.channelId) && item.getChannelId().equals(update.channelId)) {
                        // An update with a chat id sets the description to that chat's display
                        // name, or to null if no chat is found; without a chat id the description
                        // is left alone.
                        if (StringUtils.isNotEmpty(update.chatId)) {
                            Contact chat = ChatLookup.findChatInfo(update.chatId);
                            if (chat != null) {
                                item.setDescription(chat.getDisplayName());
                            } else {
                                item.setDescription(null);
                            }
                        }
                        // A negative layoutType leaves the item's value as is; this value also
                        // drives the PopularityComparator order.
                        if (update.layoutType >= 0) {
                            item.setLayoutType(update.layoutType);
                        }
                    }
                }
            }
        }
        callback.onLoaded(items);
    }

    // Order: native apps that are not installed, then installed or non-native apps, then items without a channel id.
    public static List sortForDisplay(List items) {
        List result = new ArrayList();
        List secondary = new ArrayList();
        List tertiary = new ArrayList();
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            BadgeInfo item = (BadgeInfo) iter.next();
            if (StringUtils.isEmpty(item.getChannelId())) {
                tertiary.add(item);
            } else if (AppLauncher.isPackageInstalled(ApplicationHolder.getApplication().getApplicationContext(), item.getPackageName()) || item.getItemType() != AppType.NATIVE_APP) {
                result.add(item);
            } else {
                secondary.add(item);
            }
        }
        // Both app groups are sorted by layout type, highest first, and a new list is built as
        // secondary, then result, then tertiary; tertiary keeps its input order and the input list
        // is not reordered.
        PopularityComparator comparator = new PopularityComparator();
        Collections.sort(result, comparator);
        Collections.sort(secondary, comparator);
        secondary.addAll(result);
        secondary.addAll(tertiary);
        return secondary;
    }

    /**
     * Stores the timestamp but never less than five minutes (300000 ms) from now, so even an
     * expiry already past delays the next fetch by five minutes; commit writes synchronously.
     */
    static void saveExpiry(long timestamp) {
        SharedPreferences prefs = PrefsRegistry.openSharedPreferences(PrefFile.MORE_CATEGORY);
        SharedPreferences.Editor edit = prefs.edit();
        long minTimestamp = System.currentTimeMillis() + 300000;
        SharedPreferences.Editor put = edit;
        if (timestamp < minTimestamp) {
            timestamp = minTimestamp;
        }
        put.putLong("expires_date", timestamp);
        edit.commit();
    }
}
