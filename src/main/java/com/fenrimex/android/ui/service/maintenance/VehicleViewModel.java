package com.fenrimex.android.ui.service.maintenance;

import app.extensions.OperationResult;
import app.network.flow.VehiclesByDeviceFlow;
import app.ui.fragment.BaseViewModel;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.jetbrains.annotations.NotNull;
import response.VehicleResponse;

/**
 * The Service tab's car list; everything else comes from BaseViewModel.
 */
public final class VehicleViewModel extends BaseViewModel {

   /** The cars this device entered, from the server. */
   @SuppressWarnings("unchecked")
   public final Flow<OperationResult<VehicleResponse>> getVehicles(@NotNull String deviceId) {
      return (Flow) FlowKt.flow((Function2) new VehiclesByDeviceFlow(getNetworkRepository(), deviceId));
   }
}
