package unnamed;

// SKELETON
public class ContactBlocker {
}
