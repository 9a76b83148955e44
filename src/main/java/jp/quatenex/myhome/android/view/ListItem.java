package jp.quatenex.myhome.android.view;

import android.view.View;

/** A row of a home list: its view, and what to free when the list recycles it. */
public interface ListItem {

    View getView();

    void recycle();
}
