/*
 * Process-wide hub that fans chat typing and message-receiving events out to listeners registered
 * per conversation key. A notification takes a pooled MessageEvent, fills in its key and state,
 * and hands it to the MessageHandler, which is built with this dispatcher, as a Message whose what
 * is 0 for typing and 3 for receiving. Each key maps to a ConversationState that holds its
 * listener list and last state. Conversation lookups are synchronized on the dispatcher, and the
 * active-event list is locked on itself, because these are reached from several threads.
 */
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

public class ChatEventDispatcher {
   private static ChatEventDispatcher instance;
   /**
    * Free events; a ConcurrentLinkedQueue, so events can be taken and returned on different
    * threads without a lock.
    */
   private final Queue eventPool;
   /**
    * Events handed out and not yet recycled; a plain ArrayList, so every access locks on the list
    * itself.
    */
   private final List activeEvents;
   /**
    * Entries are created on first use and never removed by this class.
    */
   private final Map conversations;
   private final MessageHandler handler;

   /**
    * On the main thread the event is dispatched at once, and the Message is recycled by hand
    * because it never entered the queue. From any other thread it is queued, and the Looper
    * recycles it after delivery.
    */
   public final void notifyMessageReceiving(String key) {
      MessageEvent event = this.obtainEvent();
      event.key = key;
      event.state = TypingStatus.MESSAGE_RECEIVING;
      Message message = this.handler.obtainMessage(3, event);
      if(Looper.getMainLooper() == Looper.myLooper()) {
         this.handler.dispatchMessage(message);
         message.recycle();
      } else {
         this.handler.sendMessage(message);
      }

   }

   /**
    * Walks a snapshot of all conversations and removes the listener from each one; a null listener
    * is ignored.
    */
   public final void removeListener(MessageListener listener) {
      if(listener != null) {
         Iterator iterator = this.allConversations().iterator();

         while(iterator.hasNext()) {
            ConversationState conversation = (ConversationState)iterator.next();
            if(conversation != null) {
               conversation.listeners.remove(listener);
            }
         }
      }

   }

   /**
    * Creates missing conversations. A key that already holds the listener is left as is, so a
    * listener is never added twice to one key. A null listener is ignored.
    */
   public final void addListener(MessageListener listener, String... keys) {
      if(listener != null) {
         for(int i = 0; i < keys.length; ++i) {
            ConversationState conversation = this.getOrCreateConversation(keys[i]);
            if(!conversation.listeners.contains(listener)) {
               conversation.listeners.add(listener);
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
      this.conversations = new ConcurrentHashMap(47);
      this.handler = new MessageHandler(this);
   }

   /**
    * Unlike notifyMessageReceiving, this always queues the message, even on the main thread;
    * displayTime travels in the event's timestamp.
    */
   public final void notifyTyping(String key, long displayTime) {
      MessageEvent event = this.obtainEvent();
      event.key = key;
      event.state = TypingStatus.TYPING;
      event.timestamp = displayTime;
      Message message = this.handler.obtainMessage(0, event);
      this.handler.sendMessage(message);
   }

   // Reuses a pooled event when available and tracks it as active.
   final MessageEvent obtainEvent() {
      MessageEvent event;
      if(this.eventPool == null) {
         event = null;
      } else {
         event = (MessageEvent)this.eventPool.poll();
      }

      if(event == null) {
         event = new MessageEvent();
      }

      synchronized(this.activeEvents) {
         this.activeEvents.add(event);
         return event;
      }
   }

   /**
    * Resets key, state (to REST) and timestamp before pooling, so a reused event carries no stale
    * data; a null event is ignored.
    */
   final void recycleEvent(MessageEvent event) {
      if(event != null) {
         event.key = null;
         event.state = TypingStatus.REST;
         event.timestamp = 0L;
         this.eventPool.offer(event);
         synchronized(this.activeEvents) {
            this.activeEvents.remove(event);
         }
      }

   }

   /**
    * Linear scan that returns the first active event with this key and state. A null key never
    * matches, and null is returned when nothing matches.
    */
   final MessageEvent findActiveEvent(String key, TypingStatus state) {
      synchronized(this.activeEvents) {
         int count = this.activeEvents.size();

         for(int i = 0; i < count; ++i) {
            MessageEvent event = (MessageEvent)this.activeEvents.get(i);
            if(key != null && key.equals(event.key) && state == event.state) {
               return event;
            }
         }

         return null;
      }
   }

   /**
    * Returns whether the stored state changed. MESSAGE_RECEIVING is stored as REST, so a
    * conversation in TYPING that receives a message moves to REST and returns true, while one
    * already at REST returns false. An unknown key returns false without creating a conversation.
    */
   final boolean updateConversationState(MessageEvent event) {
      String key = event.key;
      TypingStatus state = event.state;
      ConversationState conversation = this.findConversation(key);
      if(conversation != null) {
         if(state == TypingStatus.MESSAGE_RECEIVING) {
            state = TypingStatus.REST;
         }

         if(conversation.state == state) {
            return false;
         }

         conversation.state = state;
         return true;
      } else {
         return false;
      }
   }

   final void dispatchEvent(MessageEvent event) {
      if(event != null) {
         // An unknown key gets an empty conversation here, so the event simply reaches no one.
         ConversationState conversation = this.getOrCreateConversation(event.key);
         if(conversation.listeners != null && !conversation.listeners.isEmpty()) {
            // Iterates over a copy, so a listener may add or remove listeners during its callback
            // without a ConcurrentModificationException.
            ArrayList listeners = new ArrayList(conversation.listeners);
            Iterator iterator = listeners.iterator();

            while(iterator.hasNext()) {
               MessageListener listener = (MessageListener)iterator.next();
               if(listener != null) {
                  try {
                     listener.onChatEvent(event);
                  } catch (Exception e) {
                     // one failing listener must not stop the others
                  }
               }
            }
         }
      }
   }

   private synchronized ConversationState findConversation(String key) {
      return (ConversationState)this.conversations.get(key);
   }

   /**
    * Synchronized so the get-then-put is atomic among these methods, and two callers never create
    * separate states for one key.
    */
   private synchronized ConversationState getOrCreateConversation(String key) {
      ConversationState conversation = (ConversationState)this.conversations.get(key);
      if(conversation == null) {
         conversation = new ConversationState();
         this.conversations.put(key, conversation);
      }

      return conversation;
   }

   private synchronized Collection allConversations() {
      return new ArrayList(this.conversations.values());
   }
}
