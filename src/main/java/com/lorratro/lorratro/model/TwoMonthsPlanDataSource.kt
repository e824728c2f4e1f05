/*
 * Supplies the subscription catalogue as per-market lists of Plan values. Each product plan
 * carries one or two Supply billing options with a per-month label, a charge description, a
 * cadence key of "monthly" or "twoMonths", and sometimes a total string. The US-dollar list sits
 * in plans, and countryWisePlan maps two-letter country codes to local-currency lists. The GB list
 * is picked from a stored preference flag, and DE and IE share one builder. Every list has six
 * entries in the same order: a blank marker plan keyed "0", the complete kit, three two-product
 * bundles, and a blank marker keyed "1".
 */
package com.lorratro.lorratro.model

import app.core.PrefsEditor
import app.core.AppPrefs
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.Plan
import com.lorratro.lorratro.model.dataclass.Supply

/**
 * As a Kotlin object, its properties are initialized once, in textual order, on first access:
 * plans first, then countryWisePlan, whose construction calls getPlansForGB() and
 * getPlanForDEorIE(). So the GB preference read happens at that first access, not each time a
 * caller later reads the map. Both properties are var, so any caller can replace a whole list or
 * map, while the lists built by listOf are read-only through List. Marker plans pass an empty
 * mutableListOf() as their supplies and use the Int 1 where product plans pass an R.drawable id.
 */
object TwoMonthsPlanDataSource {
    // Plans priced in US dollars
    var plans = listOf(
        Plan("", 1, "0", mutableListOf()),
        Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
            listOf(
                Supply("$29.95/mo", "Ships and charges $29.95 monthly", "monthly"),
                Supply(
                    "$26.95/mo", "Ships and charges $53.90 every 2 months", "twoMonths", "$53.90"
                )
            )
        ),

