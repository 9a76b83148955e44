package jp.quatenex.grouphome.android.view.post;

import unnamed.MyHomeLinkActions;

/** The links in a post's text: a user's home or end page, the photo viewer, an invitation, an intent. */
public interface PostLinkListener extends MyHomeLinkActions {
}
