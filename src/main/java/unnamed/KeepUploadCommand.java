package unnamed;

/** What an upload to Keep does: send new content, send an edited one, or send a failed one again. */
public enum KeepUploadCommand {
    CREATE,
    UPDATE,
    RETRY
}
