/*
 * TYPE_CAR_REPAIR, for example, searches by its value car_repair, not by its name.
 */
package app.models

/**
 * The nearby-places search types the map asks for; [value] is the type name the places search takes.
 */
enum class PlaceType(val value: String) {
    TYPE_GAS_STATION("gas_station"),
    TYPE_PARKING("parking"),
    TYPE_CAR_REPAIR("car_repair"),
}
