/*
 * Android service that hosts the transcoding Binder. startAndBind both starts the service and
 * binds to it. onBind returns the binder only for the intent action that equals the
 * TranscodingAccessor class name. onUnbind clears the bound flag and stops the service.
 */
package jp.quatenex.line.barato.service.transcoding;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import jp.quatenex.gallery.android.GalleryContext;

public class VideoTranscodingService extends Service {

    /**
     * Created per service instance, and returned to each bind whose action matches.
     */
    final Binder binder = new TranscodingAccessorImpl();

    public VideoTranscodingService() {
    }

    public static void startAndBind(Context context, ServiceConnection connection) {
        try {
            // The service is started as well as bound, so it stays alive until stopSelf in
            // onUnbind.
            context.startService(new Intent(context, VideoTranscodingService.class).setAction(TranscodingAccessor.class.getName()));
            // The action must equal the class name that onBind checks. A SecurityException from
            // either call is swallowed, and the connection is then never called back.
            context.bindService(new Intent(context, VideoTranscodingService.class).setAction(TranscodingAccessor.class.getName()), connection, BIND_AUTO_CREATE);
        } catch (SecurityException e) {
        }
    }

    public static void unbind(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any other action gets null, which makes that bind fail to deliver a binder.
        if (TranscodingAccessor.class.getName().equals(intent.getAction())) {
            GalleryContext.videoTranscodingBound = true;
            return binder;
        } else {
            return null;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clears the flag that onBind set, then stops the started service.
        GalleryContext.videoTranscodingBound = false;
        stopSelf();
        // Returning true asks the system to call onRebind if a client binds again.
        return true;
    }
}
