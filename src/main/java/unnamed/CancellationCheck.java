/*
 * Polled during downloads; returning true stops the transfer with a CancelledException.
 */
package unnamed;

public interface CancellationCheck
{

    public abstract boolean isCancelled();
}
