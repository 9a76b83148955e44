package unnamed;

// SKELETON
public class ContactPickerLauncher {
}
