/*
 * Builds a membership list in a RecyclerView from plans: id "0" becomes a title row, id "1" a
 * cancel row whose tap listener wraps a SimpleCallback, and any other plan a package row offering
 * up to two supplies as radio options. A package row can restore an earlier choice once: the row
 * at selectedPosition gets the radio named by selectedPackage checked, then selectedPosition
 * becomes -1. Radio changes and panel taps go to listener objects built on each bind from the
 * holder and, for the radios, the plan and PackageChangedListener. The checked radio is kept in a
 * static field on PlanViewHolder, which is cleared when the adapter detaches.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.Plan
import timber.log.Timber

/**
 * selectedPosition is the adapter position whose choice is to be restored, or -1 for none;
 * selectedPackage "monthly" picks the first radio, and any other non-null value picks the second.
 */
class PlanAdapter(private val plans: MutableList<Plan>,
                  private var selectedPosition: Int,
                  private var selectedPackage: String?,
                  private val packageChangedListener: PackageChangedListener,
                  private val cancelMembershipListener: SimpleCallback)
    :RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // Title rows match neither branch and get no binding.
        when(holder)
        {
            is PlanViewHolder -> {
                val plan = plans[position]

                // ============= updates the plan purchase selector
                Timber.d("===> adapter position: ${holder.adapterPosition} plan: ${Gson().toJson(plan)}")

                // While a restore is pending, only the row at selectedPosition is checked and
                // every other row is unchecked. With no restore pending every row is unchecked,
                // so recycled views keep no stale check.
                if (selectedPosition != -1) {
                    if (holder.adapterPosition == selectedPosition) {
                        // With a null selectedPackage nothing is checked and selectedPosition
                        // stays set, so the restore is tried again on the row's next bind.
                        if (selectedPackage != null) {
                            if (selectedPackage.equals("monthly")) {
                                holder.itemView.findViewById<RadioButton>(R.id.radioPackage).isChecked = true
                                // The checked button is recorded in the static selectedRadio,
                                // which every PlanViewHolder shares.
                                PlanViewHolder.selectedRadio = holder.itemView.findViewById(R.id.radioPackage)
                            } else {
                                PlanViewHolder.selectedRadio = holder.itemView.findViewById(R.id.radioPackage2)
                                holder.itemView.findViewById<RadioButton>(R.id.radioPackage2).isChecked = true
                            }

                            // Reset after one restore, so any later bind, including a rebind of
                            // this same row, unchecks both radios instead of checking one again.
                            selectedPosition = -1
                        }
                    }
                    else {
                        holder.itemView.findViewById<RadioButton>(R.id.radioPackage).isChecked = false
                        holder.itemView.findViewById<RadioButton>(R.id.radioPackage2).isChecked = false
                    }
                }
                else {
                    holder.itemView.findViewById<RadioButton>(R.id.radioPackage).isChecked = false
                    holder.itemView.findViewById<RadioButton>(R.id.radioPackage2).isChecked = false
                }

                // Glide.with(itemView) ties the load to the view's host lifecycle, and loading
                // into the same ImageView replaces its earlier request when the row is recycled.
                Glide.with(holder.itemView)
                    .load(plan.image)
                    .into(holder.itemView.findViewById<ImageView>(R.id.itemImage))

                val planLength = plan.supplies.size

                holder.itemView.findViewById<TextView>(R.id.treatmentName).text = plan.name

                holder.itemView.findViewById<RadioButton>(R.id.radioPackage).setOnCheckedChangeListener(PlanCheckedChangeListener(holder, packageChangedListener, plan))
                holder.itemView.findViewById<RadioButton>(R.id.radioPackage2).setOnCheckedChangeListener(PlanRadioCheckListener(holder, packageChangedListener, plan, planLength))
                holder.itemView.findViewById<ConstraintLayout>(R.id.midPanel).setOnClickListener(RadioSelectClickListener(holder))
                holder.itemView.findViewById<ConstraintLayout>(R.id.bottomPanel).setOnClickListener(PackageRadioClickListener(holder))
                // The last supply always fills the second option; with one supply that is
                // supplies[0], and an empty supplies list makes the index -1 and throws.
                holder.itemView.findViewById<TextView>(R.id.packageDescription2).text = plan.supplies[planLength - 1].description
                holder.itemView.findViewById<TextView>(R.id.packagePrice2).text = plan.supplies[planLength - 1].monthlyPrice

                // With two or more supplies only the first and last are shown, so with three
                // supplies the middle one appears in no option.
                if (planLength > 1)
                {
                    holder.setPackageVisibility(View.VISIBLE)
                    holder.itemView.findViewById<TextView>(R.id.packageTitle).text = holder.itemView.context.getString(R.string.monthly_supply)
                    holder.itemView.findViewById<TextView>(R.id.packageTitle2).text =
                        if (plan.supplies[1].duration.contentEquals("twoMonths"))
                            holder.itemView.context.getString(R.string._2_months_supply)
                        else
                            holder.itemView.context.getString(R.string._3_months_supply)

                    holder.itemView.findViewById<TextView>(R.id.packageDescription).text = plan.supplies[0].description
                    holder.itemView.findViewById<TextView>(R.id.packagePrice).text = plan.supplies[0].monthlyPrice
                }
                else
                {
                    // A single supply hides the first option, and its duration names the second;
                    // any value other than "twoMonths" or "threeMonths" is shown as monthly.
                    holder.setPackageVisibility(View.GONE)
                    // title is actually the second description

                    holder.itemView.findViewById<TextView>(R.id.packageTitle2).text =
                        when (plan.supplies[0].duration)
                        {
                            "twoMonths" -> holder.itemView.context.getString(R.string._2_months_supply)
                            "threeMonths" -> holder.itemView.context.getString(R.string._3_months_supply)
                            else -> holder.itemView.context.getText(R.string.monthly_supply)
                        }
                }
            }

            is CancelViewHolder -> {
                // The whole cancel row is the tap target, and its listener wraps
                // cancelMembershipListener.
                holder.itemView.setOnClickListener(ActionClickListener(cancelMembershipListener))
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        Timber.d("===> Adapter destroyed")
        // selectedRadio is static, so clearing it here stops it from keeping a view of a list that
        // is no longer attached.
        PlanViewHolder.selectedRadio = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder switches on it directly; for
     * example, plan id "1" yields cancel_manage_member and therefore a CancelViewHolder.
     */
    override fun getItemViewType(position: Int) =
        when(plans[position].id)
        {
            "0" -> R.layout.title_manage_member
            "1" -> R.layout.cancel_manage_member
            else -> R.layout.item_treatment_package
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.cancel_manage_member -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cancel_manage_member, null)
                CancelViewHolder(view)
            }

            R.layout.title_manage_member -> {
                val view = inflater.inflate(R.layout.title_manage_member, null)
                TitleViewHolder(view)
            }

            else -> {
                val layout = inflater.inflate(R.layout.item_treatment_package, null)
                // Inflating with a null parent leaves the view without layout params, so package
                // rows get match-parent width and wrap-content height here; title and cancel rows
                // get none set.
                layout.layoutParams = RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                PlanViewHolder(layout)
            }
        }
    }

    override fun getItemCount() = plans.size


    class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        companion object {
            /**
             * Because this lives in the companion object, one value is shared by all
             * PlanViewHolders of every PlanAdapter.
             */
            var selectedRadio: RadioButton? = null
        }

        fun setPackageVisibility(visibility: Int)
        {
            // Both branches edit midPanel's existing params in place: GONE drops the top margin,
            // and any other value sets it to 25 dp, e.g. 50 px at density 2.0. Assigning the
            // params back below makes the view lay out again.
            val marginLayoutParams =
                if (visibility == View.GONE)
                {
                    val layoutParams = (itemView.findViewById<ConstraintLayout>(R.id.midPanel).layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.apply {
                        topMargin = 0
                    }
                }
                else
                {
                    val layoutParams = (itemView.findViewById<ConstraintLayout>(R.id.midPanel).layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.apply {
                        topMargin = (25f * itemView.context.resources.displayMetrics.density).toInt()
                    }
                }

            // add more margin if adapter is not a list with one item only
            itemView.findViewById<ConstraintLayout>(R.id.midPanel).layoutParams = marginLayoutParams

            // adjust visibility of each element in the list. If there is only one item, hide all of it except the description 2
            itemView.findViewById<RadioButton>(R.id.radioPackage).visibility = visibility

            // description and price celd description 2 and price 2 respectively
            itemView.findViewById<TextView>(R.id.packageDescription).visibility = visibility
            itemView.findViewById<TextView>(R.id.packagePrice).visibility = visibility

            // hide package title
            itemView.findViewById<TextView>(R.id.packageTitle).visibility = visibility
        }
    }

    /**
     * Neither holder keeps any state; cancel rows get their click listener in onBindViewHolder.
     */
    class TitleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    class CancelViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
