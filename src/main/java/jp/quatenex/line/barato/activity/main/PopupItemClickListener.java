/*
 * Wraps a tab's popup item listener. Each tap is forwarded first, and the popup is then set to
 * GONE, so isPopupVisible reports false and the next toggle opens it again. A null listener only
 * hides the popup.
 */
package jp.quatenex.line.barato.activity.main;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.common.view.listview.PopupListView;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    /** The header that opened the popup: a MainHeaderController or a MainHeaderManager. */
    final Object outerController;
    final AdapterView.OnItemClickListener listener;
    final PopupListView popup;

    PopupItemClickListener(Object controller, AdapterView.OnItemClickListener listener,
                                  PopupListView popup) {
        this.outerController = controller;
        this.listener = listener;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view,
                            final int position, final long id) {
        if (listener != null) {
            listener.onItemClick(adapterView, view, position, id);
        }
        // Hiding runs after forwarding, including when the forwarded listener starts an activity.
        popup.setVisibility(View.GONE);
    }
}
