/*
 * Looks up the first received message id for the chat given as key. When the id is non-empty and
 * the adapter's context is a ChatHistoryActivity, it passes the id to that activity's history
 * controller.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;

import unnamed.ChatBo;
import unnamed.StringUtils;

final class SearchRunnable implements Runnable {
	final String key;
	final ChatHistoryCursorAdapter adapter;

	SearchRunnable(ChatHistoryCursorAdapter adapter, String key) {
		this.adapter = adapter;
		this.key = key;
	}

	@Override
	public final void run() {
		final String chatId = key;
		// The key is treated as the chat id.
		String textempty = ChatBo.messageStore.getFirstReceivedId(chatId);
		if(StringUtils.isNotEmpty(textempty)){
			if (adapter.context instanceof ChatHistoryActivity && chatId != null && textempty != null) {
				((ChatHistoryActivity) adapter.context).getHistoryController().setFirstReceivedId(chatId, textempty);
			}
		}
	}
}
