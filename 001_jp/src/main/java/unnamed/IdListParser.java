package unnamed;

// SKELETON
public class IdListParser {
}
