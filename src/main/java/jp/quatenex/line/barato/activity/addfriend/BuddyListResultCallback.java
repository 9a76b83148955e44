/*
 * Handles results of the activity's list requests. onItemsAppended fills the adapter with the
 * returned rows under the current country code, or shows the country selector when none came back.
 * onItemsRefreshed loads the returned codes into countryLoader and may fetch buddies for the
 * country. onError shows the country selector for an unknown identity and otherwise swaps the
 * loading view for the retry view. onFailure shows an error dialog.
 */
package jp.quatenex.line.barato.activity.addfriend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.util.ErrorDialogs;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import android.view.View;

final class BuddyListResultCallback extends RequestCallback {
   final BuddyListActivity activity;

   BuddyListResultCallback(BuddyListActivity activity) {
      this.activity = activity;
   }

   @Override
   protected final void onError(Exception e) {
      if(e instanceof ServiceException && ((ServiceException)e).code.equals(ErrorCode.NO_SUCH_IDENTITY_IDENFIER)) {
         this.activity.showCountrySelectView();
      } else {
         this.activity.loadingView.setVisibility(View.GONE);
         BuddyListActivity.ensureRetryErrorView(this.activity);
         if(this.activity.retryErrorView != null) {
            this.activity.retryErrorView.setVisibility(View.VISIBLE);
         }

      }
   }

   @Override
   protected final void onFailure(Exception e) {
      this.activity.dismissProgressDialog();
      ErrorDialogs.showErrorDialog(this.activity.context, e, null);
   }

   @Override
   protected final void onItemsAppended(List items) {
      this.activity.loadingView.setVisibility(View.GONE);
      if(items != null && items.size() > 0) {
         if(this.activity.listAdapter != null) {
            // The adapter gets a fresh list rather than the callback's own list object.
            ArrayList copy = new ArrayList();
            copy.addAll(items);
            this.activity.listAdapter.setKeyedRows(this.activity.countryCode, copy);
         }

         this.activity.listView.setVisibility(View.VISIBLE);
         this.activity.listView.setSelection(0);
      } else {
         this.activity.showCountrySelectView();
      }
   }

   @Override
   protected final void onItemsRefreshed(List codes) {
      boolean dismissed = this.activity.dismissProgressDialog();

      try {
         this.activity.countryLoader.loadBuddies(codes, this.activity.defaultCountryCode);
         this.activity.hasCountryCode = true;
         // The country fetch runs only when dismissProgressDialog reported that a dialog was
         // actually dismissed.
         if(dismissed) {
            this.activity.fetchCountryBuddies();
         }
      } catch (IOException e) {
         ErrorDialogs.showErrorDialog(this.activity.context, e, null);
         throw new RuntimeException();
      }

   }
}
