package jp.quatenex.line.barato.customview;

import android.widget.ImageView;

/** Loads a user's picture into a row of the mention suggestions; id is the user's mid. */
public interface ImageRequestListener {
    void requestImage(ImageView view, String id);
}
