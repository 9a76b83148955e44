/*
 * Receives a post created from the write menu and puts it at the top of the timeline. When the
 * retry view is up, the whole timeline is reloaded instead. Otherwise the post is inserted at
 * index 0, the list is refreshed, a scroll to the top is posted for a later loop pass, and the
 * post's first sticker is queued for download.
 */
package jp.quatenex.myhome.android.activity.timeline;

import unnamed.PostUtils;

import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.PostCreatedCallback;

final class NewPostCallback implements PostCreatedCallback {
    TimelineController controller;
    
    NewPostCallback(TimelineController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onPostCreated(Post post) {
        if (controller.extraInfoView.isFailRetryShown()) {
            // Load posts when retry was shown.
            controller.loadPosts(true, false);
        } else if (post != null) {
            controller.adapter.delegate.insertPost(0, post);
            controller.updateList();
            controller.listView.post(new ScrollToTopTask(this));

            // A post without stickers makes the get(0) or the field access throw; every exception
            // is swallowed, so the inserted post stays in place.
            try {
                StickerModel stickerModel = (StickerModel) post.content.stickers.get(0);
                PostUtils.queueStickerDownload(stickerModel, post.message);
            } catch (Exception e) {
            }
        }
    }
}
