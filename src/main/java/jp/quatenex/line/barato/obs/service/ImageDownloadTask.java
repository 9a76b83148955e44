/*
 * Downloads one object through ObsDownloader and delivers the result to the GroupDownloadListener
 * pending under its key. Previews are read into memory, decoded to a bitmap, saved locally and
 * cached for group and profile previews. Other requests stream straight to a temp file that
 * finishDownload completes, and their listeners get a null bitmap with the final path.
 * Cancellation ends in onSuccess, whether it is seen before starting or raised as
 * CancelledException; other failures end in onError. Each outcome removes the key from
 * pendingRequests under its lock, so a later request for the key starts a fresh download.
 */
package jp.quatenex.line.barato.obs.service;

import android.graphics.Bitmap;
import android.util.Pair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import jp.quatenex.line.barato.obs.ImageType;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.PreviewImageResizer;
import jp.quatenex.line.barato.obs.net.CancelCheck;
import jp.quatenex.line.barato.obs.net.StreamUtils;
import jp.quatenex.line.barato.obs.net.CancelledException;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsDownloader;
import jp.quatenex.line.barato.obs.net.ProgressListener;
import jp.quatenex.line.barato.obs.net.ResponseCodeException;

import unnamed.ApiTimeTracker;
import unnamed.BitmapCacheKey;
import unnamed.BitmapCacheManager;
import unnamed.BitmapWriter;
import unnamed.MessageType;
import jp.quatenex.line.barato.obs.net.StreamUtils;

final class ImageDownloadTask implements Runnable
{
    /**
     * ダウンロードリクェストに含まれている情報。
     */
    private final OBSDownloadRequest request;

    /**
     * ダウンロードリクェストの処理結果を受け取るListener。
     */
    private final DownloadListener listener;

    /**
     * ListenerがCancelCheckインターフェースを持っているかどうか。
     */
    private final boolean hasNetListener;

    /**
     * Listenerが進捗インターフェースを持っているかどうか。
     */
    private final boolean hasProgressListener;

    /**
     * 同期で実行されているかどうか。
     */
    private final boolean runSynchronously;

    /**
     * pendingRequests を参照するために使用する。
     */
    final ObsDownloadManager owner;

    public ImageDownloadTask(ObsDownloadManager owner, OBSDownloadRequest request, DownloadListener listener) {
        this(owner, request, listener, false);
    }

    public ImageDownloadTask(ObsDownloadManager owner, OBSDownloadRequest request, DownloadListener listener, boolean runSynchronously) {
        this.owner = owner;
        this.request = request;
        this.listener = listener;

        // リスナーがCancelCheckインターフェースを継承しているか？
        hasNetListener = (listener instanceof CancelCheck);

        // リスナーが通信状況を取得するインターフェースを継承しているか？
        hasProgressListener = (listener instanceof ProgressListener);
        this.runSynchronously = runSynchronously;
    }

