/*
 * Callbacks for upload progress as a position out of a total, for a change of the current item,
 * and for overall completion or failure.
 */
package unnamed;

import jp.quatenex.linecafe.android.api.model.post.upload.UploadItemModel;

/**
 * アップロードするリスナー
 */
public interface UploadListener {

    public void onProgress(long position, long total);

    public void onItemChanged(UploadItemModel item);

    public void onUploadComplete();

    /**
     * アップロード失敗時処理
     */
    public void onUploadFailed();
}
