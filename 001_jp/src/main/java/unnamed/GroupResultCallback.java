package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts service plan metadata into the model PlanList.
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
      jp.quatenex.line.barato.paidcall.model.PlanList var4 = null;
      List var5 = var3.items;
      // Both the item list and the total are required. If either is null the callback gets null,
      // not an empty plan list.
      if(var5 != null && var3.total != null) {
         ArrayList var7 = new ArrayList();
         Iterator var8 = var5.iterator();

         while(var8.hasNext()) {
            PlanInfo var9 = (PlanInfo)var8.next();
            // Each PlanInfo is copied field by field, keeping the server's order.
            var7.add(new jp.quatenex.line.barato.paidcall.model.PlanItem(var9.name, var9.price, var9.period, var9.status, var9.description, var9.currency));
         }

         var4 = new jp.quatenex.line.barato.paidcall.model.PlanList(var7, var3.total);
      }

      var2.onSuccess(var4);
   }

   @Override
   public final void onError(Exception var1) {
      this.callback.onError(var1);
   }
}
