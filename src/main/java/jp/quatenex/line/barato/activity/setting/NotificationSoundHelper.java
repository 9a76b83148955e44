package jp.quatenex.line.barato.activity.setting;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.os.Handler;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.SettingDao;

/**
 * The notification sound: the app's own tone unless the user picked one of the device's
 * notification sounds, which is stored as its URI and its position in the device's list.
 */
public final class NotificationSoundHelper {

    private final Context context;
    /** The device sound whose title is shown; the screen may play it. */
    private Ringtone shownRingtone;

    public NotificationSoundHelper(Context context) {
        this.context = context;
    }

    public static Uri getDefaultSoundUri() {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + ApplicationHolder.getApplication().getPackageName() + "/" + R.raw.notification_sound);
    }

    /**
     * The stored sound, or, when it can no longer be played (the device's sounds changed), the
     * sound now at its stored position in the device's list.
     */
    public static Uri resolveSoundUri(Uri uri, int index) {
        Context context = ApplicationHolder.getApplication();
        if (isPlayable(context, uri) || index < 0) {
            return uri;
        }
        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_NOTIFICATION);
        try {
            Uri atIndex = manager.getRingtoneUri(index);
            return atIndex != null ? atIndex : uri;
        } catch (RuntimeException e) {
            return uri;
        }
    }

    public static boolean isPlayable(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        try {
            AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            if (fd == null) {
                return false;
            }
            fd.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The name the settings screen shows for the sound.
     */
    public final String getSoundTitle(Uri uri, int index) {
        Uri sound = uri == null ? getDefaultSoundUri() : uri;
        if (sound.equals(getDefaultSoundUri())) {
            return context.getString(R.string.app_name);
        }
        release();
        shownRingtone = RingtoneManager.getRingtone(context, sound);
        return shownRingtone != null ? shownRingtone.getTitle(context) : "";
    }

    /**
     * Lets the user pick the app's tone or one of the device's notification sounds. The pick is
     * stored, and its title goes to the handler as the message's obj.
     */
    public final void pickSound(final Handler handler) {
        final RingtoneManager manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_NOTIFICATION);
        Cursor cursor = manager.getCursor();
        final String[] titles = new String[cursor.getCount() + 1];
        titles[0] = context.getString(R.string.app_name);
        for (int i = 1; cursor.moveToPosition(i - 1); i++) {
            titles[i] = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
        }
        new AlertDialog.Builder(context).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri sound = which == 0 ? getDefaultSoundUri() : manager.getRingtoneUri(which - 1);
                SettingDao.getInstance().saveSetting(null, PreferenceKey.NOTI_SOUND_URI, sound.toString());
                SettingDao.getInstance().saveIntSetting(PreferenceKey.NOTI_SOUND_INDEX, which - 1);
                handler.obtainMessage(0, titles[which]).sendToTarget();
            }
        }).show();
    }

    /**
     * Stops and drops the shown sound.
     */
    public final void release() {
        if (shownRingtone != null) {
            shownRingtone.stop();
            shownRingtone = null;
        }
    }
}
