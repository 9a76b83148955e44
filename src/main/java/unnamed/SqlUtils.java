/*
 * String helpers for SQL: descending ORDER BY text, a placeholder clause that matches a column
 * against many values, and splitting argument arrays into groups of at most 100. buildInClause
 * caps its placeholders at 100, the same size chunkArgs uses, so each chunk gets one placeholder
 * per argument.
 */
package unnamed;

public final class SqlUtils {
        /** Newest or largest first, as TableColumn.getOrderBy orders: "created_time desc". */
    public static final String orderBy(String columnName) {
        return columnName + " desc";
    }

    public static final String buildInClause(String columnName, String[] values) {
        // Null or empty values give null, meaning no clause.
        if (values == null || values.length == 0) {
            return null;
        }

        // Only the number of values matters; their contents never enter the text. Above 100 values
        // only the first 100 are kept, so the clause gets 100 placeholders.
        final String[] safeValues;
        final int maxSize = 100;

        if (values.length > maxSize) {
            safeValues = new String[maxSize];
            System.arraycopy(values, 0, safeValues, 0, safeValues.length);
        } else {
            safeValues = values;
        }

        final StringBuilder buffer = new StringBuilder();

        // One value uses equality, "id=?"; three values give "id IN(?,?,?)".
        if (safeValues.length == 1)
            buffer.append(columnName).append("=?");
        else {
            buffer.append(columnName).append(" IN(");

            for (int i = 0; i < safeValues.length; i++) {
                buffer.append("?,");
            }

            final int buflen = buffer.length();
            // Trims the comma after the last placeholder.
            buffer.delete(buflen - 1, buflen);

            buffer.append(")");
        }

        return buffer.toString();
    }

    public static final String[][] chunkArgs(String[] args) {
        if (args == null)
            return null;
        // Empty input gives zero chunks, while null stays null.
        if (args.length == 0)
            return new String[0][0];

        final int maxSize = 100;
        final int argsLen = args.length;

        // Ceiling division: 250 args give (250 + 99) / 100 = 3 chunks of 100, 100 and 50.
        String[][] result = new String[(argsLen + maxSize - 1) / maxSize][];
        for (int curOffset = 0, idx = 0; curOffset < argsLen; ++idx, curOffset += maxSize) {
            // Only the last chunk can be shorter, holding the remainder.
            int args2Length = Math.min(curOffset + maxSize, argsLen) - curOffset;
            String[] chunk = new String[args2Length];
            result[idx] = chunk;
            System.arraycopy(args, curOffset, chunk, 0, chunk.length);
        }
        return result;
    }
}
