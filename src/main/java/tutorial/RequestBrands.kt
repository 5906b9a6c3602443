package tutorial

import app.models.Brand
import com.fenrimex.android.ui.setting.tutorial.TutorialBrandFragment
import response.BaseRemoteResponse
import kotlin.coroutines.Continuation

@Suppress("DEPRECATION")
suspend fun TutorialBrandFragment.RequestBrands(response: BaseRemoteResponse<List<Brand>>) {
    response.data?.let {
        // Appends, not replaces, so repeated calls duplicate brands; only those with
        // hasShowAndroid true are kept, sorted by name.
        brands.addAll(it.filter {
            it.hasShowAndroid == true
        }.sortedBy { it.name })
    }
    // Full refresh since rows were appended in bulk.
    binding.recyclerViewBrand.adapter?.notifyDataSetChanged()
}

/** The handler as TutorialBrandFragment passes it to onSuccess (the continuation slot of the compiled form is unused). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun RequestBrands(fragment: TutorialBrandFragment, continuation: Continuation<*>?): suspend (Any?) -> Unit =
    { fragment.RequestBrands(it as BaseRemoteResponse<List<Brand>>) }
