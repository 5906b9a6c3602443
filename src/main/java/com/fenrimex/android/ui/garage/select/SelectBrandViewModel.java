package com.fenrimex.android.ui.garage.select;

import java.util.List;

import app.extensions.OperationResult;
import app.models.Brand;
import app.models.Vehicle;
import app.models.VehicleInfo;
import app.network.flow.MockUpCarNewFlow;
import app.ui.fragment.BaseViewModel;
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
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

   /**
    * A new demo car (mockups/new), with the credentials of its demo account.
    */
   @SuppressWarnings("unchecked")
   public final Flow<OperationResult<BaseRemoteResponse<List<VehicleInfo>>>> createMockCar() {
      return (Flow) FlowKt.flow((Function2) new MockUpCarNewFlow(getNetworkRepository()));
   }

   /**
    * Whether a car of the brand [brandName] is in the garage already (its make is the brand's name,
    * as the brand's token is kept under that name).
    */
   public final boolean isBrandAdded(String brandName) {
      if (brandName == null) {
         return false;
      }
      for (Vehicle vehicle : getVehicleStorage().getVehicles()) {
         if (brandName.equalsIgnoreCase(vehicle.getMake())) {
            return true;
         }
      }
      return false;
   }

   /** Tells the screens that show the garage's cars (SelectedVehicleLiveData's observers) to read it again. */
   public final void refresh() {
      SelectedVehicleLiveData.Companion.getInstance().select();
   }
}
