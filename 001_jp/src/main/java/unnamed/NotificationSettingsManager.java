package unnamed;

// SKELETON
public class NotificationSettingsManager {
}
