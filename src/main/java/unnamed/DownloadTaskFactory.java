package unnamed;

/**
 * Makes the download task of a sticon package resource for a TaskCache.
 */
final class DownloadTaskFactory implements TaskFactory {

    @Override
    public final ListenableTask create(Object key) {
        return new ThemeDownloadTask((SticonResourceRequest) key);
    }
}
