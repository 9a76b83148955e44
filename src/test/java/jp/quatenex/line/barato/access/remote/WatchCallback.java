package jp.quatenex.line.barato.access.remote;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/** A watch app's callback, keeping the messages and the event counts that it hears. */
class WatchCallback extends LineAccessForWatchCallbackStub {

    final List<PushMessageForWatch> messages = new ArrayList<PushMessageForWatch>();
    final List<Integer> counts = new ArrayList<Integer>();

    @Override
    public void onPushMessage(PushMessageForWatch message) {
        messages.add(message);
    }

    @Override
    public void onCount(int count) {
        counts.add(count);
    }

    @Override
    public void onNotify(String mid, String param, String path) {
    }

    @Override
    public void onReceipt(long sent, long state, long read, String mid) {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
