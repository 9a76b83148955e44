/*
 * Scroll listener that hides the soft keyboard as soon as the user starts dragging the list; 1 is
 * AbsListView.SCROLL_STATE_TOUCH_SCROLL, and the idle and fling states do nothing.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.widget.AbsListView;

import jp.quatenex.line.barato.util.SoftKeyboardUtil;

final class ListScrollListener implements AbsListView.OnScrollListener {
   final BuddyListActivity activity;

   ListScrollListener(BuddyListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      switch(scrollState) {
      case 1:
         SoftKeyboardUtil.hideKeyboard(this.activity);
         return;
      default:
      }
   }
}
