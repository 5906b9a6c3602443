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

class TechnicalResultFragment : HiltVinTechnicalResultFragment() {

    companion object

    private val binding by viewBinding(FragmentVinTechnicalResultBinding::bind)

    /**
     * Holds the ordinal of a TechnicalType, not the enum, so both the title and the row set are
     * picked by comparing ordinals.
     */
    private var technicalType = TechnicalType.ACTIVE_SAFETY_SYSTEM.ordinal

    /**
     * Rows are kept for the life of the fragment instance; populateRows only appends, so it must
     * run once per view for the list not to double.
     */
    private val rows = arrayListOf<TechnicalRow>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key yields 0, the ENGINE ordinal if ENGINE is first; only a null
        // arguments bundle falls back to ACTIVE_SAFETY_SYSTEM, because getInt returns a non-null
        // Int.
        technicalType = arguments?.getInt("technical_type") ?: TechnicalType.ACTIVE_SAFETY_SYSTEM.ordinal
        binding.run {
            imgBack.setOnClick(DetailBackClickListener(this@TechnicalResultFragment))
            btnAddNew.setOnClick(DetailNameDialogClickListener(this@TechnicalResultFragment))
            // Each ordinal maps to its own title; an ordinal matching no constant leaves the title
            // empty, and populateRows adds no rows for it.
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
            recyclerViewVIN.run {
                // The adapter holds this same list object; populateRows fills it after the adapter
                // is set, and the list is only filled before the first layout pass, so no change
                // notification is sent.
                adapter = TechnicalRowAdapter(rows)
                isNestedScrollingEnabled = false
            }
        }
        // The response is read after the adapter is attached, so the rows added in populateRows
        // show up in the first layout.
        val vin = arguments?.getParcelable<VINResponse>("vin")
        populateRows(vin)
    }

    /**
     * This fragment offers no toolbar view model, so the base class gets null for it.
     */
    override fun getSession(): BaseViewModel? = null

    /**
     * Both a missing key and an empty string show "-", so the two cases look the same on screen.
     */
    private fun valueOrDash(map: Map<String, String>, key: String): String =
        map[key].let { if (it.isNullOrEmpty()) "-" else it }

    // Rows: title = section header, isTop = first row of a section,
    // isBottom = last row of a section, isSingle = row standing alone.
    private fun populateRows(vin: VINResponse?) {
        // With no response or no data map, nothing is added, so the list stays empty and the
        // screen shows only the title and buttons.
        val data = vin?.data ?: return
        // Keys are looked up in the flat data map by exact, case-sensitive name; a misspelled key
        // shows "-" without raising an error.
        when (technicalType) {

            // A section without a title row still opens with isTop and closes with isBottom so
            // the adapter can draw the group's borders.
            TechnicalType.GENERAL.ordinal -> {
                rows.add(TechnicalRow(key = "Destination Market", value = valueOrDash(data, "DestinationMarket"), isTop = true))
                rows.add(TechnicalRow(key = "Make", value = valueOrDash(data, "Make")))
                rows.add(TechnicalRow(key = "Manufacturer Name", value = valueOrDash(data, "Manufacturer")))
                rows.add(TechnicalRow(key = "Model", value = valueOrDash(data, "Model")))
                rows.add(TechnicalRow(key = "Model Year", value = valueOrDash(data, "ModelYear")))
                rows.add(TechnicalRow(key = "Plant City", value = valueOrDash(data, "PlantCity")))
                rows.add(TechnicalRow(key = "Series", value = valueOrDash(data, "Series")))
                rows.add(TechnicalRow(key = "Trim", value = valueOrDash(data, "Trim")))
                rows.add(TechnicalRow(key = "Vehicle Type", value = valueOrDash(data, "VehicleType")))
                rows.add(TechnicalRow(key = "Plant Country", value = valueOrDash(data, "PlantCountry")))
                rows.add(TechnicalRow(key = "Plant Company Name", value = valueOrDash(data, "PlantCompanyName")))
                rows.add(TechnicalRow(key = "Plant State", value = valueOrDash(data, "PlantState")))
                // This row reads "Trim2" but is labelled "Plant State", so the screen shows two
                // rows with that label carrying different values.
                rows.add(TechnicalRow(key = "Plant State", value = valueOrDash(data, "Trim2")))
                rows.add(TechnicalRow(key = "Series2", value = valueOrDash(data, "Series2")))
                rows.add(TechnicalRow(key = "Note", value = valueOrDash(data, "Note")))
                rows.add(TechnicalRow(key = "Base Price ($)", value = valueOrDash(data, "BasePrice")))
                rows.add(TechnicalRow(key = "Non-Land Use", value = valueOrDash(data, "NonLandUse"), isBottom = true))
            }

            TechnicalType.MECHANICAL.ordinal -> {
                // Each titled block is a title row, then a isTop row, middle rows, and a
                // isBottom row; adding a row at either end means moving the flag with it.
                rows.add(TechnicalRow(title = "Battery"))
                rows.add(TechnicalRow(key = "Other Battery Info", value = valueOrDash(data, "BatteryInfo"), isTop = true))
                rows.add(TechnicalRow(key = "Battery Type", value = valueOrDash(data, "BatteryType")))
                rows.add(TechnicalRow(key = "Number of Battery\nCells per Module", value = valueOrDash(data, "BatteryCells")))
                rows.add(TechnicalRow(key = "Battery Current\n(Amps) From", value = valueOrDash(data, "BatteryA")))
                rows.add(TechnicalRow(key = "Battery Voltage\n(Volts) From", value = valueOrDash(data, "BatteryV")))
                rows.add(TechnicalRow(key = "Battery Energy\n(kWh) From", value = valueOrDash(data, "BatteryKWh")))
                rows.add(TechnicalRow(key = "EV Drive Unit", value = valueOrDash(data, "EVDriveUnit")))
                // Range values come in pairs, "From" under the base key and "To" under the key
                // with "_to"; here the From and To rows are split up by the EV Drive Unit row.
                rows.add(TechnicalRow(key = "Battery Current\n(Amps) To", value = valueOrDash(data, "BatteryA_to")))
                rows.add(TechnicalRow(key = "Battery Voltage\n(Volts) To", value = valueOrDash(data, "BatteryV_to")))
                rows.add(TechnicalRow(key = "Battery Energy\n(kWh) To", value = valueOrDash(data, "BatteryKWh_to")))
                rows.add(TechnicalRow(key = "Number of Battery\nModules per Pack", value = valueOrDash(data, "BatteryModules")))
                rows.add(TechnicalRow(key = "Number of Battery\nPacks per Vehicle", value = valueOrDash(data, "BatteryPacks")))
                rows.add(TechnicalRow(key = "Charger Level", value = valueOrDash(data, "ChargerLevel")))
                rows.add(TechnicalRow(key = "Charger Power (kW)", value = valueOrDash(data, "ChargerPowerKW"), isBottom = true))
                rows.add(TechnicalRow(title = "Brake"))
                rows.add(TechnicalRow(key = "Brake System Type", value = valueOrDash(data, "BrakeSystemType"), isTop = true))
                rows.add(TechnicalRow(key = "Brake System Description", value = valueOrDash(data, "BrakeSystemDesc"), isBottom = true))
                rows.add(TechnicalRow(title = "Drivetrain"))
                rows.add(TechnicalRow(key = "Drive Type", value = valueOrDash(data, "DriveType"), isTop = true))
                rows.add(TechnicalRow(key = "Axles", value = valueOrDash(data, "Axles")))
                rows.add(TechnicalRow(key = "Axle Configuration", value = valueOrDash(data, "AxleConfiguration"), isBottom = true))
                rows.add(TechnicalRow(title = "Transmission"))
                rows.add(TechnicalRow(key = "Transmission Style", value = valueOrDash(data, "TransmissionStyle"), isTop = true))
                rows.add(TechnicalRow(key = "Transmission Speeds", value = valueOrDash(data, "TransmissionSpeeds"), isBottom = true))
            }

            TechnicalType.ENGINE.ordinal -> {
                rows.add(TechnicalRow(key = "Engine Number of Cylinders", value = valueOrDash(data, "EngineCylinders"), isTop = true))
                rows.add(TechnicalRow(key = "Displacement (CC)", value = valueOrDash(data, "DisplacementCC")))
                rows.add(TechnicalRow(key = "Displacement (CI)", value = valueOrDash(data, "DisplacementCI")))
                rows.add(TechnicalRow(key = "Displacement (L)", value = valueOrDash(data, "DisplacementL")))
                rows.add(TechnicalRow(key = "Engine Stroke Cycles", value = valueOrDash(data, "EngineCycles")))
                rows.add(TechnicalRow(key = "Engine Model", value = valueOrDash(data, "EngineModel")))
                rows.add(TechnicalRow(key = "Engine Power (kW)", value = valueOrDash(data, "EngineKW")))
                rows.add(TechnicalRow(key = "Fuel Type - Primary", value = valueOrDash(data, "FuelTypePrimary")))
                rows.add(TechnicalRow(key = "Valve Train Design", value = valueOrDash(data, "ValveTrainDesign")))
                rows.add(TechnicalRow(key = "Engine Configuration", value = valueOrDash(data, "EngineConfiguration")))
                rows.add(TechnicalRow(key = "Fuel Type - Secondary", value = valueOrDash(data, "FuelTypeSecondary")))
                rows.add(TechnicalRow(key = "Fuel Delivery /\nFuel Injection Type", value = valueOrDash(data, "FuelInjectionType")))
                rows.add(TechnicalRow(key = "Engine Brake\n(hp) From", value = valueOrDash(data, "EngineHP")))
                rows.add(TechnicalRow(key = "Cooling Type", value = valueOrDash(data, "CoolingType")))
                rows.add(TechnicalRow(key = "Engine Brake (hp) To", value = valueOrDash(data, "EngineHP_to")))
                rows.add(TechnicalRow(key = "Electrification Level", value = valueOrDash(data, "ElectrificationLevel")))
                rows.add(TechnicalRow(key = "Other Engine Info", value = valueOrDash(data, "OtherEngineInfo")))
                // This row repeats the one above with the same label and key, so the same value
                // appears twice; removing one changes the row count for this section.
                rows.add(TechnicalRow(key = "Other Engine Info", value = valueOrDash(data, "OtherEngineInfo")))
                rows.add(TechnicalRow(key = "Turbo", value = valueOrDash(data, "Turbo")))
                rows.add(TechnicalRow(key = "Top Speed (MPH)", value = valueOrDash(data, "TopSpeedMPH")))
                rows.add(TechnicalRow(key = "Engine Manufacturer", value = valueOrDash(data, "EngineManufacturer"), isBottom = true))
            }

            TechnicalType.EXTERIOR.ordinal -> {
                rows.add(TechnicalRow(title = "Body"))
                rows.add(TechnicalRow(key = "Body Class", value = valueOrDash(data, "BodyClass"), isTop = true))
                rows.add(TechnicalRow(key = "Doors", value = valueOrDash(data, "Doors")))
                rows.add(TechnicalRow(key = "Windows", value = valueOrDash(data, "Windows")))
                rows.add(TechnicalRow(key = "Wheel Base Type", value = valueOrDash(data, "WheelBaseType")))
                rows.add(TechnicalRow(key = "Track Width (inches)", value = valueOrDash(data, "TrackWidth"), isBottom = true))
                rows.add(TechnicalRow(title = "Bus"))
                rows.add(TechnicalRow(key = "Bus Length (feet)", value = valueOrDash(data, "BusLength"), isTop = true))
                rows.add(TechnicalRow(key = "Bus Floor\nConfiguration Type", value = valueOrDash(data, "BusFloorConfigType")))
                rows.add(TechnicalRow(key = "Bus Type", value = valueOrDash(data, "BusType")))
                rows.add(TechnicalRow(key = "Other Bus Info", value = valueOrDash(data, "OtherBusInfo"), isBottom = true))
                rows.add(TechnicalRow(title = "Dimension"))
                // The "xxx" key is looked up like any other, so this row shows "-" unless the map
                // holds an entry under that exact key.
                rows.add(TechnicalRow(key = "Gross Vehicle\nWeight Rating From", value = valueOrDash(data, "xxx"), isTop = true))
                rows.add(TechnicalRow(key = "Bed Length (inches)", value = valueOrDash(data, "BedLengthIN")))
                rows.add(TechnicalRow(key = "Curb Weight (pounds)", value = valueOrDash(data, "CurbWeightLB")))
                // "From" reads WheelBaseLong and "To" reads WheelBaseShort, so the labels follow
                // the key order shown here and not the key names.
                rows.add(TechnicalRow(key = "Wheel Base (inches) From", value = valueOrDash(data, "WheelBaseLong")))
                rows.add(TechnicalRow(key = "Wheel Base (inches) To", value = valueOrDash(data, "WheelBaseShort")))
                rows.add(TechnicalRow(key = "Gross Combination\nWeight Rating From", value = valueOrDash(data, "xxx")))
                rows.add(TechnicalRow(key = "Gross Combination\nWeight Rating To", value = valueOrDash(data, "xxx")))
                rows.add(TechnicalRow(key = "Gross Vehicle\nWeight Rating To", value = valueOrDash(data, "xxx"), isBottom = true))
                rows.add(TechnicalRow(title = "Motorcycle"))
                rows.add(TechnicalRow(key = "Custom Motorcycle Type", value = valueOrDash(data, "CustomMotorcycleType"), isTop = true))
                rows.add(TechnicalRow(key = "Motorcycle Suspension Type", value = valueOrDash(data, "MotorcycleSuspensionType")))
                rows.add(TechnicalRow(key = "Motorcycle Chassis Type", value = valueOrDash(data, "MotorcycleChassisType")))
                rows.add(TechnicalRow(key = "Other Motorcycle Info", value = valueOrDash(data, "OtherMotorcycleInfo"), isBottom = true))
                rows.add(TechnicalRow(title = "Trailer"))
                rows.add(TechnicalRow(key = "Trailer Type Connection", value = valueOrDash(data, "TrailerType"), isTop = true))
                rows.add(TechnicalRow(key = "Trailer Body Type", value = valueOrDash(data, "TrailerBodyType")))
                rows.add(TechnicalRow(key = "Trailer Length (feet)", value = valueOrDash(data, "TrailerLength")))
                rows.add(TechnicalRow(key = "Other Trailer Info", value = valueOrDash(data, "OtherTrailerInfo"), isBottom = true))
                rows.add(TechnicalRow(title = "Truck"))
                rows.add(TechnicalRow(key = "Bed Type", value = valueOrDash(data, "BedType"), isTop = true))
                rows.add(TechnicalRow(key = "Cab Type", value = valueOrDash(data, "BodyCabType"), isBottom = true))
                rows.add(TechnicalRow(title = "Wheel tire"))
                rows.add(TechnicalRow(key = "Number of Wheels", value = valueOrDash(data, "Wheels"), isTop = true))
                rows.add(TechnicalRow(key = "Wheel Size Front (inches)", value = valueOrDash(data, "WheelSizeFront")))
                rows.add(TechnicalRow(key = "Wheel Size Rear (inches)", value = valueOrDash(data, "WheelSizeRear"), isBottom = true))
            }

            TechnicalType.INTERIOR.ordinal -> {
                rows.add(TechnicalRow(key = "Entertainment System", value = valueOrDash(data, "EntertainmentSystem"), isTop = true))
                rows.add(TechnicalRow(key = "Steering Location", value = valueOrDash(data, "SteeringLocation"), isBottom = true))
                rows.add(TechnicalRow(title = "Seat"))
                rows.add(TechnicalRow(key = "Number of Seats", value = valueOrDash(data, "Seats"), isTop = true))
                rows.add(TechnicalRow(key = "Number of Seat Rows", value = valueOrDash(data, "SeatRows"), isBottom = true))
            }

            TechnicalType.PASSIVE_SAFETY_SYSTEM.ordinal -> {
                rows.add(TechnicalRow(key = "Pretensioner", value = valueOrDash(data, "Pretensioner"), isTop = true))
                rows.add(TechnicalRow(key = "Seat Belt Type", value = valueOrDash(data, "SeatBeltsAll")))
                rows.add(TechnicalRow(key = "Other Restraint System Info", value = valueOrDash(data, "OtherRestraintSystemInfo"), isBottom = true))
                rows.add(TechnicalRow(title = "Air Bag Location"))
                rows.add(TechnicalRow(key = "Curtain Air Bag Locations", value = valueOrDash(data, "AirBagLocCurtain"), isTop = true))
                rows.add(TechnicalRow(key = "Seat Cushion Air\nBag Locations", value = valueOrDash(data, "AirBagLocSeatCushion")))
                rows.add(TechnicalRow(key = "Front Air Bag Locations", value = valueOrDash(data, "AirBagLocFront")))
                rows.add(TechnicalRow(key = "Knee Air Bag Locations", value = valueOrDash(data, "AirBagLocKnee")))
                rows.add(TechnicalRow(key = "Side Air Bag Locations", value = valueOrDash(data, "AirBagLocSide"), isBottom = true))
            }

            TechnicalType.ACTIVE_SAFETY_SYSTEM.ordinal -> {
                // isSingle marks a row standing alone, so it carries neither isTop nor
                // isBottom.
                rows.add(TechnicalRow(key = "VIN", value = valueOrDash(data, "VIN"), isSingle = true))
                rows.add(TechnicalRow(title = "Active Safety System"))
                rows.add(TechnicalRow(key = "Anti-lock Braking System\n(ABS)", value = valueOrDash(data, "ABS"), isTop = true))
                rows.add(TechnicalRow(key = "Electronic Stability Control\n(ESC)", value = valueOrDash(data, "ESC")))
                rows.add(TechnicalRow(key = "Traction Control", value = valueOrDash(data, "TractionControl")))
                rows.add(TechnicalRow(key = "Tire Pressure Monitoring\nSystem (TPMS) Type", value = valueOrDash(data, "TPMS")))
                rows.add(TechnicalRow(key = "Active Safety System Note", value = valueOrDash(data, "ActiveSafetySysNote")))
                rows.add(TechnicalRow(key = "Auto-Reverse System for\nWindows and Sunroofs", value = valueOrDash(data, "AutoReverseSystem")))
                rows.add(TechnicalRow(key = "Automatic Pedestrian Alerting\nSound (for Hybrid and EV only)", value = valueOrDash(data, "AutomaticPedestrianAlertingSound")))
                rows.add(TechnicalRow(key = "Event Data Recorder (EDR)", value = valueOrDash(data, "EDR")))
                rows.add(TechnicalRow(key = "Keyless Ignition", value = valueOrDash(data, "KeylessIgnition")))
                rows.add(TechnicalRow(key = "SAE Automation Level From", value = valueOrDash(data, "SAEAutomationLevel")))
                rows.add(TechnicalRow(key = "SAE Automation Level To", value = valueOrDash(data, "SAEAutomationLevel_to"), isBottom = true))
                rows.add(TechnicalRow(title = "911 Notification"))
                // The 911 Notification block holds one row, so it uses isSingle rather than a
                // isTop and isBottom pair.
                rows.add(TechnicalRow(key = "Automatic Crash\nNotification (ACN) /\nAdvanced Automatic Crash\nNotification (AACN)", value = valueOrDash(data, "CAN_AACN"), isSingle = true))
                // The title keeps its leading space, and the adapter shows that space as part of
                // the header text.
                rows.add(TechnicalRow(title = " Backing Up and Parking"))
                // This row reads "xxx" like the weight rows above, so it shows "-" unless the map
                // holds that key.
                rows.add(TechnicalRow(key = "Backup Camera", value = valueOrDash(data, "xxx"), isTop = true))
                rows.add(TechnicalRow(key = "Parking Assist", value = valueOrDash(data, "ParkAssist")))
                rows.add(TechnicalRow(key = "Rear Cross Traffic Alert", value = valueOrDash(data, "RearCrossTrafficAlert")))
                rows.add(TechnicalRow(key = "Rear Automatic\nEmergency Braking", value = valueOrDash(data, "RearAutomaticEmergencyBraking"), isBottom = true))
                rows.add(TechnicalRow(title = "Forward Collision Prevention"))
                rows.add(TechnicalRow(key = "Crash Imminent Braking\n(CIB)", value = valueOrDash(data, "CIB"), isTop = true))
                rows.add(TechnicalRow(key = "Forward Collision Warning\n(FCW)", value = valueOrDash(data, "ForwardCollisionWarning")))
                rows.add(TechnicalRow(key = "Dynamic Brake Support\n(DBS)", value = valueOrDash(data, "DynamicBrakeSupport")))
                rows.add(TechnicalRow(key = "Pedestrian Automatic\nEmergency Braking\n(PAEB)", value = valueOrDash(data, "PedestrianAutomaticEmergencyBraking"), isBottom = true))
                rows.add(TechnicalRow(title = "Lane and Side Assist"))
                rows.add(TechnicalRow(key = "Blind Spot Warning\n(BSW)", value = valueOrDash(data, "BSW"), isTop = true))
                rows.add(TechnicalRow(key = "Lane Departure Warning\n(LDW)", value = valueOrDash(data, "LaneDepartureWarning")))
                rows.add(TechnicalRow(key = "Lane Keeping Assistance\n(LKA)", value = valueOrDash(data, "LaneKeepSystem")))
                rows.add(TechnicalRow(key = "Blind Spot Intervention\n(BSI)", value = valueOrDash(data, "BlindSpotIntervention")))
                rows.add(TechnicalRow(key = "Lane Centering Assistance", value = valueOrDash(data, "LaneCenteringAssistance"), isBottom = true))
                rows.add(TechnicalRow(title = "Lighting Technologies"))
                rows.add(TechnicalRow(key = "Daytime Running Light\n(DRL)", value = valueOrDash(data, "DaytimeRunningLight"), isTop = true))
                rows.add(TechnicalRow(key = "Headlamp Light Source", value = valueOrDash(data, "LowerBeamHeadlampLightSource")))
                rows.add(TechnicalRow(key = "Semiautomatic Headlamp\nBeam Switching", value = valueOrDash(data, "SemiautomaticHeadlampBeamSwitching")))
                rows.add(TechnicalRow(key = "Adaptive Driving Beam\n(ADB)", value = valueOrDash(data, "AdaptiveDrivingBeam"), isBottom = true))
                rows.add(TechnicalRow(title = "Maintaining Safe Distance"))
                // The last block holds one row, so it ends with isSingle and has no isBottom
                // row.
                rows.add(TechnicalRow(key = "Adaptive Cruise Control (ACC)", value = valueOrDash(data, "AdaptiveCruiseControl"), isSingle = true))
            }
        }
    }

}
