package unnamed;

// SKELETON
public class MediaCacheManager {
}
