/*
 * Acts on API error results for the home screen. It keeps a post id (mid) and text so that a
 * post-specific error can remove that post from the feed and be reported through
 * ActivityLauncher.showPostError. Reporting needs both values to be non-blank, so an instance
 * built with null for both never reports. Its handlers either update the adapter and views,
 * reload, or finish the activity.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.content.DialogInterface;

import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model2.EntryList;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.ErrorResultHandler;
import unnamed.PostErrorCode;
import unnamed.ApiException;
import unnamed.PostUtils;
import unnamed.StringUtils;

public final class MyHomeDialogCallback extends ErrorResultHandler
{
    private MyHomeActivity activity;
    private String mid;
    private String text;

    public MyHomeDialogCallback(MyHomeActivity activity, String mid, String text)
    {
        this.activity = activity;
        this.mid = mid;
        this.text = text;
    }

    @Override
    public final void onPostNotFound(ApiException errorResult)
    {
        // This uses isNotEmpty, while notifyPostError uses isNotBlank, so a whitespace-only mid
        // still removes by that id but reports nothing.
        if (StringUtils.isNotEmpty(mid))
        {
            activity.adapter.removePostById(this.mid);
            activity.refreshViews();
            notifyPostError(errorResult);
        }
    }

    @Override
    public final void onDialogDismissed(DialogInterface dialog, ApiException errorResult)
    {
        super.onDialogDismissed(dialog, errorResult);
        activity.adapter.clearError();
        activity.refreshViews();
        notifyPostError(errorResult);
    }

    @Override
    public final void onHomeUnavailable(ApiException errorResult)
    {
        // Reports first, then closes the activity.
        notifyPostError(errorResult);
        activity.finish();
    }

    @Override
    public final void onReloadRequested(ApiException errorResult)
    {
        // Reloads with false and does not use the error result.
        activity.startReload(false);
    }

    @Override
    public final void onPostStatusChanged(ApiException errorResult)
    {
        EntryList adapterData = activity.adapter.getPendingFeed();
        // Applies the error to each pending post in place. A single notifyDataSetChanged then
        // redraws the list, and refreshViews is not called.
        for (Post post : (Iterable<Post>) adapterData)
        {
            PostUtils.applyErrorResult(post, errorResult);
        }
        activity.adapter.notifyDataSetChanged();
    }

    private void notifyPostError(ApiException errorResult)
    {
        if (StringUtils.isNotBlank(this.mid) && StringUtils.isNotBlank(this.text))
        {
            // Sends the error code converted by PostErrorCode.fromCode, together with the
            // exception's message.
            ActivityLauncher
                    .showPostError(activity, this.mid, this.text, PostErrorCode.fromCode(errorResult.code), errorResult.getMessage());
        }
    }
}
