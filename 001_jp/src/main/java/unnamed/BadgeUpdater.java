package unnamed;

// SKELETON
public class BadgeUpdater {
}
