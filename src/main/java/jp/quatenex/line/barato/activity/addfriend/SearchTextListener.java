/*
 * Reacts to search text changes. It hides the retry view and shows the list header and the invite
 * footer only while the query is empty. It sets an empty view on the list once, and passes the
 * query with the current country code to the adapter.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.widget.TextView;

import jp.quatenex.line.barato.customview.OnSearchListener;
import unnamed.StringUtils;
import android.view.View;

final class SearchTextListener implements OnSearchListener {
   final BuddyListActivity activity;

   SearchTextListener(BuddyListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSearchTextChanged(String query) {
      boolean empty = true;
      if(this.activity.retryErrorView != null) {
         this.activity.retryErrorView.setVisibility(View.GONE);
      }

      BuddyListActivity owner = this.activity;
      boolean headerVisible;
      if(StringUtils.isEmpty(query)) {
         headerVisible = empty;
      } else {
         headerVisible = false;
      }

      owner.setHeaderVisible(headerVisible);
      // The empty view is looked up only while none is set, so later calls keep the first one.
      if(this.activity.listView.getEmptyView() == null) {
         TextView emptyView = (TextView)this.activity.findViewById(2131624500);
         this.activity.listView.setEmptyView(emptyView);
      }

      if(this.activity.inviteFooterView != null) {
         BuddyListActivity footerOwner = this.activity;
         // 0 is View.VISIBLE and 8 is View.GONE, so typing a query takes the footer out of the
         // layout.
         byte visibility;
         if(StringUtils.isEmpty(query)) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         footerOwner.inviteFooterView.setVisibility(visibility);
      }

      this.activity.listAdapter.setQuery(query, this.activity.countryCode);

   }
}
