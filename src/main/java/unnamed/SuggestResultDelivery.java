/*
 * Carries one finished query and its results back to the main thread for SuggestQueryHandler. It
 * holds the handler only weakly, and after it runs, whether or not it delivered, it releases all
 * its references.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

final class SuggestResultDelivery implements Runnable {
   private WeakReference ownerRef;
   private List results;
   private SuggestQuery query;

   SuggestResultDelivery(SuggestQueryHandler owner, SuggestQuery query, List results) {
      this.ownerRef = new WeakReference(owner);
      this.query = query;
      this.results = results;
   }

   @Override
   public final void run() {
      // Drops results when the handler is gone, release has cleared its listener, or the query is
      // missing, empty or no longer the handler's pending query (a newer one replaced it, or cancel).
      if(this.ownerRef == null) {
         this.clearState();
      } else {
         SuggestQueryHandler owner = (SuggestQueryHandler)this.ownerRef.get();
         if(owner == null) {
            this.clearState();
         } else {
            SuggestResultListener listener = owner.listener;
            if(listener == null) {
               this.clearState();
            } else if(this.query == null) {
               this.clearState();
            } else if(!this.query.equals(owner.pendingQuery)) {
               this.clearState();
            } else {
               String text = this.query.text;
               if(TextUtils.isEmpty(text)) {
                  this.clearState();
               } else {
                  int cursor = this.query.cursor;
                  // The end is rebuilt from the cursor: query "cat" at cursor 7 is reported as the
                  // range 7..10.
                  listener.onSuggestionsReady(text, cursor, cursor + text.length(), this.results);
                  this.ownerRef.clear();
                  this.ownerRef = null;
                  this.query = null;
                  this.results = null;
               }
            }
         }
      }
   }

   private final void clearState() {
      if(this.ownerRef != null) {
         this.ownerRef.clear();
         this.ownerRef = null;
      }

      this.query = null;
      this.results = null;
   }
}
