/*
 * Asks the remote data source for EV places around a point within a radius and emits one
 * OperationResult to the collector: Success with the returned data, or Failure with an error.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class EvPlacesFlow(private val repository: NetworkRepository,
                   private val lat: String,
                   private val lon: String,
                   private val radius: String) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<OperationResult<Any?>>)  {

            try {
                // lat, lon and radius stay strings and are forwarded in that order, with no
                // parsing or range check in this class.
                collector.emit(OperationResult.Success(repository.remoteDataSource.getEVPlaces(lat,lon,radius)))
            }catch (a: ApiError){
                collector.emit(OperationResult.Failure(a))
            }catch (e: Exception){
                e.printStackTrace()
                collector.emit(OperationResult.Failure(e.toApiError()))
            }

    }
}
