/*
 * Sends a push token of one provider type to the server and saves it locally on success. A token
 * equal to the one stored for that slot and sent less than three days ago is not resent. Both the
 * skip path and the success path report the token to PushRegistrar. A failed send, or no network,
 * hands the same token back to the owning PushScheduler with the retry count raised by one.
 * NHN_NNI uses the primary settings slot and every other type uses the secondary slot.
 */
package jp.quatenex.line.barato.service.push;

import android.util.Log;

import java.util.Calendar;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.ConnectionException;
import unnamed.ConnectionManager;
import unnamed.NetworkStateMonitor;
import unnamed.PushProvider;
import unnamed.ServiceException;
import unnamed.SettingDao;
import unnamed.StringUtils;

/**
 * PUSHトークンをサーバーへ送信し、成功したら保存する。失敗したらリトライを依頼する。
 */
final class TokenRefreshTask implements Runnable {

    /**
     * Scheduler that receives the retry request when sending fails.
     */
    final PushScheduler owner;

    /** PUSHトークンタイプ */
    final PushProvider type;

    /** PUSHトークン */
    final String token;

    /** 現在のリトライ回数 */
    final int retryCount;

    TokenRefreshTask(PushScheduler owner, PushProvider type, String token, int retryCount) {
        this.owner = owner;
        this.type = type;
        this.token = token;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {

        // == TOKEN既に送信している？ ==
        try {
            // NHN_NNI selects the primary token keys, and any other provider selects the secondary
            // keys.
            final boolean isPrimary = type.equals(PushProvider.NHN_NNI);
            String lastToken = SettingDao.getInstance().getSetting(isPrimary ? PreferenceKey.PUSH_PRIMARY_TOKEN : PreferenceKey.PUSH_SECONDARY_TOKEN);

            // 前回と同じトークンで、前回の送信から3日経っていなければ送らない
            if (StringUtils.isNotEmpty(lastToken) && token != null && lastToken.equals(token)) {
                long lastTime = SettingDao.getInstance().getLongSetting(
                        isPrimary ? PreferenceKey.PUSH_PRIMARY_TOKEN_LAST_UPDATE : PreferenceKey.PUSH_SECONDARY_TOKEN_LAST_UPDATE, 0L);
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // 3日
                if (lastTime > 0 && currentTime - lastTime < 3 * 24 * 60 * 60 * 1000) {
                    // 前回と同じトークンであったためTokenを送らない
                    PushRegistrar.onTokenReceived(type, token);
                    return;
                }
            }
        } catch (Throwable e) {
        }

        // This stays false when offline, so having no network is handled like a failed send and
        // leads to a retry.
        boolean connect = false;
        if (NetworkStateMonitor.getInstance().isConnected()) {
            try {
                // Only ServiceException and ConnectionException are caught below. Any other
                // exception leaves run without saving, a callback or a retry.
                ConnectionManager.getConnection().updatePushToken(type, token);
                connect = true;
            } catch (ServiceException se) {
                Log.e("LinePushLog", "updateToken Error", se);
            } catch (ConnectionException ce) {
                Log.e("LinePushLog", "updateToken Error", ce);
            }
        }

        final boolean result = connect;

        // == 結果受け取り ==
        if (result) {
            long t = Calendar.getInstance().getTimeInMillis();
            try {
                // 成功ならトークンを保存する。
                SettingDao dao = SettingDao.getInstance();
                if (type.equals(PushProvider.NHN_NNI)) {
                    // A null token is stored as an empty string. That fails the isNotEmpty check
                    // next time, so the token will be sent again.
                    dao.saveSetting(null, PreferenceKey.PUSH_PRIMARY_TOKEN, token == null ? "" : token);
                    dao.saveSetting(null, PreferenceKey.PUSH_PRIMARY_TOKEN_LAST_UPDATE, String.valueOf(t));
                } else {
                    // The secondary slot also records which provider type it belongs to, because
                    // several types share it.
                    dao.saveSetting(null, PreferenceKey.PUSH_SECONDARY_TYPE, type.name());
                    dao.saveSetting(null, PreferenceKey.PUSH_SECONDARY_TOKEN, token == null ? "" : token);
                    dao.saveSetting(null, PreferenceKey.PUSH_SECONDARY_TOKEN_LAST_UPDATE, String.valueOf(t));
                }
            } catch (Exception e) {
            } finally {
                // This is in finally, so the registrar is notified even when saving the settings
                // throws.
                PushRegistrar.onTokenReceived(type, token);
            }
        } else {
            // 失敗したのでリトライ回数を増やして再スケジュールする
            owner.scheduleRegistration(type, token, retryCount + 1);
        }
    }
}
