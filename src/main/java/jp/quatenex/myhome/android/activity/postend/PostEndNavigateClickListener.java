/*
 * Handles a tap on the navigation control once LoadPostTask has decided whether the screen belongs
 * to a group home. If the screen was opened from the matching home screen and the post is valid
 * but not official, it finishes with RESULT_OK to go back. Otherwise a group home opens
 * GroupHomeActivity for the group id, and a non-group home opens the author's user home. Each path
 * that acts also hides the keyboard; if no condition holds, the tap does nothing.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.Validators;

final class PostEndNavigateClickListener implements View.OnClickListener
{
    final PostEndActivity activity;

    PostEndNavigateClickListener(PostEndActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        // Null until LoadPostTask has run, so taps before the load finishes are ignored.
        if (this.activity.postEndState.isGroupHome == null)
        {
            return;
        }

        if (this.activity.postEndState.isGroupHome.booleanValue())
        {
            if (GroupSourceType.GROUPHOME.equals(this.activity.sourceType))
            {
                Post post = this.activity.listAdapter.post;
                // Only a valid, non-official post returns to the calling home; an official post
                // falls through to open the group home.
                if (Validators.isValidValue(post) && !Validators.isValidValue(post.official))
                {
                    final Intent data = new Intent();
                    this.activity.setResult(Activity.RESULT_OK, data);
                    this.activity.finish();
                    this.activity.hideKeyboard();
                    return;
                }
            }
            
            // If the group id fails validation, nothing happens.
            if (Validators.isValidValue(this.activity.postEndState.groupId))
            {
                 Intent intent = GroupHomeActivity.createIntent(
                         this.activity,
                         this.activity.postEndState.groupId,
                         null,
                         null,
                         GroupSourceType.UNDEFINED);
                 this.activity.startActivity(intent);
            	 this.activity.hideKeyboard();
                 return;
            }
        }
        else
        {
            if (GroupSourceType.MYHOME.equals(this.activity.sourceType))
            {
                Post post = this.activity.listAdapter.post;
                // This mirrors the group-home branch for screens opened from MYHOME.
                if (Validators.isValidValue(post) && !Validators.isValidValue(post.official))
                {
                    final Intent data = new Intent();
                    this.activity.setResult(Activity.RESULT_OK, data);
                    this.activity.finish();
                    this.activity.hideKeyboard();
                    return;
                }
            }

            Post post = this.activity.listAdapter.post;
            if (Validators.isValidValue(post)
                    && Validators.isValidValue(post.author))
            {
                // Here sourceTypeCopy holds MYHOME_END, because LoadPostTask picks that value
                // whenever isGroupHome is false.
                ActivityLauncher.startUserHome(this.activity, post.author.userId, this.activity.sourceTypeCopy);
        		this.activity.hideKeyboard();
                return;
            }
        }
    }
}
