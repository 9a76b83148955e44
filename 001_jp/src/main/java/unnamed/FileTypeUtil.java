package unnamed;

// SKELETON
public class FileTypeUtil {
}
