package stubs.host;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the program under Robolectric as the system would (see {@link Host}) and
 * prints the screen reached. Run with {@code mvn -B -q test-compile surefire:test -Dtest=StartProgram} (surefire's own
 * run, so that the start runs once and not again in the job tests' execution);
 * {@code -Dstart.seconds=N} sets how long the program runs (default 10).
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Test
    public void start() {
        Host host = new Host();
        host.launch(Duration.ofSeconds(Long.getLong("start.seconds", 10)));
        System.out.println("screen reached: " + host.screen());
    }
}
