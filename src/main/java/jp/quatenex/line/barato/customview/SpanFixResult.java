package jp.quatenex.line.barato.customview;

import java.util.Collections;
import java.util.List;

/**
 * The spans that needed a padding space before and after them to measure, or that no padding
 * helped.
 */
final class SpanFixResult {
    final boolean fixed;
    final List<Object> startSpans;
    final List<Object> endSpans;

    private SpanFixResult(boolean fixed, List<Object> startSpans, List<Object> endSpans) {
        this.fixed = fixed;
        this.startSpans = startSpans;
        this.endSpans = endSpans;
    }

    static SpanFixResult of(List<Object> startSpans, List<Object> endSpans) {
        return new SpanFixResult(true, startSpans, endSpans);
    }

    static SpanFixResult notFixed() {
        return new SpanFixResult(false, Collections.emptyList(), Collections.emptyList());
    }
}
