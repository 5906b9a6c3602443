/*
 * Takes the server's share counts and puts them on the stored cars. Only cars that appear both in
 * the asked-for list and in the garage store are updated. The ShareFragment supplies the store
 * through its session and redraws its list from that store afterwards.
 */
package app.share

import app.models.Vehicle
import response.CountShareResponse

/**
 * Success of the share tab's count request (digital-keys/count-share): each car of [vehicles]
 * gets the member count the server gives for its id (a car the answer leaves out, or a null
 * total, counts 0) and is kept in the garage store, then the list is shown again from the store.
 */
class DistanceInfo(
    private val vehicles: List<Vehicle>,
    private val fragment: ShareFragment
) : suspend (Any?) -> Unit {
    /**
     * The response is typed Any?, so its shape is checked here, not by the caller.
     */
    override suspend fun invoke(response: Any?) {
        // A response that is not a list, or items of another type, give no counts, so every asked
        // car then gets 0.
        val counts = (response as? List<*>).orEmpty().filterIsInstance<CountShareResponse>()
        // Without a session nothing is saved and the list is not refreshed.
        val storage = fragment.getSession()?.vehicleStorage ?: return
        // Cars without an id cannot match a response and are skipped.
        val asked = vehicles.mapNotNull { it.id }
        // Saved in the store's own order: each save puts the car last, so the garage keeps its order.
        for (vehicle in storage.vehicles.filter { it.id in asked }) {
            // When several answers share a vid, the first one is used.
            vehicle.countShare = counts.find { it.vid == vehicle.id }?.total ?: 0
            storage.saveVehicle(vehicle)
        }
        // Refreshes only while the view exists, since the response can arrive after the view is
        // destroyed.
        if (fragment.view != null) fragment.refreshVehicleList()
    }
}
