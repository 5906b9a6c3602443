/*
 * Feeds each edit of the search field to the call-agent adapter's filter, so the visible rows
 * follow the typed text. The before and after hooks do nothing.
 */
package app.roadside.callagent

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val fragment: CallAgentFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //Nothing to do here
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.adapterCallAgent.filter.filter(s)
    }

    override fun afterTextChanged(s: Editable?) {
        //Nothing to do here
    }
}
