/*
 * Builds a MediaAttachmentModel for an image. A content URI is resolved to a file path through its
 * _data column, or copied to download.jpg inside the params file when no local path is available;
 * any other URI uses its path directly. The path and the thumbnail path go to CafeMediaHelper. The
 * cancel flag is then checked once more before the model is marked selected and temporary and
 * given the OBS copy info.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;

import lombok.SneakyThrows;

import java.io.File;

import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.obs.net.CancelledException;
import jp.quatenex.linecafe.android.api.model.post.ImageUploadParams;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.helper.CafeMediaHelper;

/**
 * 画像の添付処理クラス
 *
 */
final class PhotoAttachmentCreator extends MediaAttachmentTask {
	public PhotoAttachmentCreator(Activity activity) {
		super(activity);
	}


	/**
	 * 画像の添付処理
	 * content URIの場合はContentResolverからパスを取得する
	 */
	@Override
	@SneakyThrows
	public final MediaAttachmentModel createAttachment(Pair<Uri,OBSCopyInfo> result,ImageUploadParams params) {
		if (result.first == null) {
			// showEmptyError always throws, so the return that follows is never reached.
			showEmptyError();
			return null;
		} else {
            String photoPath;
            Uri uri = result.first;
            if ("content".equals(uri.getScheme())) {
                // ContentProviderから取得したURIの場合
                String[] projection = new String[] {
                        // 画像の回転角度
                        "orientation",
                        // 絶対パス
                        "_data"
                };

                ContentResolver resolver =
						activity.getContentResolver();
                Cursor c = null;
                try {
                    c = resolver.query(uri, projection, null, null,  null);
                    // Only the first row is read, and a query with no rows is reported as an empty
                    // error.
                    if (c.moveToNext()) {
                        photoPath =
							c.getString(c.getColumnIndex("_data"));
                        // A null path or an http/https value means the image is not in local
                        // storage, so its bytes are copied instead. copyUriToFile returns null on
                        // failure, which leaves photoPath null.
                        if (photoPath == null || photoPath.startsWith("http://") || photoPath.startsWith("https://") ) {
                            // ローカルのパスが取得できない場合はストリームをファイルに書き込む
							File transferrFile = params.getFile();
							File outputFile = new File(transferrFile, "download.jpg");
							photoPath = copyUriToFile(uri,outputFile);
                        }
                    } else {
						showEmptyError();
                        return null;
                    }
                } catch (CancelledException e) {
                    e.printStackTrace();
					// A cancel during the copy is reported with the cancel message from
					// showFailure.
					showFailure();
					return null;
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            } else {
                photoPath = uri.getPath();
            }

			MediaAttachmentModel media = CafeMediaHelper.createMediaAttachment(
						photoPath, result.second.thumbnailPath, params);

			// Checked again because cancel may have been set while createMediaAttachment ran or
			// after the copy finished.
			if (cancelFlag.cancelled) {
				showFailure();
				return null;
			} else {
				// The media is marked as a local (temporary) file only when a path was obtained.
				if (StringUtils.isNotEmpty(photoPath)) {
					media.selected = true;
					media.media.temporary = true;
				}

				// OBS copyの情報をセットする
				if (StringUtils.isNotEmpty(result.second.oid)) {
					media.media.copyInfo = result.second;
				}
				return media;
			}
		}
	}
}
