package unnamed;

import java.util.EnumMap;
import java.util.Map;

/** The answer to a ShowcaseRequest: the content of each showcase that came back, by type. */
public final class ShowcaseListResponse {
    public final Map showcaseLists = new EnumMap(ShowcaseType.class);
}
