/*
 * Schedules sticker suggestion queries on the main looper and relays their results. scheduleQuery
 * posts a message that replaces any queued one, handleMessage submits the query to
 * DictionaryManager and keeps it as pendingQuery, and onCompletion posts a SuggestResultDelivery.
 * That delivery passes the results to listener only if its query is still the pending one, so
 * cancel and a null listener both stop delivery.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

final class SuggestQueryHandler extends Handler implements CompletionListener {
   private static final int MSG_QUERY = 0;
   private static final Set allTypes;
   private static final Set iconTypes;
   SuggestResultListener listener;
   SuggestQuery pendingQuery;
   static {
       allTypes = Collections.unmodifiableSet(EnumSet.allOf(ItemType.class));
       iconTypes = Collections.unmodifiableSet(EnumSet.of(ItemType.STICON));
   }

   /**
    * A query already submitted still completes, but its posted result is dropped.
    */
   final void cancel() {
      this.removeMessages(MSG_QUERY);
      this.pendingQuery = null;
   }

   @Override
   public final void handleMessage(Message message) {
      switch(message.what) {
      case MSG_QUERY:
         DictionaryManager manager = DictionaryManager.getInstance();
         if(message.obj != null && message.obj instanceof SuggestQuery) {
            SuggestQuery query = (SuggestQuery)message.obj;
            manager.submit(query, this);
            // Set after submit, yet before any delivery can run: the result is posted to this same
            // looper, which finishes handling this message first.
            this.pendingQuery = query;
         }

         // Drops the query reference from the message once it has been handled.
         message.obj = null;
         break;
      }

   }

   /**
    * Empty text or a negative cursor builds no query and leaves any queued message in place.
    * allItemTypes selects every ItemType; otherwise only STICON is requested.
    */
   final void scheduleQuery(CharSequence text, int cursor, boolean allItemTypes) {
      SuggestQuery query = null;
      if(!TextUtils.isEmpty(text) && cursor >= 0) {
         String string = text.toString();
         Set types;
         if(allItemTypes) {
            types = allTypes;
         } else {
            types = iconTypes;
         }

         query = new SuggestQuery(string, types, cursor);
      }

      if(query != null) {
         this.removeMessages(MSG_QUERY);
         this.sendMessageDelayed(this.obtainMessage(MSG_QUERY, query), 0L);
      }

   }

   @Override
   public final void onCompletion(Object key, Object value, Throwable error) {
      SuggestQuery query = (SuggestQuery)key;
      List results = (List)value;
      if(error == null) {
         SuggestResultDelivery delivery = new SuggestResultDelivery(this, query, results);
         this.post(delivery);
      }

   }

   public SuggestQueryHandler(SuggestResultListener listener) {
      super(Looper.getMainLooper());
      this.listener = listener;
   }
}
