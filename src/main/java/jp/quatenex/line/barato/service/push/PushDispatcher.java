/*
 * Routes each incoming push by its service type and keeps the last stored push for later queries.
 * handlePush rejects null or invalid input and then branches on the type. Echo pushes record their
 * arrival time and log the delay through PushEchoHelper. Call pushes are deduplicated against
 * ServerClock and open a call screen. Notification-center pushes may save history and show a local
 * notification. Group invite/join, pay and unknown pushes go to PushRouteTask, and every other
 * type goes to PushRetryTask, both on BackgroundExecutor. storePendingPush sets the pendingPush
 * field that the getPending* getters read.
 */
package jp.quatenex.line.barato.service.push;

import android.content.Context;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.freecall.FreeCallActivity;
import jp.quatenex.line.barato.onair.OnAirActivity;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import unnamed.ServerClock;
import unnamed.CallState;
import unnamed.LocalPushInfo;
import unnamed.LocalPushNotifier;
import unnamed.NumberParser;
import unnamed.StringUtils;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ExecutorType;
import unnamed.PushProvider;
import unnamed.PushHistoryManager;
import unnamed.PushType;
import unnamed.ScheduledFetchManager;
import jp.quatenex.line.barato.util.AudioRecorder;
import unnamed.SettingDao;



/**
 * 전달받은 PUSH 정보를 처리해 주는 클래스
 */
public class PushDispatcher {

    public static volatile PushDispatcher instance = null;

    /**
     * Last push given to storePendingPush; stays null until then, and each later call replaces it.
     */
    PendingPush pendingPush = null;

    public PushDispatcher() {
    }

