/*
 * Holds display labels for the technical and error fields of a VIN check.
 */
package com.fenrimex.android.ui.service.history.result.technical;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.ui.fragment.BaseViewModel;

import org.jetbrains.annotations.Nullable;

public final class VinTechnicalViewModel extends BaseViewModel {
   @Nullable
   public Map<String, String> technicalFieldLabels;

   public VinTechnicalViewModel() {
      // Five entries in listed order; e.g. ErrorText is shown as Additional error text.
      this.technicalFieldLabels = MapsKt.mapOf(new Pair[]{TuplesKt.to("SuggestedVIN", "Suggested VIN"), TuplesKt.to("ErrorCode", "Error Code"), TuplesKt.to("PossibleValues", "Possible Values"), TuplesKt.to("ErrorText", "Additional error text"), TuplesKt.to("VehicleDescriptor", "Vehicle descriptor")});
   }
}
