package unnamed;

import java.io.File;

/**
 * A stored DELETE_FILE task: deletes the file, or the folder with everything in it. A path that is
 * already gone counts as done; one that cannot be removed fails the task, so that its stored row
 * stays for the next run.
 */
final class DeleteFileTask extends QueueTask {

    private final File file;

    DeleteFileTask(int taskId, File file) {
        super(taskId, SyncType.DELETE_FILE);
        this.file = file;
    }

    @Override
    public final Object execute() throws Exception {
        StorageUtils.deleteFile(file, true);
        if (file.exists()) {
            throw new java.io.IOException("could not delete " + file.getAbsolutePath());
        }
        return null;
    }
}
