/*
 * Runs the Service tab's vehicle, reminder and record flows against the local VehicleServer,
 * through the repository that StandInServer builds. Each test first creates a vehicle with
 * createVehicle and works with the id the server returns; every request carries the fixed device
 * id, and the vehicle listing is queried by it. The first test follows one vehicle through create,
 * an odometer edit, a listing and a delete. The second attaches a reminder and a service record to
 * a new vehicle and reads them back.
 */
package app.network

import app.extensions.OperationResult
import app.models.Attachment
import app.network.flow.CreateServiceReminderAltFlow
import app.network.flow.CreateServiceRecordFlow
import app.network.flow.CreateVehicleFlow
import app.network.flow.DataServiceRecordsFlow
import app.network.flow.DeleteVehicleFlow
import app.network.flow.UpdateServiceReminderFlow
import app.network.flow.VehicleByIdSafeFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.request.ReminderManualRequest
import network.request.ReminderRequest
import network.request.ServiceRecordCreateRequest
import network.request.VehicleRequest
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import response.RecordResponse
import response.ServiceResponse
import response.VehicleByIdResponse
import response.VehicleResponse

/** The Service tab's calls: vehicles, reminders and records. */
@RunWith(RobolectricTestRunner::class)
class ServiceCallsTest : StandInServer() {

    private val device = "device-1"

    private fun createVehicle(): String {
        val body = success<ResponseBody>(result(CreateVehicleFlow(repository, VehicleRequest(device, "Sample Motors", "Roadster", 2021, 100.0))))
        // CreateVehicleFlow yields the raw response body, so the new id is decoded here;
        // ignoreUnknownKeys lets decoding pass over fields that VehicleByIdResponse does not
        // declare.
        return Json { ignoreUnknownKeys = true }.decodeFromString<VehicleByIdResponse>(body.string()).data!!._id!!
    }

    @Test
    fun vehiclesAreCreatedEditedListedAndDeleted() {
        val id = createVehicle()
        success<Any>(runBlocking { repository.editVehicle(VehicleRequest(device, "Sample Motors", "Roadster", 2021, 250.0), id).single() })
        val byId = success<VehicleByIdResponse>(result(VehicleByIdSafeFlow(repository, id)))
        // The edit changed only the odometer, from 100.0 to 250.0; a delta of 0.0 demands an exact
        // match.
        assertEquals(250.0, byId.data!!.odo!!, 0.0)
        val listed = runBlocking { repository.remoteDataSource.getVehicles(device) }
        assertEquals(listOf(id), listed.data!!.map { it._id })

        success<Any>(result(DeleteVehicleFlow(repository, id)))
        assertTrue(runBlocking { repository.remoteDataSource.getVehicles(device) }.data!!.isEmpty())
    }

    @Test
    fun remindersAndRecords() {
        val vehicle = createVehicle()
        val reminder = success<ServiceResponse>(result(CreateServiceReminderAltFlow(repository, ReminderRequest(device, vehicle, "MAINTENANCE", 5000.0, 6, true))))
        val id = reminder.data!!._id
        // The update targets the reminder by the id from the create call with a
        // ReminderManualRequest, and the returned serviceType must be the new INSPECTION.
        val edited = success<ServiceResponse>(result(UpdateServiceReminderFlow(repository,
            ReminderManualRequest(device, vehicle, "INSPECTION", "2030-01-01T00:00:00.000Z", "2029-12-31T09:00:00.000Z"), id)))
        assertEquals("INSPECTION", edited.data!!.serviceType)

        success<Any>(result(CreateServiceRecordFlow(repository, ServiceRecordCreateRequest(device, vehicle, "INSURANCE",
            "2026-03-01T00:00:00.000Z", 120, 1000.0, null, arrayListOf<Attachment?>(Attachment("http://127.0.0.1/a.jpg", "a.jpg")), "DONE"))))
        val records = success<RecordResponse>(result(DataServiceRecordsFlow(repository, device, vehicle)))
        assertEquals(listOf("INSURANCE"), records.data!!.services.map { it.serviceType })
        // The cost read back must equal the 120 given to the only record created.
        assertEquals(120, records.data!!.cost)
    }
}
