package unnamed;

/**
 * The step a BackgroundTask runs off the main thread, and what to do with its outcome.
 */
public interface BackgroundJob {

    /** Runs in the background; true means it succeeded. */
    boolean doInBackground() throws Exception;

    /** Runs on the main thread with the step's outcome. */
    void onPostExecute(boolean succeeded);
}
