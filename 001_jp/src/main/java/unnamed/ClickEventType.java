package unnamed;

// SKELETON
public enum ClickEventType {
}
