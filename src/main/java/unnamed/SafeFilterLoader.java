package unnamed;

import java.io.File;
import java.util.Map;

/**
 * Fetches a chat image that the safe filter held back, once the user chose to see it, and tells
 * the listener.
 */
public final class SafeFilterLoader extends AsyncWork {

    /** Hears the fetched file, null when fetching failed. */
    public interface Listener {
        void onLoaded(File file);
    }

    final String url;
    final Map headers;
    final Listener listener;
    File file;

    public SafeFilterLoader(String url, Map headers, Listener listener) {
        this.url = url;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public boolean doWork() {
        BackgroundDownloader downloader = (BackgroundDownloader) ServiceLocator.getInstance()
                .get("backgroundDownloader", BackgroundDownloader.class);
        file = downloader.download(url, headers, null);
        return file != null;
    }

    @Override
    public void onFinish() {
        listener.onLoaded(file);
    }
}
