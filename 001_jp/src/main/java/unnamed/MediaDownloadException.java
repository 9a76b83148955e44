package unnamed;

// SKELETON
public class MediaDownloadException {
}
