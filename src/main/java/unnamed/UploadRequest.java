/*
 * Input for one upload. It is either an open stream with its length, for upload, or a length with
 * copy info, for uploadFile.
 */
package unnamed;

import java.io.InputStream;

import jp.quatenex.line.barato.common.access.OBSCopyInfo;

public final class UploadRequest
{
    final InputStream stream;

    final int length;

    final OBSCopyInfo copyInfo;

    public UploadRequest(InputStream stream, int length)
    {
        this.stream = stream;
        this.length = length;
        copyInfo = null;
    }

    public UploadRequest(int length, OBSCopyInfo copyInfo)
    {
        stream = null;
        this.length = length;
        this.copyInfo = copyInfo;
    }
}
