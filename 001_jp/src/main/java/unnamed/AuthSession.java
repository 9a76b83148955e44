package unnamed;

// SKELETON
public class AuthSession {
}
