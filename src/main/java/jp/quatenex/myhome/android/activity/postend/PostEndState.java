/*
 * Mutable state for one post screen that several classes share. LoadPostTask writes isGroupHome
 * and title, and the other tasks and listeners read them together with the ids.
 */
package jp.quatenex.myhome.android.activity.postend;

final class PostEndState
{
    final PostEndActivity activity;
    String groupId;
    String postId;

    Boolean                isGroupHome;
    String                 title;

    PostEndState(final PostEndActivity activity)
    {
        this.activity = activity;
    }
}
