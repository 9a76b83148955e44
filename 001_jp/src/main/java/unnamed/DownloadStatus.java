package unnamed;

public enum DownloadStatus  {
}
