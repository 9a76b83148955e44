package unnamed;

// SKELETON
public class ContactManager {
}
