/*
 * Stores a call-agent response's items in the fragment, sorted by state name, then resets the
 * adapter's visible rows to the adapter's full list. A null response or null data changes nothing.
 */
package app.roadside.callagent

import response.CallAgentResponse

class RequestCallAgentsContinuation(private val fragment: CallAgentFragment) {

    fun invokeSuspend(response: CallAgentResponse?) {
        response?.data?.let {
            val list = it.sortedBy { item -> item.stateName }

            fragment.items.clear()
            fragment.items.addAll(list)

            response.toString()

            with(fragment.adapterCallAgent) {
                filteredItems.clear()
                filteredItems.addAll(allItems)
                notifyDataSetChanged()
            }
        }
    }
}
