package jp.quatenex.line.barato.activity.chathistory.list.msg;

import unnamed.ImageManager;

/**
 * The list row that hosts a RichVideoMessageView: lends it the image loader for the preview and
 * hears when the preview cannot be loaded.
 */
public interface PlaybackStateListener {

    ImageManager getImageLoader();

    void onPreviewLoadFailed();
}
