package unnamed;

// SKELETON
public class FirstUseNoticePreferences {
}
