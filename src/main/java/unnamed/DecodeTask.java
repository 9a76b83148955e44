/*
 * Runs a Download on an AsyncTask background thread and reports the outcome to a DecodeCallback on
 * the UI thread. Subclasses supply that download through createLoader. Anything the download
 * throws becomes the result object, and onPostExecute sorts the result into success, empty or
 * error.
 */
package unnamed;

import android.os.AsyncTask;

import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;

public abstract class DecodeTask extends AsyncTask<Object, Void, Object> {

    // call on UI thread
    protected final DecodeCallback callback;

    protected final DecodeOptions options;

    protected final Download loader;
    
    protected final String key;
    
    protected final Object extra;

    public DecodeTask(DecodeCallback callback, String key, Object extra, DecodeOptions options) {
        this.callback = callback;
        this.key = key;
        this.extra = extra;
        this.options = options;
        // createLoader is called from this base constructor, so an override must not rely on
        // fields that a subclass constructor has yet to set.
        this.loader = createLoader(key, extra, options);
    }

    public DecodeTask(DecodeCallback callback, String key, DecodeOptions options) {
        this(callback, key, null, options);
    }

    protected abstract DrawableLoadTask createLoader(String key, Object extra, DecodeOptions options);

    @Override
    protected Object doInBackground(Object... params) {
        return runLoader();
    }

    private Object runLoader() {
        Object result;
        try {
            result = loader.download2();
        } catch (Throwable th) {
            result = th;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        // A null result is replaced with a CancelledException2, so the callback gets onEmpty
        // rather than onError.
        if (result == null) {
            result = new CancelledException2("result is null.");
        }
        if (result instanceof BitmapWrapper) {
            callback.onSuccess(extra, (BitmapWrapper) result);
        } else if (result instanceof CancelledException2) {
            callback.onEmpty();
        } else if (result instanceof Throwable) {
            callback.onError();
        } else {
            String errorMsg = "illegal result : " + result.getClass().getName() + " : " + result.toString();
            new Exception(errorMsg);
            callback.onError();
        }
    }
}
