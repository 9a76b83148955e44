/*
 * Loads home-feed messages on a background thread and reports the outcome to subclass callbacks on
 * the UI thread. The first batch is fetched, then earlier pages are prepended until the batch
 * reaches the page size or no page remains, advancing page in the shared LoadParams. The chat's
 * unread status is cleared whatever the load outcome, and failures there are discarded.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.List;

import unnamed.MyHomeFeedLoader;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ContactDao;
import unnamed.Message3;
import unnamed.StringUtils;

public abstract class LoadTask extends AsyncTask<LoadParams, Void, LoadResult> {

	@Override
	protected LoadResult doInBackground(final LoadParams... params) {
		return loadMessages(params);
	}

	@Override
	protected void onPostExecute(final LoadResult result) {
		super.onPostExecute(result);
		// Success is judged only by page being set, so an exception after the first fetch still
		// reaches onLoadSucceeded with the partial page.
		if (result.page != null) {
			onLoadSucceeded(result);
		} else {
			onLoadFailed(result.error);
		}
	}

	private static LoadResult loadMessages(final LoadParams... params) {
		final LoadResult result = new LoadResult();
		final LoadParams param = params[0];
		try {
			result.page = MyHomeFeedLoader.fetchMyHomeFeed(param.chatId, param.pageSize);
			// Example with pageSize 20: a first fetch of 12 messages fetches page 2 and prepends
			// it; at 32 messages the loop stops and offset becomes 2.
			while (result.page.messages.size() < param.pageSize) {
				// 次のページがないなら以降のロードも試みない
				if (!MyHomeFeedLoader.hasPageAt(result.page, param.page, param.pageSize)) {
					break;
				}
				final List<Message3> items = MyHomeFeedLoader.fetchPage(result.page, ++param.page, param.pageSize);

				// 最上位に設定
				result.page.messages.addAll(0, items);
			}
			result.offset = param.page;
		} catch (Exception ex) {
			result.error = ex;
		}

		try {
			final SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
			if (StringUtils.isNotEmpty(param.chatId)) {
				ContactDao.clearUnreadStatus(db, param.chatId);
			}
		} catch (Exception ex) {
		}
		return result;
	};
	protected abstract void onLoadSucceeded(final LoadResult result);
	protected abstract void onLoadFailed(final Exception error);
}
