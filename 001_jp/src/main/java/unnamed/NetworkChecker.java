package unnamed;

// SKELETON
public class NetworkChecker {
}
