/*
 * Receives page-load results posted by LoadMessagesTask and applies them to the adapter. A what of
 * 1 carries the fetched list, which is wrapped as COMPLETE_UPLOAD rows, prepended at index 0, and
 * followed by advancing the page and recomputing hasMore. Any other what marks the footer failed.
 * Both paths clear footer.uploading, then notify loadMoreListener when it is set.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import unnamed.MyHomeFeedLoader;

final class UploadResultHandler extends Handler {
	final SimpleProfileAdapter adapter;

	UploadResultHandler(SimpleProfileAdapter adapter) {
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
    public final void handleMessage (final Message msg) {
        switch (msg.what) {
            case 1:
            	List complete = (List) msg.obj;
            	adapter.items.addAll(0, SimpleProfileAdapter.wrapItems(
            			complete, UploadStatus.COMPLETE_UPLOAD));
            	adapter.page++;
            	// hasMore is computed after the increment, so it asks whether a page exists at the
            	// new page index.
            	adapter.hasMore = MyHomeFeedLoader.hasPageAt(adapter.history,
            			adapter.page, adapter.pageSize);
    			adapter.footer.uploading = false;
        		if (adapter.loadMoreListener != null) {
        			// Count one extra row while another page remains.
        			adapter.loadMoreListener.onItemsLoaded(complete.size()
        					+ (adapter.hasMore ? 1 : 0));
        		}
            	break;
            // Every code other than 1, including the 2 that LoadMessagesTask uses for failures,
            // lands here and casts obj to Exception.
            default:
            	adapter.footer.failed = true;
            	adapter.footer.uploading = false;
        		if (adapter.loadMoreListener != null) {
        			adapter.loadMoreListener.onError((Exception) msg.obj);
        		}
            	break;
        }
    }
}
