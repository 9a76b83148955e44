package jp.quatenex.line.barato.activity.timeline;

/** A user hidden from my timeline, as the hidden list shows them. */
final class HiddenUserItem {
    final String mid;
    final String name;

    HiddenUserItem(String mid, String name) {
        this.mid = mid;
        this.name = name;
    }
}
