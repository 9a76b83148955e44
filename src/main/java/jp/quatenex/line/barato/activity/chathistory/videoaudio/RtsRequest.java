package jp.quatenex.line.barato.activity.chathistory.videoaudio;

/**
 * What an RtsUrlTask looks up: the object (oid) under serviceName/objectPath of the object
 * storage, its content type, and the parameters that sign its URL.
 */
public final class RtsRequest {

    final RtsUrlTask task;
    final String oid;
    final String serviceName;
    final String objectPath;
    final int contentType;
    final String urlParams;

    RtsRequest(RtsUrlTask task, String oid, String serviceName, String objectPath, int contentType, String urlParams) {
        this.task = task;
        this.oid = oid;
        this.serviceName = serviceName;
        this.objectPath = objectPath;
        this.contentType = contentType;
        this.urlParams = urlParams;
    }
}
