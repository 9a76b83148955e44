package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import java.io.IOException;

import jp.quatenex.line.barato.model.ChatMessage;

import unnamed.StringUtils;

/**
 * Looks up where a voice message without a local file can be read, then downloads it into the
 * chat's directory; the callback hears when the file is there or what failed.
 */
final class VoiceLoadTask extends RtsUrlTask {

    final VoicePlayer player;
    final PlaybackCallback callback;
    final ChatMessage message;

    VoiceLoadTask(VoicePlayer player, ServiceType source, PlaybackCallback callback, ChatMessage message) {
        super(source);
        this.player = player;
        this.callback = callback;
        this.message = message;
    }

    @Override
    protected final void onPostExecute(RtsResult rtsResult) {
        if (isCancelled() || callback.isCancelled()) {
            return;
        }
        if (rtsResult == null || rtsResult.result == null || !rtsResult.result.isSuccess()) {
            callback.onError(rtsResult != null && rtsResult.error != null ? rtsResult.error
                    : new IOException("no download url for the voice message"));
            return;
        }
        String url = rtsResult.result.getDownloadUrl();
        if (StringUtils.isEmpty(url)) {
            url = rtsResult.result.getStreamingUrl();
        }
        AudioDownloadTask download = new AudioDownloadTask(message.getChatId(), message.getLocalId().longValue(),
                rtsResult.url, url, callback);
        player.currentCallback = callback;
        player.downloadTask = download;
        player.executor.execute(download);
    }
}
