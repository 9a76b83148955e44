/*
 * Listener for post text views, combining post events with link actions.
 */
package jp.quatenex.grouphome.android.view.post;

import unnamed.MyHomeLinkActions;
import unnamed.PostEventListener;

public abstract interface PostTextListener extends PostEventListener, MyHomeLinkActions {
}
