package unnamed;

/**
 * The outcome of the age check in progress. The check screens record it here as it comes in, and
 * it is stored as the user's age type at once: the registration's check ends without persist(),
 * which the settings' check calls once it is done.
 */
public final class AgeCheckResultStore {

    private static volatile AgeType current = AgeType.NOT_YET_CHECKED;

    private AgeCheckResultStore() {
    }

    public static void update(AgeType result) {
        current = result;
        persist();
    }

    public static AgeType current() {
        return current;
    }

    public static void persist() {
        AgeCheckUtil.setAgeType(current);
    }
}
