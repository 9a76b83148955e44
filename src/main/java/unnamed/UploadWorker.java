/*
 * A background thread that takes upload items from a blocking queue one at a time and uploads each
 * to OBS, posting start, progress, completion and failure messages to a TransferHandler. For each
 * item it may first renew a MyHome upload key. It then uploads the thumbnail meta request unless
 * the server reports the main object incomplete. Finally it either asks the server to copy the
 * object from copyInfo or streams the file from the offset that the object info returns.
 * cancelCurrentItem and interrupt both work through the shared ResultStatus; an HTTP or other
 * error posts a failure and ends the thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.BlockingQueue;

import jp.quatenex.line.barato.obs.net.CancelledException;
import jp.quatenex.line.barato.obs.net.OBSUploader;
import jp.quatenex.line.barato.obs.net.OBSUploader.ObjectInfo;
import jp.quatenex.line.barato.obs.net.ProgressListener;
import jp.quatenex.line.barato.obs.net.StreamUtils;
import jp.quatenex.line.barato.obs.net.UnauthorizedException;
import jp.quatenex.line.barato.obs.net.ObsRequest;
import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;
import jp.quatenex.linecafe.android.api.model.post.upload.UploadItemModel;
import jp.quatenex.linecafe.android.api.model.post.upload.UploadStatus;
import jp.quatenex.linecafe.android.helper.AppPrefs;
import jp.quatenex.linecafe.android.helper.ObsUploadRequestFactory;
import jp.quatenex.linecafe.android.helper.CafeSession;
import jp.quatenex.linecafe.android.obs.net.OBSRequest;
import jp.quatenex.myhome.writeform.obs.MyHomeOBSUploadRequest;

import org.apache.http.client.HttpResponseException;

/**
 * 업로드 큐에서 항목을 꺼내 순서대로 업로드하는 스레드이다.
 */
public final class UploadWorker extends Thread {
	/**
	 * Shared cancel state: it is passed to every checkCancelled call and to the OBS upload calls,
	 * and it is written by cancelCurrentItem and interrupt from other threads.
	 */
	private ResultStatus transferControl;
	private final Handler eventHandler;
	/**
	 * Package-private so TransferHandler can read it; while it is null, every event is dropped.
	 */
	UploadListener listener;
	private BlockingQueue uploadQueue;
	/**
	 * Set when an item starts and cleared only after success, so it still points to an item that
	 * was skipped or failed until the next item starts.
	 */
	private UploadItemModel currentItem;

	/**
	 * The handler is created here, so it binds to the constructing thread's looper, which must
	 * exist.
	 */
	public UploadWorker(BlockingQueue queue) {
		this.uploadQueue = queue;
		transferControl = new ResultStatus();
		transferControl.hasResult = false;
		this.eventHandler = new TransferHandler(this);
	}

	/**
	 * The run loop treats a CancelledException whose message is ITEM as a skip and moves on to the
	 * next queued item without notifying the listener.
	 */
	public final void cancelCurrentItem() {
		transferControl.setResultType(ResultType.ITEM);
	}

	public final UploadItemModel getCurrentItem() {
		return this.currentItem;
	}

	@Override
	public final void interrupt() {
		LogHolder.logger.info("[UPLOAD] cancelling All...");

		// LIST is set before interrupting, so a running upload sees the cancel through
		// transferControl, while a thread blocked in take wakes with InterruptedException and
		// leaves the loop.
		transferControl.setResultType(ResultType.LIST);

		super.interrupt();
	}

