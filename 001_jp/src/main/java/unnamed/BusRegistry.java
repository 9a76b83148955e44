package unnamed;

// SKELETON
public class BusRegistry {
}
