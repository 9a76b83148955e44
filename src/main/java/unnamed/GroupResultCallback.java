package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts the service's paid-call metadata into the model MetadataResponse.
 */
final class GroupResultCallback implements ApiCallback3 {
   final PaidCallServiceImpl owner;
   final ApiCallback3 callback;

   GroupResultCallback(PaidCallServiceImpl var1, ApiCallback3 var2) {
      this.owner = var1;
      this.callback = var2;
   }

   @Override
   public final void onSuccess(Object var1) {
      ApiCallback3 var2 = this.callback;
      PaidCallMetadata var3 = (PaidCallMetadata)var1;
      jp.quatenex.line.barato.paidcall.model.MetadataResponse var4 = null;
      List var5 = var3.currencies;
      // Both the currency list and the hot countries are required. If either is null the callback
      // gets null, not an empty response.
      if(var5 != null && var3.hotCountries != null) {
         ArrayList var7 = new ArrayList();
         Iterator var8 = var5.iterator();

         while(var8.hasNext()) {
            PlanInfo var9 = (PlanInfo)var8.next();
            // Each currency is copied field by field, keeping the server's order.
            var7.add(new jp.quatenex.line.barato.paidcall.model.CurrencyData(var9.currencyCode, var9.currencyName, var9.currencySign, var9.preferred, var9.coinRate, var9.creditRate));
         }

         var4 = new jp.quatenex.line.barato.paidcall.model.MetadataResponse(var7, var3.hotCountries);
      }

      var2.onSuccess(var4);
   }

   @Override
   public final void onError(Exception var1) {
      this.callback.onError(var1);
   }
}
