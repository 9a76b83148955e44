package jp.quatenex.line.barato.obs.service;

/**
 * The delayed check that ContentLoader posts on the main thread: it hands the queue work to the
 * loader's executor, where paused loads go on, or the next waiting load starts.
 */
final class CheckTask implements Runnable {
    final ContentLoader loader;

    CheckTask(ContentLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.executor.execute(new Runnable() {
            @Override
            public void run() {
                loader.resumePausedLoads();
            }
        });
    }
}
