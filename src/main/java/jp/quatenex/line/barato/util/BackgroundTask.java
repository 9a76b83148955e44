package jp.quatenex.line.barato.util;

/**
 * A unit of work that the connection code hands to an executor; subclasses do it in run().
 */
public abstract class BackgroundTask implements Runnable {

    @Override
    public abstract void run();
}
