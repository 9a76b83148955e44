package jp.quatenex.linealbum.android.upload;

import jp.quatenex.linealbum.android.api.model.album.AlbumRequestModel;

/**
 * One run of an album upload: the request and its id. Each update writes the request back to its
 * file, so the photos marked uploaded are not sent again after a restart.
 */
public final class AlbumUploadTask {

    public final int uploadId;
    public final AlbumRequestModel albumRequest;
    private final UploadObject uploadObject;

    public AlbumUploadTask(UploadObject uploadObject) {
        this.uploadObject = uploadObject;
        this.uploadId = uploadObject.stateId;
        this.albumRequest = uploadObject.albumRequest;
    }

    public void update(UploadEvent event) {
        String path = UploadFileDir.getPath(event.uploadId);
        if (path != null) {
            uploadObject.saveToFile(path);
        }
    }
}
