package unnamed;

// SKELETON
public class HiddenContactCache {
}
