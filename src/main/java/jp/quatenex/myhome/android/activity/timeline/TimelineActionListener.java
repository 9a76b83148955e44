/*
 * Applies the outcome of a failed action on one post to the timeline's shared adapter. A status
 * change writes the error into the post and swaps the post in under its message key. A not-found
 * result or a dismissed dialog removes the post, but only when its author has a non-empty user id.
 * In each case the list is redrawn only when the adapter call returns non-null.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.content.DialogInterface;

import jp.quatenex.myhome.android.model2.Post;

import unnamed.ErrorResultHandler;
import unnamed.ApiException;
import unnamed.PostUtils;
import unnamed.StringUtils;
import unnamed.Validators;

public final class TimelineActionListener extends ErrorResultHandler
{
    private TimelineController owner;
    private Post item;

    public TimelineActionListener(TimelineController timelineCtrl, Post post)
    {
        owner = timelineCtrl;
        try
        {
            this.item = post;
        }
        catch (Exception e)
        {
            item = null;
        }
    }

    public final void onPostStatusChanged(ApiException posterrorresult)
    {
        // Every handler checks the post with Validators.isValidValue first and does nothing when
        // that check fails.
        if (Validators.isValidValue(item))
        {
            PostUtils.applyErrorResult(item, posterrorresult);
            if (owner.adapter.delegate.replacePost(item.message, item) != null)
            {
                owner.updateList();
            }
        }
    }

    public final void onPostNotFound(ApiException posterrorresult)
    {
        if (Validators.isValidValue(item) && !StringUtils.isEmpty(item.author.userId) && owner.adapter.delegate.removePost(item.message) != null)
        {
            owner.updateList();
        }
    }

    public final void onDialogDismissed(DialogInterface dialoginterface, ApiException posterrorresult)
    {
        if (Validators.isValidValue(item) && !StringUtils.isEmpty(item.author.userId) && owner.adapter.delegate.removePost(item.message) != null)
        {
            owner.updateList();
        }
    }
}
