package unnamed;

import com.linecorp.linekeep.bo.KeepContentBO;
import com.linecorp.linekeep.dto.KeepContentDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The uploads an earlier run of Keep left unfinished (not failed ones, which wait for a retry):
 * resume queues them again on a background thread; release stops a resume that has not run yet.
 */
public class KeepPendingUploadTask {

    private final KeepContentBO bo = KeepContext.getKeepService();

    private Thread thread;

    public final boolean hasPendingUploads() {
        return !pending().isEmpty();
    }

    private List<KeepContentDTO> pending() {
        List<KeepContentDTO> pending = new ArrayList<KeepContentDTO>();
        for (KeepContentDTO content : bo.getDatabase().getUnsentContents()) {
            if (content.getStatus().isUploading()) {
                pending.add(content);
            }
        }
        return pending;
    }

    public final synchronized void resume() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<KeepContentDTO> pending = pending();
                if (!Thread.currentThread().isInterrupted()) {
                    bo.resumeUploads(pending);
                }
            }
        }, "KeepPendingUpload");
        thread.start();
    }

    public final synchronized void release() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
