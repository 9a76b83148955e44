/*
 * Paging input for LoadTask; page starts at 1 and is advanced in place while loading.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

public final class LoadParams {
	final String chatId;
	final int pageSize;
	int page;

	public LoadParams(final String chatId) {
		this.chatId = chatId;
		this.pageSize = 20;
		this.page = 1;
	}
}
