/*
 * Declares the callback that receives a billing result together with a non-null list of queried
 * purchases.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesQueryListener {

    void onQueryPurchasesResponse(
            @NonNull BillingResult result, @NonNull List<Purchase> purchases
    );

}
