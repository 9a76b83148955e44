/*
 * Backs a ListView of feed messages, each wrapped in an UploadItem. When more pages exist, an
 * UploadFlags row sits at position 0 and all messages shift down by one; binding that row while
 * idle calls loadNextPage, which queues a LoadMessagesTask for page + 1 on the adapter's executor.
 * Rows reuse MessageViewHolder tags, and each bind receives the flag last set by updateRows or
 * setHighlighted.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.MyHomeFeedLoader;
import unnamed.BaseImageFactory;
import unnamed.Message3;
import unnamed.MessageBox;

/**
 * Simpleプロフィールのアダプター
 */
public final class SimpleProfileAdapter extends BaseAdapter {

	/**
	 * データ
	 */
	List items;
	int page = 0;
	int pageSize;
	MessageBox history = null;
	boolean hasMore = false;
	private boolean highlighted = false;
	/**
	 * Paging row; uploading guards loadNextPage against duplicate loads and failed is cleared the
	 * first time the row is bound.
	 */
	UploadFlags footer;
	LoadCallback loadMoreListener;

	private final Context context;
	private ProfileActionListener callback;
	private final View.OnClickListener clickListener;

	final BaseImageFactory imageLoader;

	Handler handler = new UploadResultHandler(this);
	private final ExecutorService executor = ThreadPoolManager.newSerialExecutorLegacy();
	/**
	 * コンストラクタ
	 */
	public SimpleProfileAdapter(final Context context,
								final BaseImageFactory imageLoader,
								final ProfileActionListener callback) {
		this.context = context;
		this.callback = callback;
		this.imageLoader = imageLoader;
		this.clickListener = new LoadMoreClickListener(this);
	}

	/**
	 * フィードデータセット
	 */
	public final void setHistory(final MessageBox history, final int page) {
		this.history = history;
		this.pageSize = 20;
		final List newItems = new ArrayList();
		if (history != null) {
			for (final Message3 item : (List<Message3>) history.messages){
				newItems.add(new UploadItem(item, UploadStatus.COMPLETE_UPLOAD));
			}
			this.hasMore = MyHomeFeedLoader.hasPageAt(this.history, page, this.pageSize);
		} else {
			this.hasMore = false;
		}

		this.items = newItems;
		this.page = page;
		// The footer is created only when more pages exist; without one, loadNextPage does
		// nothing.
		if (this.hasMore) {
			this.footer = new UploadFlags();
		}
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		int count = 0;
		if (this.items != null) {
			count = this.items.size();

			// Example: 20 messages with more pages give a count of 21, the extra row being the
			// footer.
			if (this.hasMore) {
				count++;
			}
		} else {
			count = 0;
		}
		return count;
	}

	public final int getDataCount() {
		int count = 0;
		if (this.items != null) {
			count = this.items.size();
		} else {
			count = 0;
		}
		return count;
	}

	/**
	 * Ignored before setHistory while items is null; it does not call notifyDataSetChanged.
	 */
	public final void addItem(final UploadItem item) {
		if (this.items != null) {
			this.items.add(item);
		}
	}

	@Override
	public final Object getItem(final int position) {
		// With a footer, position 0 is the footer and position n maps to items[n - 1], so position
		// 1 is the first message.
		if (this.hasMore) {
			if (position <= 0) {
				return this.footer;
			}
			return this.items.get(position - 1);
		}
		return this.items.get(position);
	}


	@Override
	public final long getItemId(final int id) {
		return id;
	}

	/**
	 * ListView treats every row as disabled, so rows are not selectable or clickable as a whole;
	 * interaction comes from listeners on child views.
	 */
	@Override
	public final boolean isEnabled(final int position) {
		return false;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View result = convertView;
		MessageViewHolder holder = null;

		if (result == null) {
			final LayoutInflater inflater
					= (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			result = inflater.inflate(2130903666, null);
			holder = new MessageViewHolder(result, imageLoader, callback);
			result.setTag(holder);
		} else {
			holder = (MessageViewHolder) result.getTag();
		}

		final Object item = getItem(position);
		if (item instanceof UploadFlags) {
			final UploadFlags footer = (UploadFlags) item;
			// Footer states: while a load is pending the row is just reset; a failure is shown
			// once and then cleared, so the next bind starts another load; an idle footer starts
			// loading as soon as it is bound.
			if (footer.uploading) {
				final LoadState state = LoadState.LOADING;
				holder.reset();
			} else if (footer.failed) {
				final LoadState state = LoadState.ERROR;
				holder.reset();
				footer.failed = false;
			} else {
				final LoadState state = LoadState.READY;
				holder.reset();
				loadNextPage();
			}
		} else if (item instanceof UploadItem) {
			holder.bind((UploadItem) item, this.highlighted);
		}

		return result;
	}

	/**
	 * Stores the flag for later binds and updates the read label of every attached row, animated
	 * or at once; every child must carry a MessageViewHolder tag.
	 */
	public final void updateRows(final boolean visible, final ListView body, final boolean animate) {
		this.highlighted = visible;
		for (int i = 0; i < body.getChildCount(); i++) {
			View view = body.getChildAt(i);
			MessageViewHolder tag;
			tag = (MessageViewHolder) view.getTag();

			if (animate) {
				tag.animateReadLabel(visible);
			} else {
				tag.showReadLabel(visible);
			}
		}
	}

	public final void setHighlighted(final boolean highlighted) {
		this.highlighted = highlighted;
	}


	/**
	 * Synchronized together with the uploading check so a click and getView cannot both queue a
	 * task; the flag is set before the task is queued.
	 */
	public final synchronized void loadNextPage() {
		if (this.footer == null || this.footer.uploading) {
			return;
		}
		this.footer.uploading = true;
		this.executor.execute(new LoadMessagesTask(
			this,
			this.history,
			this.page + 1,
			this.pageSize
		));
	}

	/**
	 * Every element must be a Message3, otherwise the cast throws.
	 */
	static List wrapItems(final List items, final UploadStatus progress) {
		final List wrapped = new ArrayList();
		for (Object o : items) {
			final Message3 item = (Message3) o;
			wrapped.add(new UploadItem(item, progress));
		}
		return wrapped;
	}

}
