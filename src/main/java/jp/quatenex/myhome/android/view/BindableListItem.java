package jp.quatenex.myhome.android.view;

import android.view.View;

/** A list row that shows one item: bind fills itemView, release frees its images on recycle. */
public abstract class BindableListItem implements ListItem {

    protected View itemView;

    public abstract void bind(Object... params);

    @Override
    public final View getView() {
        return itemView;
    }

    @Override
    public final void recycle() {
        release();
    }

    public void release() {
        releaseImages();
    }

    public void releaseImages() {
        // Rows with images give them back to their loader.
    }
}
