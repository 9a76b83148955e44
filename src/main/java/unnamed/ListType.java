/*
 * Maps the contact list types NORMAL, NEW and RECENT to codes 0 to 2 and back, using a typed
 * SparseArray filled once at class load.
 */
package unnamed;

import android.util.SparseArray;

/**
 * 連絡先のリストタイプ。
 */
public enum ListType {
    // 通常
    NORMAL(0),

    // 新規
    NEW(1),

    // 最近
    RECENT(2);

    /**
     * インデックスはこのリストタイプのコードです
     */
    private static final SparseArray<ListType> byCode =
            new SparseArray<ListType>(ListType.values().length);

    //==============================================================
    // フィールド
    //==============================================================
    /** 状態を示す数値コード */
    public final int code;

    //==============================================================
    // コンストラクタ
    //==============================================================
    static {
        for (ListType type : ListType.values()) {
            byCode.put(type.code, type);
        }
    }

    private ListType(int code) {
        this.code = code;
    }

    //==============================================================
    // メソッド
    //==============================================================

    public static final ListType fromCode(int code) {
        // Unknown codes such as 3 or -1 give null rather than NORMAL, so callers that need a
        // default must apply it themselves.
        return byCode.get(code);
    }
}