	@Override
	public final void run() {
		try {
			while (true) {
				UploadItemModel uploadItem;
				try {
					uploadItem = (UploadItemModel) uploadQueue.take();
					if (uploadItem.completed) {
						continue;
					}
				} catch (InterruptedException e) {
					LogHolder.logger.info("[UPLOAD] interrupted !!!");
					break;
				}

				try {
					// An item with no comment gets no initiated message; arg1 carries the comment
					// file's length as an int.
					if (!TextUtils.isEmpty(uploadItem.getComment())) {
						File commentFile = new File(uploadItem.getComment());
						long commentFileLength = commentFile.length();
						Message.obtain(eventHandler, TransmissionStatus.TRANSMISSION_INITIATED.value, (int) commentFileLength, 0, uploadItem).sendToTarget();
					}

					transferControl.hasResult = false;
					currentItem = uploadItem;

					boolean hasMetaRequest = uploadItem.metaRequest != null ? true : false;

					StreamUtils.checkCancelled(transferControl);
					// For a MyHome request, a channel token fetched for the request's timestamp
					// value replaces uploadKey before any request is made.
					if (CafeRequestTarget.MYHOME == uploadItem.uploadRequest.getTargetType()) {
						if (uploadItem.uploadRequest instanceof MyHomeOBSUploadRequest) {
							MyHomeOBSUploadRequest myhomeMediaRequest = (MyHomeOBSUploadRequest) uploadItem.uploadRequest;

							AppPrefs.getAidInstance();
							String aid = myhomeMediaRequest.timestamp;

							String channelToken = ChannelCache.getInstance().fetchChannelTokenSilently(aid);

							LogHolder.logger.debug("[UPLOAD] reissue channelToken : {0}", channelToken);
							((MyHomeOBSUploadRequest) (uploadItem.uploadRequest)).uploadKey = channelToken;
						}
					}

					// 메타(썸네일) 요청이 있으면 썸네일을 먼저 업로드한다.
					if (hasMetaRequest) {
						ObjectInfo objectInfo = requestObjectInfo(uploadItem.uploadRequest, transferControl);
						StreamUtils.checkCancelled(transferControl);
						// INCOMPLETED status on the main object means the thumbnail is not sent
						// again, and progress jumps straight to the 10 percent floor.
						if (UploadStatus.INCOMPLETED == UploadStatus.fromValue(objectInfo.getStatus())) {
							LogHolder.logger.info("[UPLOAD] !!! continue video uploading !!!");
							notifyThumbnailProgress(uploadItem);
						} else {
							LogHolder.logger.info("[UPLOAD] doThumbnailUpload()");
							// The thumbnail is sent from the offset fetchObjectInfo returns,
							// without a progress listener, and thumbnailPath is recorded only
							// after a 201 response.
							ObjectInfo info = fetchObjectInfo(uploadItem, transferControl, true);
							OBSRequest obsRequest = uploadItem.metaRequest;
							int resp = OBSUploader.uploadFileWithHeaders(obsRequest.getUploadUrl(),
									info.getOffset(), new File(obsRequest.getObjectId()),
									ObsUploadRequestFactory.createImageUploadRequest(obsRequest), null,
									transferControl, ObsUploadRequestFactory.createUploadHeaders(obsRequest, false));
							StreamUtils.checkCancelled(transferControl);
							checkResponseCode(resp);
							uploadItem.getMedia().thumbnailPath = uploadItem.metaRequest.getFilePath();

							notifyThumbnailProgress(uploadItem);
						}
					}

					// Passing hasMetaRequest makes the forwarder scale main-file progress into the
					// 10 to 100 percent range.
					ProgressListener transferListener = new UploadItemProgressForwarder(this, uploadItem, hasMetaRequest);

					LogHolder.logger.info("[UPLOAD] doUpload()");
					ObjectInfo info = fetchObjectInfo(uploadItem, transferControl, false);
					OBSRequest obsRequest = uploadItem.uploadRequest;
					int resp = 0;
					// Width and height both -1 mark unknown dimensions, so the copy variant that
					// returns a size is used. Both dimensions non-zero count as a copied object:
					// the size is stored, progress is reported as 1 of 1, and the result stands in
					// for a 201. Otherwise the file is streamed.
					boolean needOrigSize = uploadItem.getMedia().width == -1 && uploadItem.getMedia().height == -1;

					// OBS 복사로 처리할 수 있으면 파일 전송 없이 완료로 처리한다.
					if (needOrigSize) {
						int[] size = queryImageSize(uploadItem, obsRequest);
						if (size[0] != 0 && size[1] != 0) {
							uploadItem.getMedia().width = size[0];
							uploadItem.getMedia().height = size[1];
							transferListener.onProgress(1, 1);
							resp = HttpURLConnection.HTTP_CREATED;
						} else {
							resp = OBSUploader.uploadFileWithHeaders(obsRequest.getUploadUrl(), info.getOffset(), new File(
									obsRequest.getObjectId()), ObsUploadRequestFactory.createImageUploadRequest(obsRequest),
									transferListener, transferControl, ObsUploadRequestFactory.createUploadHeaders(
											obsRequest, false));
						}
					} else {
						if (uploadFromSource(uploadItem, obsRequest)) {
							transferListener.onProgress(1, 1);
							resp = HttpURLConnection.HTTP_CREATED;
						} else {
							resp = OBSUploader.uploadFileWithHeaders(obsRequest.getUploadUrl(), info.getOffset(), new File(
									obsRequest.getObjectId()), ObsUploadRequestFactory.createImageUploadRequest(obsRequest),
									transferListener, transferControl, ObsUploadRequestFactory.createUploadHeaders(
											obsRequest, false));
						}
					}
					// The item is marked completed and currentItem cleared only after a final
					// cancel check and a 201 response.
					StreamUtils.checkCancelled(transferControl);
					checkResponseCode(resp);
					uploadItem.completed = true;
					currentItem = null;
					LogHolder.logger.debug("[UPLOAD] Finish Uploading : {0}", uploadItem);

					LogHolder.logger.info("[UPLOAD] upload succeeded");

					Message.obtain(eventHandler, TransmissionStatus.TRANSMISSION_FINISHED.value, uploadItem).sendToTarget();

				} catch (CancelledException aex) {
					// The message is compared with ResultType names. ITEM skips to the next item,
					// LIST is rethrown to the outer catch and ends the thread, and any other
					// message is logged while the loop still goes on to the next item.
					if (ResultType.ITEM.name().equals(aex.getMessage())) {
						LogHolder.logger.info("[UPLOAD] skipped item");

						continue;
					} else if (ResultType.LIST.name().equals(aex.getMessage())) {
						LogHolder.logger.info("[UPLOAD] cancell all");
						throw aex;
					} else {
						LogHolder.logger.info("[UPLOAD] unknown cancel. finish uploading.");
					}
				} catch (HttpResponseException e) {
					LogHolder.logger.error(e, "[UPLOAD] HttpResponseException : {0}", e);

					Message.obtain(eventHandler, TransmissionStatus.TRANSMISSION_FAILED.value).sendToTarget();

					break;
				} catch (Exception e) {
					LogHolder.logger.error(e, "[UPLOAD] Exception : {0}", e);

					Message.obtain(eventHandler, TransmissionStatus.TRANSMISSION_FAILED.value).sendToTarget();

					break;
				}
			}
		} catch (CancelledException aex) {
			LogHolder.logger.info("[UPLOAD] cancelled uploading");
		}
	}

