/*
 * A CacheHandler that is enabled on construction and resolves paths through
 * ObsDownloadHelper.filterResponse as OBJECTTYPE_FILE. It forwards both upload-request building
 * and file uploads to one ObsFileDownloadConfig instance. WebResourceStreamer.register puts it in
 * a CacheConfig under key 21.
 */
package unnamed;

import java.io.File;

import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsDownloadHelper;
import org.apache.http.client.methods.HttpUriRequest;

final class FileUploadHandler extends CacheHandler
{

    private final ObsFileDownloadConfig uploader = new ObsFileDownloadConfig();

    FileUploadHandler()
    {
        enabled = true;
    }

    @Override
    public final RequestParams resolveFile(String s, RequestParams params)
    {
        return ObsDownloadHelper.filterResponse(s, params, ObjectType.OBJECTTYPE_FILE, false, false);
    }

    @Override
    public final HttpUriRequest buildUploadRequest(HttpUriRequest request, Object tag, File file)
    {
        return uploader.buildUploadRequest(request, tag, file);
    }

    @Override
    public final void uploadFile(String s, Object tag, File file)
    {
        uploader.uploadFile(s, tag, file);
    }
}
