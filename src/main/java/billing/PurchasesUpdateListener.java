/*
 * Declares the callback for purchase updates; only the result, not the purchases list, is marked
 * non-null.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdateListener {

    void onPurchasesUpdated(@NonNull BillingResult result, List<Purchase> purchases);

}
