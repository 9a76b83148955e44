package jp.quatenex.line.barato.obs.service;

/**
 * Runs on the loader's executor when loading is suspended: large loads that are running now pause,
 * so that the network is free for the work that suspended the loader.
 */
final class ProcessTask implements Runnable {
    final ContentLoader loader;

    ProcessTask(ContentLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.pauseLargeLoads();
    }
}
