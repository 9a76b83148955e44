/*
 * Downloads one file with HTTP GET on a background thread to a fixed local path, publishing the
 * running byte count as it goes, then reports the outcome in a dialog on the owning activity.
 * onPreExecute shows a loading dialog, and onPostExecute cancels it. On success the task registers
 * itself as client of a new MediaScannerConnection stored on the activity, so
 * onMediaScannerConnected and then onScanCompleted run next. If the single-file scan cannot start,
 * or it returns no URI, both callbacks fall back to broadcasting a media-mounted intent for the
 * whole storage directory.
 */
package jp.quatenex.linecafe.android.activity.post;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import jp.quatenex.line.barato.common.view.LoadingDialog;
import jp.quatenex.linecafe.android.helper.CafeSession;

import unnamed.LogUtil;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.StorageException;
import unnamed.StorageUtils;
import jp.quatenex.line.barato.obs.net.StreamUtils;

final class ImageDownloadTask extends AsyncTask<String, Long, Boolean> implements MediaScannerConnection.MediaScannerConnectionClient
{
    final /* synthetic */ PostDetailImageEndActivity activity;
    private Dialog progressDialog;
    private Exception lastException;
    /**
     * Destination of the download, and also the path later handed to the media scanner.
     */
    private String filePath;
    private long expectedSize;

    /**
     * s is the destination file path and l the expected size in bytes.
     */
    public ImageDownloadTask(PostDetailImageEndActivity activity, String s, long l)
    {
        super();
        this.activity = activity;
        filePath = s;
        expectedSize = l;
    }

    protected final void onPreExecute()
    {
        this.progressDialog = new LoadingDialog(this.activity);
        this.progressDialog.show();
        super.onPreExecute();
    }

    /**
     * params[0] must be the URL. An empty array raises ArrayIndexOutOfBoundsException, which
     * downloadFile does not catch.
     */
    protected final Boolean doInBackground(String... params)
    {
        return downloadFile(params);
    }

    /**
     * Runs on the UI thread. The dialog is cancelled even when the activity is finishing, but in
     * that case both the result message and the scan are skipped.
     */
    protected final void onPostExecute(Boolean result)
    {
        progressDialog.cancel();
        if (!activity.isFinishing())
        {
            // result is never null here because downloadFile boxes a primitive flag.
            if (true == result.booleanValue())
            {
                DialogUtil.show(activity, activity.getString(2131166614), null);
                // Any earlier scanner connection is disconnected before it is replaced, so the
                // activity holds at most one.
                if (activity.mediaScanner != null) {
                    activity.mediaScanner.disconnect();
                }
                // Passing this task as the client means the scan continues in
                // onMediaScannerConnected once the connection is up.
                activity.mediaScanner = new MediaScannerConnection(activity, this);
                activity.mediaScanner.connect();
                return;
            }
            DialogUtil.show(activity, activity.getString(2131166396), null);
        }
    }

