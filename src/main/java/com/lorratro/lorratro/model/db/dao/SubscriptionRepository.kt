/*
 * Wraps four static in-memory collections in MutableLiveData so observers can bind to them:
 * subscription images, real-people images, clear-skin-family images and reviews. Each holder is
 * filled once in init from the matching DB object, and nothing here reloads them later.
 */
package com.lorratro.lorratro.model.db.dao

import com.lorratro.lorratro.model.dataclass.ClearSkinFamilyImage
import com.lorratro.lorratro.model.dataclass.RealPeopleImage
import com.lorratro.lorratro.model.dataclass.Review
import com.lorratro.lorratro.model.dataclass.SubscriptionImage
import com.lorratro.lorratro.model.db.ClearSkinFamilyDB
import com.lorratro.lorratro.model.db.RealPeopleDB
import com.lorratro.lorratro.model.db.ReviewsDB
import com.lorratro.lorratro.model.db.SubscriptionDB

import androidx.lifecycle.MutableLiveData

class SubscriptionRepository {
    private val subscriptionImages: MutableLiveData<List<SubscriptionImage>> = MutableLiveData()
    private val realPeopleImages: MutableLiveData<List<RealPeopleImage>> = MutableLiveData()
    private val clearSkinFamilyImages: MutableLiveData<List<ClearSkinFamilyImage>> = MutableLiveData()
    private val reviews: MutableLiveData<List<Review>> = MutableLiveData()



    /**
     * These getters return the MutableLiveData itself, not a read-only LiveData. Any caller can
     * therefore set new values that every observer of the same repository instance will receive.
     */
    val getSubscriptionImages get() = subscriptionImages
    val getRealPeopleImageImages get() = realPeopleImages
    val getClearSkinFamilyImages get() = clearSkinFamilyImages
    val getReviews get() = reviews

    /**
     * init runs after the four property initializers above, so the holders already exist here.
     * Setting value makes the data readable at once, but LiveData.setValue must run on the main
     * thread, so the repository has to be constructed there.
     */
    init {
        subscriptionImages.value = SubscriptionDB.subscriptionImages
        realPeopleImages.value = RealPeopleDB.realPeople
        clearSkinFamilyImages.value = ClearSkinFamilyDB.family
        reviews.value = ReviewsDB.reviews
    }
}
