/*
 * Argument to VoipManager.startTask; receives a TaskResult through onTaskReady.
 */
package unnamed;

public interface TaskStarter {

    void onTaskReady(TaskResult taskResult);
}
