/*
 * Runs on the adapter's background executor to fetch count messages of the page from offset
 * through MyHomeFeedLoader.fetchPage, then posts to the adapter's handler what 1 with the message
 * list or what 2 with the exception.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import java.util.List;

import unnamed.MessageBox;
import unnamed.MyHomeFeedLoader;

final class PageLoadTask implements Runnable {

    final MessageListAdapter adapter;

    private final MessageBox page;
    private final int offset;
    private final int count;

    PageLoadTask(MessageListAdapter messageListAdapter, MessageBox page, int offset, int count) {
        adapter = messageListAdapter;
        this.page = page;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public final void run() {
        try {
            List messages = MyHomeFeedLoader.fetchPage(page, offset, count);
            adapter.handler.sendMessage(adapter.handler.obtainMessage(1, messages));
        } catch (Exception e) {
            // Any exception from fetchPage is passed on as message 2, so the error reaches the
            // handler's thread.
            adapter.handler.sendMessage(adapter.handler.obtainMessage(2, e));
        }
    }
}
