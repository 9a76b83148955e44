/*
 * Handles registration replies and incoming messages for the Google push intents, and starts
 * registration and unregistration. A token reply resets the retry count and hands the token on,
 * and a background task may record that push is available. A SERVICE_NOT_AVAILABLE error schedules
 * a retry with a growing delay, up to four times; any other failure reports a null token. A
 * received message goes to the push handler. When server settings enable upstream and the message
 * has a type code, a summary bundle is passed to a background task. The static fields are shared
 * across the process.
 */
package jp.quatenex.line.barato.service.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.AccountManager;
import unnamed.DeviceInfo;
import unnamed.NetworkTypeHelper;
import unnamed.PushProvider;
import unnamed.PushType;
import unnamed.ServerManagerHolder;
import unnamed.ServerSettings;
import unnamed.StringUtils;

public class C2DMReceiver extends BasePushReceiver {

   /**
    * Count of consecutive SERVICE_NOT_AVAILABLE retries; register resets it unless called as a
    * retry.
    */
   static int retryCount;
   static PendingIntent pendingIntent;
   /**
    * Set to false when a register request is sent, and back to true when any registration or
    * message intent arrives.
    */
   static AtomicBoolean registering;


   static {
      retryCount = 0;
      registering = new AtomicBoolean(true);
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      if(intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
         registering.set(true);
         String token = intent.getStringExtra("registration_id");
         String error = intent.getStringExtra("error");
         if(StringUtils.isNotEmpty(token)) {
            retryCount = 0;
            handleToken(context, PushProvider.GOOGLE_GCM, token);
            ExecutorType type = ExecutorType.BASEACTIVITY;
            ThreadPoolManager.execute(new GcmAvailabilityTask(this));
         } else if(intent.getStringExtra("unregistered") == null) {
            if(StringUtils.isNotEmpty(error)) {
               if(error.equals("SERVICE_NOT_AVAILABLE")) {
                  if(retryCount < 4) {
                     // Back off before retrying the registration
                     long startTime = (long)Math.pow(6.0D, (double)(retryCount++)) * 1000L + 9000L;
                     // Retry n, counting from 0, waits 6^n seconds plus 9 seconds: 10 s, 15 s, 45
                     // s, then 225 s. The post-increment leaves the count at 4, so the fifth error
                     // falls through to a failure.
                     ThreadPoolManager.getScheduledExecutor(ExecutorType.PUSH_SERVICE).schedule(new RetryRegisterTask(this, context), startTime, TimeUnit.MILLISECONDS);
                     return;
                  }
               }
            }

            // Reached for a non-retryable error, an empty error or an exhausted retry count.
            // Passing a null token reports failure through handleToken.
            handleToken(context, PushProvider.GOOGLE_GCM, null);
         }
      } else if(intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
         registering.set(true);
         String type = intent.getStringExtra("message_type");
         if(type != null && (type.equals("send_event") || type.equals("send_error"))) {
            return;
         }

         SaveTaskListener message = new SaveTaskListener(PushProvider.GOOGLE_GCM, intent);
         handleMessage(context, message);
         PushType pushType = PushType.fromCode(message.typeCode);
         // Echo pushes are never reported upstream.
         if(pushType != PushType.ECHO_PUSH) {
            ServerSettings settings = ServerManagerHolder.getServerManager().serverSettings;
            if(settings != null && settings.gcmUpstream) {
               Bundle bundle = null;
               if(!StringUtils.isEmpty(message.typeCode)) {
                  bundle = new Bundle();
                  UserProfile profile = AccountManager.getCurrentUser();
                  // A missing current user is sent as an empty id, and a null SIM operator below
                  // as an empty string, so every key holds a value.
                  bundle.putString("u", profile != null?profile.getId():"");
                  bundle.putString("m", message.text);
                  bundle.putString("st", Long.toString(message.serverTime));
                  bundle.putString("lt", Long.toString(message.receivedTime));
                  bundle.putString("k", message.typeCode);
                  bundle.putString("p", "g");
                  bundle.putString("n", NetworkTypeHelper.getNetworkTypeName());
                  String simOperator;
                  if((simOperator = DeviceInfo.getSimOperator()) == null) {
                     simOperator = "";
                  }

                  bundle.putString("s", simOperator);
                  bundle.putString("r", message.pushId);
               }

               if(bundle != null) {
                  // Created once per process and kept in the static field.
                  if(pendingIntent == null) {
                     pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(), 0);
                  }

                  ExecutorType executorType = ExecutorType.BASEACTIVITY;
                  ThreadPoolManager.execute(new GcmUpstreamTask(this, bundle, message, context));
               }
            }
         }
      }

   }

   public static void unregister(Context context) {
      try {
         Intent intent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
         intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
         context.startService(intent);
      } catch (Exception | Error error) {
         ;
      }
   }

   private static boolean isPlayServicesAvailable(Context context) {
      boolean result = true;

      try {
         // Result codes 0, 2 and 9 count as available and any other code as unavailable; an
         // exception counts as available.
         switch(GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)) {
         case 0:
         case 2:
         case 9:
            return true;
         default:
            return false;
         }
      } catch (Exception ignored) {
         return result;
      }
   }
   /**
    * isRetry false restarts the backoff count. When services look available, sends the register
    * intent, clears registering and schedules a check 30 seconds later. If services are
    * unavailable or sending throws, reports a failed GCM token at once.
    */
   public static void register(Context context, boolean isRetry) {
      if(!isRetry) {
         retryCount = 0;
      }

      if(isPlayServicesAvailable(context)) {
         try {
            Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
            intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
            intent.putExtra("sender", "423694501133");
            context.startService(intent);
            registering.set(false);
            ThreadPoolManager.getScheduledExecutor(ExecutorType.PUSH_SERVICE).schedule(new RegistrationCheckTask(context), 30L, TimeUnit.SECONDS);
            return;
         } catch (Exception | Error error) {
            ;
         }
      }

      PushRegistrar.onTokenFailed(context, PushProvider.GOOGLE_GCM);
   }
}
