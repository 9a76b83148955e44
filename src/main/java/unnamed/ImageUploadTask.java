/*
 * Image upload task: compresses a Bitmap to JPEG in memory and uploads those bytes on the
 * AsyncTask. The target is the full-size form of the given image URL, with the account's request
 * tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import jp.quatenex.line.barato.ImageSize;
import jp.quatenex.line.barato.model.LongPair;

public class ImageUploadTask extends UploadTask
{
    protected ImageUploadTask(Context context, String imageUrl)
    {
        super(context, AccountManager.getInstance().getRequestTag(), ImageUrls.buildImageUrl(imageUrl, null, ImageSize.FULL));
    }

    public final AsyncTask<UploadRequest, LongPair, UploadResult> compressAndUpload(Bitmap source, int quality)
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // A quality of zero or less falls back to 90, so -5 gives JPEG quality 90.
        source.compress(Bitmap.CompressFormat.JPEG, (quality <= 0) ? 90 : quality, bos);

        byte[] bytes = bos.toByteArray();
        InputStream stream = new ByteArrayInputStream(bytes);
        UploadRequest r = new UploadRequest(stream, bytes != null ? bytes.length : -1);

        return execute(r);
    }
}
