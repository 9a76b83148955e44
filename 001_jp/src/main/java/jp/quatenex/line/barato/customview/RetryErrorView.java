package jp.quatenex.line.barato.customview;

public class RetryErrorView extends android.widget.LinearLayout {
}
