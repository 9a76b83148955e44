/*
 * Pairs an image name with a Rect built from x, y, width and height; (10, 20, 30, 40) gives right
 * 40 and bottom 60.
 */
package jp.quatenex.line.barato.model;

import android.graphics.Rect;

public final class DrawItem {

    public final String image;
    public final Rect bounds;

    public DrawItem(String image, int x, int y, int w, int h) {
        this.image = image;
        bounds = new Rect(x, y, x + w, y + h);
    }

}
