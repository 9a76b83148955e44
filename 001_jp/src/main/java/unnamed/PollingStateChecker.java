package unnamed;

public class PollingStateChecker {
}
