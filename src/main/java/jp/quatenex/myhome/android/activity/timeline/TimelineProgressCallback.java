/*
 * Tracks the hide-contact request started by TimelineEventHandler.onPostDeleted. The progress
 * dialog is shown as soon as the callback is constructed, and each outcome dismisses it first. An
 * error then goes through ApiErrorDispatcher with a TimelineActionListener for the post, while
 * success reloads the timeline and shows a confirmation alert.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.app.ProgressDialog;

import jp.quatenex.myhome.android.model2.Post;

import unnamed.AlertDialogBuilder;
import unnamed.ApiErrorDispatcher;
import unnamed.ProgressDialogs;
import unnamed.ApiCallback3;

final class TimelineProgressCallback
    implements ApiCallback3
{
    final TimelineController owner;
    private Post item;
    private ProgressDialog progressDialog;

    public TimelineProgressCallback(TimelineController timelineCtrl, Post post)
    {
        owner = timelineCtrl;
        item = post;
        progressDialog = ProgressDialogs.create(owner.activity, owner.cacheManager);
        progressDialog.show();
    }

    public final void onError(Exception exception)
    {
        // Any exception from dismiss is swallowed so the outcome is still handled.
        try
        {
            progressDialog.dismiss();
        }
        catch (Exception exception1) { }
        TimelineActionListener timelineactionlistener = new TimelineActionListener(owner, item);
        ApiErrorDispatcher.dispatch(exception, new TimelineErrorCallback(owner, true, false, timelineactionlistener));
    }

    public final void onSuccess(Object obj)
    {
        try
        {
            progressDialog.dismiss();
        }
        catch (Exception exception) { }
        owner.loadPosts(true, false);
        (new AlertDialogBuilder(owner.activity)).setMessage(0x7f0706c9).setPositiveButton(0x7f070706, null).show();
    }
}
