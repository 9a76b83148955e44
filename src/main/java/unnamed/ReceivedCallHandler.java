package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.freecall.FreeCallActivity;
import jp.quatenex.line.barato.onair.OnAirActivity;
import jp.quatenex.line.barato.service.push.PendingPush;

/**
 * 着信Push受信ハンドラ
 */
public final class ReceivedCallHandler extends RequestReceiveOperation {

    public ReceivedCallHandler() {
        super(OperationType.NOTIFIED_RECEIVED_CALL, false);
    }

    /**
     * No work is done here; the call is handled entirely in receive.
     */
    @Override
    protected final void execute2(int revision) {
    }

    @Override
    protected final boolean receive(final Operation operation) {
        String mid = operation.param1;
        String linkMid = operation.param2;
        String payload = operation.param3;

        // mid and linkMid (the call's one-time key) go to the call screen unchanged, and the relay's
        // host and port come from the param3 payload. A call starts only when none is in progress and the push timestamp is
        // strictly later than the server clock. The clock is then advanced to that timestamp, so a
        // push with an equal or older timestamp is dropped.
        PendingPush pendingPush = new PendingPush(PushProvider.NHN_NNI, payload);

        // 通話中の場合やPushが新しい時刻を持たない場合は処理しない
        if ((!VoipInfo.isOnCalling()) && (pendingPush.timestamp > ServerClock.getLastTime())) {
            // Server時刻を設定する
            ServerClock.setLastTime(pendingPush.timestamp);

            // Only VOIP_ONAIR opens OnAirActivity. Every other type opens FreeCallActivity, with
            // the video flag set for anything but VOIP_VOICE.
            if (PushType.fromCode(pendingPush.serviceCode).equals(PushType.VOIP_ONAIR)) {
                // VoIPを開始する
                OnAirActivity.startCall(ApplicationHolder.get().getApplicationContext(), mid, linkMid,
                        pendingPush.callHost, pendingPush.callPort);
            }
            else {
                // VoIPを開始する
                FreeCallActivity.startCall(ApplicationHolder.get().getApplicationContext(), mid, linkMid,
                        pendingPush.callHost, pendingPush.callPort,
                        !PushType.fromCode(pendingPush.serviceCode).equals(PushType.VOIP_VOICE),
                        pendingPush.callExtra);
            }

            // パスコードロックを一時停止する
            PassLockManager.getInstance().pause();
        }

        // Returns false whether or not a call was started.
        return false;
    }
}
