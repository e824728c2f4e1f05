/*
 * Holds the subscription catalog as hard-coded Plan lists. plans carries seven product plans
 * priced in dollars, and countryWisePlan maps country codes to a single Complete Treatment kit
 * priced in the local currency. Each Plan pairs a display name, a drawable, a key such as
 * "complete" or "cleanser + moisturizer", and its Supply options. Each Supply has a per-month
 * price, a billing description and a cadence key of "monthly" or "threeMonths". Both values are
 * built when the object is first accessed, and the two private builders are called only from the
 * map initializer.
 */
package com.lorratro.lorratro.model.db.dao

import app.core.AppPrefs
import app.core.PrefsEditor
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.Plan
import com.lorratro.lorratro.model.dataclass.Supply

object PlanDataSource {

    /**
     * Nine entries: the seven real plans sit at indices 1 to 7. They are bracketed by two entries
     * with an empty name, the literal 1 as the image argument, keys "0" and "1" and no supplies,
     * and every list in countryWisePlan keeps the same first and last entries. Quarterly
     * descriptions are three times the per-month price, e.g. $23.95 × 3 = $71.85 for the kit. The
     * two-product plans charge $19.95/mo on both cadences, and the three single products offer
     * only the "threeMonths" option.
     */
    var plans = listOf(
        Plan("", 1, "0", ArrayList()),
        Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
            listOf(
                Supply("$29.95/mo", "Ships and charges $29.95 monthly","monthly"),
                Supply("$23.95/mo", "Ships and charges $71.85 every 3 months","threeMonths")
            )),
        Plan("Cleanser and Moisturizer", R.drawable.ic_cleanser_moisturiser, "cleanser + moisturizer",
            listOf(
                Supply("$19.95/mo", "Ships and charges $19.95 monthly","monthly"),
                Supply("$19.95/mo", "Ships and charges $59.85 every 3 months","threeMonths")
            )),
        Plan("Cleanser and Treatment cream", R.drawable.ic_cleanser_treatment, "cleanser + treatment",
            listOf(
                Supply("$19.95/mo", "Ships and charges $19.95 monthly","monthly"),
                Supply("$19.95/mo", "Ships and charges $59.85 every 3 months","threeMonths")
            )),
        Plan("Moisturizer and Treatment cream", R.drawable.ic_treatment_mouistorizer, "moisturizer + treatment",
            listOf(
                Supply("$19.95/mo", "Ships and charges $19.95 monthly","monthly"),
                Supply("$19.95/mo", "Ships and charges $59.85 every 3 months","threeMonths")
            )),
        Plan("Hydrating Cleanser", R.drawable.ic_hydrating_cleanser, "cleanser",
            listOf(
                Supply("$9.95/mo", "Ships and charges $29.85 every 3 months","threeMonths")
            )),
        Plan("Soothing Moisturizer", R.drawable.ic_sooting_moisturizer, "moisturizer",
            listOf(
                Supply("$9.95/mo", "Ships and charges $29.85 every 3 months","threeMonths")
            )),
        Plan("Treatment cream", R.drawable.ic_treatment, "treatment",
            listOf(
                Supply("$9.95/mo", "Ships and charges $29.85 every 3 months","threeMonths")
            )),
        Plan("", 1, "1", ArrayList())
    )
    /**
     * Thirteen two-letter country codes are keys here, and a lookup by any other code returns
     * null. Apart from the bracketing entries, each list holds one plan keyed "complete" at index
     * 1, whose monthly price is higher than its quarterly per-month price, e.g. CA$39.95 monthly
     * against CA$29.95/mo billed CA$89.85 (3 × 29.95). The GB, DE and IE lists come from the
     * builder functions below, evaluated once while this initializer runs.
     */
    var countryWisePlan = mapOf<String,List<Plan>>(
        "CA" to listOf(
            Plan("", 1, "0", ArrayList()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply("CA$39.95/mo", "Ships and charges CA$39.95 monthly","monthly"),
                    Supply("CA$29.95/mo", "Ships and charges CA$89.85 every 3 months","threeMonths")
                )
            ),
            Plan("", 1, "1", ArrayList())
        ),
        "AU" to listOf(
            Plan("", 1, "0", ArrayList()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply("A$49.95/mo", "Ships and charges A$49.95/mo monthly","monthly"),
                    Supply("A$32.95/mo", "Ships and charges A$98.85 every 3 months","threeMonths")
                ))
            ,
            Plan("", 1, "1", ArrayList())
        ),
        "SA" to listOf(
            Plan("", 1, "0", ArrayList()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply("SAR 120/mo", "Ships and charges SAR 120 monthly","monthly"),
                    Supply("SAR 100/mo", "Ships and charges SAR 300 every 3 months","threeMonths")
                ))
            ,
            Plan("", 1, "1", ArrayList())
        ),
        "AE" to listOf(
            Plan("", 1, "0", ArrayList()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply("AED 120/mo", "Ships and charges AED 120 monthly","monthly"),
                    Supply("AED 100/mo", "Ships and charges AED 300 every 3 months","threeMonths")
                ))
            ,
            Plan("", 1, "1", ArrayList())
        ),
        "IN" to listOf(
            Plan("", 1, "0", ArrayList()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply("₹2400/mo", "Ships and charges ₹2400 monthly","monthly"),
                    Supply("₹2000/mo", "Ships and charges ₹6000 every 3 months","threeMonths")
                )),
            Plan("", 1, "1", ArrayList())
        ),
        "PH" to listOf(
            Plan("", 1, "0", ArrayList()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply("₱2000/mo", "Ships and charges ₱2000 monthly","monthly"),
                    Supply("₱1600/mo", "Ships and charges ₱4800 every 3 months","threeMonths")
                )),
            Plan("", 1, "1", ArrayList())
        ),
        "IL" to listOf(
            Plan("", 1, "0", ArrayList()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply("₪99/mo", "Ships and charges ₪99 monthly","monthly"),
                    Supply("₪80/mo", "Ships and charges ₪240 every 3 months","threeMonths")
                )),
            Plan("", 1, "1", ArrayList())
        ),
        "GB" to getPlanDataForGb(),
        "HK" to listOf(
            Plan("", 1, "0", ArrayList()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply("HK$260/mo", "Ships and charges HK$260 monthly","monthly"),
                    Supply("HK$200/mo", "Ships and charges HK$600 every 3 months","threeMonths")
                )),
            Plan("", 1, "1", ArrayList())
        ),
        "SG" to listOf(
            Plan("", 1, "0", ArrayList()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply("S$49.95/mo", "Ships and charges S$49.95 monthly","monthly"),
                    Supply("S$39.95/mo", "Ships and charges S$119.85 every 3 months","threeMonths")
                )),
            Plan("", 1, "1", ArrayList())
        ),
        "TR" to listOf(
            Plan("", 1, "0", ArrayList()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply("₺200/mo", "Ships and charges ₺200 monthly","monthly"),
                    Supply("₺150/mo", "Ships and charges ₺450 every 3 months","threeMonths")
                )),
            Plan("", 1, "1", ArrayList())
        ),
        "DE" to getPlanForDEorIE(),
        "IE" to getPlanForDEorIE()

    )

    // The monthly GB price depends on the stored data version flag
    private fun getPlanDataForGb(): List<Plan> {
        // getBoolean falls back to false when the key is absent, so without the flag GB gets the
        // £24.95 monthly price, and with it true the monthly price is £29.95. Both branches keep
        // the same quarterly option, £19.95/mo billed £59.85 (3 × 19.95). The flag is read only
        // while countryWisePlan is being initialized, so a value stored later does not change the
        // map already built.
        if(PrefsEditor(AppPrefs.context, "LORRATRO").getBoolean("DATA_VERSION_ABOVE_235",false)){
            return listOf(
                Plan("", 1, "0", ArrayList()),
                Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                    listOf(
                        Supply("£29.95/mo", "Ships and charges £29.95 monthly","monthly"),
                        Supply("£19.95/mo", "Ships and charges £59.85 every 3 months","threeMonths")
                    )),
                Plan("", 1, "1", ArrayList())
            )
        }else{
            return listOf(
                Plan("", 1, "0", ArrayList()),
                Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                    listOf(
                        Supply("£24.95/mo", "Ships and charges £24.95 monthly","monthly"),
                        Supply("£19.95/mo", "Ships and charges £59.85 every 3 months","threeMonths")
                    )),
                Plan("", 1, "1", ArrayList())
            )
        }

    }

    /**
     * Called twice, once for "DE" and once for "IE", so the two keys get separate but equal lists
     * priced in euros. Only the quarterly Supply here passes a fourth argument, "€71.85", which
     * repeats the total in its description (3 × €23.95).
     */
    private fun getPlanForDEorIE(): List<Plan> {
        return listOf(
            Plan("", 1, "0", ArrayList()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply("€29.95/mo", "Ships and charges €29.95 monthly","monthly"),
                    Supply("€23.95/mo", "Ships and charges €71.85 every 3-months","threeMonths","€71.85")
                )),
            Plan("", 1, "1", ArrayList())
        )
    }

}
