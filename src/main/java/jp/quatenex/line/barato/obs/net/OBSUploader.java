/*
 * Uploads, copies, deletes and queries objects on an object storage server, returning response
 * codes, booleans, image sizes or ObjectInfo. Most public entries ask ConnectionStrategy.select
 * for a Connection and run a private worker with it; on RetryException they select again, passing
 * the failed connection, and run the worker once more, turning a second RetryException into an
 * AssertionError. Workers open an HttpRequest through ObsRequestHeaders or ConnectionStrategy,
 * release it in finally and report failures as analytics events. Uploads expect 201 Created,
 * copies 200 or 201, delete and info 200.
 */
package jp.quatenex.line.barato.obs.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.app.Application;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.channels.FileChannel;
import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsLogger;
import unnamed.LogEvent;
import unnamed.EventCode;
import unnamed.HttpUtils;
import unnamed.Base64Encoder;
import unnamed.DeviceInfo;
import unnamed.ServerManagerHolder;
import unnamed.VideoFiles;
import unnamed.StringUtils;

public final class OBSUploader {

    /**
     * Uploads the whole file and closes the stream in finally, even when the upload throws or is
     * cancelled. Because the stream is a FileInputStream, a retry rewinds it through its channel.
     */
    public final static int uploadFile(String url, File file, ProgressListener pl, CancelCheck cc) throws IOException, CancelledException {
        InputStream is = new FileInputStream(file);
        long length = file.length();
        try {
            return uploadStream(url, is, length, pl, cc);
        } finally {
            is.close();
        }
    }

    /**
     * The stream goes on the first connection chosen; its requests never ask for another one.
     */
    public final static int uploadStream(String url, InputStream is, long length, ProgressListener pl, CancelCheck cc) throws IOException, CancelledException {
        Connection conn = ConnectionStrategy.select(url, null, null, null);
        return uploadStreamWithConnection(url, is, length, pl, cc, conn);
    }

    /**
     * Makes at most two innerUpload attempts. The second runs only after an IOException while the
     * network is still reported available, since with no network a resend would fail the same way.
     * CancelledException is not caught and reaches the caller at once.
     */
    private static final int uploadStreamWithConnection(String url, InputStream is, long length, ProgressListener pl, CancelCheck cc, Connection conn) throws IOException, CancelledException {
        // The retry sends the body again from its start: a file's stream goes back through its
        // channel (which keeps the body out of memory), a stream in memory to its mark set here.
        FileChannel channel = (is instanceof FileInputStream) ? ((FileInputStream) is).getChannel() : null;
        // Keeps the channel's current position so the retry restarts where this upload began, not
        // at file start: a stream already read to byte 4096 resumes at 4096.
        long start = (channel != null) ? channel.position() : 0;
        // The read limit is the body length, so reset can return to this point as long as no more
        // bytes than that are read. FileInputStream does not support mark, which is why files use
        // the channel instead.
        is.mark((int) length);
        try {
            return innerUpload(url, is, length, pl, cc, null, conn );
        } catch (IOException e) {
            // With no network the first failure is rethrown rather than resent.
            if (HttpUtils.isNetworkAvailable(ApplicationHolder.getApplication()) == false) {
                throw e;
            }
            if (channel != null) {
                channel.position(start);
            } else {
                is.reset();
            }
            // Second and final attempt; whatever it throws reaches the caller.
            return innerUpload(url, is, length, pl, cc, null, conn );
        }
    }