    public final void run() {
        // キャンセルされたリクェストは受け取らない
        if (hasNetListener
                && listener.isCancelled()) {
            // The early cancel path drops the pending group and signals onSuccess without
            // downloading or logging a failure.
            synchronized(owner.pendingRequests) {
                GroupDownloadListener listener = (GroupDownloadListener) owner.pendingRequests.remove(request.getKey());
                if (listener != null) {
                    listener.onSuccess();
                }
            }
            return;
        }

        // 通信完了後に受け取るビットマップ
        Bitmap downloadedBitmap = null;
        OutputStream os = null;
        boolean isFileOutputStream = false;

        MessageType logMessageType;     // log用を取得
        ObjectType obsObjectType;       // ダウンロード用
        
        // Video, audio and file messages get matching log and download types. Every other type,
        // previews included, is downloaded and logged as an image.
        switch(request.getType()) {
            case VIDEO_MESSAGE:
                logMessageType = MessageType.VIDEO;
                obsObjectType = ObjectType.OBJECTTYPE_VIDEO;
                break;
            case AUDIO_MESSAGE:
                logMessageType = MessageType.AUDIO;
                obsObjectType = ObjectType.OBJECTTYPE_AUDIO;
                break;
            case FILE_MESSAGE:
                logMessageType = MessageType.FILE;
                obsObjectType = ObjectType.OBJECTTYPE_FILE;
                break;
            default:
                logMessageType = MessageType.IMAGE;
                obsObjectType = ObjectType.OBJECTTYPE_IMAGE;
                break;
        }
        String objectId = request.getKey();
        try {
            // プレビューなら ByteArrayOutputStream に書く
            if (request.isPreview()) {
                os = new ByteArrayOutputStream();
            } else {
                // The stream opens with append set to false, so any existing content in the temp
                // file is overwritten.
                File file = ChatDirectoryUtils.getTempFile(request);

                // ファイル直接書き
                os = new FileOutputStream(file, false);
                isFileOutputStream = true;
            }

            // ダウンロード
            try {
                // 計測開始
                ApiTimeTracker.getInstance().markReceiveStart(objectId);
                // Progress is passed only when the listener implements ProgressListener, as
                // SingleDownloadListener does. The listener also serves as the CancelCheck.
                ObsDownloader.download(request.getKey(),
                                        os,
                                        hasProgressListener ? (ProgressListener)listener : null,
                                        hasNetListener ? listener : null,
                                        isFileOutputStream,     // ファイル書き込みかどうか
                                        request.isPublic(),
                                        obsObjectType
                );
            } catch (ResponseCodeException e) {
                throw e;
            }

            // 流し終わったら出力
            os.flush();

            long size = 0;

            ImageType type = request.getType();

            // PreviewとRealは別物
            if (!request.isPreview()) {
                // 書き込みバッファなので書き込みを終了する
                synchronized(ChatDirectoryUtils.getTempFile(request)) {
                    // This runs while locked on the temp File object. The stream is closed before
                    // finishDownload so every written byte is in the file, and os is nulled so the
                    // finally block does not close it again.
                    os.close();
                    os = null;

                    ChatDirectoryUtils.finishDownload(request);

                    File originalFile = ChatDirectoryUtils.getFile(request);
                    // When getFile gives null, no size is known and the elapsed time is not
                    // logged.
                    if (originalFile != null) {
                        size = originalFile.length();
                        ApiTimeTracker.getInstance().logReceiveElapsed(logMessageType, objectId, size);
                    }
                }
            } else {
                // The logged size is the byte count of the download, taken before any decoding.
                size = ((ByteArrayOutputStream)os).size();
                ApiTimeTracker.getInstance().logReceiveElapsed(logMessageType, objectId, size);
                byte[] data = ((ByteArrayOutputStream)os).toByteArray();

                // ピクセルサイズを調べる
                int[] wh = null;
                // Preview types decode toward a fixed 200 by 200 bound. Other types first read the
                // image's own dimensions from a separate stream, so the decode targets its full
                // size.
                if (ImageType.isPreview(type)) {
                    // プレビュー種別は 200x200 とする
                    wh = new int[] { 200, 200 };
                } else {
                    // リサンプリングをする為にサイズを計算
                    ByteArrayInputStream bais =  new ByteArrayInputStream(data);
                    Pair<Integer, Integer> whPair = BitmapWriter.getImageSize(bais);
                    wh = new int[] { whPair.first.intValue(), whPair.second.intValue() };
                    StreamUtils.closeQuietly(bais);
                }
                ByteArrayInputStream bais =  new ByteArrayInputStream(data);

                // タイプに応じて変換
                downloadedBitmap = PreviewImageResizer.resizeByType(
                        type,
                        BitmapWriter.decodeSampled(bais, wh[0], wh[1], 1024)
                );
                // The save below compares the bitmap against wh. For example, a 1600x1200 image
                // decoded to 800x600 has 800 < 1600, so the decoded bitmap is written instead of
                // the raw bytes. A failed save still lets the bitmap reach the listeners.
                StreamUtils.closeQuietly(bais);
                // 変換したデータを保存
                try {
                    // ローカル保存時にリサイズが発動されたか？
                    if ((downloadedBitmap.getWidth() < wh[0])
                            || (downloadedBitmap.getHeight() < wh[1])
                    ) {
                        // リサイズが発動したのでダウンロードデータと異なるので再書き込み
                        ChatDirectoryUtils.saveBitmap(request, downloadedBitmap);
                    } else {
                        // リサイズされていない場合はダウンロードデータをそのまま保存
                        ChatDirectoryUtils.saveData(request, data);
                    }
                } catch (Exception e) {
                    // 保存の失敗は無視する
                }

                // 特殊処理
                if (request.getType() != null) {
                    // Only the two preview types are cached. The path sent to listeners afterwards
                    // comes from getFile for previews and full downloads alike.
                    switch (request.getType()) {
                        case IMAGE_GROUP_PREVIEW:
                            // グループのプレビューはキャッシュに入れる
                            BitmapCacheManager.getInstance().put(BitmapCacheKey.forGroup(request.getResourceId()), downloadedBitmap);
                            break;
                        case IMAGE_PROFILE_PREVIEW:
                            // プロフィールのプレビューはキャッシュに入れる
                            BitmapCacheManager.getInstance().put(
                                BitmapCacheKey.forOwnProfile(request.isHighQuality(), request.getResourceId()),
                                downloadedBitmap
                            );
                            break;
                    }
                }
            }

            // ファイルパスの取得
            String absolutePath = ChatDirectoryUtils.getFile(request).getAbsolutePath();

            // 同期処理し、オブジェクトIDに紐づけられているリスナーすべてに伝える
            synchronized(owner.pendingRequests) {
                // Removing the group under the lock notifies every listener that joined before now
                // and lets the next enqueue for this key start a new download.
                GroupDownloadListener listener = (GroupDownloadListener) owner.pendingRequests.remove(request.getKey());
                if (listener != null) {
                    listener.onBitmapReady(downloadedBitmap, absolutePath);
                }
            }
        } catch (CancelledException ce) {
            // キャンセルを通知
            ApiTimeTracker.getInstance().logReceiveFailure(logMessageType, objectId, ce);
            // A cancellation raised during the download ends the same way as the early check, with
            // onSuccess, but is logged as a receive failure.
            synchronized(owner.pendingRequests) {
                GroupDownloadListener listener = (GroupDownloadListener) owner.pendingRequests.remove(request.getKey());
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        } catch (Exception e) {
            // Every other exception, ResponseCodeException included, goes to onError on the group.
            ApiTimeTracker.getInstance().logReceiveFailure(logMessageType, objectId, e);
            synchronized(owner.pendingRequests) {
                GroupDownloadListener listener = (GroupDownloadListener) owner.pendingRequests.remove(request.getKey());
                if (listener != null) {
                    listener.onError(e);
                }
            }
        } finally {
            // OutputStreamを閉じる
            if (os != null) {
                // Reached with a live stream only on failure or for previews; on success the file
                // stream was already closed and nulled.
                try {
                    os.close();
                } catch (IOException e) {
                    // onErrorは呼ばない
                }
            }
        }
    }
}
