package unnamed;

// SKELETON
public class BackgroundController {
}
