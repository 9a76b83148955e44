/*
 * Creates cache tasks and runs them, queued or directly; running directly can throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface TaskQueue2 {

	public CacheTask createTask(String url, Object extra, ProgressListener key);

	public void enqueue(CacheTask task);

	public void execute(CacheTask task) throws IOException;

}
