package unnamed;

// SKELETON
public class EventCreator {
}
