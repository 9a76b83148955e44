package jp.quatenex.line.barato.activity.shop.sticker;

public class RecommendStickerAdapter extends android.widget.BaseAdapter {
}
