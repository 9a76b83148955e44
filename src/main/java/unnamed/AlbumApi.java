/*
 * Wraps the album REST endpoints and the photo upload pipeline for one home. The instance methods
 * build a request with the home session, a path carrying homeId and the optional sourceType query,
 * and a parser, then return the parsed model; list and detail calls also read paging cursors from
 * the response through an AlbumHeaderParser. The static upload path handles each photo in turn: it
 * copies chat photos on the server or prepares a local temp file, measures it, pushes it to object
 * storage and reports progress. Once every photo has been handled, it sends the collected ids and
 * sizes to the album API in one PUT.
 */
package unnamed;

import jp.quatenex.line.barato.obs.net.ObsRequest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.quatenex.line.barato.common.access.DomainKey;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.common.access.ImageSize;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.obs.net.CancelCheck;
import jp.quatenex.line.barato.obs.net.ObsRequestHeaders;
import jp.quatenex.line.barato.obs.net.OBSRetryableException;
import jp.quatenex.line.barato.obs.net.OBSUploader;
import jp.quatenex.line.barato.obs.net.ProgressListener;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.album.AlbumListModel;
import jp.quatenex.linealbum.android.api.model.album.AlbumMakeListModel;
import jp.quatenex.linealbum.android.api.model.album.AlbumRequestModel;
import jp.quatenex.linealbum.android.api.model.album.AlbumRoomModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoRequestModel;
import jp.quatenex.linealbum.android.obs.AlbumOBSUploadRequest;
import jp.quatenex.linealbum.android.obs.AlbumObsUrls;
import jp.quatenex.linealbum.android.upload.AlbumUploadListener;
import jp.quatenex.linealbum.android.upload.AlbumUploadTask;
import jp.quatenex.linealbum.android.upload.UploadEvent;
import jp.quatenex.linecafe.android.api.model.post.upload.ObjectStatus;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.linecafe.android.helper.AppFacade;
import jp.quatenex.linecafe.android.helper.CafeSession;
import jp.quatenex.linecafe.android.helper.ObsUploadRequestFactory;
import jp.quatenex.linecafe.android.obs.net.OBSRequest;
import jp.quatenex.myhome.android.model.GroupSourceType;

