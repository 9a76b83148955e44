package jp.quatenex.line.barato.activity.shop.sticker;

public class CategoryStickerAdapter extends android.widget.BaseAdapter {
}
