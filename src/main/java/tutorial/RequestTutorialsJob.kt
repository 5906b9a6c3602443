package tutorial

import com.fenrimex.android.ui.setting.tutorial.TutorialFragment
import app.models.Tutorial
import response.BaseRemoteResponse

fun TutorialFragment.RequestTutorialsJob(response: BaseRemoteResponse<*>){
    // Empty or non-list data adds nothing. Matching tutorials are appended, not replacing existing
    // items.
    if ((response.data as? List<*>)?.isNotEmpty() == true){
        // Only tutorials meant for the settings screen, sorted by their order
        (response.data as? List<Tutorial>)?.filter { tuto -> tuto.showOnSetting == true }?.sortedWith(TutorialOrderComparator())?.let { items -> this.items.addAll(items) }
    }
    // Runs in every case, so the list redraws with the current items.
    binding.recyclerViewTutorials.adapter?.notifyDataSetChanged()
}