import org.apache.http.client.HttpResponseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AlbumApi {

    /**
     * Passed to every response parser and post client in this class, including the static upload
     * helpers.
     */
    private static final DomainKey defaultScope = DomainKey.HOME;

    /**
     * Supplies the session for every request and the homeId placed into each path.
     */
    AlbumServiceType homeSession;
    /**
     * Left null by the constructors that don't take it, so sourceTypeQuery adds nothing for those
     * instances.
     */
    private GroupSourceType sourceType;
    /**
     * Only getUpdatedAlbums and getUpdatedAlbumItem attach these headers; the other requests
     * ignore them.
     */
    private HashMap requestHeaders;
    
    /**
     * Callers append the result after homeId, so it always follows a '?' that is already in the
     * path. With a set type X it yields "&sourceType=X", and with null or UNDEFINED it yields an
     * empty string.
     */
    public final String sourceTypeQuery() {
        return sourceType == null || sourceType == GroupSourceType.UNDEFINED ? "": "&sourceType=" + sourceType.name();
    }

    public AlbumApi() {
        this.homeSession = new AlbumServiceType();
    }

    public AlbumApi(String homeId) {
        this.homeSession = new AlbumServiceType(homeId);
    }

    public AlbumApi(String homeId, GroupSourceType sourceType) {
        this.homeSession = new AlbumServiceType(homeId);
        this.sourceType = sourceType;
    }

    public AlbumApi(AlbumServiceType homeSession) {
        this.homeSession = homeSession;
    }

    /**
     * Returns this so that it can be chained after a constructor.
     */
    public final AlbumApi setRequestHeaders(HashMap requestHeaders) {
        this.requestHeaders = requestHeaders;
        return this;
    }
    
    /**
     * albumType is concatenated into the query without escaping. The AlbumHeaderParser must be
     * attached before execute, because it collects the cursor values while the response is
     * handled.
     */
    public final AlbumListModel getAlbums(String albumType) {

        // The blank AlbumListModel is the target the parser fills, and the same object comes back
        // from execute.
        ApiRequest request = new ApiRequest(new ModelResponseParser(new AlbumListModel(), defaultScope));
        request.setSession(homeSession);
        request.setPath("/album/v3/albums?type=" + albumType + "&homeId=" + homeSession.homeId + sourceTypeQuery());

        AlbumHeaderParser callback = new AlbumHeaderParser(this);
        request.responseListener = callback;

        AlbumListModel albumListModel = (AlbumListModel) request.execute();

        // The cursors are not part of the body, so they are copied from the header parser after
        // execute returns.
        albumListModel.lastId = callback.lastId;
        albumListModel.lastModifiedId = callback.lastModifiedId;

        return albumListModel;
    }

    public final AlbumListModel getUpdatedAlbums(long lastModifiedId, long lastAid, String homeId) {

        ApiRequest request = new ApiRequest(new ModelResponseParser(new AlbumListModel(), defaultScope));
        request.setSession(homeSession);
        request.setPath("/album/v3/albums/updated");
        request.setHeaders(requestHeaders);

        // Passed to executeWith rather than set as a path query, so it supplies the lastAid and
        // lastModifiedId cursors for this request.
        AlbumQueryBuilder callback = new AlbumQueryBuilder(this, lastAid, lastModifiedId, "g");
        AlbumHeaderParser listCursorCallback = new AlbumHeaderParser(this);
        request.responseListener = listCursorCallback;

        AlbumListModel model = (AlbumListModel) request.executeWith(callback);

        // An empty answer carries no new cursors, so the caller's cursors are kept and the next
        // poll resumes from the same point.
        if (model.isEmpty()) {
            model.lastId = lastAid;
            model.lastModifiedId = lastModifiedId;
        } else {
            model.lastId = listCursorCallback.lastId;
            model.lastModifiedId = listCursorCallback.lastModifiedId;
        }

        return model;
    }

    public final AlbumMakeListModel createAlbum(String title, int photoCount, boolean isAutoAlbum) {

        ApiPostClient client = new ApiPostClient(defaultScope);
        client.setSession(homeSession);

        try {
            // For example, count 3 with auto set gives "/album/v3/album?count=3&auto=1&homeId=H"
            // plus any sourceType.
            StringBuilder url = new StringBuilder("/album/v3/album");
            url.append("?count=").append(photoCount);
            if (isAutoAlbum) {
                url.append("&auto=1");
            }
            url.append("&homeId=").append(homeSession.homeId).append(sourceTypeQuery());

            // Only JSONObject.put can raise the JSONException here; it is wrapped so that callers
            // see an unchecked ApiRuntimeException.
            return AlbumMakeListModel.fromJson(ApiPostClient.parseResult(client.post(url.toString(), new JSONObject().put("title", title))));
        } catch (JSONException e) {
            throw new ApiRuntimeException(e);
        }
    }

    /**
     * Sends a PUT with the given title as the body and returns the album that the server answers
     * with.
     */
    public final AlbumItemModel getAlbum(long aid, String titile) {
        ApiPostClient client = new ApiPostClient(defaultScope);
        client.setSession(homeSession);

        try {
            return AlbumItemModel.fromJson(ApiPostClient.parseResult(client.put(
                    "/album/v3/album/" + aid + "?homeId=" + homeSession.homeId + sourceTypeQuery(), new JSONObject().put("title", titile))));
        } catch (JSONException e) {
            throw new ApiRuntimeException(e);
        }
    }

    /**
     * Result is unboxed from whatever BooleanResultParser produced from the response.
     */
    public final boolean deleteAlbum(long aid) {
        DeleteRequest request = DeleteRequest.create();
        request.setSession(homeSession);
        request.setParser(new BooleanResultParser());
        request.setPath("/album/v3/album/" + aid + "?homeId=" + homeSession.homeId + sourceTypeQuery());
        
        return (Boolean) request.execute();
    }

    public final AlbumItemModel getAlbumDetail(long aid, String hInfo) {

        ApiRequest request = new ApiRequest(new ModelResponseParser(new AlbumItemModel(), defaultScope));
        request.setSession(homeSession);
        // hInfo is placed into the query as it is, in the same way as albumType in getAlbums.
        request.setPath("/album/v3/album/" + aid + "?type=" + hInfo + "&homeId=" + homeSession.homeId + sourceTypeQuery());

        AlbumHeaderParser callback = new AlbumHeaderParser(this);
        request.responseListener = callback;

        AlbumItemModel albumItemModel = (AlbumItemModel) request.execute();

        albumItemModel.lastId = callback.lastId;
        albumItemModel.lastModifiedId = callback.lastModifiedId;

        return albumItemModel;
    }

    /**
     * A header parser is attached, but its cursors are not copied onto the returned room model.
     */
    public final AlbumRoomModel getAlbumRoom() {

        ApiRequest request = new ApiRequest(new ModelResponseParser(new AlbumRoomModel(), defaultScope));
        request.setSession(homeSession);
        request.setPath("/album/v3/room/?homeId=" + homeSession.homeId + sourceTypeQuery());

        AlbumHeaderParser callback = new AlbumHeaderParser(this);
        request.responseListener = callback;

        return (AlbumRoomModel) request.execute();
    }

    /**
     * Unlike getUpdatedAlbums, the cursors travel in the path query here.
     */
    public final AlbumItemModel getUpdatedAlbumItem(long aid, long lastId, long lastModifiedId) {

        ApiRequest request = new ApiRequest(new ModelResponseParser(new AlbumItemModel(), defaultScope));
        request.setSession(homeSession);
        request.setPath("/album/v3/album/" + aid + "/updated?lastId=" + lastId + "&lastModifiedId=" + lastModifiedId
                + "&homeId=" + homeSession.homeId + sourceTypeQuery());
        request.setHeaders(requestHeaders);

        AlbumHeaderParser callback = new AlbumHeaderParser(this);
        request.responseListener = callback;

        AlbumItemModel model = (AlbumItemModel) request.execute();

        // Same rule as getUpdatedAlbums: an empty model keeps the cursors passed in.
        if (model.isEmpty()) {
            model.lastId = lastId;
            model.lastModifiedId = lastModifiedId;
        } else {
            model.lastId = callback.lastId;
            model.lastModifiedId = callback.lastModifiedId;
        }

        return model;
    }

    /**
     * Sends an empty JSON body and ignores the response.
     */
    public final void reportAlbumSyncFail() {
        ApiPostClient client = new ApiPostClient(defaultScope);
        client.setSession(homeSession);

        client.put("/album/v3/album/sync/fail?homeId=" + homeSession.homeId + sourceTypeQuery(), new JSONObject());
    }

    public final void reportAlbumListSyncFail() {
        ApiPostClient client = new ApiPostClient(defaultScope);
        client.setSession(homeSession);

        client.put("/album/v3/albums/sync/fail?homeId=" + homeSession.homeId + sourceTypeQuery(), new JSONObject());
    }

    /**
     * Returns FAIL as soon as cancellation is seen or a needed local file is missing. Any
     * exception for a photo posts an update event and then propagates, rethrown unchecked. Photos
     * already marked uploaded are skipped, so calling it again on the same task resumes where it
     * stopped.
     */
    public static UploadResult uploadPhotos(AlbumUploadTask req, CancelCheck cancelChecker,
            AlbumUploadListener uploadListener) {
        try {
            int result = -1;
            AlbumOBSUploadRequest aor = null;
            ApplicationHolder.getInstance();
            ApplicationHolder.getContext();
            // Per-member cache directory; source files inside it that end in "_direct" are deleted
            // once their photo is uploaded.
            String helpDirPath = AlbumCacheDir.getDir("albumuploader/" + req.albumRequest.mid).getAbsolutePath();
            for (int i = 0; i < req.albumRequest.photos.size(); i++) {
                String filteredFilePath = "";
                String srcImagePath = "";
                try {
                    PhotoRequestModel currPhotoModel = (PhotoRequestModel) req.albumRequest.photos.get(i);
                    // An edited photo is uploaded from its edited path instead of its original
                    // uri.
                    String imagePath = currPhotoModel.uri;
                    if (currPhotoModel.isEdited) {
                        imagePath = currPhotoModel.editedPath;
                    }
                    String objectId = currPhotoModel.oid;
                    if (!TextUtils.isEmpty(imagePath)) {
                        // File URIs and absolute paths are read directly; any other URI is
                        // resolved to a path by BitmapDecoder2.
                        if (imagePath.contains("file:/") || imagePath.startsWith("/")) {
                            srcImagePath = Uri.parse(imagePath).getPath();
                        } else {
                            srcImagePath = BitmapDecoder2.getPath(Uri.parse(imagePath));
                        }
                    }
                    // Already uploaded in an earlier pass: only the leftover "_direct" file is
                    // cleaned up, and no progress is reported.
                    if (currPhotoModel.uploaded) {
                        // The nonzero albumId, the directory match and the suffix must all hold,
                        // so files outside the uploader directory are never removed.
                        if (0 != req.albumRequest.albumId && srcImagePath.contains(helpDirPath) && srcImagePath.endsWith("_direct")) {
                            File fileForDel = new File(srcImagePath);
                            if (fileForDel.exists()) {
                                fileForDel.delete();
                            }
                        }
                    } else if (true == cancelChecker.isCancelled()) {
                        return UploadResult.FAIL;
                    } else {
                        // Set when the server copied an existing object, so no upload is needed.
                        boolean copiedOnServer = false;
                        // Photos backed by a LINE object are first copied on the server from
                        // chatObjectId, and forceUpload skips this step. An OBSRetryableException
                        // gets one retry with freshly built headers. A second failure propagates.
                        if (currPhotoModel.isChatImage && !currPhotoModel.forceUpload) {
                            OBSCopyInfo obsCopyInfo = new OBSCopyInfo(currPhotoModel.chatObjectId, HistorySource.LINE,
                                    MediaType.IMAGE);
                            Map headers = ObsRequestHeaders.create(CafeSession.getChannelToken(), true);
                            headers.put("User-Agent", CafeSession.getUserAgent());
                            headers.put("X-Line-ChannelToken", CafeSession.getChannelToken());
                            headers.put("X-Line-Mid", req.albumRequest.mid);
                            headers.put("X-Line-Album", String.valueOf(req.albumRequest.albumId));
                            try {
                                int[] wh = OBSUploader.copyObsToChannelWithSize(AlbumObsUrls.getCopyUrl(), objectId, obsCopyInfo, headers);
                                currPhotoModel.width = wh[0];
                                currPhotoModel.height = wh[1];
                            } catch (OBSRetryableException x3) {
                                Map retryHeaders = ObsRequestHeaders.create(CafeSession.getChannelToken(), true);
                                retryHeaders.put("User-Agent", CafeSession.getUserAgent());
                                retryHeaders.put("X-Line-ChannelToken", CafeSession.getChannelToken());
                                retryHeaders.put("X-Line-Mid", req.albumRequest.mid);
                                retryHeaders.put("X-Line-Album", String.valueOf(req.albumRequest.albumId));
                                int[] wh2 = OBSUploader.copyObsToChannelWithSize(AlbumObsUrls.getCopyUrl(), objectId, obsCopyInfo,
                                        retryHeaders);
                                currPhotoModel.width = wh2[0];
                                currPhotoModel.height = wh2[1];
                            }
                            // A zero width or height from the copy means it produced nothing
                            // usable, so the local upload runs instead, but only if a local path
                            // exists.
                            if (currPhotoModel.width != 0 && currPhotoModel.height != 0) {
                                copiedOnServer = true;
                            } else if (TextUtils.isEmpty(srcImagePath)) {
                                return UploadResult.FAIL;
                            }
                        }
                        if (!copiedOnServer) {
                            PhotoFilter originalImageSize = currPhotoModel.filter;
                            PhotoFilter oriSize = PhotoFilter.ORIGINAL;
                            ImageQuality uploadQuality = getUploadQuality();
                            String tempFilePath;
                            try {
                                String channelMid = req.albumRequest.mid;
                                // Processed photos are uploaded from editedPath as they are; the
                                // other two branches re-encode the decoded image as JPEG at the
                                // upload quality.
                                if (currPhotoModel.isProcessed) {
                                    tempFilePath = currPhotoModel.editedPath;
                                } else if (currPhotoModel.isEdited) {
                                    tempFilePath = saveTempBitmap(channelMid, BitmapIO.decodeOrNull(new File(srcImagePath)), uploadQuality.getQuality());
                                } else {
                                    tempFilePath = saveTempBitmap(channelMid, BitmapIO.decodeOrNull(new File(srcImagePath)), uploadQuality.getQuality());
                                    FileUtils.copyFile(srcImagePath, tempFilePath);
                                }
                                currPhotoModel.uploadFilePath = tempFilePath;
                                // Runs after the new temp file exists, so older tmp_ files from
                                // earlier photos in the same directory are removed while this one
                                // is kept.
                                deleteStaleTempFiles(tempFilePath);
                            } catch (OutOfMemoryError e4) {
                                return UploadResult.FAIL;
                            }
                            filteredFilePath = tempFilePath;
                            boolean isRotate = false;
                            if (true == cancelChecker.isCancelled()) {
                                return UploadResult.FAIL;
                            }
                            // Built with the objectId read before the loop body; uploadToObs may
                            // replace the id on the photo model.
                            aor = OBSRequest.createAlbumRequest(MediaType.IMAGE, filteredFilePath, objectId,
                                    req.albumRequest.homeId, Long.toString(req.albumRequest.albumId),
                                    uploadQuality.getQuality());
                            // Only measured when neither dimension is known, for example when
                            // there was no server copy or the copy returned zeros.
                            if (0 == currPhotoModel.width && 0 == currPhotoModel.height) {
                                File filteredFile5 = new File(filteredFilePath);
                                if (filteredFile5.exists()) {
                                    String filteredFilePath2 = filteredFile5.getAbsolutePath();
                                    // EXIF orientations 5 to 8 swap width and height.
                                    switch (BitmapIO.readOrientation(new File(filteredFilePath2))) {
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                            isRotate = true;
                                            break;
                                        default:
                                            break;
                                    }
                                    int[] wh3 = BitmapDecoder2.getImageSize(filteredFile5);
                                    if (isRotate) {
                                        currPhotoModel.width = wh3[1];
                                        currPhotoModel.height = wh3[0];
                                    } else {
                                        currPhotoModel.width = wh3[0];
                                        currPhotoModel.height = wh3[1];
                                    }
                                }
                            }
                            if (true == cancelChecker.isCancelled()) {
                                return UploadResult.FAIL;
                            }
                            // uploadToObs returns the HTTP status; anything other than 201 Created
                            // is turned into an HttpResponseException carrying that code.
                            result = uploadToObs(req, currPhotoModel, aor, cancelChecker, uploadListener);
                            if (201 != result) {
                                throw new HttpResponseException(result, String.valueOf(result));
                            }
                            // Cache thumbnails only for the last 30 photos of the request.
                            if (i > req.albumRequest.photos.size() - 30) {
                                try {
                                    // The thumbnail is written to the cache file that the download
                                    // URL of objectId maps to.
                                    String thumbnailPath = BitmapFactoryRegistry.getFactory(Integer.valueOf(1003)).getCacheFile(
                                            AlbumObsUrls.getDownloadUrl(objectId, null)).getAbsolutePath();
                                    int ratio = ThumbnailWriter.getSampleRatio(filteredFilePath);
                                    // A positive ratio means the image is decoded and scaled down
                                    // before it is saved as JPEG; otherwise ThumbnailWriter writes
                                    // it directly. Thumbnail failures are swallowed, so they never
                                    // fail the upload.
                                    if (ratio > 0) {
                                        File fOri = new File(filteredFilePath);
                                        try {
                                            Bitmap bmp = BitmapIO.decodeOrNull(fOri);
                                            Bitmap newBmp = ThumbnailWriter.scale(bmp, ratio);
                                            // The original is recycled only when scaling produced
                                            // a separate bitmap.
                                            if (!bmp.equals(newBmp) && !bmp.isRecycled()) {
                                                bmp.recycle();
                                            }
                                            BitmapIO.save(newBmp, Bitmap.CompressFormat.JPEG,
                                                    uploadQuality.getQuality(), new File(thumbnailPath));
                                        } catch (OutOfMemoryError e8) {
                                        }
                                    } else {
                                        ThumbnailWriter.write(filteredFilePath, thumbnailPath);
                                    }
                                } catch (Throwable th) {
                                }
                            }
                        }
                        if (true == cancelChecker.isCancelled()) {
                            return UploadResult.FAIL;
                        }
                        // Reached both after a server copy and after a local upload, so either
                        // path marks the photo done.
                        currPhotoModel.uploaded = true;
                        // Counts across the whole list, so photos uploaded in an earlier run are
                        // included. With 10 photos, 3 done before and i = 0, this reports 4 of 10.
                        int succCnt = 0;
                        Iterator it = req.albumRequest.photos.iterator();
                        while (it.hasNext()) {
                            PhotoRequestModel pr = (PhotoRequestModel) it.next();
                            if (pr.uploaded) {
                                succCnt++;
                            }
                        }
                        uploadListener.onProgress(req.uploadId, req.albumRequest.photos.size(), succCnt);
                        // For more than 100 photos an event is posted only at indices 0, 10, 20
                        // and so on, and for the last photo, which limits the update traffic.
                        if (req.albumRequest.photos.size() > 100) {
                            if (0 == i % 10 || i + 1 == req.albumRequest.photos.size()) {
                                req.update(UploadEvent.create(req.uploadId));
                            }
                        } else {
                            req.update(UploadEvent.create(req.uploadId));
                        }
                        if (0 != req.albumRequest.albumId && srcImagePath.contains(helpDirPath) && srcImagePath.endsWith("_direct")) {
                            File fileForDel2 = new File(srcImagePath);
                            if (fileForDel2.exists()) {
                                fileForDel2.delete();
                            }
                        }
                    }
                } catch (Exception e12) {
                    // Posts the current state before the exception leaves, so progress made on
                    // earlier photos is recorded.
                    req.update(UploadEvent.create(req.uploadId));
                    throw e12;
                } finally {
                    try {
                        // Deletes the working file, except a "_filtered" file while no upload in
                        // this call has set result yet; after the first upload every working file
                        // is deleted.
                        if (!filteredFilePath.endsWith("_filtered") || result != -1) {
                            File filteredFile = new File(filteredFilePath);
                            if (filteredFile.exists()) {
                                filteredFile.delete();
                            }
                        }
                    } catch (Exception e13) {
                    }
                }
            }
            // Runs only after the loop finishes without returning FAIL, and sends metadata for
            // every photo in the request.
            sendPhotoMetadata(req.albumRequest);
            return UploadResult.COMPLETED;
        } catch (Throwable undeclared) {
            // The method declares no checked exceptions; sneakyThrow rethrows the original
            // exception without wrapping it.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Removes every "tmp_" file in the same directory except "_direct" and "_filtered" files and
     * the file at tmpBmpPath, whose full path contains its own name. Every exception is swallowed.
     */
    private static void deleteStaleTempFiles(String tmpBmpPath) {
        try {
            File file = new File(tmpBmpPath);
            File curDir = new File(file.getParent());
            if (curDir.isDirectory()) {
                for (String fileName : curDir.list()) {
                    if (fileName.startsWith("tmp_") && !fileName.endsWith("_direct") && !fileName.endsWith("_filtered") && !tmpBmpPath.contains(fileName)) {
                        new File(curDir, fileName).delete();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the bitmap as JPEG into a new "tmp_" file named after System.nanoTime in the member's
     * uploader directory. It recycles the bitmap in every case, so callers must not use it
     * afterwards, and it returns null if any step throws.
     */
    private static String saveTempBitmap(String mid, Bitmap bitmap, int quality) {
        File file = null;
        try {
            ApplicationHolder.getInstance();
            ApplicationHolder.getContext();
            File albumUploaderDir = new File(AlbumCacheDir.getDir("albumuploader/" + mid).getAbsolutePath());
            file = new File(albumUploaderDir, String.format("tmp_%s", Long.toString(System.nanoTime())));
            file.createNewFile();
            BitmapIO.save(bitmap, Bitmap.CompressFormat.JPEG, quality, file);
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (file != null) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * NORMAL image size gives MID quality; every other setting gives LOW.
     */
    public static ImageQuality getUploadQuality() {
        if (AppFacade.getAccessService().getImageSize() == ImageSize.NORMAL) {
            return ImageQuality.MID;
        }
        return ImageQuality.LOW;
    }

    /**
     * Asks the server for object info before each try. An EXIST status means the id is taken, so a
     * new id is generated, written back to the photo model and put into a rebuilt request. The
     * fifth EXIST answer throws, so at most five info requests are made. Any other known status
     * starts the upload at the offset the server reports, and its HTTP status is returned.
     */
    private static int uploadToObs(AlbumUploadTask uploadTask, PhotoItemModel currPhotoModel, OBSRequest req,
            final CancelCheck cancelChecker, final ProgressListener progressListener) {
        try {
            int result = -1;
            TraceLog.trace();
            int retryCount = 0;
            OBSRequest tReq = req;
            while (true) {
                ObsRequest requestBuilder = ObsUploadRequestFactory.createImageUploadRequest(tReq);
                OBSUploader.ObjectInfo objInfo = OBSUploader.requestObjectInfo(tReq.getObjectInfoUrl(), requestBuilder,
                        ObsUploadRequestFactory.createUploadHeaders(tReq, false));
                new StringBuilder("[UPLOAD] getObjectInfoFromServer() : ").append(
                        objInfo == null ? "null" : objInfo.toString());
                TraceLog.trace();
                // A missing answer or an unknown status stops the upload with an IOException,
                // which is not retried here.
                if (objInfo == null || ObjectStatus.fromValue(objInfo.getStatus()) == ObjectStatus.UNKOWN) {
                    throw new IOException("couldn't get object info");
                }
                // An object with this id already exists: retry with a new id.
                if (ObjectStatus.fromValue(objInfo.getStatus()) == ObjectStatus.EXIST) {
                    ApplicationHolder.getInstance();
                    currPhotoModel.oid = DeviceIdUtils.generateIdWithSuffix(ApplicationHolder.getContext(), true);
                    tReq = ((AlbumOBSUploadRequest) tReq).withObjectId(currPhotoModel.oid);
                    // Posts an update event right after the photo model's oid changes.
                    uploadTask.update(UploadEvent.create(uploadTask.uploadId));
                    retryCount++;
                    if (retryCount >= 5) {
                        throw new IOException("cannot request objectInfo more than 5 times");
                    }
                } else {
                    result = OBSUploader.uploadFileWithInfo(tReq.getUploadUrl(), objInfo.getOffset(), new File(tReq.getObjectId()),
                            requestBuilder, progressListener, cancelChecker, objInfo);
                    return result;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Static and builds its own session from the request's homeId, so no sourceType query is
     * added. Each entry carries oid, width, height and exif content, and "shotted" only when
     * takenAt is nonzero. A null "result" is reported as an ApiServerException with the server's
     * message and code.
     */
    private static boolean sendPhotoMetadata(AlbumRequestModel req) {
        AlbumServiceType homeSession = new AlbumServiceType(req.homeId);
        ApiPostClient client = new ApiPostClient(defaultScope);
        client.setSession(homeSession);
        try {
            JSONObject params = new JSONObject();
            JSONArray photosArray = new JSONArray();
            for (int i = 0; i < req.photos.size(); i++) {
                JSONObject photoInfo = new JSONObject();
                // The oid read here may be the replacement that uploadToObs generated after an
                // EXIST answer.
                photoInfo.put("oid", ((PhotoRequestModel) req.photos.get(i)).oid);
                photoInfo.put("width", ((PhotoRequestModel) req.photos.get(i)).width);
                photoInfo.put("height", ((PhotoRequestModel) req.photos.get(i)).height);
                if (((PhotoRequestModel) req.photos.get(i)).takenAt != 0) {
                    photoInfo.put("shotted", ((PhotoRequestModel) req.photos.get(i)).takenAt);
                }
                JSONObject exifObj = new JSONObject();
                exifObj.put("content", ((PhotoRequestModel) req.photos.get(i)).exif.content);
                photoInfo.put("exif", exifObj);
                photosArray.put(photoInfo);
            }
            params.put("photos", photosArray);
            JSONObject jSONObject = new JSONObject(client.put(
                    "/album/v3/photos/" + req.albumId + "?homeId=" + req.homeId, params));
            if (jSONObject.isNull("result")) {
                throw new ApiServerException(jSONObject.optString("message"), jSONObject.optInt("code"));
            }
            return jSONObject.getBoolean("result");
        } catch (JSONException e) {
            throw new ApiRuntimeException(e);
        }
    }

    /**
     * Sends no file: it builds an album request for oid with an empty path, album id 0 and quality
     * 100. It returns true when the object-info request gets a non-null answer. An
     * OBSRetryableException is retried once, and a second one propagates.
     */
    public static boolean uploadImage(String oid, String homeId) throws OBSRetryableException, IOException {
        boolean success = false;
        OBSRequest req = OBSRequest.createAlbumRequest(MediaType.IMAGE, "", oid, homeId, Long.toString(0), 100);
        ObsRequest headers = ObsUploadRequestFactory.buildUploadRequest(req, false);
        try {
            success = OBSUploader.requestObjectInfo(req.getObjectInfoUrl(), headers, ObsUploadRequestFactory.createUploadHeaders(req, false)) != null;
        } catch (OBSRetryableException x3) {
            success = OBSUploader.requestObjectInfo(req.getObjectInfoUrl(), headers, ObsUploadRequestFactory.createUploadHeaders(req, false)) != null;
        }
        return success;
    }

    public final PhotoItemModel getPhoto(long pid) {

        ApiRequest request = new ApiRequest(new ModelResponseParser(new PhotoItemModel(), defaultScope));
        request.setSession(homeSession);
        // Same path layout as the album calls, with the photo id in place of the album id.
        request.setPath("/album/v3/photo/" + pid + "?homeId=" + homeSession.homeId + sourceTypeQuery());

        return (PhotoItemModel) request.execute();
    }

    /**
     * Mirrors deleteAlbum, with the photo path in place of the album path.
     */
    public final boolean deletePhoto(long pid) {
        DeleteRequest request = DeleteRequest.create();
        request.setSession(homeSession);
        request.setParser(new BooleanResultParser());
        request.setPath("/album/v3/photo/" + pid + "?homeId=" + homeSession.homeId + sourceTypeQuery());
        
        return (Boolean) request.execute();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write "throw sneakyThrow(x)" so the compiler sees a terminating statement; this
        // line always throws, so the method never returns.
        throw (T) thrown;
    }
}
