/*
 * Receives the request key together with its response and any error.
 */
package unnamed;

public interface RequestListener {

    public void onRequestResult(ShopRequest request, Object response, Throwable error);
    
}