    /**
     * Lazily creates one shared dispatcher using double-checked locking on the volatile field, so
     * concurrent first callers get the same instance.
     */
    public static PushDispatcher getInstance() {
        if (instance == null) {
            synchronized (PushDispatcher.class) {
                if (instance == null) {
                    instance = new PushDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Null context or push is ignored and leaves the previous pending push in place. When
     * storeOnDB is set, the push timestamp, storeCount and foreground flag are passed on to
     * ScheduledFetchManager.
     */
    final void storePendingPush(Context context, PendingPush pushInfo, boolean onForeground,
            int storeCount, boolean storeOnDB) {
        if (context == null || pushInfo == null) {
            return;
        }

        pendingPush = pushInfo;

        if (storeOnDB) {
            ScheduledFetchManager.getInstance().onReceivePush(pushInfo.timestamp, storeCount, onForeground);
        }
    }

    public final void handlePush(Context context, PendingPush pushInfo, boolean onForeground) {
        // The fromCode null check comes before any branching, so every branch below can use
        // serviceType without a null check.
        if (context == null || pushInfo == null || PushType.fromCode(pushInfo.serviceCode) == null
                || !pushInfo.isValid()) {
            return;
        }

        final PushType serviceType = PushType.fromCode(pushInfo.serviceCode);
        if (serviceType == PushType.ECHO_PUSH) {
            final long now = System.currentTimeMillis();
            final SettingDao settingCenter = SettingDao.getInstance();
            // Arrival time is saved before the delta is computed, so it is recorded even if
            // logging fails later.
            settingCenter.saveLongSetting(PreferenceKey.PUSH_ECHO_LAST_TIMESTAMP, now);
            // 보낸 시간이 없으면 마지막 요청 시간을 기준으로 한다.
            final long requestedTime = (pushInfo != null && pushInfo.serverTime != null)
                    ? NumberParser.parseLong(pushInfo.serverTime, 0L)
                    : settingCenter.getLongSetting(PreferenceKey.PUSH_ECHO_LAST_REQUEST_TIMESTAMP, 0L);
            // The logged value is requested time minus arrival time. For example, requested at
            // 1,000 ms and received at 4,000 ms logs -3,000. The token type is sent as its enum
            // name, or "NONE" when absent.
            PushEchoHelper.logPushUnreached(true,
                    (pushInfo != null && pushInfo.tokenType != null) ? pushInfo.tokenType.name() : "NONE",
                    requestedTime - now);
        } else if (serviceType == PushType.UNKNOWN
                || serviceType == PushType.GROUP_INVITE || serviceType == PushType.GROUP_JOIN || serviceType == PushType.PAY_NOTIFICATION) {
            final ExecutorType activityType = ExecutorType.BASEACTIVITY;
            // These types are handled off the caller's thread, with this dispatcher passed in
            // along with the context, push and foreground flag.
            BackgroundExecutor.execute(new PushRouteTask(this, context, pushInfo, onForeground));
        } else if (serviceType == PushType.VOIP_VOICE || serviceType == PushType.VOIP_VIDEO || serviceType == PushType.VOIP_ONAIR) {
            final long delaySeconds = pushInfo.delay;
            // A positive delay works as an ordering marker. With a last time of 500, a push
            // carrying 500 is dropped and one carrying 600 is handled and becomes the new last
            // time. A zero or negative delay skips this check.
            if (delaySeconds > 0) {
                if (delaySeconds <= ServerClock.getLastTime()) { // 이미 처리한 통화 푸시이다.
                    return;
                } else {
                    ServerClock.setLastTime(delaySeconds);
                }
            }
            // A call push that arrives during an ongoing call is dropped before any recording is
            // stopped or any screen is started.
            if (CallState.isInCall()) {
                return;
            }

            // Only VOIP_VOICE gives false, so both VOIP_VIDEO and VOIP_ONAIR count as video. The
            // ONAIR path below does not pass this flag.
            final boolean isVideoCall = !serviceType.equals(PushType.VOIP_VOICE);
            AudioRecorder.getInstance().stop();

            if (PushType.fromCode(pushInfo.serviceCode).equals(PushType.VOIP_ONAIR)) {
                OnAirActivity.startCall(context, pushInfo.message, pushInfo.callToken, pushInfo.callHost, pushInfo.callPort);
            } else {
                FreeCallActivity.startCall(context, pushInfo.message, pushInfo.callToken, pushInfo.callHost, pushInfo.callPort,
                        isVideoCall, pushInfo.callExtra);
            }
            PassLockManager.getInstance().pause();
        } else if (serviceType == PushType.NOTI_CENTER) {
            /**
             * 알림 센터는 onForeground이면 처리 결과가 있을 때만 로컬 푸시를 표시한다.
             */
            final String serverTime = pushInfo.serverTime;

            boolean isValidLocalPush = true;   // 기본값은 로컬 푸시와 상관없이 ok.
            if (onForeground) {
                try {
                    PushHistoryManager.getInstance();
                    // A local push is shown only when the saved-history count is non-null and
                    // positive. A count of 0 or null suppresses it, and any exception ends
                    // handling with nothing shown.
                    final Integer count = PushHistoryManager.saveHistory(context, pushInfo, serverTime);
                    isValidLocalPush = count != null && count.intValue() > 0;
                } catch (Exception e) {
                    return;
                }
            }

            if (isValidLocalPush) {
                // Uses the display text when it is non-empty and otherwise falls back to the raw
                // message.
                final String mainText = StringUtils.isNotEmpty(pushInfo.displayText) ? pushInfo.displayText : pushInfo.message;
                LocalPushInfo info = new LocalPushInfo(pushInfo.message, mainText, serverTime, pushInfo.category, pushInfo.sectionId);
                LocalPushNotifier.show(info, onForeground);
            }
        } else {
            final ExecutorType activityType = ExecutorType.BASEACTIVITY;
            // All remaining types, such as the chat-related ones, are retried in the background,
            // with the resolved serviceType passed along.
            BackgroundExecutor.execute(new PushRetryTask(this, pushInfo, context, onForeground, serviceType));
        }
    }

    public final long getPendingDelay() {
        // A missing push or a non-positive delay is reported as 0.
        return ((this.pendingPush != null) && (this.pendingPush.delay > 0)) ? this.pendingPush.delay : 0;
    }

    /**
     * Returns 0 when no push has been stored.
     */
    public final long getPendingTimestamp() {
        return (this.pendingPush != null) ? this.pendingPush.timestamp : 0;
    }

    public final String getPendingServiceType() {
        // Converts the stored code to a PushType and reads its code back.
        return (this.pendingPush != null) ? PushType.fromCode(this.pendingPush.serviceCode).getCode() : null;
    }

    public final PushProvider getPendingTokenType() {
        return (this.pendingPush != null) ? this.pendingPush.tokenType : null;
    }
}
