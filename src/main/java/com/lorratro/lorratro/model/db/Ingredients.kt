/*
 * Builds the custom kit's ingredient list in code; nothing is read from the database or the
 * server.
 */
package com.lorratro.lorratro.model.db

import com.lorratro.lorratro.model.dataclass.Ingredient

/**
 * The custom kit's ingredient pages, in order; image_label picks each page's picture.
 */
object Ingredients {
    /**
     * Returns a fresh seven-item list on each call, in page order; the third argument of each
     * Ingredient is its label string.
     */
    fun getIngredients(): List<Ingredient> = listOf(
        Ingredient("Licorice root extract", "Calms redness and evens out the skin tone.", "licorice"),
        Ingredient("Witch hazel", "Tightens pores and takes up excess oil.", "hazel"),
        Ingredient("Aloe vera", "Soothes and hydrates irritated skin.", "aloe"),
        Ingredient("Ascorbic acid", "Vitamin C: brightens the skin and fades dark spots.", "ascorbic_acid"),
        Ingredient("Deionized water", "The pure base that carries the active ingredients.", "deionized_water"),
        Ingredient("Tocopheryl acetate", "Vitamin E: protects the skin and keeps it supple.", "acetate"),
        Ingredient("Cucumber extract", "Cools and refreshes the skin.", "cucumber")
    )
}