	/**
	 * Returns true only when the server copied the object from copyInfo.oid. An empty
	 * sourceOid returns false without a request. On UnauthorizedException the copy is tried once
	 * more with new headers, and an IOException on that retry returns false.
	 */
	private static boolean uploadFromSource(UploadItemModel uploadItem, OBSRequest obsRequest) throws IOException {
		if (TextUtils.isEmpty(uploadItem.getMedia().copyInfo.oid)) {
			return false;
		}

		try {
			// Copy requests build headers with the true flag, while upload and object-info
			// requests pass false. An IOException on this first attempt is not caught here and
			// ends the item as a failure in run.
			return OBSUploader.copyObsToChannel(obsRequest.getCopyUrl(), uploadItem.getPath(),
					uploadItem.getMedia().copyInfo, ObsUploadRequestFactory.createUploadHeaders(obsRequest, true));
		} catch (UnauthorizedException e) {
			try {
				return OBSUploader.copyObsToChannel(obsRequest.getCopyUrl(), uploadItem.getPath(),
						uploadItem.getMedia().copyInfo, ObsUploadRequestFactory.createUploadHeaders(obsRequest, true));
			} catch (IOException ioEx) {
				return false;
			}
		}
	}

	/**
	 * Uses the same request pattern as uploadFromSource, but the copy call returns dimensions. {0,
	 * 0} means no copy was made: either the oid is empty, or the retry after an
	 * UnauthorizedException threw an IOException.
	 */
	private static int[] queryImageSize(UploadItemModel uploadItem, OBSRequest obsRequest) throws IOException {
		if (TextUtils.isEmpty(uploadItem.getMedia().copyInfo.oid)) {
			return new int[] { 0, 0 };
		}

		try {
			return OBSUploader.copyObsToChannelWithSize(obsRequest.getCopyUrl(), uploadItem.getPath(),
					uploadItem.getMedia().copyInfo, ObsUploadRequestFactory.createUploadHeaders(obsRequest, true));
		} catch (UnauthorizedException e) {
			try {
				return OBSUploader.copyObsToChannelWithSize(obsRequest.getCopyUrl(), uploadItem.getPath(),
						uploadItem.getMedia().copyInfo, ObsUploadRequestFactory.createUploadHeaders(obsRequest, true));
			} catch (IOException ioEx) {
				return new int[] { 0, 0 };
			}
		}
	}

