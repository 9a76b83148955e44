/*
 * Forwards each top offset of the list to the feed adapter, which subtracts the profile row height
 * and passes the result to its wrapped adapter's setHeight.
 */
package jp.quatenex.myhome.android.activity.myhome;

import jp.quatenex.grouphome.android.view.OnPositionChangeListener;

final class ScrollPositionListener implements OnPositionChangeListener {
    final MyHomeActivity activity;

    ScrollPositionListener(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositionChanged(int topOffset) {
        this.activity.adapter.setTopOffset(topOffset);
    }
}
