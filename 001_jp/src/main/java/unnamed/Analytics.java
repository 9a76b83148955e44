package unnamed;

// SKELETON
public class Analytics {
}
