/*
 * Shows or hides the layer event view on the UI thread, using the events loaded by
 * LoadChatListRunnable. With no events, an existing view is hidden. Otherwise the view is created
 * on first use, pinned to the bottom of the content layout and given the events. The fragment is
 * then marked initialized, so the overlay starts tracking gestures. Nothing happens once the
 * activity is null or finishing.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import jp.quatenex.line.barato.customview.LayerEventView;

final class ShowLayerEventRunnable
implements Runnable {
    final LoadChatListRunnable loader;
    final List chats;

    ShowLayerEventRunnable(LoadChatListRunnable loader, List chats) {
        super();
        this.loader = loader;
        this.chats = chats;
    }

    @Override
    public final void run() {
        if (this.loader.owner.getActivity() != null && !this.loader.owner.getActivity().isFinishing()) {
            // A null or empty list hides the view but leaves initialized unchanged.
            if(this.chats == null || this.chats.size() <= 0) {
                if(this.loader.owner.layerEventView != null) {
                    this.loader.owner.layerEventView.setVisibility(View.GONE);
                }
            } else {
                // The view is created only when the content layout exists; without it, no events
                // are shown and initialized stays as it was.
                if(this.loader.owner.layerEventView == null && this.loader.owner.contentLayout != null) {
                    this.loader.owner.layerEventView = new LayerEventView(this.loader.owner.getActivity());
                    // The fragment's layer listener is attached so that a dismissal removes the
                    // view and resets initialized.
                    this.loader.owner.layerEventView.setOnLayerEventViewListener(this.loader.owner.layerListener);
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; rule 12 with -1
                    // sets ALIGN_PARENT_BOTTOM to true.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                    params.addRule(12, -1);
                    this.loader.owner.layerEventView.setLayoutParams(((ViewGroup.LayoutParams)params));
                    this.loader.owner.contentLayout.addView(this.loader.owner.layerEventView);
                }

                // An existing view is reused and given the new events without being re-added.
                if(this.loader.owner.layerEventView != null) {
                    this.loader.owner.layerEventView.showEvents(this.chats);
                    this.loader.owner.initialized = true;
                }
            }
        }
    }
}
