package unnamed;

import android.content.Context;

/**
 * Base of the object storage uploaders of the app's services, each set up with its own
 * storage configuration.
 */
public class ObsUploader {

    protected final Context context;
    protected final ObsConfig config;

    public ObsUploader(Context context, ObsConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }
}
