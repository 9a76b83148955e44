package unnamed;

/**
 * One object that SerializableObjectDao keeps in a file: its directory under the objects
 * directory, its key (the file name) and the object.
 */
final class ObjectEntry {
    final String dir;
    final String key;
    final Object value;
    /** Kept in the app's own objects directory rather than the shared storage base. */
    final boolean inAppDir = true;

    ObjectEntry(String dir, String key, Object value) {
        this.dir = dir;
        this.key = key;
        this.value = value;
    }
}
