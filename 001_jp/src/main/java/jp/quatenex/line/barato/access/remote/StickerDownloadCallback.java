package jp.quatenex.line.barato.access.remote;

import java.io.File;

import unnamed.ResultCallback5;

/**
 * Answers a watch's sticker image request once the sticker is downloaded: the watch gets the
 * file's path, or null when the download failed.
 */
final class StickerDownloadCallback implements ResultCallback5 {
    final WatchAccessStub owner;
    final long stickerId;
    final long stickerOption;
    final long format;

    StickerDownloadCallback(WatchAccessStub owner, long stickerId, long stickerOption, long format) {
        this.owner = owner;
        this.stickerId = stickerId;
        this.stickerOption = stickerOption;
        this.format = format;
    }

    @Override
    public final void onSuccess(Object result) {
        String path = result instanceof File ? ((File) result).getPath() : (String) result;
        owner.service.notifyStickerImage(stickerId, stickerOption, format, path);
    }

    @Override
    public final void onError(Throwable error) {
        owner.service.notifyStickerImage(stickerId, stickerOption, format, null);
    }
}
