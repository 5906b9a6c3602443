/*
 * Adds a vertical divider between RecyclerView items, drawn with the app's line drawable.
 */
package app.extensions

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.fenrimex.android.R

fun RecyclerView.addLineDecoration() {
    val context = this.context
    val dividerItemDecoration = DividerItemDecoration(
        context,
        DividerItemDecoration.VERTICAL
    )
    // If the drawable can't be resolved, the decoration keeps its default divider.
    ContextCompat.getDrawable(context, R.drawable.line_item_decoration)?.let {
        dividerItemDecoration.setDrawable(it)
    }
    addItemDecoration(dividerItemDecoration)

}
