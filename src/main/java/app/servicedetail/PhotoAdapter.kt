/*
 * Recycler adapter that loads each service photo into its row with Glide and reports delete taps
 * by position. Each holder wires its delete button once, when it is created, and the owner assigns
 * onDeleteClick to act on the photo list.
 */
package app.servicedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrimex.android.databinding.ItemServicePhotoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.extensions.setClickListener
import app.models.ServicePhoto

class PhotoAdapter(val photos: List<ServicePhoto>) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {
    /** Called with the position of the photo whose delete button was clicked. */
    var onDeleteClick: (Int) -> Unit = {}

    inner class PhotoViewHolder(val binding: ItemServicePhotoBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.imgDelete.setClickListener {
                // layoutPosition is read at click time, so the index follows the row's current
                // place.
                onDeleteClick(layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val servicePhoto = photos[position]
        // A local uri wins; otherwise the attachment's src is used, and Glide receives null if
        // both are missing.
        val uri: Any? = servicePhoto.uri ?: servicePhoto.attachment?.src
        Glide.with(holder.itemView.context).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.imgPhoto)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = ItemServicePhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoViewHolder(binding)
    }
}
