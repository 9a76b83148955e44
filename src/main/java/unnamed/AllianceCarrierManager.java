package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import jp.quatenex.line.barato.model.AccountType;
import jp.quatenex.line.barato.model.PreferenceKey;

/* 얼라이언스 캐리어 매니저
 * 
 */
public class AllianceCarrierManager
{
    /**
     * Volatile, so the unlocked null check sees a fully constructed instance.
     */
    private static volatile AllianceCarrierManager instance;
    private CarrierStore carrierStore = CarrierStoreFactory.create();

    private AllianceCarrierManager()
    {
    }

    /**
     * Creates the instance on first call but never reloads the carrier.
     */
    public static final AllianceCarrierManager getInstance()
    {
        return getInstanceRefreshing(false);
    }

    /**
     * With newAllianceCarrier true, the carrier data is reloaded. A new instance keeps the store
     * from its field initialiser; an existing one gets a fresh store first.
     */
    public static final AllianceCarrierManager getInstanceRefreshing(boolean newAllianceCarrier) {
        if (instance == null) {
            synchronized(AllianceCarrierManager.class) {
                if(instance == null){
                    instance = new AllianceCarrierManager();
                }
            }
            if (newAllianceCarrier) {
                // 새로운 얼라이언스 캐리어일 경우에만 타는 분기점.
                AllianceCarrierManager manager = instance;
                manager.reloadCarrier();
                return manager;
            }
        } else if (newAllianceCarrier) {
            // 새로운 얼라이언스 캐리어일 경우에만 타는 분기점.
            instance.carrierStore = CarrierStoreFactory.create();
            AllianceCarrierManager manager = instance;
            manager.reloadCarrier();
            return manager;
        }
        return instance;
    }

    public final CarrierStore getStore() {
        return carrierStore;
    }

    /**
     * Loads the current store, then deletes the sticker packages of a different previous carrier
     * that still need downloading. Errors are swallowed, and the current carrier is saved afterwards
     * regardless, so the old carrier's cleanup is never retried. The saved string must stay
     * readable by AccountType.valueOf.
     */
    private void  reloadCarrier(){
        try {
            SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
            carrierStore.load(db);

            long[] ids;
            String getLastAllianceCarrier = SettingDao.getInstance().getSetting(PreferenceKey.LAST_ALLIANCE_CARRIER);

            AccountType accountType = AccountType.OTHER;

            // 이전 캐리어 값 꺼내오기
            try {
                // valueOf throws on null or unknown names, leaving OTHER, which skips the cleanup.
                accountType = AccountType.valueOf(getLastAllianceCarrier);
            } catch (Exception e) {
                // 예외처리 => Do Nothing
            }
            // 이전 캐리어의 값이 얼라이언스 캐리어 값이고,
            // 현재 캐리어의 값이 이전 타입과 다른 경우에로 진입
            if(accountType != AccountType.OTHER && carrierStore.getCarrier() != accountType){
                // 이전 Alliance Carrier의 Store를 생성.
                CarrierStore lastStore = CarrierStoreFactory.forCarrier(accountType);
                // A null id list means nothing to delete.
                if((ids = lastStore.getIds()) != null){
                    for(long id : ids){
                        Cursor cursor = DefaultStickerTable.queryStickerInfo(db, id);

                        try{
                            // An id with no matching row is skipped.
                            if(cursor.moveToFirst()){
                                int state = DefaultStickerTable.STATUS.readInt(cursor, -1);
                                DownloadState downloadState = DownloadState.fromValue(state);

                                // 다운로드가 필요한 항목만 삭제함.
                                if(DownloadState.NEED_DOWNLOAD == downloadState){
                                    // Packages already downloaded, or in any other state, are
                                    // kept.
                                    DefaultStickerTable.deleteStickerInfo(db, id);
                                }
                            }
                        } finally {
                            if(cursor != null) cursor.close();
                        }
                    }
                }
            }
        } catch (SQLiteException sqle) {

        } catch (Exception e) {

        }

        // 마지막에는 현재의 alliance carrier 값을 저장한다.
        SettingDao.getInstance().saveSetting(null, PreferenceKey.LAST_ALLIANCE_CARRIER, carrierStore.getCarrier().toString());
    }
}