    /**
     * Returns false after a MalformedURLException or IOException and true otherwise. Other runtime
     * exceptions propagate out of doInBackground.
     */
    private Boolean downloadFile(String[] strings)
    {
        boolean successfulFlag = true;
        InputStream is = null;
        BufferedInputStream bufin = null;
        FileOutputStream is1 = null;
        BufferedOutputStream buffos = null;
        try
        {
            HttpURLConnection httpcon = null;
            String url = strings[0];

            // On API levels below 8, or when Build.PRODUCT equals "tg03", HTTP keep-alive is
            // switched off for the whole process before the connection opens.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) < 8
                    || Build.PRODUCT.equals("tg03")) {
                LogUtil.debug();
                System.setProperty("http.keepAlive", "false");
            }

            httpcon = (HttpURLConnection) ((new URL(url).openConnection()));
            httpcon.setRequestMethod("GET");
            // Both the connect and the read time out after 10000 ms, that is, 10 seconds.
            httpcon.setConnectTimeout(10000);
            httpcon.setReadTimeout(10000);
            CafeSession.CafeType lineServerType = CafeSession.getCafeType();
            String uid = CafeSession.getMid();
            String cafeId = CafeSession.getCafeId();
            httpcon.setRequestProperty("User-Agent", CafeSession.getUserAgent());
            httpcon.setRequestProperty("X-Line-ChannelToken",  CafeSession.getChannelToken());
            httpcon.setRequestProperty("X-Line-Application", CafeSession.getApplicationName());
            httpcon.setRequestProperty("X-Line-Cafe", cafeId);
            // Personal cafe types send the session mid as X-Line-Mid. Other types send it as
            // X-Line-Group, and only when it is non-empty.
            if(lineServerType.isPersonal()) {
                httpcon.setRequestProperty("X-Line-Mid", uid);
            } else if(!TextUtils.isEmpty(uid)) {
                httpcon.setRequestProperty("X-Line-Group", uid);
            }
            httpcon.connect();

            is = httpcon.getInputStream();
            bufin = new BufferedInputStream(is);
            // The file is opened in overwrite mode, so any bytes already at filePath are replaced
            // by the downloaded data.
            is1 = new FileOutputStream(filePath, false);
            buffos = new BufferedOutputStream(is1);
            // Copies in chunks of up to 8192 bytes and publishes the cumulative count after each
            // one. For example, a 20000-byte body publishes 8192, 16384 and then 20000 if every
            // read fills the buffer.
            byte buf[] = new byte[8192];
            long totalRead = 0L;
            int cnt;
            while((cnt=bufin.read(buf)) != -1) {
                totalRead += cnt;
                publishProgress(new Long[] {
                        Long.valueOf(totalRead)
                });
                buffos.write(buf, 0, cnt);
            }

            // Flushing before close makes sure the buffered bytes reach the file on the success
            // path.
            buffos.flush();
            buffos.close();
            bufin.close();
            is.close();
            is1.close();


        }
        catch(MalformedURLException mue) {
            mue.printStackTrace();
            lastException = mue;
            successfulFlag = false;
        }
        catch(IOException ioe) {
            ioe.printStackTrace();
            lastException = ioe;
            successfulFlag = false;
        }
        finally {
            // These quiet closes run on both the success and the failure path, so streams left
            // open by an exception are still released.
            PostDetailImageEndActivity.closeQuietly(buffos);
            PostDetailImageEndActivity.closeQuietly(bufin);
            PostDetailImageEndActivity.closeQuietly(is);
            PostDetailImageEndActivity.closeQuietly(is1);
        }
        StreamUtils.closeQuietly(bufin);
        StreamUtils.closeQuietly(is);
        StreamUtils.closeQuietly(is1);
        StreamUtils.closeQuietly(buffos);
        return successfulFlag;

    }

    /**
     * Called once the scanner connection is ready. A null MIME type lets the scanner infer the
     * type from the file extension.
     */
    public final void onMediaScannerConnected()
    {
        try
        {
            activity.mediaScanner.scanFile(filePath, null);
        }
        catch (IllegalStateException ignore)
        {
            // An IllegalStateException from scanFile triggers the whole-directory broadcast below
            // instead.
            LogUtil.warn();
            try
            {
                // fall back to asking the system to rescan the whole storage directory
                String cachedPath = StorageUtils.getStorageDirectory().getAbsolutePath();
                String url = "file://" + cachedPath;
                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse(url));
                activity.sendBroadcast(intent);
            }
            catch (StorageException ex)
            {
            }
        }
    }

    /**
     * A null uri means the file did not enter the media store, so the same storage-directory
     * broadcast as in onMediaScannerConnected is sent.
     */
    public final void onScanCompleted(String s, Uri uri)
    {
        if (uri == null)
        {
            LogUtil.warn();
            try
            {
                String cachedPath = StorageUtils.getStorageDirectory().getAbsolutePath();
                String url = (new StringBuilder()).append("file://").append(cachedPath).toString();
                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse(url));
                activity.sendBroadcast(intent);
            }
            catch (StorageException ex)
            {
            }
        }
    }
}
