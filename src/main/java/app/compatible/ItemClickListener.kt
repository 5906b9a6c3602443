/*
 * Passes the tapped row's item, found by the holder's layout position, to onBrandClick.
 */
package app.compatible

import android.view.View

class ItemClickListener(
    val adapter: BrandAdapter,
    val holder: BrandAdapter.BrandViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onBrandClick(adapter.data[holder.layoutPosition])
    }
}