	/**
	 * Picks the meta or the main request. While the server answers EXIST, it refreshes the
	 * session, generates a new oid, stores it as caption or path, and re-reads the request from
	 * the item. Trace: five EXIST answers in a row give five requests, and on the fifth a new oid
	 * is set and retryCount reaches 5, so the IOException is thrown.
	 */
	private static ObjectInfo fetchObjectInfo(UploadItemModel uploadItem, ResultStatus transferControl, boolean isThumbnail)
			throws IOException, CancelledException {
		int retryCount = 0;

		OBSRequest obsRequest = isThumbnail ? uploadItem.metaRequest : uploadItem.uploadRequest;

		StreamUtils.checkCancelled(transferControl);
		ObjectInfo objectInfo = requestObjectInfo(obsRequest, transferControl);
		while (UploadStatus.EXIST == UploadStatus.fromValue(objectInfo.getStatus())) {
			CafeSession.refresh();
			String oid = OidGenerator.generate(CafeSession.getSessionId(), obsRequest.getTargetType().getKey());
			LogHolder.logger.debug("[UPLOAD] renewOid : {0}", oid);

			StreamUtils.checkCancelled(transferControl);
			if (isThumbnail) {
				uploadItem.setCaption(oid);
				obsRequest = uploadItem.metaRequest;
			} else {
				uploadItem.setPath(oid);
				obsRequest = uploadItem.uploadRequest;
			}

			retryCount++;
			if (retryCount >= 5) {
				throw new IOException("cannot request objectInfo more than 5 times");
			}
			objectInfo = requestObjectInfo(obsRequest, transferControl);
		}

		StreamUtils.checkCancelled(transferControl);
		return objectInfo;
	}

	/**
	 * The cancel check comes right after the network call. A null answer or UNKOWN status becomes
	 * an IOException, which run reports as a failure.
	 */
	private static ObjectInfo requestObjectInfo(OBSRequest obsRequest, ResultStatus transferControl) throws IOException,
			CancelledException {
		ObsRequest request = ObsUploadRequestFactory.createUploadRequest(obsRequest);
		ObjectInfo objectInfo = OBSUploader.requestObjectInfo(obsRequest.getObjectInfoUrl(), request,
				ObsUploadRequestFactory.createUploadHeaders(obsRequest, false));
		StreamUtils.checkCancelled(transferControl);

		LogHolder.logger.debug("[UPLOAD] getObjectInfoFromServer() : {0}", objectInfo == null ? "null"
				: objectInfo.toString());

		if (objectInfo == null || UploadStatus.UNKOWN == UploadStatus.fromValue(objectInfo.getStatus())) {
			throw new IOException("couldn't get object info");
		}
		return objectInfo;
	}

	/**
	 * Only 201 counts as success; for example, a 200 still throws, with "200" as the message.
	 */
	private static void checkResponseCode(int responseCode) throws HttpResponseException {
		if (HttpURLConnection.HTTP_CREATED != responseCode) {
			throw new HttpResponseException(responseCode, String.valueOf(responseCode));
		}
	}

	/**
	 * With a thumbnail, progress maps into the last 90 percent of total: 500 of 1000 becomes 450
	 * plus 100, which is 550. Without one, the raw value is sent.
	 */
	final void notifyProgress(UploadItemModel uploadItem, int progress, int total, boolean hasThumb) {
		int fakeProgress = hasThumb ? (int) (progress * 0.9 + total * 0.1) : progress;
		Message.obtain(eventHandler, TransmissionStatus.TRANSMISSION_PROGRESS.value, fakeProgress, total, uploadItem)
				.sendToTarget();
	}

	/**
	 * Reports 10 percent of media.fileSize, for example 200 of 2000, which matches the floor that
	 * notifyProgress starts from when there is a thumbnail.
	 */
	private void notifyThumbnailProgress(UploadItemModel uploadItem) {
		int fileLength = uploadItem.getMedia().fileSize;
		Message.obtain(eventHandler, TransmissionStatus.TRANSMISSION_PROGRESS.value, (int) (0.1 * fileLength),
				fileLength, uploadItem).sendToTarget();
	}
}
