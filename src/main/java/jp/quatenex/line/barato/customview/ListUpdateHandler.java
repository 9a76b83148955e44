/*
 * Handler that delivers suggestion lists to a SuggestionPanelView on the looper it was built with.
 * A message whose what is 1 stores its obj as the panel's items and lays them out; other messages
 * are ignored.
 */
package jp.quatenex.line.barato.customview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

final class ListUpdateHandler extends Handler {
    final SuggestionPanelView owner;

    ListUpdateHandler(SuggestionPanelView panel, Looper looper) {
        super(looper);
        this.owner = panel;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            List items = null;
            try {
                // A non-List obj fails the cast and is treated as null, so layoutItems shows only
                // the emoticon rows.
                items = (List)msg.obj;
            } catch (Throwable ignored) {}
            this.owner.items = items;
            this.owner.layoutItems(this.owner.items);
        }
    }
}
