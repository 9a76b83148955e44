package unnamed;

// SKELETON
public class JournalIdCreator {
}
