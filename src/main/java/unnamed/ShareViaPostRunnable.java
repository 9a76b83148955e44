/*
 * Runs when a timeline share may proceed: it reports the controller's shareInfo to listener, if
 * one is set, then starts PostShareActivity with the post and postType.
 */
package unnamed;

import jp.quatenex.myhome.android.activity.write.PostShareActivity;

final class ShareViaPostRunnable
    implements Runnable
{

    final PostShareController controller;

    @Override
    public final void run()
    {
        if(controller.listener != null)
            controller.listener.onShareResult(controller.shareInfo);
        AppHelper.getInstance();
        PostShareActivity.startShare(controller.activity, controller.post, controller.postType);
    }

    ShareViaPostRunnable(PostShareController postsharecontroller)
    {
        controller = postsharecontroller;
    }
}
