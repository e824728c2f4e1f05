package com.lorratro.lorratro.model.db

import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.ClearSkinFamilyImage
import com.lorratro.lorratro.model.dataclass.RealPeopleImage
import com.lorratro.lorratro.model.dataclass.Review
import com.lorratro.lorratro.model.dataclass.SubscriptionImage

/** The sales page's first pager: what the treatment holds. */
object SubscriptionDB {
    val subscriptionImages = listOf(
        SubscriptionImage(R.drawable.subscription_image_1),
        SubscriptionImage(R.drawable.subscription_image_2),
        SubscriptionImage(R.drawable.subscription_image_3)
    )
}

/** The sales page's results pager. */
object RealPeopleDB {
    val realPeople = listOf(
        RealPeopleImage(R.drawable.real_people_1),
        RealPeopleImage(R.drawable.real_people_2),
        RealPeopleImage(R.drawable.real_people_3)
    )
}

/** The sales page's members pager. */
object ClearSkinFamilyDB {
    val family = listOf(
        ClearSkinFamilyImage(R.drawable.clear_skin_family_1),
        ClearSkinFamilyImage(R.drawable.clear_skin_family_2),
        ClearSkinFamilyImage(R.drawable.clear_skin_family_3)
    )
}

/** The sales page's reviews (placeholders until the real ones are supplied). */
object ReviewsDB {
    val reviews = listOf(
        Review(5, "Review title", "Member 1", "Review text."),
        Review(5, "Review title", "Member 2", "Review text.")
    )
}
