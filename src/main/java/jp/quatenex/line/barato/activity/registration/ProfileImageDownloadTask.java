/*
 * Background task that fetches the profile picture from the first given URL and writes it to a
 * profile image URI from InputProfileActivity. It then decodes the stored data back into a Bitmap
 * and applies it to the profile screen on the UI thread. The URI string is recorded in the session
 * only when decoding completes without an exception. The result is applied only while the
 * activity's isLoadingProfile flag is still set, so a cancelled load leaves the screen untouched.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import jp.quatenex.line.barato.obs.net.StreamUtils;

final class ProfileImageDownloadTask extends AsyncTask
{

    public ProfileImageDownloadTask(InputProfileActivity inputprofileactivity)
    {
        super();
        activity = inputprofileactivity;
    }

    // Downloads the image to the profile image uri, then decodes it from there.
    private Bitmap downloadBitmap(String urls[])
    {
        Bitmap bitmap = null;
        // A null or empty array returns null without touching storage; only urls[0] is used, and
        // any extra entries are ignored.
        if (urls != null && urls.length > 0)
        {
            ContentResolver contentresolver = activity.getContentResolver();
            Uri uri = InputProfileActivity.createProfileImageUri();
            InputStream inputstream;
            try
            {
                // The whole remote stream is copied into the URI before anything is decoded; an
                // IOException or OutOfMemoryError returns null and skips decoding.
                StreamUtils.copy(new BufferedInputStream((new URL(urls[0])).openStream()), new BufferedOutputStream(contentresolver.openOutputStream(uri)), false);
                inputstream = null;
            }
            catch (IOException ioexception)
            {
                return bitmap;
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                return bitmap;
            }
            try
            {
                inputstream = contentresolver.openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(inputstream);
                // decodeStream yields null for data it cannot decode, and the URI is still
                // recorded in that case.
                activity.session.setProfileImageUri(uri.toString());
            }
            catch (Exception exception)
            {
                return bitmap;
            }
            finally
            {
                // Runs on every path out of this try, including the early return from the catch.
                StreamUtils.closeQuietly(inputstream);
            }
        }
        return bitmap;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // The params arrive as Object[], so the cast to String[] depends on execute being called
        // with a String[], as ProfileFetchCallback does.
        return downloadBitmap((String[])aobj);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Bitmap bitmap = (Bitmap)obj;
        // Clearing the flag ends loading, so a second completion would apply nothing; a null
        // bitmap still dismisses the dialog but keeps the current image.
        if (activity.isLoadingProfile)
        {
            activity.isLoadingProfile = false;
            activity.dismissLoadingDialog();
            if (bitmap != null)
                activity.setProfileImage(bitmap);
        }
    }

    final InputProfileActivity activity;
}
