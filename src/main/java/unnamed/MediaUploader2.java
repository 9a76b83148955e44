/*
 * Keeps one process-wide list of items to upload and feeds them to an UploadWorker thread through
 * a shared blocking queue. addItem puts an item into both the list and the queue. start refills
 * the queue from the whole list and launches a worker only when none is alive. stop interrupts the
 * worker and clears the queue. Access to the list and the worker goes through synchronized
 * methods; setListener is the exception, and it also copies the listener onto the current worker.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import jp.quatenex.linecafe.android.api.model.post.upload.UploadItemModel;
import jp.quatenex.linecafe.android.api.model.post.upload.UploadListModel;

/**
 * 写真アップローダー
 *
 */
public final class MediaUploader2 {
	/**
	 * volatile so that the double-checked locking in getInstance publishes a fully built instance
	 * to other threads.
	 */
	private static volatile MediaUploader2 instance;
	/**
	 * The same queue object is handed to every UploadWorker created here.
	 */
	private BlockingQueue queue = new LinkedBlockingQueue();
	private UploadListModel uploadList = new UploadListModel();
	private UploadListener listener;
	private UploadWorker uploadWorker;

	private MediaUploader2() {
	}

	public static MediaUploader2 getInstance() {
		if (instance == null) {
			synchronized (MediaUploader2.class) {
				if (instance == null) {
					instance = new MediaUploader2();
				}
			}
		}
		return instance;
	}

	/**
	 * Stops any worker and drops the instance, so the next getInstance builds a new, empty one;
	 * failures in stop are ignored.
	 */
	public static void release() {
		synchronized (MediaUploader2.class) {
			if (instance != null) {
				try {
					instance.stop();
				} catch (Exception ignore) {
				}
				instance = null;
			}
		}
	}

	/**
	 * Counts items whose completed flag is set; for example, 3 items with 2 completed give 2.
	 */
	public synchronized int countCompleted() {
		List list = new ArrayList();
		for (UploadItemModel item : (List<UploadItemModel>) uploadList.items) {
			if (item.completed) {
				list.add(item);
			}
		}
		return list.size();
	}

	public synchronized UploadItemModel getCurrentItem() {
		UploadItemModel item = null;
		if (uploadWorker != null) {
			item = uploadWorker.getCurrentItem();
		}
		return item;
	}

	/**
	 * アップロードする写真の数
	 *
	 * @return 写真の数
	 */
	public synchronized int getItemCount() {
		return uploadList.items.size();
	}

	public synchronized UploadListModel getUploadList() {
		return uploadList;
	}

	/**
	 * アップロードする写真のリスト
	 *
	 * @return アップロードする写真のリスト
	 */
	public synchronized ArrayList getItems() {
		return uploadList.getMediaList();
	}

	/**
	 * アップロードする写真リストから新しくリストを設定
	 *
	 * @param uploadList
	 *            写真のリスト
	 */
	public synchronized void setUploadList(UploadListModel uploadList) {
		// The old worker is interrupted and the queue cleared first. The worker created next is
		// not started, so the next start sees it as not alive, refills the queue from this list
		// and launches a fresh one.
		stop();
		this.uploadList = uploadList;

		this.uploadWorker = new UploadWorker(queue);
		this.uploadWorker.listener = listener;
	}

	public synchronized boolean isEmpty() {
		return uploadList.allCompleted();
	}

	/**
	 * 写真をアップロードするリストに追加し、アップロードする
	 *
	 * @param item
	 *            アップロードする写真
	 */
	public synchronized void addItem(UploadItemModel item) {
		// put on this unbounded queue only throws if the calling thread is interrupted, and then
		// the item is in the list but not in the queue.
		try {
			uploadList.items.add(item);
			queue.put(item);
		} catch (InterruptedException ignore) {
		}
	}

	/**
	 * アップロードする写真リストから写真を削除。
	 *
	 * @param item
	 *            削除する写真
	 */
	public synchronized void removeItem(UploadItemModel item) {
		// Three cases follow: a completed item only leaves the list, the item being uploaded is
		// cancelled through the worker, and a waiting item is also taken off the queue.
		uploadList.items.remove(item);
		if (item.completed) {
			LogHolder.mediaLog.debug("[MediaUploader] remove : item is completed uploading");
		} else if (uploadWorker != null && item.equals(uploadWorker.getCurrentItem())) {
			LogHolder.mediaLog.debug("[MediaUploader] remove : item is now uploading");
			cancelCurrent();
		} else {
			// 待ち受け中
			LogHolder.mediaLog.debug("[MediaUploader] remove : item is waiting");
			queue.remove(item);
		}
	}

	public final void setListener(UploadListener listener) {
		// Kept here so that workers created later by setUploadList or start receive it as well.
		this.listener = listener;
		if (this.uploadWorker != null) {
			this.uploadWorker.listener = this.listener;
		}
	}

	/**
	 * アップロードする写真リストにセットされた写真をアップロード開始
	 */
	public synchronized void start() {
		// While a worker is alive this does nothing, so the list is not queued a second time.
		if (uploadWorker == null || !uploadWorker.isAlive()) {
			queue.clear();
			queue.addAll(uploadList.items);

			uploadWorker = new UploadWorker(queue);
			uploadWorker.listener = listener;
			uploadWorker.start();
		}
	}

	/**
	 * アップロード停止
	 */
	public synchronized void stop() {
		if (uploadWorker != null) {
			uploadWorker.interrupt();
			uploadWorker = null;
		}
		queue.clear();
	}

	private synchronized void cancelCurrent() {
		if (uploadWorker != null) {
			uploadWorker.cancelCurrentItem();
		}
	}
}
