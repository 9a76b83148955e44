package unnamed;

/**
 * The outcome of the age check in progress. The check screens record it here as it comes in;
 * persist() stores it as the user's age type once the check is done.
 */
public final class AgeCheckResultStore {

    private static volatile AgeType current = AgeType.NOT_YET_CHECKED;

    private AgeCheckResultStore() {
    }

    public static void update(AgeType result) {
        current = result;
    }

    public static AgeType current() {
        return current;
    }

    public static void persist() {
        AgeCheckUtil.setAgeType(current);
    }
}
