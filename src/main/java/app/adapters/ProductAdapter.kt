/*
 * Binds a list of product table rows into item_shop cards in a RecyclerView, showing name, short
 * description and a price line with free shipping. The first photo, when there is one, loads
 * through Glide while a shimmer runs, and ProductImageLoadListener stops or restarts that shimmer
 * when the load ends. Row clicks go through ProductClickListener, which looks the product up by
 * position and passes it to the constructor's lambda. The products setter does not notify the
 * RecyclerView, so after assigning a new list the caller has to do that.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.LorraTroProductTable

class ProductAdapter(var itemClickListener: (LorraTroProductTable) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var products: List<LorraTroProductTable> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shop, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ProductViewHolder

        val item = products[position]

        holder.titleText.text = item?.name
        holder.shortDescriptionText.text = item?.short_description
        holder.priceText.text = "${item?.price} + free shipping"

        // Only the first photo is used; a null or empty photo list takes the placeholder branch.
        if(!item.photos.isNullOrEmpty()){
            holder.itemView.findViewById<ShimmerFrameLayout>(R.id
                .imageShimmer).startShimmer()

                var image =
                    Glide.with(holder.itemView).
                        load(item.photos!![0].url)
            image = image.addListener(ProductImageLoadListener(holder))

            image.placeholder(R.drawable.placeholder_gun).into(holder.productImage)
        } else {
            // Clearing the recycled view cancels any earlier Glide request, so an old product's
            // image can't land in this row.
            Glide.with(holder.itemView).clear(holder.productImage)
            holder.productImage.setImageResource(R.drawable.placeholder_gun)
            holder.itemView.findViewById<ShimmerFrameLayout>(R.id.imageShimmer).stopShimmer()
        }

        // The listener stores the position rather than the item, so it reads whatever products
        // holds at that index when the click happens.
        holder.itemView.setOnClickListener(ProductClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return products.size
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val productImage = itemView.findViewById<AppCompatImageView>(R.id.imageView)
        val titleText = itemView.findViewById<TextView>(R.id.titleTextView)
        val shortDescriptionText = itemView.findViewById<TextView>(R.id.shortDescriptionTextView)
        val priceText = itemView.findViewById<TextView>(R.id.priceTextView)
    }
}
