package unnamed;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.linecorp.linekeep.util.LoaderResult;

/**
 * Brings the Keep server's changes into the Keep database. The result is Boolean.TRUE when anything
 * changed, so the lists must be read again.
 */
public class KeepRemoteLoader extends AsyncTaskLoader<LoaderResult> {

    public KeepRemoteLoader(Context context) {
        super(context);
    }

    @Override
    public LoaderResult loadInBackground() {
        try {
            return new LoaderResult(Boolean.valueOf(KeepContext.getKeepService().syncFromServer()), null);
        } catch (Exception e) {
            return new LoaderResult(null, e);
        }
    }
}
