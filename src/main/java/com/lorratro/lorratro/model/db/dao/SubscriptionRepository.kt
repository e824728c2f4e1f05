package com.lorratro.lorratro.model.db.dao

import com.lorratro.lorratro.model.dataclass.ClearSkinFamilyImage
import com.lorratro.lorratro.model.dataclass.RealPeopleImage
import com.lorratro.lorratro.model.dataclass.Review
import com.lorratro.lorratro.model.dataclass.SubscriptionImage
import com.lorratro.lorratro.model.db.ClearSkinFamilyDB
import com.lorratro.lorratro.model.db.RealPeopleDB
import com.lorratro.lorratro.model.db.ReviewsDB
import com.lorratro.lorratro.model.db.SubscriptionDB

import e.t.y_2

class SubscriptionRepository {
    private val subscriptionImages: y_2<List<SubscriptionImage>> = y_2()
    private val realPeopleImages: y_2<List<RealPeopleImage>> = y_2()
    private val clearSkinFamilyImages: y_2<List<ClearSkinFamilyImage>> = y_2()
    private val reviews: y_2<List<Review>> = y_2()



    /**
     * These return the same holder instances, so every reader of one repository sees the same
     * values.
     */
    val getSubscriptionImages get() = subscriptionImages
    val getRealPeopleImageImages get() = realPeopleImages
    val getClearSkinFamilyImages get() = clearSkinFamilyImages
    val getReviews get() = reviews

    /**
     * Filled from the static DB lists at construction, so the holders already carry data before
     * anyone reads them. Each repository instance gets its own holders.
     */
    init {
        subscriptionImages.value = SubscriptionDB.subscriptionImages
        realPeopleImages.value = RealPeopleDB.realPeople
        clearSkinFamilyImages.value = ClearSkinFamilyDB.family
        reviews.value = ReviewsDB.reviews
    }
}
