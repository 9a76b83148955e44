package unnamed;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Singleton that routes typing and receiving events to listeners per conversation key.
 * MessageEvent objects are pooled and reused.
 */
public class ChatEventDispatcher {
   private static ChatEventDispatcher instance;
   private final Queue eventPool;
   private final List activeEvents;
   private final Map conversations;
   private final MessageHandler handler;

   public final void notifyMessageReceiving(String var1) {
      MessageEvent var2 = this.obtainEvent();
      var2.key = var1;
      var2.state = TypingStatus.MESSAGE_RECEIVING;
      Message var3 = this.handler.obtainMessage(3, var2);
      // On the main thread the event is dispatched at once. The message never entered the queue,
      // so it is recycled here by hand.
      if(Looper.getMainLooper() == Looper.myLooper()) {
         this.handler.dispatchMessage(var3);
         var3.recycle();
      } else {
         this.handler.sendMessage(var3);
      }

   }

   public final void removeListener(MessageListener var1) {
      if(var1 != null) {
         Iterator var2 = this.allConversations().iterator();

         while(var2.hasNext()) {
            ConversationState var3 = (ConversationState)var2.next();
            if(var3 != null) {
               var3.listeners.remove(var1);
            }
         }
      }

   }

   public final void addListener(MessageListener var1, String... var2) {
      if(var1 != null) {
         for(int var3 = 0; var3 < var2.length; ++var3) {
            ConversationState var4 = this.getOrCreateConversation(var2[var3]);
            // A listener is added at most once per conversation.
            if(!var4.listeners.contains(var1)) {
               var4.listeners.add(var1);
            }
         }
      }

   }

   public static ChatEventDispatcher getInstance() {
      // Lazily built once; ApplicationHolder.init runs before the first instance is created.
      if(instance == null) {
         synchronized(ChatEventDispatcher.class) {
            if(instance == null) {
               ApplicationHolder.init();
               instance = new ChatEventDispatcher();
            }
         }
      }

      return instance;
   }

   private ChatEventDispatcher() {
      this.eventPool = new ConcurrentLinkedQueue();
      this.activeEvents = new ArrayList();
      // ConcurrentHashMap rejects null keys, so a null conversation key throws.
      this.conversations = new ConcurrentHashMap(47);
      this.handler = new MessageHandler(this);
   }

   public final void notifyTyping(String var1, long var2) {
      MessageEvent var4 = this.obtainEvent();
      var4.key = var1;
      var4.state = TypingStatus.TYPING;
      var4.timestamp = var2;
      Message var6 = this.handler.obtainMessage(0, var4);
      // Typing events are always queued, even when called from the main thread.
      this.handler.sendMessage(var6);
   }

   // Reuses a pooled event when available and tracks it as active.
   final MessageEvent obtainEvent() {
      Object var1;
      if(this.eventPool == null) {
         var1 = null;
      } else {
         var1 = (MessageEvent)this.eventPool.poll();
      }

      if(var1 == null) {
         var1 = new MessageEvent();
      }

      // Pool and active list are used from several threads, so the list is guarded by its own
      // lock.
      synchronized(this.activeEvents) {
         this.activeEvents.add(var1);
         return (MessageEvent)var1;
      }
   }

   /**
    * The caller must not use the event after this, because it may be handed out again.
    */
   final void recycleEvent(MessageEvent var1) {
      if(var1 != null) {
         var1.key = null;
         var1.state = TypingStatus.REST;
         var1.timestamp = 0L;
         // Fields are reset before the event returns to the pool, so a reused event carries no
         // stale key or timestamp.
         this.eventPool.offer(var1);
         synchronized(this.activeEvents) {
            this.activeEvents.remove(var1);
         }
      }

   }

   /**
    * Returns the first active event with this key and state. A null key never matches.
    */
   final MessageEvent findActiveEvent(String var1, TypingStatus var2) {
      synchronized(this.activeEvents) {
         int var4 = this.activeEvents.size();

         for(int var5 = 0; var5 < var4; ++var5) {
            MessageEvent var6 = (MessageEvent)this.activeEvents.get(var5);
            if(var1 != null && var1.equals(var6.key) && var2 == var6.state) {
               return var6;
            }
         }

         return null;
      }
   }

   /**
    * Returns true only when the state changed. An unknown conversation returns false and is not
    * created.
    */
   final boolean updateConversationState(MessageEvent var1) {
      String var2 = var1.key;
      TypingStatus var3 = var1.state;
      ConversationState var5 = this.findConversation(var2);
      if(var5 != null) {
         // A receiving event counts as REST for conversation state.
         if(var3 == TypingStatus.MESSAGE_RECEIVING) {
            var3 = TypingStatus.REST;
         }

         if(var5.state == var3) {
            return false;
         }

         var5.state = var3;
         return true;
      } else {
         return false;
      }
   }

   final void dispatchEvent(MessageEvent var1) {
      if(var1 != null) {
         // Dispatching creates the conversation if it is absent.
         ConversationState var2 = this.getOrCreateConversation(var1.key);
         if(var2.listeners != null && !var2.listeners.isEmpty()) {
            // Listeners are copied so that a listener can add or remove listeners during dispatch.
            ArrayList var4 = new ArrayList(var2.listeners);
            Iterator var5 = var4.iterator();

            while(var5.hasNext()) {
               MessageListener var6 = (MessageListener)var5.next();
               if(var6 != null) {
                  try {
                     var6.onChatEvent(var1);
                  } catch (Exception var10) {
                     // one failing listener must not stop the others
                  }
               }
            }
         }
      }
   }

   private synchronized ConversationState findConversation(String var1) {
      return (ConversationState)this.conversations.get(var1);
   }

   private synchronized ConversationState getOrCreateConversation(String var1) {
      ConversationState var2 = (ConversationState)this.conversations.get(var1);
      if(var2 == null) {
         var2 = new ConversationState();
         this.conversations.put(var1, var2);
      }

      return var2;
   }

   /**
    * Returns a snapshot so callers can iterate while conversations change.
    */
   private synchronized Collection allConversations() {
      return new ArrayList(this.conversations.values());
   }
}
