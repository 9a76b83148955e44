/*
 * Turns a picked video URI and its copy info into a video attachment model for upload, or shows an
 * error through the inherited show methods and returns null. A content URI is queried for its
 * stored path and size. When that path is missing or is an http or https URL, the content is
 * copied into a timestamped .mp4 under the params file directory, and the model is built from that
 * local file with a generated micro thumbnail. In every other case CafeMediaHelper.getMediaInfo
 * supplies the URL, size, duration, running time and thumbnail, which are checked against the
 * params limits. The inherited cancel flag is checked last, and models whose comment is a remote
 * URL are marked selected and remote.
 */
package unnamed;

import jp.quatenex.line.barato.common.access.MediaType;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.obs.net.CancelledException;
import jp.quatenex.linecafe.android.api.model.post.ImageUploadParams;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.helper.CafeMediaHelper;
import lombok.SneakyThrows;



/**
 * @desc 동영상 URI로부터 업로드용 첨부 모델을 만드는 클래스
 */
final class MediaResolver extends MediaAttachmentTask {
	/**
	 * Disconnected by cancel when it is non-null.
	 */
	private MediaScannerConnection mediaScanner = null;

	public MediaResolver(Activity activity) {
		super(activity);
	}

	@Override
	@SneakyThrows
	public final MediaAttachmentModel createAttachment(Pair uriAndCopyInfo, ImageUploadParams params) {
		MediaAttachmentModel attachmentModel = null;
		String videoPath = null;
		// Set only when the content was copied to a local file; it selects the local-file model
		// below instead of the media-info lookup.
		boolean calledMediaScanner = false;
		Uri uri = (Uri) uriAndCopyInfo.first;

		// A null URI is reported as empty before any query is made.
		if (uri == null) {
			showEmptyError();
			return null;
		}

		// Only the content scheme is queried; any other scheme falls through to the media-info
		// branch.
		if ("content".equals(uri.getScheme())) {
			ContentResolver cr = activity.getContentResolver();
			final String[] shortInfoProjection = new String[] { "_data",
					"_size" };

			Cursor cursor = null;

			try {
				// The cursor is closed in finally, so it is released on each return inside this
				// try as well as on exceptions.
				cursor = cr.query(uri, shortInfoProjection, null, null, null);

				// Only the first row is read, and a cursor with no rows is reported as empty.
				if (cursor.moveToNext()) {
					String path = cursor.getString(cursor.getColumnIndex("_data"));
					long size = cursor.getLong(cursor
							.getColumnIndex("_size"));

					// 사이즈 확인
					if (size > params.getMaxFileSize()) {
						// Integer division turns the byte limit into whole megabytes for the
						// message, for example 15728640 gives 15 and 20971519 gives 19.
						String errorMsg = String.format(activity
								.getString(R.string.post_upload_file_oversize), params
								.getMaxFileSize()
								/ (1024 * 1024));
						showError(errorMsg);
						return null;
					}

					// 경로가 없거나 원격 URL 영상인 경우 파일로 복사한다.
					boolean rawRemoteFlag = (path == null || path.startsWith("http://") || path
							.startsWith("https://")) ? true : false;

					if (rawRemoteFlag) {
						calledMediaScanner = true;

						File file = params.getFile();
						// The millisecond pattern gives a 17-digit stamp, so copies made in
						// different milliseconds get distinct file names.
						String dateTime = new SimpleDateFormat("yyyyMMddHHmmssSSS")
								.format(Calendar.getInstance().getTime());
						// FIXME: "mp4" hard coded
						videoPath = copyUriToFile(uri, new File(file, "download_"	+ dateTime + ".mp4"));
						// The file length is read only for a non-empty path; an empty path or a
						// zero-length copy is reported as empty.
						long videoFileLength = TextUtils.isEmpty(videoPath) ? 0 : new File(videoPath).length();
						if (TextUtils.isEmpty(videoPath) || videoFileLength <= 0) {
							showEmptyError();
							return null;
						}
					}
				} else {
					showEmptyError();
					return null;
				}
			} catch (CancelledException aex) {
				// A cancel during the copy shows the failure message, while any other exception
				// shows its own message.
				showFailure();
				return null;
			} catch (Exception ex) {
				showError(ex.getMessage());
				return null;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else {
			videoPath = uri.getPath();
		}

		if (calledMediaScanner) {
			attachmentModel = new MediaAttachmentModel();
			attachmentModel.comment = videoPath;
			// The file length is narrowed to int, and runningTime stays empty because no duration
			// is probed for the copied file.
			attachmentModel.media.fileSize = (int) new File(videoPath).length();
			attachmentModel.media.runningTime = "";
			attachmentModel.media.path = videoPath;
			attachmentModel.media.type = MediaType.VIDEO;
			// ThumbnailUtils is called only above ECLAIR_MR1, and a null thumbnail from either
			// side of the test is replaced by the default below.
			attachmentModel.thumbnail = (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) ? ThumbnailUtils
					.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND) : null;
			if (attachmentModel.thumbnail == null) {
				attachmentModel.thumbnail = CafeMediaHelper.getDefaultThumbnail();
			}
		} else {
			// The copy info's oid is passed to getMediaInfo as its third argument.
			String copyUrl = ((OBSCopyInfo) uriAndCopyInfo.second).oid;

			attachmentModel = new MediaAttachmentModel();
			Map<String, Object> videoInfo = null;

			if (uri == null) {
				throw new Exception(ApplicationHolder.getApplication().getString(R.string.error_no_URI));
			}

			videoInfo = CafeMediaHelper.getMediaInfo(activity, uri, copyUrl);
			if (videoInfo == null) {
				throw new Exception(ApplicationHolder.getApplication().getString(R.string.error_creating_video));
			}

			int videoFileSize = MapUtils.getNumber(videoInfo,
					"fileSize");
			int videoDuration = MapUtils.getNumber(videoInfo,
					"length");

			// 비디오 파일 크기 체크
			if (params.getMaxFileSize() > 0 && videoFileSize > params.getMaxFileSize()) {
				String errorMsg = String.format(activity
						.getString(R.string.post_upload_file_oversize), params.getMaxFileSize()
						/ (1024 * 1024));
				throw new Exception(errorMsg);
			}

			// 동영상 길이 체크
			if (params.getMaxDuration() > 0 && videoDuration > params.getMaxDuration()) {
				throw new Exception(ApplicationHolder.getApplication().getString(R.string.upload_video_too_large));				
			}

			Bitmap videoThumbnail = (Bitmap) MapUtils.get(videoInfo,
					"thumbnailMedia");
			String videoURL = MapUtils.getString(videoInfo, "url");

			attachmentModel.comment = videoURL;
			attachmentModel.thumbnail = videoThumbnail;
			attachmentModel.media.fileSize = MapUtils.getNumber(videoInfo,
					"fileSize");
			attachmentModel.media.runningTime = MapUtils.getString(videoInfo,
					"runningTime");
			// The media path mirrors the url entry from the info map.
			attachmentModel.media.path = attachmentModel.comment;
			attachmentModel.media.type = MediaType.VIDEO;
		}

		// A cancel is checked only after the model is built, and it discards the model with a
		// failure message.
		if (cancelFlag.cancelled) {
			showFailure();
			return null;
		}

		// For remote results the snap-movie check is given a File built from the URL string.
		if (StringUtils.isRemoteUrl(attachmentModel.comment)) {
			attachmentModel.selected = true;
			attachmentModel.media.remote = true;
			File file = new File(attachmentModel.comment);
			if (MediaFileChecker.isSnapMovie(file)) {
				attachmentModel.media.type = MediaType.SNAPMOVIE;
			}
		}

		// copyInfo is attached only when its sourceOid is a remote URL. UploadWorker tries a
		// server-side copy only when copyInfo.oid is non-empty.
		if (StringUtils.isRemoteUrl(((OBSCopyInfo) uriAndCopyInfo.second).oid)) {
			attachmentModel.media.copyInfo = (OBSCopyInfo) uriAndCopyInfo.second;
		}

		return attachmentModel;
	}

	/**
	 * The superclass cancel runs first; the scanner is disconnected only if one was set.
	 */
	@Override
	public final void cancel() {
		super.cancel();

		if (mediaScanner != null) {
			mediaScanner.disconnect();
		}
	}
}
