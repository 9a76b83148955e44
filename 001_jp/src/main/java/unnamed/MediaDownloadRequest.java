package unnamed;

// SKELETON
public class MediaDownloadRequest {
}
