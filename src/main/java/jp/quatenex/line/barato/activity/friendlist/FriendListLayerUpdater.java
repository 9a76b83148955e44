/*
 * Applies fetched notice events to the friend view's layer: a non-empty list creates and attaches
 * the LayerEventView on first use, shows the events and enables the scroll gestures, while a null
 * or empty list only hides an existing layer. Nothing is done once the hosting activity is
 * finishing.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

import jp.quatenex.line.barato.customview.LayerEventView;
import android.view.View;

final class FriendListLayerUpdater implements Runnable {
    final FriendListLayerTask task;
    final List layerEvents;

    FriendListLayerUpdater(FriendListLayerTask task, List events) {
        this.task = task;
        this.layerEvents = events;
    }

    @Override
    public final void run() {
        Context context = task.friendView.getContext();
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        if (this.layerEvents != null && this.layerEvents.size() > 0) {
            // A layer is only created under an existing root layout; it gets the view's item
            // listener and is added once, then reused on later runs until the close listener
            // clears it.
            if (task.friendView.layerEventView == null && task.friendView.rootLayout != null) {
                task.friendView.layerEventView = new LayerEventView(task.friendView.getContext());
                task.friendView.layerEventView.setOnLayerEventViewListener(task.friendView.itemListener);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                params.addRule(12, -1);
                task.friendView.layerEventView.setLayoutParams(params);
                task.friendView.rootLayout.addView(task.friendView.layerEventView);
            }
            if (task.friendView.layerEventView != null) {
                task.friendView.layerEventView.showEvents(this.layerEvents);
                task.friendView.gestureEnabled = true;
            }
        } else if (task.friendView.layerEventView != null) {
            // The hidden layer stays attached, and gestureEnabled keeps its value.
            task.friendView.layerEventView.setVisibility(View.GONE);
        }
    }
}
