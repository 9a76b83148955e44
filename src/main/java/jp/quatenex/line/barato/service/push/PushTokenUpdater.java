/*
 * Syncs one push token with the server and retries through its owner on failure. If the same
 * non-empty token is already stored and was updated less than 3 days ago, it only notifies
 * PushRegistrar. Otherwise, when a connection is available, it sends the token. On success it
 * stores the token and update time under primary keys for NHN_NNI or secondary keys for any other
 * provider, then notifies PushRegistrar. If the connection is unavailable or the send fails,
 * owner.scheduleRegistration runs again with retryCount plus one.
 */
package jp.quatenex.line.barato.service.push;

import unnamed.PushProvider;
import android.util.Log;

import java.util.Calendar;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.ServiceException;
import unnamed.ConnectionException;
import unnamed.ConnectionState;
import unnamed.SettingDao;
import unnamed.StringUtils;
import unnamed.ConnectionManager;

/**
 * 푸시 토큰을 서버에 동기화하고, 실패하면 재시도 횟수를 늘려 다시 요청하는 Runnable.
 */
final class PushTokenUpdater implements Runnable {
    final PushProvider tokenType;
    final String token;

    final PushScheduler owner;
    /**
     * Number of earlier attempts. It is passed back incremented on each failure and never checked
     * here.
     */
    final int retryCount;

    PushTokenUpdater(PushScheduler owner, PushProvider tokenType, String token, int retryCount) {
        this.owner = owner;
        this.tokenType = tokenType;
        this.token = token;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        try {
            boolean isPrimary = tokenType.equals(PushProvider.NHN_NNI);
            String existingToken = SettingDao.getInstance().getSetting(
                    isPrimary ? PreferenceKey.PUSH_PRIMARY_TOKEN : PreferenceKey.PUSH_SECONDARY_TOKEN );
            // The cache applies only when both tokens are non-empty and equal. A changed token
            // always goes to the server.
            if (StringUtils.isNotEmpty(existingToken)
                    && this.token != null && existingToken.equals(this.token)) {
                long lastUpdated = SettingDao.getInstance().getLongSetting(isPrimary ? PreferenceKey.PUSH_PRIMARY_TOKEN_LAST_UPDATE : PreferenceKey.PUSH_SECONDARY_TOKEN_LAST_UPDATE, 0L);
                long now = Calendar.getInstance().getTimeInMillis();
                final long PUSH_TOKEN_SYNC_CACHE_DAY_MILLIS = 259200000L;
                // A stored time of 0 counts as never synced. For example, last update 1,000 and
                // now 200,000,000 gives a gap below 259,200,000, so the server call is skipped.
                if (lastUpdated > 0 && now - lastUpdated < PUSH_TOKEN_SYNC_CACHE_DAY_MILLIS) {
                    // 캐시된 값이 있으며 최근 3일 이내에 동기화가 있었다면 다시 동기화하지 않는다.
                    PushRegistrar.onTokenReceived(tokenType, this.token);
                    return;
                }
            }
        } catch (Throwable th) {
            // ignore
        }

        boolean success = false;
        // Without a connection, success stays false and a retry is scheduled without contacting
        // the server.
        if (ConnectionState.getInstance().isAvailable()) {
            try {
                ConnectionManager.getConnection().updatePushToken(tokenType, token);
                success = true;
            } catch (ServiceException e) {
                Log.e("LinePushLog", "updateToken Error", e);
            } catch (ConnectionException e) {
                Log.e("LinePushLog", "updateToken Error", e);
            }
        }

        if (success) {
            long updatedTime = Calendar.getInstance().getTimeInMillis();
            try {
                final SettingDao settingCenter = SettingDao.getInstance();
                if (tokenType.equals(PushProvider.NHN_NNI)) {
                    // A null token is saved as an empty string.
                    settingCenter.saveSetting(null, PreferenceKey.PUSH_PRIMARY_TOKEN, token == null ? "" : token);
                    settingCenter.saveSetting(null, PreferenceKey.PUSH_PRIMARY_TOKEN_LAST_UPDATE, String.valueOf(updatedTime));
                } else {
                    // Secondary tokens also record which provider they belong to.
                    settingCenter.saveSetting(null, PreferenceKey.PUSH_SECONDARY_TYPE, tokenType.name());
                    settingCenter.saveSetting(null, PreferenceKey.PUSH_SECONDARY_TOKEN, token == null ? "" : token);
                    settingCenter.saveSetting(null, PreferenceKey.PUSH_SECONDARY_TOKEN_LAST_UPDATE, String.valueOf(updatedTime));
                }
            } catch (Exception e) {
                // ignore
            } finally {
                // In finally, so PushRegistrar is notified even if saving the settings throws.
                PushRegistrar.onTokenReceived(tokenType, token);
            }
        } else {
            owner.scheduleRegistration(tokenType, token, retryCount + 1);
        }
    }
}