    /**
     * Sends the stream through a request from ObsRequestHeaders.openRequest and returns 201 on
     * success. Other codes throw; 401 first registers an access exception and throws
     * UnauthorizedException. IOException and CancelledException are logged and rethrown, any other
     * exception is only logged, and then -1 is returned. The request is released in finally on
     * every path.
     */
    private static final int innerUpload(String url, InputStream is, long length, ProgressListener pl, CancelCheck cc, Map<String, String> headers, Connection conn)
            throws IOException, CancelledException {
        StreamUtils.checkCancelled(cc);
        StreamUtils.checkCancelled(cc);

        HttpRequest req = null;
        try {
            req = ObsRequestHeaders.openRequest(url, null, conn);
            req.setRequestStream(is, length);

            int responseCode = req.sendRequest(pl, cc);
            if (responseCode != HttpURLConnection.HTTP_CREATED) {
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AccessManager.registerAccessException();
                    throw new UnauthorizedException("ResponseCode=" + responseCode + " UNAUTHORIZED.");
                }

                throw new IOException("ResponseCode is not CREATED(201). responseCode="
                        + responseCode);
            }

            // finish is reached only on 201; every other path only releases the request.
            req.finish();
            return responseCode;
        } catch (IOException e) {
            LogEvent event = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Upload_Error.getCode());
            event.addString(EventCode.Api_Param_Source_Location.getValue(), "OBSU::innerUpload::1");
            event.addError(EventCode.Api_Param_Exception.getValue(), e);
            event.send();
            throw e;
        } catch (CancelledException e) {
            LogEvent event = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Upload_Error.getCode());
            event.addString(EventCode.Api_Param_Source_Location.getValue(), "OBSU::innerUpload::2");
            event.addError(EventCode.Api_Param_Exception.getValue(), e);
            event.send();
            throw e;
        } catch (Exception e) {
            LogEvent event = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Upload_Error.getCode());
            event.addString(EventCode.Api_Param_Source_Location.getValue(), "OBSU::innerUpload::3");
            event.addError(EventCode.Api_Param_Exception.getValue(), e);
            event.send();
        } finally {
            if (req != null) {
                req.release();
            }
        }

        // Reached only when an exception other than IOException or CancelledException was logged
        // and not rethrown above.
        return -1;
    }

    /**
     * The Uri carries only the file path, which uploadUseSocket turns back into a File. The upload
     * starts at start_range, and on 201 info receives the server's oid and hash.
     */
    public final static int uploadFileWithInfo(String url, long start_range, File file, ObsRequest req, ProgressListener pl, CancelCheck cc, ObjectInfo info)
            throws IOException, CancelledException {
        Uri uri = new Uri.Builder().path(file.getPath()).build();
        return uploadUriWithInfo(url, start_range, uri, req, pl, cc, null, info);
    }

    /**
     * Same as uploadFileWithInfo, with extra request headers and no ObjectInfo to fill.
     */
    public final static int uploadFileWithHeaders(String url, long start_range, File file, ObsRequest req, ProgressListener pl, CancelCheck cc, Map<String, String> headers)
            throws IOException, CancelledException {
        Uri uri = new Uri.Builder().path(file.getPath()).build();
        return uploadUriWithInfo(url, start_range, uri, req, pl, cc, headers, null);
    }

    /**
     * Starts at offset 0; the Uri's path must name a local file, since uploadUseSocket opens it as
     * a File.
     */
    public final static int uploadUri(String url, Uri uri, ObsRequest req, ProgressListener pl, CancelCheck cc)
            throws IOException, CancelledException {
        return uploadUriWithInfo(url, 0L, uri, req, pl, cc, null, null);
    }

    /**
     * Starts at offset 0 and passes a null CancelCheck along with the caller's headers.
     */
    public final static int uploadFileWithMap(String url, File file, ObsRequest req, ProgressListener pl, Map<String, String> headers)
            throws IOException, CancelledException {
        Uri uri = new Uri.Builder().path(file.getPath()).build();
        return uploadUriWithInfo(url, 0L, uri, req, pl, null, headers, null);
    }

    /**
     * The first try uses a connection chosen with the HttpSocket preference and the request's
     * object type. After a RetryException it selects again with the failed connection and no type.
     * The offset is unchanged, so the retry resends from the same start_range.
     */
    private static final int uploadUriWithInfo(String url, long start_range, Uri uri, ObsRequest req, ProgressListener pl, CancelCheck cc, Map<String, String> headers, ObjectInfo info)
            throws IOException, CancelledException {
        int responseCode = 0;
        ObjectType type = req.getType();
        Connection conn = ConnectionStrategy.select(url, null, Connection.HttpSocket, type);
        try {
            responseCode = uploadByMultipart(url, start_range, uri, req, pl, cc, headers, info, conn);
        } catch (RetryException e) {
            Connection newConn = ConnectionStrategy.select(url, conn, Connection.HttpSocket, null);
            try {
                responseCode = uploadByMultipart(url, start_range, uri, req, pl, cc, headers, info, newConn);
            } catch (RetryException e2) {
                throw new AssertionError("Should not happen: " + e2);
            }
        }
        return responseCode;
    }

    /**
     * Makes up to two uploadUseSocket calls on the same connection, the second only when the first
     * failed with UnauthorizedException while the network is available. Any other IOException is
     * logged and rethrown, and failures of the second call propagate without this logging.
     * RetryException is not caught here, so it reaches uploadUriWithInfo, which switches
     * connection.
     */
    private static final int uploadByMultipart(String url, long currentOffset, Uri uri, ObsRequest req, ProgressListener pl, CancelCheck cc, Map<String, String> headers, ObjectInfo info, Connection conn)
            throws IOException, RetryException, CancelledException {
        // socket upload unless HTTP upload is enabled and the server settings do not force sockets
        boolean useSocket = (HttpUtils.isHttpUploadEnabled() == false) || ServerManagerHolder.getServerManager().serverSettings.forceSocketUpload;
        int responseCode = 0;
        try {
            responseCode = uploadUseSocket(url, currentOffset, uri, req, pl, cc, useSocket, headers, info, conn);
        } catch (IOException e) {
            // UnauthorizedException arrives here as an IOException. uploadUseSocket throws it on
            // 401 right after AccessManager.registerAccessException, so the second attempt runs
            // after that registration.
            if (HttpUtils.isNetworkAvailable(ApplicationHolder.getApplication()) && e instanceof UnauthorizedException) {
                responseCode = uploadUseSocket(url, currentOffset, uri, req, pl, cc, useSocket, headers, info, conn);
            } else {
                LogEvent event = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Upload_Error.getCode());
                event.addString(EventCode.Api_Param_Source_Location.getValue(), "OBSU::uploadByMultipart");
                event.addError(EventCode.Api_Param_Exception.getValue(), e);
                event.send();
                throw e;
            }
        }
        return responseCode;
    }

    /**
     * Builds and sends one upload: a POST with a timeout of 120000 and keep-alive, the file from
     * start_range as body, and the ObsRequest as Base64-encoded JSON in x-obs-params. On 201 the
     * x-obs-oid and x-obs-hash response headers go into info when info is given. 401 registers an
     * access exception and throws UnauthorizedException, and other codes throw IOException.
     * IOExceptions are logged and rethrown, and req2 is released in finally.
     */
    private static final int uploadUseSocket(String url, long start_range, Uri uri, ObsRequest req, ProgressListener pl, CancelCheck cc, boolean useSocket, Map<String, String> headers, ObjectInfo info, Connection connection)
            throws IOException, RetryException, CancelledException {
        HttpRequest req2 = ConnectionStrategy.createRequest(url, useSocket, connection);
        String urlString = req2.getUrl().toString();

        // Setup below still runs; the cancelled state is kept in req2.
        if (req.isCancelled()) {
            req2.cancel();
        }

        // Only the Uri's path is used, so the Uri must point at a local file.
        File file = new File(uri.getPath());

        boolean deleteAfterSend = false;
        // For video, a file that VideoFiles reports as temporary also triggers setSceneTime,
        // before the request is serialized into x-obs-params below.
        if (req.getType() == ObjectType.OBJECTTYPE_VIDEO) {
            deleteAfterSend = VideoFiles.isTemporary(file);
            if (deleteAfterSend) {
                req.setSceneTime();
            }
        }

        Application application = ApplicationHolder.getApplication();

        req2.setTimeout(120000);
        req2.enableKeepAlive();
        req2.setRequestMethod("POST");
        req2.setRequestHeader("accept", "*/*");
        req2.setRequestHeader("connection", "Keep-Alive");
        req2.setRequestHeader("cache-control", "no-cache");

        boolean hasCH = false; //token
        boolean hasUA = false; // User-Agent
        boolean hasAPP = false; // X-Line-Application

        // Caller headers are set first and, matched by case-insensitive name, suppress the
        // defaults below. A channel-token header replaces the access header, and caller User-Agent
        // or application headers replace the generated ones. E.g. headers {"user-agent": "x"} keep
        // the default access and application headers but skip the generated User-Agent.
        if (headers != null) {
            for (Map.Entry<String, String> elem : headers.entrySet()) {
                req2.setRequestHeader(elem.getKey(), elem.getValue());
                String key = elem.getKey();
                if ("X-Line-ChannelToken".equalsIgnoreCase(key)) {
                    hasCH = true;
                } else if ("User-Agent".equalsIgnoreCase(key)) {
                    hasUA = true;
                }
                else if ("X-Line-Application".equalsIgnoreCase(key)) {
                    hasAPP = true;
                }
            }
        }

        //add header.
        //token
        if (!hasCH) {
            req2.setRequestHeader("X-Line-Access", AccessManager.getUserId());
        }

        //Product
        if (!hasAPP) {
            req2.setRequestHeader("X-Line-Application", DeviceInfo.getAppInfo(application));
        }

        //UA
        if (!hasUA) {
            req2.setRequestHeader("User-Agent", DeviceInfo.getPackageVersion());
        }

        // carrier
        final String carrier = ObsRequestHeaders.getCarrier();
        // The carrier header is sent only when getCarrier returns a non-empty value.
        if (StringUtils.isNotEmpty(carrier)) {
            req2.setRequestHeader("X-Line-Carrier",
                    carrier);
        }

        // Must run before toJson below so x-obs-params carries the range. For a 10,000-byte file
        // resumed at 4,000 it records 4,000 and 10,000, and setBody gets the same 4,000 offset.
        req.setRange(start_range, file.length());

        // getBytes uses the platform default charset, which is UTF-8 on Android.
        req2.setRequestHeader("x-obs-params", Base64Encoder.encode(req.toJson().toString().getBytes()));
        req2.setRequestHeader("content-type", req.getMimeType());
        req2.setBody(file, start_range);

        try {
            int responseCode = req2.sendRequest(pl, cc);
            if (responseCode == HttpURLConnection.HTTP_CREATED) {
                Map<String, Object> headerMap = req2.getResponseHeaders();
                if (headerMap != null && headerMap.size() > 0) {
                    // Values for these two names are cast to String, so they must be stored as
                    // Strings in the header map.
                    for (Map.Entry<String, Object> elem : headerMap.entrySet()) {
                        String key = elem.getKey();
                        if (info != null) {
                            if ("x-obs-oid".equalsIgnoreCase(key)) {
                                info.oid = (String)elem.getValue();
                            } else if ("x-obs-hash".equalsIgnoreCase(key)) {
                                info.hash = (String)elem.getValue();
                            }
                        }
                    }
                }

                return responseCode;
            } else {
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AccessManager.registerAccessException();
                    throw new UnauthorizedException("ResponseCode=" + responseCode
                            + " UNAUTHORIZED.");
                }

                throw new IOException("ResponseCode is not CREATED(201). responseCode="
                        + responseCode);
            }
        } catch (IOException e) {
            // CancelledException and RetryException skip this logging and propagate directly.
            LogEvent event = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Upload_Error.getCode());
            event.addString(EventCode.Api_Param_Source_Location.getValue(), "OBSU::uploadUseSocket::1");
            event.addError(EventCode.Api_Param_Exception.getValue(), e);
            event.send();
            throw e;
        } finally {
            req2.release();
        }
    }

    // Copies an object on the object storage; true when the server answers 200 or 201.
    public static boolean copyObs(String urlStr, OBSCopyInfo copyInfo, ObsRequest obsRequest)
            throws UnauthorizedException {
        // After the reselect, a RetryException from the second attempt becomes an AssertionError,
        // so RetryException never reaches callers.
        Connection conn = ConnectionStrategy.select(urlStr, null, null, null);
        try {
            return copyObs(urlStr, copyInfo, obsRequest, conn);
        } catch (RetryException e) {
            Connection newConn = ConnectionStrategy.select(urlStr, conn, null, null);
            try {
                return copyObs(urlStr, copyInfo, obsRequest, newConn);
            } catch (RetryException e2) {
                throw new AssertionError("Should not happen: " + e2);
            }
        }
    }

    /**
     * Sends the query built by buildCopyUrl from this ObsRequest, with no channel and false as the
     * last argument. Codes other than 200 or 201 give false. After an IOException, which is
     * logged, the response code is read back: 401 registers an access exception and throws
     * UnauthorizedException, and anything else gives false, including a failure to read the code.
     */
    private static boolean copyObs(String urlStr, OBSCopyInfo copyInfo, ObsRequest obsRequest, Connection conn)
            throws UnauthorizedException, RetryException {
        HttpRequest req = null;
        try {
            req = ObsRequestHeaders.openRequest(urlStr, null, conn);
            req.open();
            // Adds Connection: close on every SDK level above FROYO (API 8).
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                req.setRequestHeader("Connection", "close");
            }
            req.setQuery(ObsRequest.buildCopyUrl(copyInfo, obsRequest, null, false));
            int responseCode = req.execute();

            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_CREATED) {
                return false;
            }
            return true;
        } catch (IOException e) {
            LogEvent event = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Upload_Error.getCode());
            event.addString(EventCode.Api_Param_Source_Location.getValue(), "OBSU::copyObs::2");
            event.addError(EventCode.Api_Param_Exception.getValue(), e);
            event.send();
            int responseCode;
            try {
                // req is null when openRequest itself threw; the code is then -1 and the result is
                // false.
                responseCode = (req != null) ? req.getResponseCode() : -1;
            } catch (IOException e1) {
                return false;
            }
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                AccessManager.registerAccessException();
                throw new UnauthorizedException("ResponseCode=" + responseCode
                        + " UNAUTHORIZED.");
            }
            return false;
        } finally {
            if (req != null) req.release();
        }
    }

    // Copies an object into a channel's storage; true when the server answers 200 or 201.
    public static boolean copyObsToChannel(String urlStr, String channelId, OBSCopyInfo copyInfo, Map<String, String> headers)
            throws UnauthorizedException {
        // Same reselect-once pattern as copyObs.
        Connection conn = ConnectionStrategy.select(urlStr, null, null, null);
        try {
            return copyObsToChannel(urlStr, channelId, copyInfo, headers, conn);
        } catch (RetryException e) {
            Connection newConn = ConnectionStrategy.select(urlStr, conn, null, null);
            try {
                return copyObsToChannel(urlStr, channelId, copyInfo, headers, newConn);
            } catch (RetryException e2) {
                throw new AssertionError("Should not happen: " + e2);
            }
        }
    }

    /**
     * Same flow as the private copyObs, but with caller headers, the channel id in the copy query,
     * no ObsRequest and no Connection: close header.
     */
    private static boolean copyObsToChannel(String urlStr, String channelId, OBSCopyInfo copyInfo, Map<String, String> headers, Connection conn)
            throws UnauthorizedException, RetryException {
        HttpRequest req = null;
        try {
            req = ObsRequestHeaders.openRequest(urlStr, headers, conn);
            req.open();
            req.setQuery(ObsRequest.buildCopyUrl(copyInfo, null, channelId, false));
            int responseCode = req.execute();

            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_CREATED) {
                return false;
            }
            return true;
        } catch (IOException e) {
            LogEvent event = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Upload_Error.getCode());
            event.addString(EventCode.Api_Param_Source_Location.getValue(), "OBSU::copyObsToChannel::2");
            event.addError(EventCode.Api_Param_Exception.getValue(), e);
            event.send();
            int responseCode;
            try {
                responseCode = (req != null) ? req.getResponseCode() : -1;
            } catch (IOException e1) {
                return false;
            }
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                AccessManager.registerAccessException();
                throw new UnauthorizedException("ResponseCode=" + responseCode
                        + " UNAUTHORIZED.");
            }
            return false;
        } finally {
            if (req != null) req.release();
        }
    }

    // Copies an object into a channel's storage and returns the image size as {width, height}; {0, 0} on failure.
    public static int[] copyObsToChannelWithSize(String urlStr, String channelId, OBSCopyInfo copyInfo, Map<String, String> headers)
            throws UnauthorizedException {
        Connection conn = ConnectionStrategy.select(urlStr, null, null, null);
        try {
            return copyObsToChannelWithSize(urlStr, channelId, copyInfo, headers, conn);
        } catch (RetryException e) {
            Connection newConn = ConnectionStrategy.select(urlStr, conn, null, null);
            try {
                return copyObsToChannelWithSize(urlStr, channelId, copyInfo, headers, newConn);
            } catch (RetryException e2) {
                throw new AssertionError("Should not happen: " + e2);
            }
        }
    }

    /**
     * On 200 or 201 the body is parsed as JSON and its imageSize value is parsed again as a JSON
     * object, e.g. {"imageSize":"{\"width\":640,\"height\":480}"} gives {640, 480}. A parse
     * failure is logged and the array is returned as it stands, so a width that parsed before
     * height failed gives {width, 0}. 401 after an IOException throws UnauthorizedException, as in
     * copyObs.
     */
    private static int[] copyObsToChannelWithSize(String urlStr, String channelId, OBSCopyInfo copyInfo, Map<String, String> headers, Connection conn)
            throws RetryException, UnauthorizedException {
        HttpRequest req = null;
        // Filled in place and returned from every exit, so failures give {0, 0} unless width was
        // already stored.
        int[] result = new int[]{0,0};
        try {
            req = ObsRequestHeaders.openRequest(urlStr, headers, conn);
            req.open();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                req.setRequestHeader("Connection", "close");
            }
            // true as the last argument, unlike copyObsToChannel, pairs with the imageSize parsing
            // below.
            req.setQuery(ObsRequest.buildCopyUrl(copyInfo, null, channelId, true));
            int responseCode = req.execute();

            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_CREATED) {
                return result;
            }

            try {
                String json = req.getResponseBody();
                JSONObject jsonObject = new JSONObject(json);
                JSONObject imageSizeObj = new JSONObject(jsonObject.getString("imageSize"));
                result[0] = imageSizeObj.getInt("width");
                result[1] = imageSizeObj.getInt("height");
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                LogEvent event = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Upload_Error.getCode());
                event.addString(EventCode.Api_Param_Source_Location.getValue(), "OBSU::copyObsToChannelWithSize::2");
                event.addError(EventCode.Api_Param_Exception.getValue(), e);
                event.send();
                return result;
            }
        } catch (IOException e) {
            LogEvent event = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Upload_Error.getCode());
            event.addString(EventCode.Api_Param_Source_Location.getValue(), "OBSU::copyObsToChannelWithSize::3");
            event.addError(EventCode.Api_Param_Exception.getValue(), e);
            event.send();
            int responseCode;
            try {
                responseCode = (req != null) ? req.getResponseCode() : -1;
            } catch (IOException e1) {
                return result;
            }
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                AccessManager.registerAccessException();
                throw new UnauthorizedException("ResponseCode=" + responseCode
                        + " UNAUTHORIZED.");
            }
            return result;
        } finally {
            if (req != null) req.release();
        }
    }

    /**
     * Deletes using the query from obsRequest.buildReqSeqQuery and returns true only on 200,
     * reselecting once on RetryException like the other entries.
     */
    public static final boolean deleteObs(String url, ObsRequest obsRequest, Map<String, String> headers) throws UnauthorizedException {
        Connection conn = ConnectionStrategy.select(url, null, null, null);
        try {
            return deleteObs( url, obsRequest, headers, conn);
        } catch (RetryException e) {
            Connection newConn = ConnectionStrategy.select(url, conn, null, null);
            try {
                return deleteObs( url, obsRequest, headers, newConn);
            } catch (RetryException e2) {
                throw new AssertionError("Should not happen: " + e2);
            }
        }
    }

    /**
     * A code other than 200 falls through to false without logging. An IOException is logged, and
     * if the response code read afterwards is 401 it registers an access exception and throws
     * UnauthorizedException.
     */
    private static final boolean deleteObs(String url, ObsRequest obsRequest, Map<String, String> headers, Connection conn) throws UnauthorizedException, RetryException {
        HttpRequest req = null;

        try {
            req = ObsRequestHeaders.openRequest(url, headers, conn);
            req.open();
            req.setQuery(obsRequest.buildReqSeqQuery());

            int responseCode = req.execute();
            // Any other code, such as 204, ends in false.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogEvent event = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Upload_Error.getCode());
            event.addString(EventCode.Api_Param_Source_Location.getValue(), "OBSU::delete");
            event.addError(EventCode.Api_Param_Exception.getValue(), e);
            event.send();
            int responseCode;
            try {
                responseCode = (req != null) ? req.getResponseCode() : -1;
            } catch (IOException e1) {
                return false;
            }
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                AccessManager.registerAccessException();
                throw new UnauthorizedException("ResponseCode=" + responseCode
                        + " UNAUTHORIZED.");
            }
        } finally {
            if (req != null) req.release();
        }
        return false;
    }

    /**
     * Returns the server's ObjectInfo, or null when the code is not 200 or the body is not valid
     * JSON; unlike the copy and delete calls, IOExceptions reach the caller.
     */
    public static final ObjectInfo requestObjectInfo(String url, ObsRequest obsRequest, Map<String, String> headers)
            throws IOException {
        Connection conn = ConnectionStrategy.select(url, null, null, null);
        try {
            return requestObjectInfo(url, obsRequest, headers, conn);
        } catch (RetryException e) {
            Connection newConn = ConnectionStrategy.select(url, conn, null, null);
            try {
                return requestObjectInfo(url, obsRequest, headers, newConn);
            } catch (RetryException e2) {
                throw new AssertionError("Should not happen: " + e2);
            }
        }
    }

    /**
     * A 401 code returned by execute is not registered with AccessManager; it gives null like any
     * other code except 200.
     */
    private static final ObjectInfo requestObjectInfo(String url, ObsRequest obsRequest, Map<String, String> headers, Connection conn)
            throws IOException, RetryException {
        HttpRequest req =null;

        try {
            req = ObsRequestHeaders.openRequest(url, headers, conn);

            req.open();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                req.setRequestHeader("Connection", "close");
            }
            req.setQuery(obsRequest.buildReqSeqQuery());

            int responseCode = req.execute();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String json = req.getResponseBody();

                try {
                    // Absent fields get optString and optLong defaults, so a 200 body of {} still
                    // gives an ObjectInfo with empty status, offset 0 and empty oid.
                    ObjectInfo info = new ObjectInfo(new JSONObject(json));
                    return info;
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogEvent event = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Upload_Error.getCode());
                    event.addString(EventCode.Api_Param_Source_Location.getValue(), "OBSU::requestObjectInfo::2");
                    event.addError(EventCode.Api_Param_Exception.getValue(), e);
                    event.send();
                }
            }
        } catch (IOException e) {
            LogEvent event = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Upload_Error.getCode());
            event.addString(EventCode.Api_Param_Source_Location.getValue(), "OBSU::requestObjectInfo::3");
            event.addError(EventCode.Api_Param_Exception.getValue(), e);
            event.send();
            throw e;
        } finally {
            if (req != null) req.release();
        }
        return null;
    }

    /**
     * Object state from the server: status, offset and oid come from the info JSON, and
     * uploadUseSocket also sets oid and hash from response headers, which is why the fields are
     * package-private. Only status, offset and oid are written to a Parcel, so a parcelled copy
     * has a null hash.
     */
    public static class ObjectInfo implements Parcelable {
        String status;
        long offset;
        String oid;
        String hash;

        /**
         * Android's Parcel finds this field by name when rebuilding the class.
         */
        public static final Parcelable.Creator CREATOR = new ObjectInfoCreator();

        /**
         * Returns an empty info with null strings and offset 0, e.g. to pass as the info argument
         * of uploadFileWithInfo.
         */
        public static ObjectInfo create() {
            return new ObjectInfo();
        }

        private ObjectInfo() {
        }

        public ObjectInfo(JSONObject json) {
            try {
                //レスポンスJSON
                this.status = json.optString("status");
                this.offset = json.optLong("offset");
                // the key is oid
                this.oid = json.optString("oid");
            } catch (Exception e) {
            }
        }

        /**
         * Reads the fields in the order writeToParcel writes them (status, offset, oid); the two
         * must change together or unparcelling mixes up fields.
         */
        public ObjectInfo(Parcel source) {
            status = source.readString();
            offset = source.readLong();
            oid = source.readString();
        }

        public final String getStatus() {
            return status;
        }

        public final boolean isExist() {
            // Case-sensitive match on "exist"; a null or empty status gives false.
            return status != null && "exist".equals(status);
        }

        public final long getOffset() {
            return offset;
        }

        public final String getOid() {
            return oid;
        }

        public final String getHash() {
            return hash;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeLong(offset);
            dest.writeString(oid);
        }
    }
}
