package unnamed;

// SKELETON
public class FeatureStore {
}
