package unnamed;

/** The order of the Keep list: newest first, largest first, or by title. */
public enum KeepSortOrder {
    BY_DATE_DESC,
    BY_SIZE_DESC,
    BY_TITLE_ASC
}
