/*
 * Receives the outcome of a DecodeTask: a bitmap, an empty result, or an error.
 */
package unnamed;

import jp.quatenex.toybox.drawablefactory.BitmapWrapper;

public interface DecodeCallback {

    void onSuccess(Object extra, BitmapWrapper result);
    
    void onEmpty();
   
    void onError();
}
