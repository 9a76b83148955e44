/*
 * Runs on a pool thread to upload one local image file as an OBS image object under the given
 * object name. Progress is relayed through UploadProgressListener. The task ends with one
 * onResultDetail broadcast to the registered pay callbacks: success with the object id and hash,
 * or failure with nulls. requestId lets clients match results to their request.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.RemoteException;

import java.io.File;

import jp.quatenex.line.barato.obs.net.OBSUploader;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsRequest;

final class ImageUploadTask implements Runnable
{
    final LinePayAccessStub2 owner;
    final String filePath;
    final String objectName;
    final int requestId;

    ImageUploadTask(LinePayAccessStub2 owner, String filePath, String objectName, int requestId)
    {
        super();
        this.owner = owner;
        this.filePath = filePath;
        this.objectName = objectName;
        this.requestId = requestId;
    }

    @Override
    public final void run()
    {
        File file = new File(filePath);
        // Every upload from this task is tagged as an image object with request version "2.0".
        ObsRequest request = new ObsRequest().setVersion("2.0").setType(ObjectType.OBJECTTYPE_IMAGE);
        try {
            // The upload call fills info; once it returns, getOid and getHash supply the values
            // sent to clients.
            OBSUploader.ObjectInfo info = OBSUploader.ObjectInfo.create();
            OBSUploader.uploadFileWithInfo(objectName, 0, file, request, new UploadProgressListener(this), null, info);

            // beginBroadcast returns how many callbacks are in the snapshot and must be paired
            // with finishBroadcast. A RemoteException from one client is swallowed so the rest
            // still receive the result.
            int broadcastIndex = owner.payService.callbacks.beginBroadcast();
            for (int broadcastIdx = 0; broadcastIdx < broadcastIndex; ++broadcastIdx) {
                try {
                    ((LinePayAccessCallback)this.owner.payService.callbacks.getBroadcastItem(broadcastIdx)).onResultDetail(requestId, true,
                            info.getOid(), info.getHash());
                } catch (RemoteException e) { /* ignored */
                }
            }
            this.owner.payService.callbacks.finishBroadcast();
        }
        catch (Exception e) {

            // Any exception from the upload leads here, and clients get a failure for the same
            // requestId with null oid and hash.
            int broadcastIndex = this.owner.payService.callbacks.beginBroadcast();
            for (int broadcastIdx = 0; broadcastIdx < broadcastIndex; ++broadcastIdx) {
                try {
                    ((LinePayAccessCallback)this.owner.payService.callbacks.getBroadcastItem(broadcastIdx)).onResultDetail(this.requestId, false,
                            null, null);
                } catch (RemoteException e1) { /* ignored */
                }
            }
            this.owner.payService.callbacks.finishBroadcast();

        }
    }
}
