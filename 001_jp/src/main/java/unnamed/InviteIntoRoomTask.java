package unnamed;

// SKELETON
public class InviteIntoRoomTask {
}
