/*
 * Lists the test-menu categories as constants, each holding a string resource ID for its label and
 * a table of menu rows. Each row is an int pair whose first element is a string resource ID for
 * the entry. The second element is another resource ID, a repeat of the first, or 0. Categories
 * declared with only a label get an empty entries table, and declaration order is the order
 * values() returns.
 */
package jp.quatenex.line.barato.activity.test;

/**
 * テストメニューのカテゴリーを定義する列挙型
 *
 */
enum TestMenuCategory {
    /**
     * Every STATUS row has 0 as its second element, so only the first ID of each pair is non-zero
     * here.
     */
    STATUS(
            2131168287,
            new int[]{2131168418, 0},
            new int[]{2131168417, 0},
            new int[]{2131168416, 0},
            new int[]{2131168415, 0}
    ),
    
    /**
     * NETWORK has 26 rows. Some rows share a second ID: the rows starting 2131168371 and
     * 2131168380 both carry 2131168207.
     */
    NETWORK(
            2131168283,
            new int[]{2131168368, 0},
            new int[]{2131168401, 0},
            new int[]{2131168376, 0},
            new int[]{2131168377, 0},
            new int[]{2131168395, 2131168214},
            new int[]{2131168396, 2131168397},
            new int[]{2131168398, 2131168215},
            new int[]{2131168387, 2131168211},
            new int[]{2131168388, 2131168212},
            new int[]{2131168370, 0},
            new int[]{2131168371, 2131168207},
            new int[]{2131168380, 2131168207},
            new int[]{2131168392, 0},
            new int[]{2131168400, 2131168216},
            new int[]{2131168378, 0},
            new int[]{2131168383, 2131168210},
            new int[]{2131168365, 2131168206},
            new int[]{2131168412, 0},
            new int[]{2131168372, 0},
            new int[]{2131168394, 0},
            new int[]{2131168375, 0},
            new int[]{2131168374, 0},
            new int[]{2131168399, 0},
            new int[]{2131168379, 0},
            new int[]{2131168393, 0},
            new int[]{2131168381, 0}
    ),
    

    /**
     * CHANGE_DATA has 18 rows, and several put the same ID in both slots, for example {2131168298,
     * 2131168298}.
     */
    CHANGE_DATA(
            2131168276,
            new int[]{2131168294, 2131168191},
            new int[]{2131168306, 2131168193},
            new int[]{2131168314, 2131168199},
            new int[]{2131168313, 2131168198},
            new int[]{2131168317, 2131168201},         
            new int[]{2131168315, 2131168200},       
            new int[]{2131168310, 2131168194},
            new int[]{2131168297, 2131168192},
            new int[]{2131168312, 2131168197},
            new int[]{2131168307, 2131168308},
            new int[]{2131168298, 2131168298},
            new int[]{2131168318, 2131168318},
            new int[]{2131168196, 2131168195},
            new int[]{2131168293, 2131168293},
            new int[]{2131168311, 2131168311},
            new int[]{2131168316, 0},
            new int[]{2131168292, 2131168292},
            new int[]{2131168309, 2131168309}
    ),
    
    CACHE(
            2131168277,
            new int[]{2131168334, 2131168202},
            new int[]{2131168335, 2131168203},
            new int[]{2131168336, 2131168204}
    ),
    
    /**
     * EXPORT_DATABASE through SHARED_PREFERENCES pass no rows. Varargs then hands the constructor
     * a zero-length array, so entries is empty rather than null and entries.length is 0.
     */
    EXPORT_DATABASE(
            2131168278
    ),
    
    IMPORT_DATABASE(
            2131168279
    ),
    
    VIEW_DATABASE(
            2131168290
    ),
    
    REINDEX_AND_VACUUM_DATABASE(
            2131168285
    ),
    
    SHARED_PREFERENCES(
            2131168286
    ),
    
    UTILITIES(
            2131168289, 
            new int[]{2131168430, 2131168217},
            new int[]{2131168431, 0},
            new int[]{2131168411, 0}
    ),
    
    THEME(
            2131168288,
            new int[]{2131168428, 0},
            new int[]{2131168296, 2131168296},
            new int[]{2131168295, 2131168295}
    ),
    
    VOIP(
            2131168291,
            new int[]{2131168436, 0},
            new int[]{2131168434, 0},
            new int[]{2131168432, 0},
            new int[]{2131168433, 0}
    ),
    
    PUSH(
            2131168284,
            new int[]{2131168409, 0},
            new int[]{2131168410, 0},
            new int[]{2131168408, 0},
            new int[]{2131168407, 0}
    ),
    
    ANALYTICS_LOG(
            2131168281, 
            new int[]{2131168349, 2131168350},
            new int[]{2131168351, 2131168352},
            new int[]{2131168348, 0},
            new int[]{2131168354, 0},
            new int[]{2131168353, 0}
    ),
    
    NELO_TEST(
            2131168282,
            new int[]{2131168451, 0},
            new int[]{2131168449, 0},
            new int[]{2131168450, 0}
    ),
    
    /**
     * An explicit int[][] literal binds directly to the int[]... parameter instead of being
     * wrapped in another array. Here entries is this one-row table, the same shape as passing the
     * single pair on its own.
     */
    LAN(
            2131168280,
            new int[][]{{2131168447, 0}}
    ),
    
    STICON(
            2131168421, 
            new int[]{2131168422, 0},
            new int[]{2131168427, 0},
            new int[]{2131168423, 0},
            new int[]{2131168426, 0},
            new int[]{2131168424, 0},
            new int[]{2131168425, 0}
    ),
    
    /**
     * Same as LAN: the int[][] literal becomes entries directly, giving one row.
     */
    STICKER(
            2131168419,
            new int[][]{{2131168420, 0}}
    ),
    
    OBS(
            2131168404,
            new int[]{2131168405, 0},
            new int[]{2131168406, 0}
    ),
    
    CHANNEL(
            2131168319,
            new int[]{2131168330, 0},
            new int[]{2131168321, 0},
            new int[]{2131168326, 0},
            new int[]{2131168328, 0},
            new int[]{2131168324, 0},
            new int[]{2131168325, 0},
            new int[]{2131168323, 0},
            new int[]{2131168327, 0},
            new int[]{2131168329, 0},
            new int[]{2131168331, 0}
    ),
    
    HIDDEN_CHAT(
            2131168356,
            new int[]{2131168357, 0},
            new int[]{2131168358, 0}
    ),

    AUTO_SUGGEST(
            2131168271,
            new int[]{2131168274, 0},
            new int[]{2131168273, 0},
            new int[]{2131168275, 0},
            new int[]{2131168272, 0}
    ),
    
    /**
     * UEN has only a label, so like the database categories its entries table is empty.
     */
    UEN(2131168429),
    MONITOR(
            2131168360,
            new int[]{2131168363, 0},
            new int[]{2131168361, 0},
            new int[]{2131168364, 0},
            new int[]{2131168362, 0}
    ),
    /**
     * This semicolon ends the constant list and must come before the fields and constructor.
     */
    ;

    /** カテゴリの名称に対応する文字列のリソースID */
    final int labelResId;
    
    /** カテゴリに属するメニューのエントリー */
    final int[][] entries;
    
    /**
     * コンストラクタ。カテゴリ名のR.stringのIDと、メニュー項目それぞれに対応するR.stringのIDの配列の配列を引数に取る。
     */
    TestMenuCategory(int labelResId, int[]... entries) {
        this.labelResId = labelResId;
        // The varargs array is stored as the table itself, with no copy. Since arrays are mutable,
        // anything holding entries can change these rows in place even though the field is final.
        this.entries = entries;
    }
}
