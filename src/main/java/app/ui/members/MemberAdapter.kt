/*
 * Lists members in a RecyclerView with their name and email. The next-arrow image is hidden on the
 * row whose name equals the localized "me" string. Each inflated row is checked for four required
 * views before ItemManageAccessBinding binds it. A tap on a row passes the member at its current
 * position to onMemberClick.
 */
package app.ui.members

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenrimex.android.databinding.ItemManageAccessBinding
import app.extensions.ViewUtils
import app.models.Member
import com.fenrimex.android.R
import java.util.Objects

class MemberAdapter(
	val members: List<Member>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	inner class MemberViewHolder(val binding: ItemManageAccessBinding) :
		RecyclerView.ViewHolder(binding.root) {
		init {
			ViewUtils.setOnClick(binding.root) {
				// layoutPosition is read at tap time, so the member matches the row as currently
				// shown.
				onMemberClick.invoke(members[layoutPosition])
			}
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(
			R.layout.item_manage_access,
			parent,
			false
		)
		// Looks up each required child view; the first missing one is reported
		var missingId = R.id.imgAvatar
		if (view.findViewById<AppCompatImageView>(R.id.imgAvatar) != null) {
			missingId = R.id.imgNext
			val imgNext = view.findViewById<AppCompatImageView>(R.id.imgNext)
			if (imgNext != null) {
				missingId = R.id.tvEmail
				val tvEmail = view.findViewById<AppCompatTextView>(R.id.tvEmail)
				if (tvEmail != null) {
					missingId = R.id.tvName
					val tvName = view.findViewById<AppCompatTextView>(R.id.tvName)
					if (tvName != null) {
						val layout = view as ConstraintLayout
						return MemberViewHolder(
							ItemManageAccessBinding.bind(layout)
						)
					}
				}
			}
		}
		// missingId names the first lookup that failed, because it is advanced just before each
		// check.
		throw NullPointerException(
			"Missing required view with ID: " + view.resources.getResourceName(missingId)
		)
	}

	override fun getItemCount(): Int {
		return members.size
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val members = members[position]
		holder as MemberViewHolder
		Objects.requireNonNull(holder)
		holder.binding.tvName.text = members.name

		holder.binding.tvEmail.text = members.email
		// The match is by display name against the current locale's string. Both branches set
		// visibility, so a recycled holder never keeps the previous row's arrow state.
		val flag =
			members.name == holder.itemView.context.getString(R.string.me)
		if (flag) {
			val view = holder.binding.imgNext
			ViewUtils.hide(view)
		}
		else {
			val view = holder.binding.imgNext
			ViewUtils.show(view)
		}
	}

	var onMemberClick: (Member) -> Unit = {}
}
