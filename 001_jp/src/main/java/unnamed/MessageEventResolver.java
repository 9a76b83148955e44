package unnamed;

// SKELETON
public class MessageEventResolver {
}
