package unnamed;

// SKELETON
public class MessageOperationException {
}
