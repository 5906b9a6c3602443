/*
 * Exposes one brand's compatible models as a flow. The network flow runs with BaseViewModel's
 * networkRepository, and its raw Success value is unwrapped to a plain list. A Failure passes
 * through unchanged.
 */
package com.fenrimex.android.ui.setting.compatible

import app.extensions.OperationResult
import app.models.ModelCarBrand
import app.network.flow.CompatibleWithIdFlow
import app.ui.fragment.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import response.BaseRemoteResponse

/**
 * View model of the compatible-cars list and of one brand's compatible models.
 */
class CompatibleViewModel : BaseViewModel() {

    /** The compatible models of the brand [brandId]; a reply without data gives an empty list. */
    fun getCompatibleWithID(brandId: String): Flow<OperationResult<List<ModelCarBrand>>> =
        flow(CompatibleWithIdFlow(networkRepository, brandId)).map { result ->
            when (result) {
                is OperationResult.Success -> {
                    // Only the BaseRemoteResponse class is checked at run time; the
                    // List<ModelCarBrand> type argument is erased and cannot be checked.
                    @Suppress("UNCHECKED_CAST")
                    val response = result.value as BaseRemoteResponse<List<ModelCarBrand>>?
                    OperationResult.Success(response?.data.orEmpty())
                }
                is OperationResult.Failure -> result
            }
        }
}
