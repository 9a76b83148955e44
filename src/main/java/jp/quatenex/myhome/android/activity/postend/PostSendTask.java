/*
 * Sends a new comment, made of text and an optional sticker, for the shown post. onPreExecute
 * locks the input and shows the footer. The background step calls MyHomeService.createComment and
 * keeps either the new ThreadInfo or the exception. onPostExecute unlocks the input and applies
 * the outcome.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.os.AsyncTask;
import android.text.Spannable;

import jp.quatenex.line.barato.customview.sticon.StickonTextWatcher;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.ThreadInfo;

import unnamed.ApiErrorDispatcher;
import unnamed.MyHomeService;
import unnamed.PostKeys;
import unnamed.PostUtils;
import unnamed.StringUtils;
import unnamed.TimelineCache;

// Referenced classes of package jp.quatenex.myhome.android.activity.postend:
//            PostEndCallback, PostEndErrorHandler

public final class PostSendTask extends AsyncTask
{

    final PostEndActivity activity;
    final StickerModel sticker;
    final Spannable text;
    final GroupSourceType origin;
    Exception error;
    ThreadInfo result;

    private Void sendPost()
    {
        try
        {
            // Stickon spans are stripped from the text before it is sent.
            Spannable spannable = StickonTextWatcher.stripStickons(text);
            result = MyHomeService.createComment(activity.postEndState.groupId, activity.postEndState.postId, activity.listAdapter.post.author.userId, spannable, sticker, origin, PostKeys.keyOf(activity.listAdapter.post));
            return null;
        }
        catch(Exception e)
        {
            error = e;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object value)
    {
        activity.listAdapter.contentAdapter.footerShown = false;
        boolean blank = StringUtils.isBlank(activity.editText.getText().toString());
        // Send is re-enabled only for non-blank text; a sticker choice alone does not count here.
        activity.sendButton.setEnabled(!blank);
        activity.editText.setSelected(true);
        activity.editText.setEnabled(true);
        if(error != null)
        {
            PostEndErrorHandler errorHandler = new PostEndErrorHandler(activity);
            PostEndCallback callback = new PostEndCallback(activity, true, errorHandler);
            ApiErrorDispatcher.dispatch(error, callback);
        } else
        {
            // The input is cleared only when no exception occurred.
            if(text != null)
                activity.editText.setText("");
            // A null result without an exception shows a toast and adds nothing to the list.
            if(result == null)
            {
                PostUtils.showSimpleToast(activity, activity.listAdapter.post, false);
            } else
            {
                activity.listAdapter.contentAdapter.addPost(result);
                TimelineCache.savePostEnd(activity.listAdapter.post);
                StickerModel stickermodel = result.permissions;
                try
                {
                    // The key is the post id with the comment index appended; e.g. post id "abc"
                    // and index 12 give "abc12".
                    String s = (new StringBuilder()).append(activity.postEndState.postId).append(result.index).toString();
                    PostUtils.queueStickerDownload(stickermodel, s);
                }
                catch(Exception e) { }
                // If the list was showing an error, the whole post is reloaded, and transcript
                // mode is left as onPreExecute set it.
                if(activity.listAdapter.contentAdapter.errorShown)
                {
                    activity.reloadPost(true);
                    return;
                }
            }
        }
        // Reached after an error, after a null result and after a plain success.
        activity.setTranscriptMode2(true);
    }

    @Override
    protected final void onPreExecute()
    {
        // Runs on the UI thread before the send. The footer turns on, and the send button and
        // editor are disabled so no second send can start meanwhile.
        activity.listAdapter.contentAdapter.footerShown = true;
        activity.setTranscriptMode2(true);
        activity.sendButton.setEnabled(false);
        activity.editText.setSelected(false);
        activity.editText.setEnabled(false);
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return sendPost();
    }

    public PostSendTask(PostEndActivity postendactivity, Spannable spannable, StickerModel stickermodel, GroupSourceType groupsourcetype)
    {
        activity = postendactivity;
        sticker = stickermodel;
        text = spannable;
        origin = groupsourcetype;
    }
}
