/*
 * Builds and posts the app's notifications. showNotification finds a large icon for the chat: the
 * bitmap cache first, then the contact's image file, then a bundled drawable. buildNotification
 * applies the app's notification, vibration, sound and LED settings, and postNotification posts
 * the result under the request code. Static state is shared by all calls: ids posted through here
 * stay listed until cancelled, and lastNotifyTime limits vibration and sound.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import java.io.File;
import java.util.ArrayList;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.thumbnail.ThumbDimens;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

public class NotificationHelper {
    /**
     * Android vibration patterns: a delay, then alternating on and off times in milliseconds. The
     * long pattern is the normal alert; the short one is used during a call in the main process.
     */
    private static final long[] longVibrationPattern = new long[]{0, 330, 160, 100, 80, 140, 0};
    static final long[] shortVibrationPattern = new long[]{0, 100, 80, 140, 100};
    private static volatile long lastNotifyTime = 0;
    /**
     * Request codes posted through postNotification, guarded by the class lock. A code posted
     * twice appears twice, and each cancelNotification removes one occurrence;
     * cancelAllNotifications leaves the list untouched.
     */
    private static final ArrayList notificationIds = new ArrayList();

    /**
     * Returns true only when notifications are enabled in settings and the post succeeds.
     */
    public static boolean showNotification(Context context, int iconId, String chatMid, String notificationText, String tickerText, PendingIntent intent, int intentRequestCode, boolean detailedText, android.support.v4.app.NotificationCompat.Action action) {
        Bitmap iconBitmap = null;
        try {
            if (StringUtils.isNotEmpty(chatMid)) {
                iconBitmap = BitmapCacheManager.getInstance().get(BitmapCacheKey.forProfile(chatMid));
                if (iconBitmap == null) {
                    Buddy chatInfo = ContactManager.getInstance().getContact(chatMid);
                    if (!(chatInfo == null || chatInfo.getPicturePath() == null)) {
                        File imageFile = ChatDirectoryUtils.getImageFile(chatMid);
                        if (imageFile.exists() && imageFile.isFile() && imageFile.length() > 0) {
                            int thumbSize = ThumbDimens.getThumbSize();
                            // Passes thumbSize squared as the pixel target for the decode.
                            iconBitmap = ImageFileUtils.decodeBitmap(imageFile, thumbSize * thumbSize);
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
        if (iconBitmap == null || iconBitmap.isRecycled()) {
            iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.control_baratoico);
        }
        Notification notification = buildNotification(context, iconId, iconBitmap, notificationText, tickerText, intent, detailedText, action);
        return notification != null && postNotification(context, notification, intentRequestCode);
    }

    private static boolean postNotification(Context context, Notification notification, int requestCode) {
        if (context == null || notification == null) {
            return false;
        }
        NotificationManager notiMng = (NotificationManager) context.getSystemService("notification");
        if (notiMng == null) {
            return false;
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        synchronized (NotificationHelper.class) {
            // The code is listed before notify runs, so it stays listed even when posting fails.
            notificationIds.add(Integer.valueOf(requestCode));
        }
        try {
            notiMng.notify(requestCode, notification);
            return true;
        } catch (SecurityException e) {
            return false;
        } catch (Exception e2) {
            LogEvent report = AnalyticsLogger.newApiEvent(EventCode.Api_Error_UnExpected_Exception.getCode());
            report.put(EventCode.Api_Param_Exception.getValue(), e2);
            report.put(EventCode.Api_Param_Source_Location.getValue(), "SNH::registerNotification");
            report.put(EventCode.Net_Param_Cause.getValue(), String.format("notiMng(%s), notiId(%d), notification(%s)", Boolean.toString(true), Integer.valueOf(requestCode), Boolean.toString(true)));
            report.send();
            return false;
        }
    }

    public static void cancelNotification(int requestCode) {
        cancelNotification(ApplicationHolder.getApplication(), requestCode);
    }

    public static void cancelNotification(Context context, int requestCode) {
        synchronized (NotificationHelper.class) {
            // Removing by index deletes the Integer element; remove(requestCode) would treat the
            // code as a list position.
            int idx = notificationIds.indexOf(Integer.valueOf(requestCode));
            if (idx >= 0) {
                notificationIds.remove(idx);
            }
        }
        NotificationManager notiMng = (NotificationManager) context.getSystemService("notification");
        if (notiMng != null) {
            notiMng.cancel(requestCode);
        }
    }

    public static void cancelAllNotifications() {
        NotificationManager notiMng = (NotificationManager) ApplicationHolder.getApplication().getSystemService("notification");
        if (notiMng != null) {
            notiMng.cancelAll();
        }
    }

    private static Notification buildNotification(Context context, int iconId, Bitmap iconBitmap, String notificationText, String tickerText, PendingIntent intent, boolean detailedText, android.support.v4.app.NotificationCompat.Action action) {
        AppSettings.ensureLoaded();
        if (!AppSettings.isNotificationEnabled()) {
            return null;
        }
        String title = context.getResources().getString(R.string.app_name);
        String ticker;
        if (StringUtils.isNotEmpty(tickerText)) {
            String ticker2;
            // tickerText is prefixed unless it already starts with notificationText: "Alice" and
            // "Hi" give "Alice : Hi".
            if (notificationText == null || tickerText == null || tickerText.startsWith(notificationText)) {
                ticker2 = tickerText;
            } else {
                ticker2 = notificationText + " : " + tickerText;
            }
            int tickerTextWidth = 30;
            try {
                int textMaxWidth = DisplayUtils.getScreenWidth();
                Paint testPaintForCalTextWidth = new Paint();
                testPaintForCalTextWidth.setTextSize(DisplayUtils.dpToPx(15.0f));
                // breakText counts how many characters of the ticker fit in one screen width at 15
                // dp text size.
                tickerTextWidth = testPaintForCalTextWidth.breakText(ticker2, true, (float) textMaxWidth, null);
            } catch (Exception e) {
            }
            // Keeps the text when at most 3 characters fit or all of it fits. Otherwise it cuts
            // the text so the "..." ends at the fitting width: if 20 of 40 characters fit, the
            // result is 17 characters plus "...".
            if (tickerTextWidth <= 3 || tickerTextWidth >= ticker2.length()) {
                ticker = ticker2;
            } else {
                ticker = ticker2.substring(0, tickerTextWidth - 3) + "...";
            }
        } else {
            ticker = title;
        }
        android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(context);
        // The title falls back to the app name; the content text is the untruncated tickerText.
        builder.setAutoCancel(true).setWhen(System.currentTimeMillis()).setContentTitle(!StringUtils.isEmpty(notificationText) ? notificationText : title).setContentText(tickerText).setContentIntent(intent).setTicker(ticker).setSmallIcon(iconId);
        if (action != null) {
            new android.support.v4.app.NotificationCompat.WearableExtender().addAction(action).extend(builder);
        }
        if (detailedText) {
            builder.setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle().bigText(tickerText));
        }
        // Vibrate and play sound at most once per second
        long now = System.currentTimeMillis();
        // abs makes a clock set backwards count as a change too. Inside the one-second window,
        // neither vibration nor sound is set.
        boolean isChangedStatus = Math.abs(lastNotifyTime - now) >= 1000;
        if (isChangedStatus) {
            lastNotifyTime = now;
        }
        if (isChangedStatus) {
            // Away from a call, or outside the main process, the long pattern and sound follow the
            // settings. During a call in the main process, only the short vibration may be set,
            // with no sound.
            if (!VoipInfo.isOnCalling() || !ApplicationHolder.getApplication().isMainProcess()) {
                if (AppSettings.isVibrationEnabled()) {
                    builder.setVibrate(longVibrationPattern);
                }
                if (AppSettings.isSoundEnabled()) {
                    builder.setSound(AppSettings.getSoundUri());
                }
            } else if (AppSettings.isVibrationEnabled()) {
                builder.setVibrate(shortVibrationPattern);
            }
        }
        if (AppSettings.isLedEnabled()) {
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
        }
        try {
            if (!(iconBitmap == null || iconBitmap.isRecycled())) {
                builder.setLargeIcon(iconBitmap);
            }
        } catch (Exception e2) {
        }
        return builder.build();
    }
}
