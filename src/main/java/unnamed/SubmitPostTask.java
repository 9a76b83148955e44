/*
 * Posts a comment on the current post in the background. The constructor at once disables input,
 * turns on transcript mode and shows the list footer, and onPostExecute re-enables input and hides
 * the footer on both paths. On success it clears the input when asked. If the post allows
 * comments, it adds the returned comment, saves the cache, queues stickers and calls
 * ActivityLauncher.launch; if not, it shows a toast. Errors go to the comment controller's
 * callback.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Spannable;
import jp.quatenex.line.barato.customview.sticon.StickonTextWatcher;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;


final class SubmitPostTask extends AsyncTask<Void, Void, Void> {
    final PhotoViewerTasks owner;
    final private boolean clearInput;
    Exception error;
    ThreadInfo result;

    final Spannable text;
    final StickerModel postModel;

    public SubmitPostTask(PhotoViewerTasks owner, boolean clearInput, Spannable spannable, StickerModel postModel) {
        super();
        this.owner = owner;
        this.clearInput = clearInput;
        owner.host.setInputEnabled(false);
        owner.host.setTranscriptMode(true);
        owner.host.commentAdapter.delegate.setShowFooter(true);
        owner.host.commentAdapter.notifyDataSetChanged();
        // With clearInput false the text sent is null; with true, stickons are stripped from the
        // span first.
        this.text = !clearInput ? null : StickonTextWatcher.stripStickons(spannable);
        this.postModel = postModel;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return submitInBackground();
    }

    private Void submitInBackground() {
        try {
            Post post = owner.activity.post;
            // GroupSourceType.PHOTOVIEWER and the key from PostKeys.keyOf are sent with the
            // comment, and the returned ThreadInfo becomes the new row.
            result = MyHomeService.createComment(post.title, post.message, post.author.userId, text, postModel, GroupSourceType.PHOTOVIEWER, PostKeys.keyOf(post));
        } catch (Exception e) {
            error = e;
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Void unused) {
        if (error != null) {
            owner.host.setInputEnabled(true);
            owner.host.commentAdapter.delegate.setShowFooter(false);
            owner.host.commentAdapter.notifyDataSetChanged();
            // The input text is left as it was on failure, so it can be sent again.
            ApiErrorDispatcher.dispatch(error, owner.host.commentController.callback);
        } else {
            if (clearInput) {
                // Cleared only after success, driven by the same flag that decided whether any
                // text was sent.
                owner.host.inputEditText.setText("");
            }

            owner.host.setInputEnabled(true);
            owner.host.commentAdapter.delegate.setShowFooter(false);

            // When comments aren't allowed, the returned comment is not added, and neither the
            // cache save nor the launch happens.
            if(owner.activity.post.permissions.allowComment) {
                owner.host.commentAdapter.delegate.addPost(result);
                owner.host.setLoadingState(LoadingState.LOADING_FINISHED, "");
                TimelineCache.savePostEnd(owner.activity.post);
                StickerModel newStickers = result.permissions;
                // Sticker queueing failures are swallowed so the launch below still runs.
                try {
                    PostUtils.queueStickerDownload(newStickers, owner.activity.post.message + result.index);
                } catch (Exception e) {
                    // just ignore
                }
                ActivityLauncher.launch(owner.activity, owner.activity.post);
            } else {
                PostUtils.showToastInView(owner.activity, owner.activity.post, false, owner.host.toast);
            }

            // Runs on both branches of the success path so the footer hidden above is redrawn.
            owner.host.commentAdapter.notifyDataSetChanged();
        }
    }
}
