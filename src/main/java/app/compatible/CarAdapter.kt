/*
 * Lists ModelCarBrand entries, showing each one's name and year in two text views. The list is
 * held by reference, so a caller that changes it must notify the adapter itself, as
 * CompatibleDetailFragment does.
 */
package app.compatible

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrimex.android.R
import app.binding.LinearTextBinding2
import app.models.ModelCarBrand

class CarAdapter(
    val data: List<ModelCarBrand>
) : RecyclerView.Adapter<CarAdapter.CarViewHolder>() {


    override fun onBindViewHolder(holder: CarViewHolder, position: Int) {
        val item = data[position]

        with(holder){
            with(binding){
                textView.text = item.name
                textView2.text = item.year
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CarViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_compatible_detail_vehicle, parent,false)

        // The binding is attached to a view inflated from item_compatible_detail_vehicle, so that
        // layout must contain the textView and textView2 ids.
        val binding = LinearTextBinding2.bind(view)

        return CarViewHolder(binding)
    }

    inner class CarViewHolder(
        val binding: LinearTextBinding2
    ) : RecyclerView.ViewHolder(binding.root)
}
