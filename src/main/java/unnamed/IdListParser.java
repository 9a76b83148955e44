package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Splits a list of ids written with commas or white space. */
public final class IdListParser {

    private IdListParser() {
    }

    /** The ids in order; null for a null or blank list. */
    public static List parse(String ids) {
        if (ids == null || ids.trim().length() == 0) {
            return null;
        }
        List result = new ArrayList();
        for (String id : ids.split("[,\\s]+")) {
            if (id.length() > 0) {
                result.add(id);
            }
        }
        return result;
    }
}
