package unnamed;

// SKELETON
public class CarrierConfig {
}
