/*
 * Declares the callback that receives a billing result together with a non-null list of product
 * details.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface ProductDetailsListener {

    void onProductDetailsResponse(
            @NonNull BillingResult result, @NonNull List<ProductDetails> productDetails
    );

}
