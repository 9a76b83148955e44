/*
 * Events the menu view sends back: an image to load, a tap and a reload request.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.widget.ImageView;

public interface RichMenuListener {
    void loadImage(String url, ImageView imageview);

    void onClick(int i, int j, int k);

    void onReload();
}
