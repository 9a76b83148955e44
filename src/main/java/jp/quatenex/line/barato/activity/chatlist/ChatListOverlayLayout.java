/*
 * Root layout of the chat list. It inflates its content and, once the fragment is marked
 * initialized, feeds every touch to a lazily created gesture detector before normal dispatch. The
 * detector's listener records the vertical scroll distance in the fragment.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class ChatListOverlayLayout
extends RelativeLayout {
    final ChatListFragment owner;

    public ChatListOverlayLayout(ChatListFragment owner, Context context) {
        super(context);
        this.owner = owner;
        this.inflate(context, 2130903251, this);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if(this.owner.initialized) {
            if(this.owner.gestureDetector == null) {
                this.owner.gestureDetector = new GestureDetector(this.getContext(), new OverlayScrollListener(this));
            }

            this.owner.gestureDetector.onTouchEvent(event);
        }

        // Touches are always passed on, so watching for gestures never consumes them.
        return super.dispatchTouchEvent(event);
    }
}
