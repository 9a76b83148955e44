package unnamed;

import java.util.Set;

/**
 * One auto-suggest lookup: the text typed so far, the cursor position in it, and the item types
 * to look for. Two queries with the same values are equal, so a late result can be matched to the
 * query still pending.
 */
final class SuggestQuery {
    final String text;
    final Set types;
    final int cursor;

    SuggestQuery(String text, Set types, int cursor) {
        this.text = text;
        this.types = types;
        this.cursor = cursor;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof SuggestQuery)) {
            return false;
        }
        SuggestQuery q = (SuggestQuery) o;
        return this.cursor == q.cursor && this.text.equals(q.text) && this.types.equals(q.types);
    }

    @Override
    public final int hashCode() {
        return (this.text.hashCode() * 31 + this.types.hashCode()) * 31 + this.cursor;
    }
}
