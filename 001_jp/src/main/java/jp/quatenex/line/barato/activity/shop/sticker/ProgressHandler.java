package jp.quatenex.line.barato.activity.shop.sticker;

public class ProgressHandler extends android.os.Handler {
}
