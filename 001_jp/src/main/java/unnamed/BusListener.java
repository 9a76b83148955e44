package unnamed;

// SKELETON
public interface BusListener {
}
