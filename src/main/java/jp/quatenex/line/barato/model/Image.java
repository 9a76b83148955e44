/*
 * Keeps an image id with its position and size as a Rect whose right and bottom are x+w and y+h.
 * For example, x=10 and w=30 give right 40, and toString reports width() back as 30.
 */
package jp.quatenex.line.barato.model;

import android.graphics.Rect;

/**
 * 画像情報
 */
public final class Image {

    public final String id;
    public final Rect bounds;

    public Image(String id, int x, int y, int w, int h) {
        this.id = id;
        this.bounds = new Rect(x, y, x + w, y + h);
    }

    @Override
    public final String toString() {
        return String.format("Image(id=%1$s, x=%2$d,y=%3$d,w=%4$d,h=%5$d)", id, bounds.left,
                bounds.top, bounds.width(), bounds.height());
    }
}
