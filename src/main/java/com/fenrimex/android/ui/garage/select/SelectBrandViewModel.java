package com.fenrimex.android.ui.garage.select;

import java.util.List;

import app.extensions.OperationResult;
import app.models.Brand;
import app.ui.fragment.BaseViewModel;
import kotlinx.coroutines.flow.Flow;
import response.BaseRemoteResponse;

/**
 * View model with no members of its own beyond BaseViewModel.
 */
public final class SelectBrandViewModel extends BaseViewModel {

   /**
    * The brands offered on Android (brands/?showAndroid=true), typed as the server sends them.
    */
   @SuppressWarnings("unchecked")
   public final Flow<OperationResult<BaseRemoteResponse<List<Brand>>>> getAllBrands() {
      return (Flow) getNetworkRepository().getAllBrands();
   }
}
