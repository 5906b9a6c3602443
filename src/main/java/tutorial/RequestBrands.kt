package tutorial

import app.models.Brand
import com.fenrimex.android.ui.setting.tutorial.CreateAccountTutorialFragment
import response.BaseRemoteResponse

@Suppress("DEPRECATION")
suspend fun CreateAccountTutorialFragment.RequestBrands(response: BaseRemoteResponse<List<Brand>>) {
    response.data?.let {
        // Appends, not replaces, so repeated calls duplicate brands; only those with
        // hasShowAndroid true are kept, sorted by name.
        brands.addAll(it.filter {
            it.hasShowAndroid == true
        }.sortedBy { it.name })
    }
    // Full refresh since rows were appended in bulk.
    binding.recyclerView.adapter?.notifyDataSetChanged()
}
