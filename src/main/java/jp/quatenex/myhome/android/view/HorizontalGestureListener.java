/*
 * Turns GestureDetector callbacks into actions on a HorizontalListView. A down event stops any
 * fling. A scroll adds the horizontal distance to the view's currentScroll and requests a new
 * layout. A fling passes the velocity to the view. Single taps and long presses are hit-tested
 * against each child in screen coordinates, and item listeners receive the adapter position
 * firstPosition + 1 + child index. If no item listener handled the gesture, the view-level click
 * or long-click listener runs, with haptic feedback.
 */
package jp.quatenex.myhome.android.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final HorizontalListView listView;

	HorizontalGestureListener(HorizontalListView horizontalListView)
	{
		this.listView = horizontalListView;
	}

	public final boolean onDown(MotionEvent event) {
		return listView.stopFling();
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		// Holds the list view's monitor, the same lock that any synchronized method of
		// HorizontalListView uses, while changing currentScroll. GestureDetector reports distance
		// as previous minus current position, so moving the finger 10 px to the left adds 10.
		synchronized (listView) {
			listView.currentScroll += (int)distanceX;
		}
		// A new layout pass is what repositions the children for the updated scroll.
		listView.requestLayout();
		return true;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return listView.fling(velocityX);
	}

	public final boolean onSingleTapConfirmed(MotionEvent event)
	{
		boolean clickHandled = false;

		for (int i = 0; i < listView.getChildCount(); i++) {
			View child = listView.getChildAt(i);
			if (isTouchInView(event, child))
			{
				if (listView.itemClickListener != null) {
					// Example: with firstPosition 4, a tap on the child at index 2 reports
					// position 7. The click and select listeners can both fire for the same tap.
					listView.itemClickListener.onItemClick(listView, child, listView.firstPosition + 1 + i, listView.adapter.getItemId(listView.firstPosition + 1 + i));
					clickHandled = true;
				}

				if (listView.itemSelectedListener != null) {
					listView.itemSelectedListener.onItemSelected(listView, child, listView.firstPosition + 1 + i, listView.adapter.getItemId(listView.firstPosition + 1 + i));
					clickHandled = true;
				}

				// Stops at the first child whose screen rectangle holds the touch.
				break;
			}
		}
		// Runs only when no item listener fired, including a tap that hits no child.
		if ((!clickHandled) && (listView.clickListener != null)) {
			listView.performHapticFeedback(0);
			listView.clickListener.onClick(listView);
		}
		return true;
	}

	public final void onLongPress(MotionEvent event) {
		boolean longClickHandled = false;

		int childCount = this.listView.getChildCount();
		int i = 0;
		while (i < childCount) {
			View child = listView.getChildAt(i);
			if (isTouchInView(event, child)) {
				if (listView.itemLongClickListener != null) {
					// Uses the same position formula as a single tap. Only the item long-click
					// listener is tried here.
					listView.itemLongClickListener.onItemLongClick(listView, child, listView.firstPosition + 1 + i, listView.adapter.getItemId(i + (listView.firstPosition + 1)));
					longClickHandled = true;
				}
				break;
			}
			i++;
		}

		if ((!longClickHandled) && (listView.longClickListener != null)) {
			listView.longClickListener.onLongClick(listView);
			listView.performHapticFeedback(0);
		}
	}

	/**
	 * Compares the event's raw screen coordinates with the child's on-screen rectangle, so list
	 * scrolling and parent offsets need no correction. Example: a 100x80 child at (200, 500)
	 * contains (250, 540) but not (300, 540), because Rect's right edge is exclusive.
	 */
	private static boolean isTouchInView(MotionEvent event, View child)
	{
		Rect rect = new Rect();
		int[] location = new int[2];
		child.getLocationOnScreen(location);

		int offsetX = location[0];
		int offsetY = location[1];
		rect.set(offsetX, offsetY, child.getWidth() + offsetX, offsetY + child.getHeight());
		return rect.contains((int)event.getRawX(), (int)event.getRawY());
	}
}
