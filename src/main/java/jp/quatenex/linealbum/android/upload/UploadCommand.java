/*
 * Carries one synchronous upload for UploadLocalProvider.uploadExSync: the caller's model, the
 * latch the caller waits on, and result. result starts at 0 and is written by UploadExSyncDispatch
 * on another thread before the latch is released, which makes the write visible to the waiter.
 */
package jp.quatenex.linealbum.android.upload;

import java.util.concurrent.CountDownLatch;

import jp.quatenex.linealbum.android.api.model.album.AlbumRequestModel;

final class UploadCommand
{

    UploadCommand(final UploadLocalProvider uploadlocalprovider, final CountDownLatch countdownlatch, final AlbumRequestModel albumrequestmodel)
    {
        manager = uploadlocalprovider;
        result = 0;
        latch = countdownlatch;
        model = albumrequestmodel;
    }

    final UploadLocalProvider manager;
    int result;
    AlbumRequestModel model;
    CountDownLatch latch;
}
