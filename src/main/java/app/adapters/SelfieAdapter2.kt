/*
 * Shows selfies as square thumbnails, each a fifth of the screen width wide, loading each one from
 * its image path on disk through the shared ImageLoader with compression on. A tap passes the
 * bound position to the click lambda, so that position refers to the list the adapter was given.
 */
package app.adapters

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.Selfie
import java.io.File

class SelfieAdapter2(
    private val activity: FragmentActivity,
    private val selfies: List<Selfie>,
    private val itemClickListener: (position: Int) -> Unit
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SelfieViewHolder2.
        val holder = (holder as SelfieViewHolder2)
        val selfie = selfies[position]

        // The shared loader is created on first use and reused on later binds.
        if (ImageLoader.instance == null)
            ImageLoader.instance = ImageLoader()

        ImageLoader.instance?.loadFile(
            context = holder.itemView.context,
            file = File(selfie.imagePath),
            compressed = true,
            imageView = holder.itemView.findViewById<RoundedImageView>(R.id.image))

        holder.itemView.setOnClickListener {
            itemClickListener(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated against the parent without attaching it; the params taken from the
        // XML are replaced just below.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)

        // adjust layout to make column have 5 items
        val displayMetrics = DisplayMetrics()
        (activity as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // This gives five columns across: a 1080 px wide display yields 216 px squares, and a 1082
        // px display also yields 216 after truncation.
        val itemSize = (displayMetrics.widthPixels / 5f).toInt()
        view.layoutParams = RecyclerView.LayoutParams(itemSize, itemSize)
        view.requestLayout()

        return SelfieViewHolder2(view)
    }

    override fun getItemCount() = selfies.size
}
