/*
 * Maps VIN decoding field names to display labels, split into a basic group and a detail group.
 */
package com.fenrimex.android.ui.service.history.result.basic;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.ui.fragment.BaseViewModel;

import org.jetbrains.annotations.Nullable;

public final class VINBasicResultViewModel extends BaseViewModel {
   /**
    * Six basic fields; mapOf keeps insertion order, so iterating lists them as written.
    */
   @Nullable
   public Map<String, String> basicFieldLabels;
   /**
    * Fourteen detail fields, e.g. key EngineHP shows as Engine brake (HP).
    */
   @Nullable
   public Map<String, String> detailFieldLabels;

   /**
    * Both maps are filled here, so neither is null after construction.
    */
   public VINBasicResultViewModel() {
      this.basicFieldLabels = MapsKt.mapOf(new Pair[]{TuplesKt.to("Manufacturer", "Manufacturer"), TuplesKt.to("VehicleType", "Vehicle type"), TuplesKt.to("ModelYear", "Model year"), TuplesKt.to("Make", "Make"), TuplesKt.to("Model", "Model"), TuplesKt.to("BodyClass", "Body class")});
      this.detailFieldLabels = MapsKt.mapOf(new Pair[]{TuplesKt.to("Series", "Series"), TuplesKt.to("Trim", "Trim"), TuplesKt.to("GrossVehicleWeightRating", "Gross vehicle weight rating"), TuplesKt.to("DriveType", "Drive type"), TuplesKt.to("EngineCylinders", "Engine cylinders"), TuplesKt.to("FuelTypePrimary", "Fuel type primary"), TuplesKt.to("ElectrificationLevel", "Electrification level"), TuplesKt.to("FuelTypeSecondary", "Fuel type secondary"), TuplesKt.to("EngineModel", "Engine model"), TuplesKt.to("EngineHP", "Engine brake (HP)"), TuplesKt.to("EngineManufacturer", "Engine manufacturer"), TuplesKt.to("TransmissionSpeeds", "Transmission speeds"), TuplesKt.to("TransmissionStyle", "Transmission style"), TuplesKt.to("DisplacementL", "Engine Displacement (L)")});
   }
}
