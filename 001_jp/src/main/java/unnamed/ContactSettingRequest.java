package unnamed;

// SKELETON
public class ContactSettingRequest {
}
