package unnamed;

public class PendingPush {
}
