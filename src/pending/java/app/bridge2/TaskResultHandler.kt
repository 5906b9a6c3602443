/*
 * Serves two roles chosen by kind and target. As an activity-result callback, it either reloads
 * the garage vehicle list on RESULT_OK or hands permission results to a PermissionRequester. As a
 * task continuation, it turns a registration reply Bundle into a string or an IOException.
 */
package app.bridge2

import android.app.Activity
import android.os.Bundle
import app.permissions.PermissionRequester
import c7.Task
import c7.TaskContinuation
import com.fenrimex.android.ui.garage.GarageFragment
import intentsender.ActivityResult
import intentsender.ActivityResultCallback
import java.io.IOException
import java.util.Objects

class TaskResultHandler(val target: Any, val kind: Int) : TaskContinuation, ActivityResultCallback {
	// kind 1 handles the garage screen's activity result, any other kind the permission results
	override fun onResult(value: Any?) {
		when(kind) {
			1 -> {
				val target = target as GarageFragment
				val result = value as ActivityResult
				when (result.resultCode) {
					// Other result codes change nothing.
					Activity.RESULT_OK -> {
						target.vehicles.clear()
						target.vehicles.addAll(target.viewModel.loadVehicles())
						target.binding3.recyclerView.adapter?.notifyDataSetChanged()
					}
				}
			}
			else -> {
				val target = target as PermissionRequester
				@Suppress("UNCHECKED_CAST")
				val value = value as Map<String, Boolean>
				target.dispatchResults(value)
			}
		}
	}

	override fun then(task: Task<*>): Any? {
		val target = target as RegistrationRequest
		Objects.requireNonNull(target)
		val result = task.getResult(IOException::class.java) as Bundle?
		if (result == null) {
			throw IOException("SERVICE_NOT_AVAILABLE")
		}
		@Suppress("NAME_SHADOWING")
		var value = result.getString("registration_id")
		if (value != null) {
			return value
		}
		value = result.getString("unregistered")
		if (value != null) {
			return value
		}
		val error = result.getString("error")
		if ("RST" == error) {
			throw IOException("INSTANCE_ID_RESET")
		}
		if (error != null) {
			throw IOException(error)
		}
		result.toString()
		Throwable()
		throw IOException("SERVICE_NOT_AVAILABLE")
	}
}
