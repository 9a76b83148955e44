/*
 * Receives the bytes copied so far and the expected total during a copy.
 */
package unnamed;

public interface ByteProgressListener
{

    public abstract void onProgress(long received, long total);
}
