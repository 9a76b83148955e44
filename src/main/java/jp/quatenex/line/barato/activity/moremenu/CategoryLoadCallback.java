/*
 * Handles the reply to the channel request from MoreCategoryLoader.fetchRemote: a response
 * refreshes the stored expiry and the friend info cache, then merges into the items and reports
 * them; an error reports onFailed.
 */
package jp.quatenex.line.barato.activity.moremenu;

import java.io.IOException;
import java.util.List;

import unnamed.CategoryResponse;
import unnamed.ResultCallback5;

final class CategoryLoadCallback implements ResultCallback5 {
    /**
     * Receives the category id from fetchRemote and is passed as the first argument to
     * saveFriendInfos.
     */
    final long expiresAt;
    final List items;
    final MoreCategoryCallback callback;

    CategoryLoadCallback(long expiresAt, List items, MoreCategoryCallback callback) {
        this.expiresAt = expiresAt;
        this.items = items;
        this.callback = callback;
    }

    public final void onSuccess(Object response) {
        CategoryResponse data = (CategoryResponse) response;
        // A null response calls neither onLoaded nor onFailed.
        if (data != null) {
            if (data.hasExpiry()) {
                MoreCategoryLoader.saveExpiry(data.expiresAt);
            }
            if (data.hasItems()) {
                // A failed cache write is ignored, and the merge below still runs.
                try {
                    FriendInfoCache.saveFriendInfos(expiresAt, data.items);
                } catch (IOException e) {}
            }
            MoreCategoryLoader.applyServerUpdates(items, data.items, callback);
        }
    }

    public final void onError(Throwable e) {
        callback.onFailed();
    }
}
