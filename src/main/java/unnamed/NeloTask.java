/*
 * Runs one logging library call on a background executor, so callers do not wait for it. The
 * one-letter type code picks the call, and args holds that call's arguments in order. P takes two
 * strings and R takes one. i, w, e and f take a throwable, a category, a message and a branch. C
 * takes no arguments, and any other code does nothing.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

final class NeloTask implements Runnable {

    private final char logType;

    private final Object[] args;

    private NeloTask(char logType, Object... args) {
        this.logType = logType;
        this.args = args;
    }

    static void submit(char logType, Object... args) {
        NeloTask task = new NeloTask(logType, args);

        Executor backgroundExecutor = ThreadPoolManager.getSingleExecutor(ExecutorType.BASEACTIVITY);
        backgroundExecutor.execute(task);
    }

    @Override
    public final void run() {
        // Any failure, including a wrong argument count or type, is logged as a warning and
        // swallowed, so no exception escapes run.
        try {
            switch (this.logType) {
                case 'C':
                    com.nhncorp.nelo2.android.r.j();
                    break;
                case 'P':
                    com.nhncorp.nelo2.android.r.a((String) this.args[0], (String) this.args[1]);
                    break;
                case 'R':
                    com.nhncorp.nelo2.android.r.c((String) this.args[0]);
                    break;
                case 'e':
                    com.nhncorp.nelo2.android.r.c((Throwable) this.args[0], (String) this.args[1], (String) this.args[2], (String) this.args[3]);
                    break;
                case 'f':
                    com.nhncorp.nelo2.android.r.d((Throwable) this.args[0], (String) this.args[1], (String) this.args[2], (String) this.args[3]);
                    break;
                case 'i':
                    com.nhncorp.nelo2.android.r.a((Throwable) this.args[0], (String) this.args[1], (String) this.args[2], (String) this.args[3]);
                    break;
                case 'w':
                    com.nhncorp.nelo2.android.r.b((Throwable) this.args[0], (String) this.args[1], (String) this.args[2], (String) this.args[3]);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            Log.w("NELO2", "NELO2Task.run()", e);
        }
    }
}
