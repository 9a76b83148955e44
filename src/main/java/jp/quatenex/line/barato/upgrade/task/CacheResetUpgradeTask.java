/*
 * Upgrade task whose only work is in onUpgrade, which clears the chat cache and then resets the
 * group cache. The other two hooks do nothing.
 */
package jp.quatenex.line.barato.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import unnamed.ChatCache;
import unnamed.GroupCache;
import unnamed.UpgradeTask;

/**
 * 캐시를 리셋시키는 업그레이드 태스크
 */
public final class CacheResetUpgradeTask implements UpgradeTask {

    @Override
    public void onUpgradeDatabase(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade() {
        ChatCache.getInstance().clear();
        GroupCache.getInstance().reset();
    }

    @Override
    public void onPostUpgrade() {
    }

}
