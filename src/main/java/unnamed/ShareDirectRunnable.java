/*
 * Runs when sharing to a chat may proceed: it reports the controller's shareInfo to listener, if
 * one is set, then opens chat selection with the author's id, the post message and the
 * controller's requestCode.
 */
package unnamed;

import jp.quatenex.line.barato.common.access.AccessManager;

final class ShareDirectRunnable
    implements Runnable
{

    final PostShareController controller;

    @Override
    public final void run()
    {
        if(controller.listener != null)
            controller.listener.onShareResult(controller.shareInfo);
        AccessManager.getService().startSelectChat(controller.activity, controller.post.author.userId, controller.post.message, controller.requestCode);
    }

    ShareDirectRunnable(PostShareController postsharecontroller)
    {
        controller = postsharecontroller;
    }
}
