/*
 * Work queued during a transaction that runs after the transaction ends.
 */
package unnamed;

public interface AfterTransactionTask {
	void execute();
}
