/*
 * Turns calls on a RemoteDataSource into cold flows that each emit one OperationResult. Five
 * methods wrap their remote call inline in the same try/catch. The others build their flow from a
 * separate flow class, which is handed this repository and the arguments. Nothing runs until a
 * flow is collected, and each collection makes the remote call again.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import base.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.request.VehicleRequest
import remote.RemoteDataSource

// Each call runs in a flow that emits its result as a success, or its error as a failure.
class NetworkRepository(
    val remoteDataSource: RemoteDataSource
) : BaseRepository() {

    fun editVehicle(vehicle: VehicleRequest, vehicleId: String): Flow<OperationResult<*>> = flow {
        try {
            // The remote call runs inside the flow block, so it happens on the collector's
            // coroutine and is repeated for every collection.
            emit(OperationResult.Success(remoteDataSource.editVehicle(vehicle, vehicleId)))
        } catch (e: ApiError) {
            // This clause comes before the Exception clause so that an ApiError reaches the
            // failure unchanged, since the first matching clause wins.
            emit(OperationResult.Failure(e))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any other exception is printed and then mapped through toApiError, so that every
            // failure carries an ApiError.
            emit(OperationResult.Failure(e.toApiError()))
        }
    }

    fun enterInvitationCode(invitationCode: String): Flow<OperationResult<*>> = flow {
        try {
            emit(OperationResult.Success(remoteDataSource.enterInvitationCode(invitationCode)))
        } catch (e: ApiError) {
            emit(OperationResult.Failure(e))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(OperationResult.Failure(e.toApiError()))
        }
    }

    fun fetchCarLoginUrl(carId: String, redirectUrl: String): Flow<OperationResult<*>> = flow {
        try {
            emit(OperationResult.Success(remoteDataSource.fetchCarLoginUrl(carId, redirectUrl)))
        } catch (e: ApiError) {
            emit(OperationResult.Failure(e))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(OperationResult.Failure(e.toApiError()))
        }
    }

    fun generateKeyShare(vehicleId: String, keyId: String): Flow<OperationResult<*>> = flow {
        try {
            emit(OperationResult.Success(remoteDataSource.generateKeyShare(vehicleId, keyId)))
        } catch (e: ApiError) {
            emit(OperationResult.Failure(e))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(OperationResult.Failure(e.toApiError()))
        }
    }

    /**
     * The success and failure handling is the same as in editVehicle, and only the remote call
     * differs.
     */
    fun getAllBrands(): Flow<OperationResult<*>> = flow {
        try {
            emit(OperationResult.Success(remoteDataSource.getAllBrands()))
        } catch (e: ApiError) {
            emit(OperationResult.Failure(e))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(OperationResult.Failure(e.toApiError()))
        }
    }

    /**
     * The try/catch is left to TutorialsSafeFlow, which receives this repository and the three
     * filters as given, nulls included.
     */
    fun getTutorials(showOnSetting: Boolean, brands: String?, fields: String?): Flow<OperationResult<Any>> =
        flow(TutorialsSafeFlow(this, showOnSetting, brands, fields))

    fun compatibles(): Flow<OperationResult<Any?>> = flow(CompatibleListFlow(this))

    /**
     * The vin is passed on unchecked, and CheckVinFlow receives it together with this repository.
     */
    fun checkVin(vin: String): Flow<OperationResult<*>> = flow(CheckVinFlow(this, vin))

    /** The brand account's current tokens, looked up by its owner id. */
    fun checkNewTokenFlow(ownerId: String?): Flow<OperationResult<*>> =
        flow(CheckNewTokenFlow(this, ownerId.orEmpty()))

    /**
     * New tokens for the brand account [ownerId] in exchange for its refresh token.
     * RefreshBrandTokenFlow hands its second and third arguments on as the call's token and owner.
     */
    fun renewToken(ownerId: String?, refreshToken: String?): Flow<OperationResult<*>> =
        flow(RefreshBrandTokenFlow(this, refreshToken.orEmpty(), ownerId.orEmpty()))
}
