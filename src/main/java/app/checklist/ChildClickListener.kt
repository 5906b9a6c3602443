/*
 * Holding the holder rather than a saved index gives the current parent position even after rows
 * above it were inserted or removed.
 */
package app.checklist

/**
 * Passes a click on a child row up to the parent adapter as (parent position, child position);
 * the parent's position is read at click time.
 */
class ChildClickListener(
  private val adapter: CheckListAdapter,
  private val holder: CheckListAdapter.ViewHolder
) : (Int) -> Unit {
  override fun invoke(childPosition: Int) {
    adapter.onChildCheckChanged(holder.layoutPosition, childPosition)
  }
}
