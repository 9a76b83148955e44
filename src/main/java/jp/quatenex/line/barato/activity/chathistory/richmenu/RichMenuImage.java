/*
 * Immutable named image region of a rich menu with its URL, storing its position and size as a
 * Rect.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.graphics.Rect;

public final class RichMenuImage {

	public final String id;
	public final Rect bounds;
	public final String imageUrl;
	
	/**
	 * The right and bottom edges are x+w and y+h, so x=10 and w=100 give left 10 and right 110.
	 */
	public RichMenuImage(String imgId, int x, int y, int w, int h, String url){
		id = imgId;
		bounds = new Rect(x,y,x+w,y+h);
		imageUrl = url;
	}
	
	@Override
	public final String toString() {
        return String.format("Image(id=%1$s, x=%2$d,y=%3$d,w=%4$d,h=%5$d)", id, bounds.left, bounds.top, bounds.width(), bounds.height());
    }
	
}
