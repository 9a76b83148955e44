package unnamed;

// SKELETON
public class CipherUtils3 {
}
