/*
 * Shows one category of vehicle technical data from a VIN lookup as a list of label and value
 * rows. onViewCreated reads the category, as a TechnicalType ordinal, and a VINResponse from the
 * fragment arguments. It sets the header title and attaches a TechnicalRowAdapter built over the
 * rows list. It then clears that list and refills it through populateRows. populateRows picks one
 * fixed row layout for the category and reads each value from the response's data map through
 * valueOrDash, which puts "-" in place of a missing or empty entry.
 */
package com.fenrimex.android.ui.service.history.result.technical

import android.os.Bundle
import android.view.View
import com.fenrimex.android.databinding.FragmentVinTechnicalResultBinding
import app.viewbinding.viewBinding
import app.extensions.setOnClick
import app.models.TechnicalRow
import response.VINResponse
import app.vin.technical.DetailNameDialogClickListener
import app.vin.technical.DetailBackClickListener
import app.vin.technical.HiltVinTechnicalResultFragment
import app.vin.technical.TechnicalRowAdapter
import app.vin.technical.TechnicalType
import app.ui.fragment.BaseViewModel

/**
 * Each instance shows one category, chosen by the "technical_type" int argument, for the
 * VINResponse stored under the "vin" argument. Both arguments are read only in onViewCreated, so
 * they must be in the arguments bundle before the view is created; changing them later has no
 * effect on a view that already exists.
 */
class TechnicalResultFragment : HiltVinTechnicalResultFragment() {

    companion object

    /**
     * The binding is created from the fragment's root view by the generated bind function and is
     * used only inside onViewCreated, after the view exists.
     */
    private val binding by viewBinding(FragmentVinTechnicalResultBinding::bind)

    /**
     * Holds an enum ordinal as a plain Int, not a TechnicalType, because the bundle carries an
     * int. Both the title lookup and populateRows compare it against TechnicalType ordinals. The
     * number a caller stores must therefore come from the same enum ordering, or a different
     * category is shown.
     */
    private var technicalType = TechnicalType.ACTIVE_SAFETY_SYSTEM.ordinal

    /**
     * Rows are kept for the life of the fragment instance; populateRows only appends, so the list
     * is cleared before each view fills it.
     */
    private val rows = arrayListOf<TechnicalRow>()

    /**
     * The order matters: technicalType is read before the title and the rows, since both are
     * chosen from it. The adapter is attached before the list is filled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fallback to ACTIVE_SAFETY_SYSTEM applies only when the fragment has no arguments
        // bundle at all. Bundle.getInt returns 0 for a missing key, so a bundle without
        // "technical_type" selects whichever TechnicalType constant has ordinal 0.
        technicalType = arguments?.getInt("technical_type") ?: TechnicalType.ACTIVE_SAFETY_SYSTEM.ordinal
        // Inside run the receiver is the binding, so the listeners below need the qualified
        // this@TechnicalResultFragment to pass the fragment rather than the binding.
        binding.run {
            // Both click listeners are given this fragment instance; their behaviour lives in
            // their own classes.
            imgBack.setOnClick(DetailBackClickListener(this@TechnicalResultFragment))
            btnAddNew.setOnClick(DetailNameDialogClickListener(this@TechnicalResultFragment))
            // Maps the ordinal to the matching constant's title. An Int that matches none of these
            // seven ordinals leaves the title empty, and populateRows also adds no rows for it.
            tvTitle.text = when (technicalType) {
                TechnicalType.ENGINE.ordinal -> TechnicalType.ENGINE.title
                TechnicalType.EXTERIOR.ordinal -> TechnicalType.EXTERIOR.title
                TechnicalType.GENERAL.ordinal -> TechnicalType.GENERAL.title
                TechnicalType.INTERIOR.ordinal -> TechnicalType.INTERIOR.title
                TechnicalType.MECHANICAL.ordinal -> TechnicalType.MECHANICAL.title
                TechnicalType.PASSIVE_SAFETY_SYSTEM.ordinal -> TechnicalType.PASSIVE_SAFETY_SYSTEM.title
                TechnicalType.ACTIVE_SAFETY_SYSTEM.ordinal -> TechnicalType.ACTIVE_SAFETY_SYSTEM.title
                else -> ""
            }
            // The adapter is given the same rows list that populateRows fills a few lines later.
            recyclerViewVIN.run {
                adapter = TechnicalRowAdapter(rows)
                // Turning off nested scrolling stops the RecyclerView from passing nested scroll
                // events to a scrolling parent.
                isNestedScrollingEnabled = false
            }
        }
        // This is null when there are no arguments or no parcelable under "vin". populateRows then
        // returns at once, so the list stays empty.
        val vin = arguments?.getParcelable<VINResponse>("vin")
        // Clearing matters when the view is created again for the same instance, for example when
        // it returns from the back stack. Without it the INTERIOR layout, which adds 5 rows, would
        // show 10 rows on the second pass.
        rows.clear()
        populateRows(vin)
    }

    /**
     * Returns no BaseViewModel, so this fragment supplies no session object to its base class.
     */
    override fun getSession(): BaseViewModel? = null

