package unnamed;

// SKELETON
public enum ContactListVisibility {
}
