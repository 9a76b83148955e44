/*
 * Runnable that fetches one page of a MessageBox between two indices through MyHomeFeedLoader. It
 * reports to the adapter's handler with what 1 and the item list on success, or what 2 and the
 * exception on failure, and UploadResultHandler reads those results.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import java.util.List;

import unnamed.MessageBox;
import unnamed.MyHomeFeedLoader;

final class LoadMessagesTask implements Runnable {
    final SimpleProfileAdapter state;

	private final MessageBox source;
	private final int startIndex;
	private final int endIndex;

	LoadMessagesTask(SimpleProfileAdapter state, MessageBox source,
			int startIndex, int endIndex) {
		this.state = state;
		this.source = source;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	@Override
	public final void run() {
		try {
			List items = MyHomeFeedLoader.fetchPage(source, startIndex, endIndex);
			state.handler.sendMessage(
					state.handler.obtainMessage(1, items));
		} catch (Exception e) {
			state.handler.sendMessage(
					state.handler.obtainMessage(2, e));
		}
	}
}