    /**
     * map[key] is null for an absent key, and isNullOrEmpty treats null and "" alike, so both show
     * "-". Any other string, including whitespace, is returned as it is. Example: with data
     * {"Make" to "X"}, key "Make" gives "X" and key "Model" gives "-".
     */
    private fun valueOrDash(map: Map<String, String>, key: String): String =
        map[key].let { if (it.isNullOrEmpty()) "-" else it }

    // Rows: title = section header, topLine = first row of a section,
    // bottomLine = last row of a section, moreLine = row standing alone.
    private fun populateRows(vin: VINResponse?) {
        // Returns with no rows when either the response or its data map is null; every value below
        // is looked up in this one map.
        val data = vin?.data ?: return
        // The when has no else branch, so an ordinal outside the seven cases adds nothing.
        when (technicalType) {

            // GENERAL is one untitled section of 17 rows. The first row carries topLine and the
            // last carries bottomLine, and every row between has neither flag.
            TechnicalType.GENERAL.ordinal -> {
                // Each row pairs a display label with a data key; the label text and the key are
                // separate strings and need not match.
                rows.add(TechnicalRow(specifications = "Destination Market", value = valueOrDash(data, "DestinationMarket"), topLine = true))
                rows.add(TechnicalRow(specifications = "Make", value = valueOrDash(data, "Make")))
                rows.add(TechnicalRow(specifications = "Manufacturer Name", value = valueOrDash(data, "Manufacturer")))
                rows.add(TechnicalRow(specifications = "Model", value = valueOrDash(data, "Model")))
                rows.add(TechnicalRow(specifications = "Model Year", value = valueOrDash(data, "ModelYear")))
                rows.add(TechnicalRow(specifications = "Plant City", value = valueOrDash(data, "PlantCity")))
                rows.add(TechnicalRow(specifications = "Series", value = valueOrDash(data, "Series")))
                rows.add(TechnicalRow(specifications = "Trim", value = valueOrDash(data, "Trim")))
                rows.add(TechnicalRow(specifications = "Vehicle Type", value = valueOrDash(data, "VehicleType")))
                rows.add(TechnicalRow(specifications = "Plant Country", value = valueOrDash(data, "PlantCountry")))
                rows.add(TechnicalRow(specifications = "Plant Company Name", value = valueOrDash(data, "PlantCompanyName")))
                rows.add(TechnicalRow(specifications = "Plant State", value = valueOrDash(data, "PlantState")))
                rows.add(TechnicalRow(specifications = "Plant State", value = valueOrDash(data, "Trim2")))
                rows.add(TechnicalRow(specifications = "Series2", value = valueOrDash(data, "Series2")))
                rows.add(TechnicalRow(specifications = "Note", value = valueOrDash(data, "Note")))
                rows.add(TechnicalRow(specifications = "Base Price ($)", value = valueOrDash(data, "BasePrice")))
                rows.add(TechnicalRow(specifications = "Non-Land Use", value = valueOrDash(data, "NonLandUse"), bottomLine = true))
            }

            // MECHANICAL has four titled sections: Battery with 14 rows, Brake with 2, Drivetrain
            // with 3 and Transmission with 2. Each title row is followed by a topLine row, and the
            // section is closed by a bottomLine row, giving 25 rows in all.
            TechnicalType.MECHANICAL.ordinal -> {
                rows.add(TechnicalRow(title = "Battery"))
                rows.add(TechnicalRow(specifications = "Other Battery Info", value = valueOrDash(data, "BatteryInfo"), topLine = true))
                rows.add(TechnicalRow(specifications = "Battery Type", value = valueOrDash(data, "BatteryType")))
                // A "\n" inside a label breaks the label text onto a new line in the row.
                rows.add(TechnicalRow(specifications = "Number of Battery\nCells per Module", value = valueOrDash(data, "BatteryCells")))
                // Ranges use two keys: the base key holds the lower bound ("From"), and the same
                // key with "_to" added holds the upper bound ("To"). Each bound gets its own row.
                rows.add(TechnicalRow(specifications = "Battery Current\n(Amps) From", value = valueOrDash(data, "BatteryA")))
                rows.add(TechnicalRow(specifications = "Battery Voltage\n(Volts) From", value = valueOrDash(data, "BatteryV")))
                rows.add(TechnicalRow(specifications = "Battery Energy\n(kWh) From", value = valueOrDash(data, "BatteryKWh")))
                rows.add(TechnicalRow(specifications = "EV Drive Unit", value = valueOrDash(data, "EVDriveUnit")))
                rows.add(TechnicalRow(specifications = "Battery Current\n(Amps) To", value = valueOrDash(data, "BatteryA_to")))
                rows.add(TechnicalRow(specifications = "Battery Voltage\n(Volts) To", value = valueOrDash(data, "BatteryV_to")))
                rows.add(TechnicalRow(specifications = "Battery Energy\n(kWh) To", value = valueOrDash(data, "BatteryKWh_to")))
                rows.add(TechnicalRow(specifications = "Number of Battery\nModules per Pack", value = valueOrDash(data, "BatteryModules")))
                rows.add(TechnicalRow(specifications = "Number of Battery\nPacks per Vehicle", value = valueOrDash(data, "BatteryPacks")))
                rows.add(TechnicalRow(specifications = "Charger Level", value = valueOrDash(data, "ChargerLevel")))
                // bottomLine closes the Battery section just before the next title row starts the
                // Brake section.
                rows.add(TechnicalRow(specifications = "Charger Power (kW)", value = valueOrDash(data, "ChargerPowerKW"), bottomLine = true))
                rows.add(TechnicalRow(title = "Brake"))
                rows.add(TechnicalRow(specifications = "Brake System Type", value = valueOrDash(data, "BrakeSystemType"), topLine = true))
                rows.add(TechnicalRow(specifications = "Brake System Description", value = valueOrDash(data, "BrakeSystemDesc"), bottomLine = true))
                rows.add(TechnicalRow(title = "Drivetrain"))
                rows.add(TechnicalRow(specifications = "Drive Type", value = valueOrDash(data, "DriveType"), topLine = true))
                rows.add(TechnicalRow(specifications = "Axles", value = valueOrDash(data, "Axles")))
                rows.add(TechnicalRow(specifications = "Axle Configuration", value = valueOrDash(data, "AxleConfiguration"), bottomLine = true))
                rows.add(TechnicalRow(title = "Transmission"))
                rows.add(TechnicalRow(specifications = "Transmission Style", value = valueOrDash(data, "TransmissionStyle"), topLine = true))
                rows.add(TechnicalRow(specifications = "Transmission Speeds", value = valueOrDash(data, "TransmissionSpeeds"), bottomLine = true))
            }

            // ENGINE is one untitled section of 21 rows, opened by topLine on the first row and
            // closed by bottomLine on the last.
            TechnicalType.ENGINE.ordinal -> {
                rows.add(TechnicalRow(specifications = "Engine Number of Cylinders", value = valueOrDash(data, "EngineCylinders"), topLine = true))
                rows.add(TechnicalRow(specifications = "Displacement (CC)", value = valueOrDash(data, "DisplacementCC")))
                rows.add(TechnicalRow(specifications = "Displacement (CI)", value = valueOrDash(data, "DisplacementCI")))
                rows.add(TechnicalRow(specifications = "Displacement (L)", value = valueOrDash(data, "DisplacementL")))
                rows.add(TechnicalRow(specifications = "Engine Stroke Cycles", value = valueOrDash(data, "EngineCycles")))
                rows.add(TechnicalRow(specifications = "Engine Model", value = valueOrDash(data, "EngineModel")))
                rows.add(TechnicalRow(specifications = "Engine Power (kW)", value = valueOrDash(data, "EngineKW")))
                rows.add(TechnicalRow(specifications = "Fuel Type - Primary", value = valueOrDash(data, "FuelTypePrimary")))
                rows.add(TechnicalRow(specifications = "Valve Train Design", value = valueOrDash(data, "ValveTrainDesign")))
                rows.add(TechnicalRow(specifications = "Engine Configuration", value = valueOrDash(data, "EngineConfiguration")))
                rows.add(TechnicalRow(specifications = "Fuel Type - Secondary", value = valueOrDash(data, "FuelTypeSecondary")))
                rows.add(TechnicalRow(specifications = "Fuel Delivery /\nFuel Injection Type", value = valueOrDash(data, "FuelInjectionType")))
                // Engine power in horsepower is also a From/To pair: "EngineHP" here and
                // "EngineHP_to" two rows further down.
                rows.add(TechnicalRow(specifications = "Engine Brake\n(hp) From", value = valueOrDash(data, "EngineHP")))
                rows.add(TechnicalRow(specifications = "Cooling Type", value = valueOrDash(data, "CoolingType")))
                rows.add(TechnicalRow(specifications = "Engine Brake (hp) To", value = valueOrDash(data, "EngineHP_to")))
                rows.add(TechnicalRow(specifications = "Electrification Level", value = valueOrDash(data, "ElectrificationLevel")))
                rows.add(TechnicalRow(specifications = "Other Engine Info", value = valueOrDash(data, "OtherEngineInfo")))
                rows.add(TechnicalRow(specifications = "Other Engine Info", value = valueOrDash(data, "OtherEngineInfo")))
                rows.add(TechnicalRow(specifications = "Turbo", value = valueOrDash(data, "Turbo")))
                rows.add(TechnicalRow(specifications = "Top Speed (MPH)", value = valueOrDash(data, "TopSpeedMPH")))
                rows.add(TechnicalRow(specifications = "Engine Manufacturer", value = valueOrDash(data, "EngineManufacturer"), bottomLine = true))
            }

            // EXTERIOR has seven titled sections: Body (5), Bus (4), Dimension (8), Motorcycle
            // (4), Trailer (4), Truck (2) and Wheel tire (3). Each is opened by topLine and closed
            // by bottomLine, so 7 title rows plus 30 data rows give 37 rows.
            TechnicalType.EXTERIOR.ordinal -> {
                rows.add(TechnicalRow(title = "Body"))
                rows.add(TechnicalRow(specifications = "Body Class", value = valueOrDash(data, "BodyClass"), topLine = true))
                rows.add(TechnicalRow(specifications = "Doors", value = valueOrDash(data, "Doors")))
                rows.add(TechnicalRow(specifications = "Windows", value = valueOrDash(data, "Windows")))
                rows.add(TechnicalRow(specifications = "Wheel Base Type", value = valueOrDash(data, "WheelBaseType")))
                rows.add(TechnicalRow(specifications = "Track Width (inches)", value = valueOrDash(data, "TrackWidth"), bottomLine = true))
                rows.add(TechnicalRow(title = "Bus"))
                rows.add(TechnicalRow(specifications = "Bus Length (feet)", value = valueOrDash(data, "BusLength"), topLine = true))
                rows.add(TechnicalRow(specifications = "Bus Floor\nConfiguration Type", value = valueOrDash(data, "BusFloorConfigType")))
                rows.add(TechnicalRow(specifications = "Bus Type", value = valueOrDash(data, "BusType")))
                rows.add(TechnicalRow(specifications = "Other Bus Info", value = valueOrDash(data, "OtherBusInfo"), bottomLine = true))
                rows.add(TechnicalRow(title = "Dimension"))
                rows.add(TechnicalRow(specifications = "Gross Vehicle\nWeight Rating From", value = valueOrDash(data, "xxx"), topLine = true))
                rows.add(TechnicalRow(specifications = "Bed Length (inches)", value = valueOrDash(data, "BedLengthIN")))
                rows.add(TechnicalRow(specifications = "Curb Weight (pounds)", value = valueOrDash(data, "CurbWeightLB")))
                rows.add(TechnicalRow(specifications = "Wheel Base (inches) From", value = valueOrDash(data, "WheelBaseLong")))
                rows.add(TechnicalRow(specifications = "Wheel Base (inches) To", value = valueOrDash(data, "WheelBaseShort")))
                rows.add(TechnicalRow(specifications = "Gross Combination\nWeight Rating From", value = valueOrDash(data, "xxx")))
                rows.add(TechnicalRow(specifications = "Gross Combination\nWeight Rating To", value = valueOrDash(data, "xxx")))
                rows.add(TechnicalRow(specifications = "Gross Vehicle\nWeight Rating To", value = valueOrDash(data, "xxx"), bottomLine = true))
                rows.add(TechnicalRow(title = "Motorcycle"))
                rows.add(TechnicalRow(specifications = "Custom Motorcycle Type", value = valueOrDash(data, "CustomMotorcycleType"), topLine = true))
                rows.add(TechnicalRow(specifications = "Motorcycle Suspension Type", value = valueOrDash(data, "MotorcycleSuspensionType")))
                rows.add(TechnicalRow(specifications = "Motorcycle Chassis Type", value = valueOrDash(data, "MotorcycleChassisType")))
                rows.add(TechnicalRow(specifications = "Other Motorcycle Info", value = valueOrDash(data, "OtherMotorcycleInfo"), bottomLine = true))
                rows.add(TechnicalRow(title = "Trailer"))
                rows.add(TechnicalRow(specifications = "Trailer Type Connection", value = valueOrDash(data, "TrailerType"), topLine = true))
                rows.add(TechnicalRow(specifications = "Trailer Body Type", value = valueOrDash(data, "TrailerBodyType")))
                rows.add(TechnicalRow(specifications = "Trailer Length (feet)", value = valueOrDash(data, "TrailerLength")))
                rows.add(TechnicalRow(specifications = "Other Trailer Info", value = valueOrDash(data, "OtherTrailerInfo"), bottomLine = true))
                rows.add(TechnicalRow(title = "Truck"))
                rows.add(TechnicalRow(specifications = "Bed Type", value = valueOrDash(data, "BedType"), topLine = true))
                // This two-row section sets the top and bottom flags on its only two rows, with no
                // middle rows between them.
                rows.add(TechnicalRow(specifications = "Cab Type", value = valueOrDash(data, "BodyCabType"), bottomLine = true))
                rows.add(TechnicalRow(title = "Wheel tire"))
                rows.add(TechnicalRow(specifications = "Number of Wheels", value = valueOrDash(data, "Wheels"), topLine = true))
                rows.add(TechnicalRow(specifications = "Wheel Size Front (inches)", value = valueOrDash(data, "WheelSizeFront")))
                rows.add(TechnicalRow(specifications = "Wheel Size Rear (inches)", value = valueOrDash(data, "WheelSizeRear"), bottomLine = true))
            }

            // INTERIOR starts with an untitled two-row section, with no title row before it, and
            // then a titled Seat section. That gives 5 rows.
            TechnicalType.INTERIOR.ordinal -> {
                rows.add(TechnicalRow(specifications = "Entertainment System", value = valueOrDash(data, "EntertainmentSystem"), topLine = true))
                rows.add(TechnicalRow(specifications = "Steering Location", value = valueOrDash(data, "SteeringLocation"), bottomLine = true))
                rows.add(TechnicalRow(title = "Seat"))
                rows.add(TechnicalRow(specifications = "Number of Seats", value = valueOrDash(data, "Seats"), topLine = true))
                rows.add(TechnicalRow(specifications = "Number of Seat Rows", value = valueOrDash(data, "SeatRows"), bottomLine = true))
            }

            // PASSIVE_SAFETY_SYSTEM starts with an untitled three-row section, with no title row
            // before it, and then a titled "Air Bag Location" section of 5 rows.
            TechnicalType.PASSIVE_SAFETY_SYSTEM.ordinal -> {
                rows.add(TechnicalRow(specifications = "Pretensioner", value = valueOrDash(data, "Pretensioner"), topLine = true))
                rows.add(TechnicalRow(specifications = "Seat Belt Type", value = valueOrDash(data, "SeatBeltsAll")))
                rows.add(TechnicalRow(specifications = "Other Restraint System Info", value = valueOrDash(data, "OtherRestraintSystemInfo"), bottomLine = true))
                rows.add(TechnicalRow(title = "Air Bag Location"))
                rows.add(TechnicalRow(specifications = "Curtain Air Bag Locations", value = valueOrDash(data, "AirBagLocCurtain"), topLine = true))
                rows.add(TechnicalRow(specifications = "Seat Cushion Air\nBag Locations", value = valueOrDash(data, "AirBagLocSeatCushion")))
                rows.add(TechnicalRow(specifications = "Front Air Bag Locations", value = valueOrDash(data, "AirBagLocFront")))
                rows.add(TechnicalRow(specifications = "Knee Air Bag Locations", value = valueOrDash(data, "AirBagLocKnee")))
                rows.add(TechnicalRow(specifications = "Side Air Bag Locations", value = valueOrDash(data, "AirBagLocSide"), bottomLine = true))
            }

            // ACTIVE_SAFETY_SYSTEM is also the category shown when no arguments bundle exists. It
            // mixes multi-row sections, which use topLine and bottomLine, with one-row blocks,
            // which use moreLine.
            TechnicalType.ACTIVE_SAFETY_SYSTEM.ordinal -> {
                // The VIN comes first as a standalone row, ahead of any title row.
                rows.add(TechnicalRow(specifications = "VIN", value = valueOrDash(data, "VIN"), moreLine = true))
                rows.add(TechnicalRow(title = "Active Safety System"))
                rows.add(TechnicalRow(specifications = "Anti-lock Braking System\n(ABS)", value = valueOrDash(data, "ABS"), topLine = true))
                rows.add(TechnicalRow(specifications = "Electronic Stability Control\n(ESC)", value = valueOrDash(data, "ESC")))
                rows.add(TechnicalRow(specifications = "Traction Control", value = valueOrDash(data, "TractionControl")))
                rows.add(TechnicalRow(specifications = "Tire Pressure Monitoring\nSystem (TPMS) Type", value = valueOrDash(data, "TPMS")))
                rows.add(TechnicalRow(specifications = "Active Safety System Note", value = valueOrDash(data, "ActiveSafetySysNote")))
                rows.add(TechnicalRow(specifications = "Auto-Reverse System for\nWindows and Sunroofs", value = valueOrDash(data, "AutoReverseSystem")))
                rows.add(TechnicalRow(specifications = "Automatic Pedestrian Alerting\nSound (for Hybrid and EV only)", value = valueOrDash(data, "AutomaticPedestrianAlertingSound")))
                rows.add(TechnicalRow(specifications = "Event Data Recorder (EDR)", value = valueOrDash(data, "EDR")))
                rows.add(TechnicalRow(specifications = "Keyless Ignition", value = valueOrDash(data, "KeylessIgnition")))
                rows.add(TechnicalRow(specifications = "SAE Automation Level From", value = valueOrDash(data, "SAEAutomationLevel")))
                // The SAE automation level is shown as a From/To pair using the "_to" key suffix,
                // and its bottomLine closes the first titled section.
                rows.add(TechnicalRow(specifications = "SAE Automation Level To", value = valueOrDash(data, "SAEAutomationLevel_to"), bottomLine = true))
                rows.add(TechnicalRow(title = "911 Notification"))
                // A section with one row marks it moreLine instead of setting topLine and
                // bottomLine on the same row. The four-line label is split with "\n" so the long
                // name wraps in a fixed way.
                rows.add(TechnicalRow(specifications = "Automatic Crash\nNotification (ACN) /\nAdvanced Automatic Crash\nNotification (AACN)", value = valueOrDash(data, "CAN_AACN"), moreLine = true))
                rows.add(TechnicalRow(title = " Backing Up and Parking"))
                rows.add(TechnicalRow(specifications = "Backup Camera", value = valueOrDash(data, "xxx"), topLine = true))
                rows.add(TechnicalRow(specifications = "Parking Assist", value = valueOrDash(data, "ParkAssist")))
                rows.add(TechnicalRow(specifications = "Rear Cross Traffic Alert", value = valueOrDash(data, "RearCrossTrafficAlert")))
                rows.add(TechnicalRow(specifications = "Rear Automatic\nEmergency Braking", value = valueOrDash(data, "RearAutomaticEmergencyBraking"), bottomLine = true))
                // The titled sections that follow all keep the same pattern: a title row, a
                // topLine row, any middle rows, and a bottomLine row.
                rows.add(TechnicalRow(title = "Forward Collision Prevention"))
                rows.add(TechnicalRow(specifications = "Crash Imminent Braking\n(CIB)", value = valueOrDash(data, "CIB"), topLine = true))
                rows.add(TechnicalRow(specifications = "Forward Collision Warning\n(FCW)", value = valueOrDash(data, "ForwardCollisionWarning")))
                rows.add(TechnicalRow(specifications = "Dynamic Brake Support\n(DBS)", value = valueOrDash(data, "DynamicBrakeSupport")))
                rows.add(TechnicalRow(specifications = "Pedestrian Automatic\nEmergency Braking\n(PAEB)", value = valueOrDash(data, "PedestrianAutomaticEmergencyBraking"), bottomLine = true))
                rows.add(TechnicalRow(title = "Lane and Side Assist"))
                rows.add(TechnicalRow(specifications = "Blind Spot Warning\n(BSW)", value = valueOrDash(data, "BSW"), topLine = true))
                rows.add(TechnicalRow(specifications = "Lane Departure Warning\n(LDW)", value = valueOrDash(data, "LaneDepartureWarning")))
                rows.add(TechnicalRow(specifications = "Lane Keeping Assistance\n(LKA)", value = valueOrDash(data, "LaneKeepSystem")))
                rows.add(TechnicalRow(specifications = "Blind Spot Intervention\n(BSI)", value = valueOrDash(data, "BlindSpotIntervention")))
                rows.add(TechnicalRow(specifications = "Lane Centering Assistance", value = valueOrDash(data, "LaneCenteringAssistance"), bottomLine = true))
                rows.add(TechnicalRow(title = "Lighting Technologies"))
                rows.add(TechnicalRow(specifications = "Daytime Running Light\n(DRL)", value = valueOrDash(data, "DaytimeRunningLight"), topLine = true))
                rows.add(TechnicalRow(specifications = "Headlamp Light Source", value = valueOrDash(data, "LowerBeamHeadlampLightSource")))
                rows.add(TechnicalRow(specifications = "Semiautomatic Headlamp\nBeam Switching", value = valueOrDash(data, "SemiautomaticHeadlampBeamSwitching")))
                rows.add(TechnicalRow(specifications = "Adaptive Driving Beam\n(ADB)", value = valueOrDash(data, "AdaptiveDrivingBeam"), bottomLine = true))
                rows.add(TechnicalRow(title = "Maintaining Safe Distance"))
                // The last section has a single row, so it ends with moreLine rather than
                // bottomLine, like the "911 Notification" section.
                rows.add(TechnicalRow(specifications = "Adaptive Cruise Control (ACC)", value = valueOrDash(data, "AdaptiveCruiseControl"), moreLine = true))
            }
        }
    }

}
