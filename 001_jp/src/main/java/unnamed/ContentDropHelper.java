package unnamed;

// SKELETON
public class ContentDropHelper {
}
