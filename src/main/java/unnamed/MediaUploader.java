/*
 * Sends media to object storage. upload streams a request's bytes to the signed URL. uploadFile
 * first tries to copy an object already stored, then gets object info for a chat, may transcode a
 * video through a bound service, and uploads the file. Afterwards it records the object id so
 * later sends can copy it. Progress from the transcoder and from the upload reaches onProgress.
 * cancel sets a volatile flag that the cancel checkers poll and also stops a running transcode.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

import org.apache.http.HttpStatus;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.model.ChatSummary;
import jp.quatenex.line.barato.model.LongPair;
import jp.quatenex.line.barato.obs.net.CancelCheck;
import jp.quatenex.line.barato.obs.net.CancelledException;
import jp.quatenex.line.barato.obs.net.CopyInfoRegistry;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsRequest;
import jp.quatenex.line.barato.obs.net.OBSUploader;
import jp.quatenex.line.barato.obs.net.OBSUploader.ObjectInfo;
import jp.quatenex.line.barato.obs.net.ProgressListener;
import jp.quatenex.line.barato.obs.net.UnauthorizedException;
import jp.quatenex.line.barato.obs.service.ObsObjectKind;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;
import jp.quatenex.line.barato.service.transcoding.VideoTranscodingService;
import jp.quatenex.line.barato.util.ResizeImageOptions;

public class MediaUploader
{
    @SuppressWarnings( {"unchecked", "rawtypes"} )
    private final static MemoryCache cache = new MemoryCache(100);

    /**
     * Percent of the progress bar given to transcoding; after a transcode the upload itself fills
     * 60 to 100.
     */
    static int progressBase = 60;

    protected final Context context;
    protected final String requestTag;

    /**
     * Volatile because cancel is called from another thread than the one uploading; both cancel
     * checkers read it.
     */
    volatile boolean cancelled;
    /**
     * Set only while transcodeVideo is waiting, so that cancel can reach the service.
     */
    TranscodingServiceConnection transcodingConnection;

    private final String signedKey;

    public MediaUploader(Context context, String requestTag, String signedKey)
    {
        this.context = context;
        this.requestTag = requestTag;
        this.signedKey = HttpUtils.buildRequestUrl(signedKey);
    }

    /**
     * Cancellation falls through to FAILED with -1; a network IOException gives
     * NOT_CONNECTED_NETWORK.
     */
    public final UploadResult upload(UploadRequest request)
    {
        if (request == null)
        {
            return new UploadResult(UploadStatus.ILLEGAL_ARGUMENT, -1);
        }

        try
        {
            ProgressListener pl = new ProgressForwarder(this);
            CancelCheck cc = new UploadCancelChecker(this);

            InputStream ss = request.stream;
            try
            {
                OBSUploader.uploadStream(signedKey, ss, request.length, pl, cc);
            }
            finally
            {
                // The stream is closed here whether the upload finished, failed or was cancelled,
                // so callers must not reuse it.
                ss.close();
            }

            return new UploadResult(UploadStatus.SUCCESS, HttpStatus.SC_CREATED);
        }
        catch (IOException e)
        {
            return new UploadResult(UploadStatus.NOT_CONNECTED_NETWORK, -1);
        }
        catch (CancelledException e)
        {}

        return new UploadResult(UploadStatus.FAILED, -1);
    }

    /**
     * Steps run in order: find a copy source, try a server-side copy, check the file, then do a
     * real upload. The copy is tried before the file checks, so a copy can succeed even when no
     * usable local file is given.
     */
    public final UploadResult uploadFile(UploadRequest request, File file, String oid, ObjectType type, boolean toChat, String toMid, long reqSeq, long audioLength, boolean transcode)
    {
        if (request == null)
        {
            return new UploadResult(UploadStatus.ILLEGAL_ARGUMENT, -1);
        }

        // ci starts as the request's copy info but may be replaced by a cached or registered
        // source below.
        OBSCopyInfo ci = request.copyInfo;

        // request.copyInfo에 oid 없이 contentKey만 있을 경우, 캐시에서 이전에 업로드된 oid를 찾는다.
        if (request.copyInfo != null && request.copyInfo.oid == null && request.copyInfo.contentKey != null)
        {
            String hash;
            synchronized (MediaUploader.class)
            {
                hash = (String) cache.get(request.copyInfo.contentKey);
            }
            if (StringUtils.isNotEmpty(hash))
            {
                // A cached id is reused as an image copy source.
                ci = new OBSCopyInfo(hash, HistorySource.LINE, MediaType.IMAGE);
            }
        }
        else if (request.copyInfo == null && type == ObjectType.OBJECTTYPE_VIDEO)
        {
            try
            {
                // A video without copy info may still match a source registered for this same file
                // by an earlier upload; a failed lookup just means a fresh upload.
                ci = CopyInfoRegistry.find(file);
            }
            catch (Exception e)
            {}
        }

        if (ci != null && ci.oid != null)
        {
            // A null result, from no toMid, from no oid with reqSeq -1, or from a refused copy,
            // falls through to a real upload.
            UploadResult copied = copyObject(ci, type, toMid, oid, reqSeq, audioLength);
            if (copied != null)
            {
                return copied;
            }
        }

        if (file == null || !file.isFile() || file.length() == 0)
        {
            return new UploadResult(UploadStatus.ILLEGAL_ARGUMENT, -1);
        }

        // The name only reaches the request for FILE objects.
        String objectName = request.copyInfo != null ? request.copyInfo.fileName : null;

        ObsRequest info = createUploadInfo(oid, type, toMid, reqSeq, audioLength, objectName);
        if (ChatSummary.isPrivate(toMid))
        {
            info.cancel();
        }

        String sendId = null;
        MessageType messageType = MessageType.TEXT;

        try
        {
            ProgressListener pl = new ProgressForwarder(this);
            CancelCheck cc = new ObjectUploadCancelChecker(this);

            // Keys the timing records started here and logged on success or IOException.
            sendId = "upload" + reqSeq;

            switch (type)
            {
                case OBJECTTYPE_VIDEO:
                    messageType = MessageType.VIDEO;
                    break;
                case OBJECTTYPE_AUDIO:
                    messageType = MessageType.AUDIO;
                    break;
                case OBJECTTYPE_FILE:
                    messageType = MessageType.FILE;
                    break;
                case OBJECTTYPE_IMAGE:
                default:
                    messageType = MessageType.IMAGE;
            }

            ApiTimeTracker.getInstance().markSendStart(sendId);

            ObjectInfo oi = null;
            // For a chat send, the server is first asked for object info. In a private chat the
            // reply is not kept, so oi stays null and a fresh upload follows.
            if (toChat)
            {
                ObsRequest infoRequest;
                if (StringUtils.isEmpty(oid))
                {
                    infoRequest = new ObsRequest().setToMid(toMid).setReqSeq(String.valueOf(reqSeq)).setType(type);
                }
                else
                {
                    infoRequest = new ObsRequest().setOid(oid).setType(type);
                }
                if (ChatSummary.isPrivate(toMid))
                {
                    String s = ObsUrlBuilder.buildUrl(ObsObjectKind.OBJECT_INFO, "talk", "em", null);
                    OBSUploader.requestObjectInfo(s, infoRequest, null);
                }
                else
                {
                    String s = ObsUrlBuilder.buildUrl(ObsObjectKind.OBJECT_INFO, "talk", "m", null);
                    oi = OBSUploader.requestObjectInfo(s, infoRequest, null);
                    // When no oid was given, the server's oid is adopted. The message status is
                    // updated with it and the upload info is rebuilt to target that oid.
                    if (StringUtils.isEmpty(oid) && StringUtils.isNotEmpty(oi.getOid()))
                    {
                        oid = oi.getOid();
                        ChatBo chatStore = new ChatBo();
                        ChatBo.updateMessageStatus(reqSeq, oid, null, null, false);
                        info = createUploadInfo(oid, type, toMid, reqSeq, audioLength, objectName);
                    }
                }
            }

            File uploadFile = file;
            // Known object info means the server already holds part of the object, so the upload
            // resumes at its offset. A video prefers a transcoded file left from before, and no
            // new transcode runs.
            if (oi != null)
            {
                if (type == ObjectType.OBJECTTYPE_VIDEO)
                {
                    uploadFile = ImageFileManager.getVideoTranscodedFile(toMid, reqSeq);
                    if (!uploadFile.exists())
                        uploadFile = file;
                }
                OBSUploader.uploadFileWithInfo(signedKey, oi.getOffset(), uploadFile, info, pl, cc, oi);
            }
            else
            {
                // Fresh upload from offset 0; this object info receives the oid used in the
                // registration below.
                oi = ObjectInfo.create();

                boolean doTranscode = type == ObjectType.OBJECTTYPE_VIDEO && transcode;
                if (doTranscode)
                {
                    uploadFile = transcodeVideo(file, toMid, reqSeq);
                    if (!cancelled)
                    {
                        if (!uploadFile.equals(file))
                        {
                            ((ProgressForwarder) pl).progressScale = MediaUploader.progressBase / 100f;
                        }
                        else
                        {
                            ApplicationHolder.getApplication().incrementCounter();
                        }
                    }
                }
                // Also catches a cancel that arrived during the transcode, before any bytes are
                // sent.
                if (cancelled)
                {
                    throw new CancelledException(cc.getCancelReason());
                }
                OBSUploader.uploadFileWithInfo(signedKey, 0, uploadFile, info, pl, cc, oi);
            }

            if (type == ObjectType.OBJECTTYPE_VIDEO)
            {
                File rf = file;
                String narrowOid = oid;
                if (StringUtils.isEmpty(narrowOid))
                {
                    narrowOid = oi.getOid();
                }
                try
                {
                    // Records the original file, not the transcoded one, so a later send of the
                    // same file finds this object to copy; registration errors are ignored.
                    CopyInfoRegistry.register(narrowOid, HistorySource.LINE, MediaType.VIDEO, rf);
                }
                catch (Exception e)
                {}

                if (!uploadFile.equals(rf))
                {
                    // Removes the temporary transcoded file once it has been uploaded.
                    uploadFile.delete();
                }
            }
            else if (type == ObjectType.OBJECTTYPE_IMAGE)
            {
                // Uses the same condition as the cache lookup at the top, so only content keys
                // without an oid are stored, and never for private chats.
                if (!ChatSummary.isPrivate(toMid) && request.copyInfo != null && request.copyInfo.oid == null && request.copyInfo.contentKey != null)
                {
                    String narrowOid = oid;
                    if (StringUtils.isEmpty(narrowOid))
                    {
                        narrowOid = oi.getOid();
                    }
                    synchronized (MediaUploader.class)
                    {
                        if (request.copyInfo != null && request.copyInfo.contentKey != null && narrowOid != null)
                        {
                            cache.put(request.copyInfo.contentKey, narrowOid);
                        }
                    }
                }
            }

            // Logs the size of the original file, even when a transcoded file was sent.
            ApiTimeTracker.getInstance().logSendElapsed(messageType, sendId, file.length());
            return new UploadResult(UploadStatus.SUCCESS, HttpStatus.SC_CREATED);
        }
        catch (IOException e)
        {
            if (StringUtils.isNotEmpty(sendId))
            {
                ApiTimeTracker.getInstance().logSendFailure(messageType, sendId, e);
            }
            return new UploadResult(UploadStatus.NOT_CONNECTED_NETWORK, -1);
        }
        catch (CancelledException e)
        {}
        // Cancels end here with FAILED and 400, and are not logged.
        return new UploadResult(UploadStatus.FAILED, HttpStatus.SC_BAD_REQUEST);
    }

    /**
     * Files over the size limit are returned unchanged without transcoding. Otherwise this blocks
     * until the latch is released by the listener's completion or by the connection. It returns
     * the transcoded file only on success with no cancel, and deletes any partial output.
     */
    private File transcodeVideo(File orig, String toMid, long reqSeq)
    {
        long maxsize = StorageDirs2.getMaxTranscodeSize();
        if (orig.length() <= maxsize)
        {
            String from = orig.getAbsolutePath();
            File dest = ImageFileManager.getVideoTranscodedFile(toMid, reqSeq);
            String to = dest.getAbsolutePath();
            CountDownLatch latch = new CountDownLatch(1);
            TranscodeListener listener = new TranscodeListener(this, latch);

            transcodingConnection = new TranscodingServiceConnection(from, to, latch, listener);

            VideoTranscodingService.startAndBind(ApplicationHolder.getApplication(), transcodingConnection);
            try
            {
                // An interrupt stops the wait, and the code goes on to unbind and check the
                // result.
                latch.await();
            }
            catch (InterruptedException e)
            {}
            VideoTranscodingService.unbind(context, transcodingConnection);
            // Cleared so that a later cancel no longer calls a service that is already unbound.
            transcodingConnection = null;

            if (listener.succeeded && !cancelled)
            {
                orig = dest;
            }
            else
            {
                if (dest.exists())
                    dest.delete();
            }
        }

        return orig;
    }

    /**
     * Targets the object by oid when one is known, otherwise by chat and reqSeq. Images add the
     * current resize level's JPEG quality, audio adds its length, and files add their name.
     */
    private static ObsRequest createUploadInfo(String oid, ObjectType type, String toMid, long reqSeq, long audioLength, String objectName)
    {
        ObsRequest info;
        if (StringUtils.isEmpty(oid))
        {
            info = new ObsRequest().setToMid(toMid).setReqSeq(String.valueOf(reqSeq)).setType(type);
        }
        else
        {
            info = new ObsRequest().setOid(oid).setType(type);
        }

        if (type == ObjectType.OBJECTTYPE_IMAGE)
        {
            info.setQuality(ResizeImageOptions.getResizeLevel().jpegQuality);
        }
        else if (type == ObjectType.OBJECTTYPE_AUDIO)
        {
            info.setAudioLength(audioLength);
        }
        else if (type == ObjectType.OBJECTTYPE_FILE)
        {
            info.setName(objectName);
        }
        return info;
    }

    /**
     * Returns null whenever no copy happened, which tells uploadFile to upload the bytes instead.
     */
    private static UploadResult copyObject(OBSCopyInfo ci, ObjectType type, String toMid, String oid, long reqSeq, long audioLength)
    {
        if (StringUtils.isEmpty(toMid))
        {
            return null;
        }

        ObsRequest info = new ObsRequest().setType(type);
        if (StringUtils.isNotEmpty(oid))
        {
            info.setOid(oid);
        }
        else
        {
            if (reqSeq == -1)
            {
                return null;
            }

            info.setReqSeq(String.valueOf(reqSeq)).setToMid(toMid);
        }

        if (type == ObjectType.OBJECTTYPE_AUDIO)
        {
            info.setAudioLength(audioLength);
        }

        // Copy requests go to a copy endpoint on the configured server host, not to the signed
        // upload URL.
        String s = HttpUtils.buildRequestUrl("http://" + ServerConfig.getInstance().getHost() + "/talk/m/copy.nhn");
        try
        {
            if (OBSUploader.copyObs(s, ci, info))
            {
                return new UploadResult(UploadStatus.SUCCESS, HttpStatus.SC_OK);
            }
        }
        catch (UnauthorizedException e)
        {
            // retry once
            try
            {
                if (OBSUploader.copyObs(s, ci, info))
                {
                    return new UploadResult(UploadStatus.SUCCESS, HttpStatus.SC_OK);
                }
            }
            catch (Exception e2)
            {}
        }
        return null;
    }

    public final void cancel()
    {
        // The flag is set first so the cancel checkers stop the upload even if the service call
        // below fails.
        cancelled = true;
        // Reads the field once into a local, because transcodeVideo may set it to null at the same
        // time.
        TranscodingServiceConnection connection = transcodingConnection;
        if (connection != null)
        {
            try
            {
                connection.service.cancel();
            }
            catch (RemoteException e)
            {}
        }
    }

    /**
     * Must be called before reusing an uploader after a cancel; otherwise the next upload stops at
     * once.
     */
    public final void resetCancel()
    {
        cancelled = false;
    }

    public final boolean isCancelled()
    {
        return cancelled;
    }

    /**
     * Receives LongPair values as (total, done); this default ignores them and CallbackUploader
     * overrides it.
     */
    protected void onProgress(LongPair progress) {}
}
