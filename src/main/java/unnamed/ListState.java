package unnamed;

/** 
 * NORMAL : 정상 
 * EMPTY : 데이터 없음 
 * ERROR : 에러 발생 
 */
public enum ListState
{
    /**
     * The declaration order fixes the ordinals used by StateSwitchMap. NORMAL is the adapter's
     * default.
     */
    NORMAL, EMPTY, ERROR;
}
