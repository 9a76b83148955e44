package unnamed;

// SKELETON
public class KeyRepository {
}
