/*
 * Binds selfies into a diffing list, labelling each with a day number and its date. The list is
 * expected newest first, because the last item is taken as the first selfie and every day number
 * is measured from its date. Each bind creates the shared ImageLoader if none exists, loads the
 * image file into the rounded view, and attaches a click listener carrying the selfie and its day.
 * Row backgrounds are tinted white once, when each holder is created.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.core.ImageLoader
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.listeners.daysBetween
import timber.log.Timber
import com.makeramen.roundedimageview.RoundedImageView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.Selfie
import java.io.File

class SelfieAdapter(var callback: SelfieClickCallback?) : ListAdapter<Selfie, SelfieViewHolder>(Selfie.DIFF_ITEM_CALLBACK) {
    /**
     * Wraps a lambda that receives the clicked selfie and its computed day number.
     */
    class SelfieClickCallback(val callback: (selfie: Selfie, day: Int) -> Unit)

    /**
     * Builds an adapter without a callback, so click listeners receive null.
     */
    constructor() : this(null)

    override fun onBindViewHolder(holder: SelfieViewHolder, position: Int) {
        val selfie: Selfie = getItem(position)
        // the last item is the first selfie taken
        val firstSelfieDate = getItem(itemCount - 1).createdAt
        val clickCallback = callback
        /**
         * Creates the shared loader on the first bind that finds none.
         */
        if (ImageLoader.instance == null) {
            ImageLoader.instance = ImageLoader()
        }
        val imageLoader = ImageLoader.instance
        if (imageLoader != null) {
            val context = holder.itemView.context
            val file = File(selfie.imagePath)
            val selfieView = holder.itemView.findViewById<RoundedImageView>(R.id.selfie)
            imageLoader.loadFile(context, file, true, selfieView)
        }
        /**
         * Adding one makes the day label one-based.
         */
        val day = selfie.createdAt.daysBetween(firstSelfieDate) + 1
        holder.itemView.findViewById<TextView>(R.id.day).text =
            holder.itemView.context.getString(R.string.selfie_tracker_fragment_day_x_label, day)
        holder.itemView.findViewById<TextView>(R.id.date).text =
            DateFormat.format("MM.dd.yy", selfie.createdAt).toString()
        holder.itemView.setOnClickListener(SelfieClickListener(holder, clickCallback, selfie, day))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelfieViewHolder {
        Timber.d("===> parent type: ${parent.javaClass.canonicalName}")
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_selfie, parent, false)
        // Wrapping the background before tinting lets the tint apply through the compat layer on
        // older platforms.
        val backgroundDrawable: Drawable = DrawableCompat.wrap(view.background)
        backgroundDrawable.setTint(ContextCompat.getColor(parent.context, R.color.white))
        view.background = backgroundDrawable
        return SelfieViewHolder(view)
    }
}
