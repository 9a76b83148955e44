package jp.quatenex.line.barato.activity.simpleprofile;

import java.util.concurrent.atomic.AtomicLong;

import unnamed.Message3;

/**
 * A message row of the profile's message list: the message, how far its upload is, and whether
 * it shows as loading. The key stays the same while the upload gives the message its server id,
 * so the row's view can be found again.
 */
public final class MessageItem {

    private static final AtomicLong nextKey = new AtomicLong(1L);

    private final long itemKey;
    private final Message3 message;
    private volatile UploadStatus state;
    private volatile boolean loading;

    public MessageItem(Message3 message, UploadStatus state) {
        this.itemKey = nextKey.getAndIncrement();
        this.message = message;
        this.state = state;
    }

    public final long getItemKey() {
        return itemKey;
    }

    public final Message3 getMessage() {
        return message;
    }

    public final UploadStatus getState() {
        return state;
    }

    public final void setState(UploadStatus state) {
        this.state = state;
    }

    public final boolean isLoading() {
        return loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }
}
