package jp.quatenex.myhome.android.model;

/**
 * A row holder that lets go of what it shows (images, listeners) when its view goes to the list's
 * scrap heap.
 */
public interface Recyclable {
    void recycle();
}
