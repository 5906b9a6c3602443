/*
 * Gives the history screen a flow of service records for a device and an optional vehicle.
 */
package com.fenrimex.android.ui.service.history;

import app.extensions.OperationResult;
import app.network.flow.DataServiceRecordsFlow;
import app.ui.fragment.BaseViewModel;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import response.RecordResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ServiceRecordHistoryViewModel extends BaseViewModel {

   /**
    * The service records this device keeps for the car, with their total cost.
    */
   @SuppressWarnings("unchecked")
   public final Flow<OperationResult<RecordResponse>> getRecordHistory(@NotNull String deviceId, @Nullable String vehicleId) {
      // The flow is cold, so the request runs on each collection; the raw casts give it the
      // RecordResponse element type unchecked.
      return (Flow) FlowKt.flow((Function2) new DataServiceRecordsFlow(getNetworkRepository(), deviceId, vehicleId));
   }
}
