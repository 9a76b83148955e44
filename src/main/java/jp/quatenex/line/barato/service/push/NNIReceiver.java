/*
 * Handles NPush broadcast intents and drives the subscription cycle. requestSubscribe sets the
 * shared subscribed flag, schedules a ten-minute timeout task and asks NPush to subscribe. A
 * subscribe response, a connected state or a zero status clears the flag and cancels the pending
 * timeout through resetSubscription. Incoming notifications go to the push handler as messages,
 * and the targetId of a subscribe response is passed on as the token.
 */
package jp.quatenex.line.barato.service.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.android.npush.common.NPushIntent;
import jp.quatenex.android.npush.register.NPushMessaging;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.PushProvider;
import unnamed.StringUtils;

public class NNIReceiver extends BasePushReceiver {

   /**
    * True from requestSubscribe until resetSubscription runs, so only one subscribe request is
    * outstanding at a time.
    */
   static AtomicBoolean subscribed;
   /**
    * Timeout task for the current subscribe request; it is read without the lock and cleared under
    * the class lock.
    */
   private static ScheduledFuture scheduledTask;


   static {
      subscribed = new AtomicBoolean(false);
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      if(intent != null) {
         String action = intent.getAction();
         if(action != null) {
            if(action.equals(NPushIntent.RESPONSE_SUBSCRIBE_INTENT)) {
               String targetId = intent.getStringExtra("targetId");
               // An empty or missing targetId reports a failed token through handleToken.
               handleToken(context, PushProvider.NHN_NNI, targetId);
               resetSubscription();
               return;
            }

            if(action.equals(NPushIntent.NOTIFICATION_RECEIVE_INTENT)) {
               String message = intent.getStringExtra("message");
               handleMessage(context, new SaveTaskListener(PushProvider.NHN_NNI, message));
               return;
            }

            if(action.equals(NPushIntent.RESPONSE_UNSUBSCRIBE_INTENT)) {
               return;
            }

            if(action.equals(NPushIntent.RESPONSE_GETSTATE_INTENT)) {
               action = intent.getStringExtra("state");
               if(StringUtils.isNotEmpty(action)) {
                  // Matched on the lower-cased state, so any state text containing connected, in
                  // any case, resets the subscription.
                  if(action.toLowerCase().contains("connected")) {
                     resetSubscription();
                     return;
                  }

                  if(action.equals("Service onDestroy")) {
                     return;
                  }
               }
               return;
            }

            // The extra is read under the key staus as written; a missing extra gives -1 and is
            // ignored.
            if(action.equals(NPushIntent.INFORM_STATUS_INTENT) && intent.getIntExtra("staus", -1) == 0) {
               resetSubscription();
               return;
            }
         }
      }

   }

   static boolean resetSubscription() {
      // Only the caller that flips the flag from true to false proceeds, so a reset with nothing
      // outstanding returns false.
      if(subscribed.compareAndSet(true, false)) {
         ScheduledFuture task;
         // Fast path without the lock: a missing, cancelled or finished task needs no cancel.
         if((task = scheduledTask) == null || task.isCancelled() || task.isDone()) {
            return true;
         }

         synchronized(NNIReceiver.class) {
            // Checked again under the lock because another thread may have cleared the field in
            // the meantime.
            if(scheduledTask != null) {
               // cancel(false) lets a timeout task that has already started run to completion.
               scheduledTask.cancel(false);
               scheduledTask = null;
            }

            return true;
         }
      } else {
         return false;
      }
   }

   /** Whether the NPush message service runs now; false when that cannot be read. */
   public static boolean isRunning(Context context) {
      try {
         // "activity" is the value of Context.ACTIVITY_SERVICE.
         ActivityManager am = (ActivityManager)context.getSystemService("activity");
         for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info != null && "jp.quatenex.android.npush.service.NPushMessageService".equals(info.service.getClassName()))
               return true;
         }
      } catch (Exception ignored) {
      }
      return false;
   }

   /**
    * Returns whether the NPush message service was seen running. The kill is attempted only for the
    * package of a running service, and any exception returns the result found so far.
    */
   public static boolean killNPushService(Context context) {
      boolean result = false;

      try {
         ActivityManager am = (ActivityManager)context.getSystemService("activity");
         Iterator iterator = am.getRunningServices(Integer.MAX_VALUE).iterator();

         String className;
         String packageName = null;
         while(iterator.hasNext()) {
            ActivityManager.RunningServiceInfo runningServiceInfo = (ActivityManager.RunningServiceInfo)iterator.next();
            if(runningServiceInfo != null) {
               className = runningServiceInfo.service.getClassName();
            } else {
               className = "";
            }

            // A null entry yields an empty class name and so never matches.
            if(className.equals("jp.quatenex.android.npush.service.NPushMessageService")) {
               result = true;
               packageName = runningServiceInfo.service.getPackageName();
               break;
            }
         }

         if(packageName != null) {
            am.killBackgroundProcesses(packageName);
         }
         return result;
      } catch (Exception ignored) {
         return result;
      }
   }

   static void requestSubscribe(Context context) {
      boolean run = true;
      if(subscribed.compareAndSet(false, true)) {
         // 600000 ms is ten minutes. Only the caller that won the flag gets here, so a second call
         // while subscribed neither reschedules nor resends.
         scheduledTask = ThreadPoolManager.getScheduledExecutor(ExecutorType.PUSH_SERVICE).schedule(new SubscribeTimeoutTask(context), 600000L, TimeUnit.MILLISECONDS);
      } else {
         run = false;
      }

      if(run) {
         try {
            // Exceptions and errors here are swallowed, and the subscribed flag stays set.
            NPushMessaging.requestSubscribe(context, "naverline");
         } catch (Exception | Error error) {
            ;
         }
      }

   }

   /**
    * Runs KeepAliveCheckTask on the shared background pool.
    */
   public static void runKeepAliveCheck(Context context) {
      ExecutorType type = ExecutorType.BASEACTIVITY;
      ThreadPoolManager.execute(new KeepAliveCheckTask(context));
   }

   public static void requestKeepAlive(Context context, String token) {
      // A null context or token skips the call; a SecurityException from NPush is ignored.
      if(context != null && token != null) {
         try {
            NPushMessaging.requestCheckKeepAlive(context, "naverline", token);
         } catch (SecurityException ignored) {
            ;
         }
      }

   }

   /** Drops the outstanding subscription, if any, and subscribes again. */
   static void refreshSubscription(Context context) {
      resetSubscription();
      requestSubscribe(context);
   }
}
