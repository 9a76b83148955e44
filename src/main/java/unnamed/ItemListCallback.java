/*
 * Adapts the service's balance list into the model's MonthlyPlan list before handing it to the
 * wrapped callback; errors pass through unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.paidcall.model.PaymentMethod;
import jp.quatenex.line.barato.paidcall.model.MonthlyPlan;

final class ItemListCallback implements ApiCallback3 {
   final PaidCallServiceImpl owner;
   final ApiCallback3 callback;

   ItemListCallback(PaidCallServiceImpl var1, ApiCallback3 var2) {
      this.owner = var1;
      this.callback = var2;
   }

   @Override
   public final void onSuccess(Object var1) {
      ApiCallback3 var2 = this.callback;
      List var3 = (List)var1;
      ArrayList var4 = null;
      // A null list is passed on as null, not as an empty list. Otherwise the order is kept, and
      // each type is mapped by its numeric code through PaymentMethod.fromCode.
      if(var3 != null) {
         var4 = new ArrayList();
         Iterator var6 = var3.iterator();

         while(var6.hasNext()) {
            PaidCallBalance var7 = (PaidCallBalance)var6.next();
            var4.add(new MonthlyPlan(PaymentMethod.fromCode(var7.type.getValue()), var7.amount, var7.currency, var7.expiresAt, var7.status, var7.count, var7.name, var7.description, var7.validFrom, var7.validUntil));
         }
      }

      var2.onSuccess(var4);
   }

   @Override
   public final void onError(Exception var1) {
      this.callback.onError(var1);
   }
}
