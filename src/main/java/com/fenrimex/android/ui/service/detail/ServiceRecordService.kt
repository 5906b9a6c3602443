/*
 * Turns the two ways of saving a service record into cold Flows of OperationResult. Each call
 * wraps the shared NetworkRepository and the caller's request in its flow class, and the flow's
 * block runs only when the returned Flow is collected.
 */
package com.fenrimex.android.ui.service.detail

import app.extensions.OperationResult
import app.network.flow.CreateServiceRecordFlow
import app.network.flow.NetworkRepository
import app.network.flow.UpdateServiceRecordFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.request.ServiceRecordCreateRequest
import network.request.ServiceRecordUpdateRequest

/** Saving a service record: a new one (POST serviceReminders) or an existing reminder marked done (PUT serviceReminders/{id}). */
class ServiceRecordService(private val repository: NetworkRepository) {

    fun create(request: ServiceRecordCreateRequest): Flow<OperationResult<Any?>> =
        flow(CreateServiceRecordFlow(repository, request))

    /**
     * A null id is passed on as an empty string, not rejected here.
     */
    fun update(id: String?, request: ServiceRecordUpdateRequest): Flow<OperationResult<Any?>> =
        flow(UpdateServiceRecordFlow(repository, id.orEmpty(), request))
}
