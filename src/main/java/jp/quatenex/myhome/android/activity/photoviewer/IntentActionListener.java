/*
 * Handles actions on a post's text in the photo viewer, and acts only on intents. onOpenIntent
 * starts the given intent from the controller's activity and reports whether that worked. Every
 * other callback does nothing and returns false, so those events count as not handled here.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.content.Intent;
import android.view.View;

import jp.quatenex.grouphome.android.view.post.PostTextListener;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Post;

final class IntentActionListener
    implements PostTextListener
{
    final PhotoViewerController controller;

    IntentActionListener(PhotoViewerController controller)
    {
        this.controller = controller;
    }

    @Override
    public final boolean onInviteFriend(Post post, User user)
    {
        return false;
    }

    @Override
    public final boolean onOpenHome(Post post, User user)
    {
        return false;
    }

    @Override
    public final boolean onOpenHomeEnd(Post post, User user)
    {
        return false;
    }

    @Override
    public final boolean onOpenIntent(Post post, Intent intent)
    {
        // The result stays false unless startActivity returns normally.
        boolean flag = false;
        try
        {
            controller.activity.startActivity(intent);
            flag = true;
        }
        catch (Exception exception) { }
        return flag;
    }

    @Override
    public final boolean onOpenPhotoViewer(Post post, User user)
    {
        return false;
    }

    @Override
    public final void onPostChanged(Post post)
    {
    }

    @Override
    public final boolean onPostLongClick(View view, Post post)
    {
        return false;
    }
}
