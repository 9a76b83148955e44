package com.linecorp.linekeep.ui.common;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.dto.KeepContentItemDTO;
import com.linecorp.linekeep.uploadservice.KeepUploadService;
import com.linecorp.linekeep.util.KeepUiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.quatenex.line.barato.obs.net.ObsDownloader;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;

import unnamed.KeepContentType;
import unnamed.KeepContext;

/**
 * Saves kept photos and videos to the device's gallery, from this device's copy or from object
 * storage, off the main thread; then tells the listener how many were saved.
 */
public class KeepActionProcessor {

    /** Told on the main thread when the saving is over. */
    public interface Listener {

        void onActionDone(int savedCount);
    }

    private final Activity activity;

    private final List<String> clientIds = new ArrayList<String>();

    private Listener listener;

    public KeepActionProcessor(Activity activity) {
        this.activity = activity;
    }

    public final KeepActionProcessor setContentIds(Collection<String> ids) {
        clientIds.clear();
        clientIds.addAll(ids);
        return this;
    }

    public final KeepActionProcessor setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public final void start() {
        final Context context = activity.getApplicationContext();
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                int saved = 0;
                for (String clientId : clientIds) {
                    KeepContentDTO content = KeepContext.getKeepService().getContent(clientId);
                    if (content != null && saveToDevice(context, content.getFirstContentItem()) != null) {
                        saved++;
                    }
                }
                return saved;
            }

            @Override
            protected void onPostExecute(Integer saved) {
                if (listener != null) {
                    listener.onActionDone(saved);
                }
            }
        }.execute();
    }

    /**
     * Copies a photo or video into the public Pictures or Movies folder under "Keep" and shows it
     * in the gallery. Null when the item can't be saved or the copy failed.
     */
    public static File saveToDevice(Context context, KeepContentItemDTO item) {
        if (!KeepUiUtils.isSavable(item)) {
            return null;
        }
        boolean video = item.getType() == KeepContentType.VIDEO;
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES), "Keep");
        String name = TextUtils.isEmpty(item.getFileName()) ? item.getClientId() + (video ? ".mp4" : ".jpg")
                : new File(item.getFileName()).getName();
        File target = new File(dir, name);
        OutputStream out = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            out = new FileOutputStream(target);
            Uri local = item.getLocalSourceUri();
            InputStream in = local == null || TextUtils.isEmpty(local.toString()) ? null
                    : openQuietly(context, local);
            if (in != null) {
                copy(in, out);
            } else if (!TextUtils.isEmpty(item.getOid())) {
                ObsDownloader.download(ObsUrlBuilder.buildUrl(KeepUploadService.OBS_SERVICE + "/" + item.getSid().value,
                        item.getOid()), out, true);
            } else {
                out.close();
                target.delete();
                return null;
            }
        } catch (Exception e) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            target.delete();
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[] {target.getAbsolutePath()}, null, null);
        return target;
    }

    private static InputStream openQuietly(Context context, Uri uri) {
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (IOException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
