/*
 * Contract for building bitmap downloads; the three methods differ only in whether the caller
 * supplies a progress listener, decode options, or both.
 */
package unnamed;

import android.graphics.BitmapFactory;

public interface BitmapRequestFactory extends DownloadFactory {
    
    BitmapRequest newDefaultRequest(String url, Object param,
            ProgressListener progressListener);

    BitmapRequest newBitmapRequest(String url, Object param,
            BitmapFactory.Options options);
    
    BitmapRequest newBitmapRequestFor(String url, Object param,
            ProgressListener progressListener, BitmapFactory.Options options);

}
