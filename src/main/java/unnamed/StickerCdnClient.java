/*
 * Downloads sticker shop resources over HTTP from the CDN host that ServerManager supplies. The
 * public getters build a product URL and call download, which goes through downloadBytes and turns
 * cancellation and some failures into null. downloadTo instead streams into a caller's
 * OutputStream. Both paths check for cancellation, reject any status other than 200, and pass the
 * body to copyStream, which writes it in 1024-byte chunks while polling the cancellation check.
 * Checked exceptions are rethrown through sneakyThrow, so callers can receive an IOException where
 * none is declared.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class StickerCdnClient
{

    public StickerCdnClient()
    {
    }

    /**
     * Asks for gzip and decodes the bytes with the platform default charset. Returns null when the
     * download yields null or zero bytes.
     */
    public static final String getProductInfo(long packageId)
    {
        String url = (new StringBuilder()).append(ServerManager.getInstance().getStickerCdnUrl()).append("/stickershop/v1/product/").append(packageId).append("/android/productInfo.meta").toString();
        HashMap headerMap = new HashMap();
        headerMap.put("Accept-Encoding", "gzip");
        byte data[] = download(url, headerMap);
        String res = null;
        if(data != null && data.length > 0)
            res = new String(data);
        return res;
    }

    public static final byte[] getTabOnImage(long packageId)
    {
        String url = (new StringBuilder()).append(ServerManager.getInstance().getStickerCdnUrl()).append("/stickershop/v1/product/").append(packageId).append("/android/tab_on.png").toString();
        return download(url, null);
    }

    public static final byte[] getTabOffImage(long packageId)
    {
        String url = (new StringBuilder()).append(ServerManager.getInstance().getStickerCdnUrl()).append("/stickershop/v1/product/").append(packageId).append("/android/tab_off.png").toString();
        return download(url, null);
    }

    /**
     * Shared by the product getters. It gives downloadBytes no progress listener and no
     * cancellation check.
     */
    private static final byte[] download(String url, Map headerMap)
    {
        byte data[] = null;
        try
        {
            data = downloadBytes(url, headerMap, null, null);
        }
        catch(Exception e)
        {
            // cancellation and these failures yield null; anything else propagates
            if(!(e instanceof CancelledException) && !(e instanceof InterruptedFailure) && !(e instanceof StorageSpaceException))
                throw sneakyThrow(e);
        }
        return data;
    }

    /**
     * Streams the body into outputStream without gzip handling and flushes it, but does not close
     * it, so the caller keeps ownership. The input stream and the connection are released in
     * finally blocks even when copying throws. contentLengthListener, if given, learns the header
     * length, which is -1 when unknown, before copying starts.
     */
    public static final void downloadTo(String url, OutputStream outputStream, ByteProgressListener listener, CancellationCheck cancellationCheck, ContentLengthListener contentLengthListener)
        throws IOException, CancelledException
    {
        HttpURLConnection httpConnection = null;
        try
        {
            // Checked before connecting, so a job that is already cancelled opens no connection.
            checkCancelled(cancellationCheck);
            httpConnection = HttpConnectionFactory.createConnection(url, 30000, 120000, DeviceInfo.getPackageVersion(), null);
            httpConnection.connect();
            int responseCode = httpConnection.getResponseCode();
            if(responseCode != 200)
            {
                // A 404 or 403 becomes a StorageException, and every other non-200 code becomes a
                // plain IOException. Both messages include the code.
                if(responseCode != 404 && responseCode != 403)
                    throw new IOException((new StringBuilder("ResponseCode is not OK. responseCode=")).append(responseCode).toString());
                throw new StorageException((new StringBuilder("ResponseCode is not OK. responseCode=")).append(responseCode).toString());
            }
            int contentLength = httpConnection.getContentLength();
            if(contentLengthListener != null)
                contentLengthListener.onContentLength(contentLength);
            InputStream inputStream = new BufferedInputStream(httpConnection.getInputStream());
            try
            {
                copyStream(inputStream, outputStream, contentLength, listener, cancellationCheck);
                outputStream.flush();
            }
            finally
            {
                inputStream.close();
            }
        }
        finally
        {
            if(httpConnection != null)
                httpConnection.disconnect();
        }
    }

    /**
     * Reads the whole body into memory and unwraps gzip only when the Content-Encoding header says
     * gzip. In that case contentLength is the compressed size, so it serves only as a buffer hint
     * and progress total, and the result can be larger. IOExceptions leave as unchecked rethrows.
     */
    public static final byte[] downloadBytes(String url, Map headerMap, ByteProgressListener listener, CancellationCheck cancellationCheck)
        throws CancelledException
    {
        byte data[];
        HttpURLConnection httpConnection = null;
        try
        {
            checkCancelled(cancellationCheck);
            httpConnection = HttpConnectionFactory.createConnection(url, 30000, 120000, DeviceInfo.getPackageVersion(), headerMap);
            httpConnection.connect();
            int responseCode = httpConnection.getResponseCode();
            if(responseCode != 200)
            {
                if(responseCode != 404 && responseCode != 403)
                    throw new IOException((new StringBuilder("ResponseCode is not OK. responseCode=")).append(responseCode).toString());
                throw new StorageException((new StringBuilder("ResponseCode is not OK. responseCode=")).append(responseCode).toString());
            }
            int contentLength = httpConnection.getContentLength();
            InputStream inputStream = null;
            if("gzip".equalsIgnoreCase(httpConnection.getContentEncoding()))
                inputStream = new BufferedInputStream(new GZIPInputStream(httpConnection.getInputStream()));
            else
                inputStream = new BufferedInputStream(httpConnection.getInputStream());
            try
            {
                data = readBytes(inputStream, contentLength, listener, cancellationCheck);
            }
            finally
            {
                inputStream.close();
            }
        }
        catch(IOException e)
        {
            // Rethrown unchecked because this method declares only CancelledException.
            throw sneakyThrow(e);
        }
        finally
        {
            if(httpConnection != null)
                httpConnection.disconnect();
        }
        return data;
    }

    /**
     * Presizes the buffer from contentLength only when that length is positive; otherwise the
     * buffer grows as needed.
     */
    private static byte[] readBytes(InputStream inputStream, int contentLength, ByteProgressListener listener, CancellationCheck cancellationCheck)
    {
        byte data[];
        ByteArrayOutputStream buffer = null;
        try
        {
            try
            {
                if(contentLength > 0)
                    buffer = new ByteArrayOutputStream(contentLength);
                else
                    buffer = new ByteArrayOutputStream();
                copyStream(inputStream, buffer, contentLength, listener, cancellationCheck);
                data = buffer.toByteArray();
            }
            finally
            {
                if(buffer != null)
                    buffer.close();
            }
        }
        catch(IOException e)
        {
            throw sneakyThrow(e);
        }
        return data;
    }

    /**
     * Progress fires when the running total exceeds count times one fiftieth of contentLength. The
     * unit is raised to 1 when the length is under 50 or -1. Example: a length of 10000 gives a
     * unit of 200. The first 1024-byte read passes 200, reports, and makes count 2. Each read
     * reports at most once, so count trails the total, and reports then come about once per read.
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream, long contentLength, ByteProgressListener listener, CancellationCheck cancellationCheck)
        throws IOException
    {
        int read = 0;
        int reported = 0;
        byte buffer[] = new byte[1024];
        boolean reportProgress = listener != null;
        long reportUnit = contentLength / 50L;
        if(reportUnit <= 0L)
            reportUnit = 1L;
        int count = 1;
        while((read = inputStream.read(buffer, 0, buffer.length)) != -1) 
        {
            // Polled after each read and before the write, so the chunk just read is dropped when
            // the job is cancelled.
            checkCancelled(cancellationCheck);
            reported += read;
            outputStream.write(buffer, 0, read);
            if(reportProgress && reported > (long)count * reportUnit)
            {
                count++;
                listener.onProgress(reported, contentLength);
            }
        }
    }

    /**
     * Throws CancelledException unchecked, which lets copyStream abort even though it declares
     * only IOException.
     */
    private static final void checkCancelled(CancellationCheck cancellationCheck)
    {
        if(cancellationCheck != null && cancellationCheck.isCancelled())
            throw sneakyThrow(new CancelledException());
        else
            return;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
