package jp.quatenex.line.barato.activity.simpleprofile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import unnamed.MyHomeFeedLoader;

/**
 * Receives PageLoadTask's result on the main thread: what 1 appends the loaded messages and
 * decides whether another page follows, what 2 marks the footer as failed so it offers a retry.
 */
final class MessageHandler extends Handler {
    final MessageListAdapter adapter;

    MessageHandler(MessageListAdapter adapter) {
        super(Looper.getMainLooper());
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message message) {
        if (adapter.footer == null) {
            return;
        }
        adapter.footer.uploading = false;
        if (message.what == 1) {
            if (adapter.items != null) {
                adapter.items.addAll(MessageListAdapter.toItems((List) message.obj, UploadStatus.COMPLETE_UPLOAD));
            }
            adapter.offset++;
            adapter.hasMore = MyHomeFeedLoader.hasPageAt(adapter.page, adapter.offset, adapter.pageSize);
            if (!adapter.hasMore) {
                adapter.footer = null;
            }
        } else if (message.what == 2) {
            adapter.footer.failed = true;
        }
        adapter.notifyDataSetChanged();
    }
}
