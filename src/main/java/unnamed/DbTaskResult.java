package unnamed;

import java.util.List;

/**
 * What a dictionary database task hands back: the dictionaries it read, in display order.
 */
public final class DbTaskResult {
    public List<WordEntry> entries;
}