        Plan(
            "Cleanser and Treatment cream",
            R.drawable.ic_cleanser_treatment,
            "cleanser + treatment",
            listOf(
                Supply(
                    "$19.95/mo",
                    "Ships and charges $39.90 every 2 months",
                    "twoMonths",
                    "$39.90"
                )
            )
        ),
        Plan(
            "Cleanser and Moisturizer",
            R.drawable.ic_cleanser_moisturiser,
            "cleanser + moisturizer",
            listOf(
                Supply(
                    "$19.95/mo",
                    "Ships and charges $39.90 every 2 months",
                    "twoMonths",
                    "$39.90"
                )
            )
        ),
        Plan(
            "Moisturizer and Treatment cream", R.drawable.ic_treatment_mouistorizer, "moisturizer + treatment",
            listOf(
                Supply(
                    "$19.95/mo",
                    "Ships and charges $39.90 every 2 months",
                    "twoMonths",
                    "$39.90"
                )
            )
        ),
        Plan("", 1, "1", mutableListOf())

    )

    // GB prices depend on the stored data version flag
    fun getPlansForGB(): List<Plan> {
        // Opens the preference store named "LORRATRO" through AppPrefs.context on every call and
        // reads DATA_VERSION_ABOVE_235. When the key has never been written, the default false
        // applies, so a fresh install takes the else branch. Nothing caches the result, so each
        // call reflects the flag as stored at that moment.
        var isDataVersionAbove235 = PrefsEditor(AppPrefs.context, "LORRATRO")
            .getBoolean("DATA_VERSION_ABOVE_235", false)
        // The two branches build identical lists except for the complete kit's monthly option:
        // £29.95/mo charged £29.95 monthly when the flag is true, £24.95/mo charged £24.95 monthly
        // when false. The kit's two-month option is £26.95/mo in both, charged as 26.95 × 2 =
        // £53.90, and each bundle is £19.95/mo charged as 19.95 × 2 = £39.90. Titles, drawables
        // and keys do not change with the flag, so code matching on keys such as "complete"
        // behaves the same either way.
        if (isDataVersionAbove235) {
            // With the flag set, the figures match the US list in plans digit for digit, with the
            // pound sign in place of the dollar sign. Every two-month Supply here passes the
            // fourth total argument (£53.90 or £39.90), as the US list does, whereas the literal
            // lists for other markets mostly omit it. The six-entry layout holds, so index 1 is
            // the complete kit and indices 2 to 4 are the bundles.
            return listOf(
                Plan("", 1, "0", mutableListOf()),
                Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                    listOf(
                        Supply(
                            "£29.95/mo", "Ships and charges £29.95 monthly", "monthly"
                        ),
                        Supply(
                            "£26.95/mo",
                            "Ships and charges £53.90 every 2 months",
                            "twoMonths",
                            "£53.90"
                        )
                    )
                ),

                Plan(
                    "Cleanser and Treatment cream",
                    R.drawable.ic_cleanser_treatment,
                    "cleanser + treatment",
                    listOf(
                        Supply(
                            "£19.95/mo",
                            "Ships and charges £39.90 every 2 months",
                            "twoMonths",
                            "£39.90"
                        )
                    )
                ),
                Plan(
                    "Cleanser and Moisturizer",
                    R.drawable.ic_cleanser_moisturiser,
                    "cleanser + moisturizer",
                    listOf(
                        Supply(
                            "£19.95/mo",
                            "Ships and charges £39.90 every 2 months",
                            "twoMonths",
                            "£39.90"
                        )
                    )
                ),
                Plan(
                    "Moisturizer and Treatment cream", R.drawable.ic_treatment_mouistorizer, "moisturizer + treatment",
                    listOf(
                        Supply(
                            "£19.95/mo",
                            "Ships and charges £39.90 every 2 months",
                            "twoMonths",
                            "£39.90"
                        )
                    )
                ),
                Plan("", 1, "1", mutableListOf())

            )
        } else {
            // With the flag absent or false, the complete kit's monthly option is £24.95 while its
            // two-month option stays at £26.95/mo, so the two options here list 24.95 and 26.95
            // per month. All two-month supplies still carry their total string. Bundle titles keep
            // the lower-case "cream" of the US and flag-set lists, unlike the "Cream" spelling
            // used for the other markets.
            return listOf(
                Plan("", 1, "0", mutableListOf()),
                Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                    listOf(
                        Supply(
                            "£24.95/mo", "Ships and charges £24.95 monthly", "monthly"
                        ),
                        Supply(
                            "£26.95/mo", "Ships and charges £53.90 every 2 months", "twoMonths", "£53.90"
                        )
                    )
                ),
                Plan(
                    "Cleanser and Treatment cream",
                    R.drawable.ic_cleanser_treatment,
                    "cleanser + treatment",
                    listOf(
                        Supply(
                            "£19.95/mo",
                            "Ships and charges £39.90 every 2 months",
                            "twoMonths",
                            "£39.90"
                        )
                    )
                ),
                Plan(
                    "Cleanser and Moisturizer",
                    R.drawable.ic_cleanser_moisturiser,
                    "cleanser + moisturizer",
                    listOf(
                        Supply(
                            "£19.95/mo", "Ships and charges £39.90 every 2 months", "twoMonths", "£39.90"
                        )
                    )
                ),
                Plan(
                    "Moisturizer and Treatment cream", R.drawable.ic_treatment_mouistorizer, "moisturizer + treatment",
                    listOf(
                        Supply(
                            "£19.95/mo",
                            "Ships and charges £39.90 every 2 months",
                            "twoMonths",
                            "£39.90"
                        )
                    )
                ),
                Plan("", 1, "1", mutableListOf())

            )
        }

    }

    /**
     * Private builder for the euro list, used only by the DE and IE entries of countryWisePlan.
     * Each call returns a new list, and it is called twice, so those two map values are separate
     * list objects with the same content. Only the complete kit's two-month option passes a total
     * (€26.95 × 2 = €53.90). The three bundles pass just three arguments, so their €39.90 appears
     * only inside the description text, and a reader of their total gets whatever Supply's
     * three-argument form supplies.
     */
    private fun getPlanForDEorIE(): List<Plan> {
        // Reads no property of the object, so calling it from countryWisePlan's initializer does
        // not depend on initialization order. The result is built only from literals and
        // R.drawable ids.
        return listOf(
            Plan("", 1, "0", mutableListOf()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply(
                        "€29.95/mo", "Ships and charges €29.95 monthly", "monthly"
                    ),
                    Supply(
                        "€26.95/mo", "Ships and charges €53.90 every 2-months", "twoMonths", "€53.90"
                    )
                )
            ),

            Plan(
                "Cleanser and Treatment Cream",
                R.drawable.ic_cleanser_treatment,
                "cleanser + treatment",
                listOf(
                    Supply(
                        "€19.95/mo", "Ships and charges €39.90 every 2 months", "twoMonths"
                    )
                )
            ),
            Plan(
                "Cleanser and Moisturizer",
                R.drawable.ic_cleanser_moisturiser,
                "cleanser + moisturizer",
                listOf(
                    Supply(
                        "€19.95/mo", "Ships and charges €39.90 every 2 months", "twoMonths"
                    )
                )
            ),
            Plan(
                "Moisturizer and Treatment Cream", R.drawable.ic_treatment_mouistorizer, "moisturizer + treatment",
                listOf(
                    Supply(
                        "€19.95/mo", "Ships and charges €39.90 every 2 months", "twoMonths"
                    )
                )
            ),
            Plan("", 1, "1", mutableListOf())

        )
    }

    /**
     * Lookup from country code to that market's six-entry list, in insertion order GB, CA, AU, IL,
     * SG, DE, IE, KR, NO, JP. A code not listed, such as US, yields null from get, and nothing
     * here falls back to plans. The GB value is whatever getPlansForGB() returned during object
     * initialization, so a later change to the flag leaves this entry unchanged. Two-month charges
     * double the per-month label, for example CA$34.95 × 2 = CA$69.90, ₩44,000 × 2 = ₩88,000 and
     * 390kr × 2 = 780kr. In the lists written out here, only each complete kit's two-month option
     * passes the total argument.
     */
    var countryWisePlan = mapOf(
        "GB" to getPlansForGB(),
        "CA" to listOf(
            Plan("", 1, "0", mutableListOf()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply(
                        "CA$39.95/mo", "Ships and charges CA$39.95 monthly", "monthly"
                    ),
                    Supply(
                        "CA$34.95/mo",
                        "Ships and charges CA$69.90 every 2 months",
                        "twoMonths",
                        "CA$69.90"
                    )
                )
            ),

            Plan(
                "Cleanser and Treatment Cream",
                R.drawable.ic_cleanser_treatment,
                "cleanser + treatment",
                listOf(
                    Supply(
                        "CA$29.95/mo",
                        "Ships and charges CA$59.90 every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan(
                "Cleanser and Moisturizer",
                R.drawable.ic_cleanser_moisturiser,
                "cleanser + moisturizer",
                listOf(
                    Supply(
                        "CA$29.95/mo",
                        "Ships and charges CA$59.90 every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan(
                "Moisturizer and Treatment Cream", R.drawable.ic_treatment_mouistorizer, "moisturizer + treatment",
                listOf(
                    Supply(
                        "CA$29.95/mo",
                        "Ships and charges CA$59.90 every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan("", 1, "1", mutableListOf())

        ),
        "AU" to listOf(
            Plan("", 1, "0", mutableListOf()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply(
                        "A$49.95/mo",
                        "Ships and charges A$49.95/mo monthly",
                        "monthly"
                    ),
                    Supply(
                        "A$44.95/mo",
                        "Ships and charges A$89.90 every 2-months",
                        "twoMonths",
                        "A$89.90"
                    )
                )
            ),

            Plan(
                "Cleanser and Treatment Cream",
                R.drawable.ic_cleanser_treatment,
                "cleanser + treatment",
                listOf(
                    Supply(
                        "A$39.95/mo",
                        "Ships and charges A$79.90 every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan(
                "Cleanser and Moisturizer",
                R.drawable.ic_cleanser_moisturiser,
                "cleanser + moisturizer",
                listOf(
                    Supply(
                        "A$39.95/mo",
                        "Ships and charges A$79.90 every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan(
                "Moisturizer and Treatment Cream", R.drawable.ic_treatment_mouistorizer, "moisturizer + treatment",
                listOf(
                    Supply(
                        "A$39.95/mo",
                        "Ships and charges A$79.90 every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan("", 1, "1", mutableListOf())

        ),
        "IL" to listOf(
            Plan("", 1, "0", mutableListOf()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply(
                        "₪99/mo", "Ships and charges ₪99 monthly", "monthly"
                    ),
                    Supply(
                        "₪89/mo", "Ships and charges ₪178 every 2-months", "twoMonths", "₪178"
                    )
                )
            ),

            Plan(
                "Cleanser and Treatment Cream",
                R.drawable.ic_cleanser_treatment,
                "cleanser + treatment",
                listOf(
                    Supply(
                        "₪79/mo", "Ships and charges ₪158 every 2 months", "twoMonths"
                    )
                )
            ),
            Plan(
                "Cleanser and Moisturizer",
                R.drawable.ic_cleanser_moisturiser,
                "cleanser + moisturizer",
                listOf(
                    Supply(
                        "₪79/mo", "Ships and charges ₪158 every 2 months", "twoMonths"
                    )
                )
            ),
            Plan(
                "Moisturizer and Treatment Cream", R.drawable.ic_treatment_mouistorizer, "moisturizer + treatment",
                listOf(
                    Supply(
                        "₪79/mo", "Ships and charges ₪158 every 2 months", "twoMonths"
                    )
                )
            ),
            Plan("", 1, "1", mutableListOf())

        ),
        "SG" to listOf(
            Plan("", 1, "0", mutableListOf()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply(
                        "S$49.95/mo", "Ships and charges S$49.95 monthly", "monthly"
                    ),
                    Supply(
                        "S$44.95/mo", "Ships and charges S$89.90 every 2-months", "twoMonths", "S$89.90"
                    )
                )
            ),

            Plan(
                "Cleanser and Treatment Cream",
                R.drawable.ic_cleanser_treatment,
                "cleanser + treatment",
                listOf(
                    Supply(
                        "S$39.95/mo",
                        "Ships and charges S$79.90 every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan(
                "Cleanser and Moisturizer",
                R.drawable.ic_cleanser_moisturiser,
                "cleanser + moisturizer",
                listOf(
                    Supply(
                        "S$39.95/mo", "Ships and charges S$79.90 every 2 months", "twoMonths"
                    )
                )
            ),
            Plan(
                "Moisturizer and Treatment Cream", R.drawable.ic_treatment_mouistorizer, "moisturizer + treatment",
                listOf(
                    Supply(
                        "S$39.95/mo",
                        "Ships and charges S$79.90 every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan("", 1, "1", mutableListOf())

        ), "DE" to getPlanForDEorIE(),
        "IE" to getPlanForDEorIE(),
        "KR" to listOf(
            Plan("", 1, "0", mutableListOf()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply(
                        "₩49,000/mo", "Ships and charges ₩49,000 monthly", "monthly"
                    ),
                    Supply(
                        "₩44,000/mo", "Ships and charges ₩88,000 every 2-months", "twoMonths", "₩88,000"
                    )
                )
            ),

            Plan(
                "Cleanser and Treatment Cream",
                R.drawable.ic_cleanser_treatment,
                "cleanser + treatment",
                listOf(
                    Supply(
                        "₩40,000/mo",
                        "Ships and charges ₩80,000 every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan(
                "Cleanser and Moisturizer",
                R.drawable.ic_cleanser_moisturiser,
                "cleanser + moisturizer",
                listOf(
                    Supply(
                        "₩40,000/mo", "Ships and charges ₩80,000 every 2 months", "twoMonths"
                    )
                )
            ),
            Plan(
                "Moisturizer and Treatment Cream", R.drawable.ic_treatment_mouistorizer, "moisturizer + treatment",
                listOf(
                    Supply(
                        "₩40,000/mo",
                        "Ships and charges ₩80,000 every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan("", 1, "1", mutableListOf())

        ),  "NO" to listOf(
            Plan("", 1, "0", mutableListOf()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply(
                        "490kr/mo", "Ships and charges 490kr monthly", "monthly"
                    ),
                    Supply(
                        "390kr/mo", "Ships and charges 780kr every 2-months", "twoMonths", "780kr"
                    )
                )
            ),

            Plan(
                "Cleanser and Treatment Cream",
                R.drawable.ic_cleanser_treatment,
                "cleanser + treatment",
                listOf(
                    Supply(
                        "340kr/mo",
                        "Ships and charges 680kr every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan(
                "Cleanser and Moisturizer",
                R.drawable.ic_cleanser_moisturiser,
                "cleanser + moisturizer",
                listOf(
                    Supply(
                        "340kr/mo", "Ships and charges 680kr every 2 months", "twoMonths"
                    )
                )
            ),
            Plan(
                "Moisturizer and Treatment Cream", R.drawable.ic_treatment_mouistorizer, "moisturizer + treatment",
                listOf(
                    Supply(
                        "340kr/mo",
                        "Ships and charges 680kr every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan("", 1, "1", mutableListOf())

        ),
        "JP" to listOf(
            Plan("", 1, "0", mutableListOf()),
            Plan("Complete Treatment kit", R.drawable.ic_complete, "complete",
                listOf(
                    Supply(
                        "¥4,900/mo", "Ships and charges ¥4,900 monthly", "monthly"
                    ),
                    Supply(
                        "¥4,400/mo", "Ships and charges ¥8,800 every 2-months", "twoMonths", "¥8,800"
                    )
                )
            ),

            Plan(
                "Cleanser and Treatment Cream",
                R.drawable.ic_cleanser_treatment,
                "cleanser + treatment",
                listOf(
                    Supply(
                        "¥4,000/mo",
                        "Ships and charges ¥8,000 every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan(
                "Cleanser and Moisturizer",
                R.drawable.ic_cleanser_moisturiser,
                "cleanser + moisturizer",
                listOf(
                    Supply(
                        "¥4,000/mo", "Ships and charges ¥8,000 every 2 months", "twoMonths"
                    )
                )
            ),
            Plan(
                "Moisturizer and Treatment Cream", R.drawable.ic_treatment_mouistorizer, "moisturizer + treatment",
                listOf(
                    Supply(
                        "¥4,000/mo",
                        "Ships and charges ¥8,000 every 2 months",
                        "twoMonths"
                    )
                )
            ),
            Plan("", 1, "1", mutableListOf())

        )
    )
}
