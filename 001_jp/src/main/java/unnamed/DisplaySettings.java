package unnamed;

// SKELETON
public class DisplaySettings {
}
