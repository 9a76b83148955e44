package unnamed;

// SKELETON
public class DigestUtil {
}
