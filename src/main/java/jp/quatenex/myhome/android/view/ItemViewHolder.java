package jp.quatenex.myhome.android.view;

import android.view.View;

/**
 * A list row's views, kept in the row view's tag: the row's root view and how an item is shown
 * in it.
 */
public abstract class ItemViewHolder {

    protected View rootView;

    public final View getView() {
        return rootView;
    }

    public abstract void bind(Object... data);
}
