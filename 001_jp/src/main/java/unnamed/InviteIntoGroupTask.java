package unnamed;

// SKELETON
public class InviteIntoGroupTask {
}
