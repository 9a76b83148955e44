package unnamed;

// SKELETON
public class ExtraData {
}
