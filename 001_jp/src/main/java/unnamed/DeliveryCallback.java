package unnamed;

// SKELETON
public interface DeliveryCallback {
}
