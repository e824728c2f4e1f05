/*
 * Fills an UpsellProductViewModel with the questionnaire and products from its app repository,
 * then, only when nothing has been chosen yet, picks upsell offers from the questionnaire answers.
 * Each matching rule sets the selected product, a name and a description with the price, and adds
 * the product to the shared recent-products queue. Several offers can be queued, but later rules
 * overwrite the single selection. It finishes by posting an event on productsLiveData, even when
 * no rule matched.
 */
package com.lorratro.lorratro.viewmodel

import app.common.ui.Event2
import app.listeners.toJsonString
import app.viewmodel.UpsellProductViewModel
import org.jetbrains.anko.AnkoAsyncContext
import timber.log.Timber

/**
 * Is a function of an AnkoAsyncContext, so it can be passed where such a block is expected; the
 * context itself is never read.
 */
class SetupProductTask(val viewModel: UpsellProductViewModel) :
    (AnkoAsyncContext<*>) -> Unit  {
    override fun invoke(p1: AnkoAsyncContext<*>) {

        // Both repository reads happen before the guard, so the guard and every rule see these
        // values.
        viewModel.questionnaire = viewModel.appRepository.getQuesstionnare()
        viewModel.products = viewModel.appRepository.getLorraTroProductsSync()

        // recentProducts is reached through the class, not the instance, so it is shared. Once any
        // run has queued a product, later runs on any instance skip every rule and only log and
        // post.
        if (viewModel.selectedProduct == null && UpsellProductViewModel.recentProducts.isEmpty() && viewModel.questionnaire != null) {
            val ui = viewModel.questionnaire
            // Each rule checks that its id is found, then looks it up again to assign it.
            if (ui!!.darkSpots && viewModel.findProductById(
                    2
                ) != null
            ) {
                Timber.d("===> setupProduct darkSpots")
                viewModel.selectedProduct = viewModel.findProductById(2)
                viewModel.setProductName("Want to get rid of your dark spots as well?")

                // The description is built right after selectedProduct is assigned, so the price
                // shown is that product's.
                viewModel.setProductDescription("Add the Dark Spot Remover to your kit for a 1-time payment of " + viewModel.selectedProduct?.price)
                // Every matching rule ends by queuing its product, so each match adds one entry.
                viewModel.selectedProduct?.let {
                    viewModel.addRecentProduct(
                        it
                    )
                }
            }
            // This rule is independent of the id 2 rule. With darkSpots set and both ids found,
            // 105 replaces 2 as selectedProduct, yet both stay queued.
            if (ui.darkSpots && viewModel.findProductById(
                    105
                ) != null
            ) {
                Timber.d("===> setupProduct advanced darkSpots")
                viewModel.selectedProduct = viewModel.findProductById(105)
                viewModel.setProductName("Want to get rid of your dark spots as well?")

                viewModel.setProductDescription("Add the Dark Spot Remover to your kit for a 1-time payment of " + viewModel.selectedProduct?.price)
                viewModel.selectedProduct?.let {
                    viewModel.addRecentProduct(
                        it
                    )
                }
            }
            if (ui.bodyAcne && viewModel.findProductById(
                    4
                ) != null
            ) {
                Timber.d("===> setupProduct bodyAcne")
                viewModel.selectedProduct = viewModel.findProductById(4)
                viewModel.setProductName("Want to get rid of your body acne as well?")

                viewModel.setProductDescription("Add the Body Acne Treatment Cream to your kit for a 1-time payment of " + viewModel.selectedProduct?.price)
                // Besides the selection, this rule sets upsellProduct to the product with id 3,
                // without checking that it is found.
                viewModel.upsellProduct = viewModel.findProductById(3)
                viewModel.selectedProduct?.let {
                    viewModel.addRecentProduct(
                        it
                    )
                }
            }
            // One product, id 117, serves three answers. The text is chosen by priority: rosacea,
            // then seborrhea, then fungal acne. An answer with both rosacea and seborrhea gets the
            // rosacea text.
            if (ui.rosacea || ui.fungalAcne || ui.seborrhea) {
                if (viewModel.findProductById(
                        117
                    ) != null
                ) {
                    Timber.d("===> setupProduct bodyAcne")
                    viewModel.selectedProduct = viewModel.findProductById(
                        117
                    )

                    if (ui.rosacea) {
                        viewModel.setProductName("Minimize the appearance of your Rosacea?")
                        viewModel.setProductDescription(
                            "Add the medicated Sulfur cream to your kit for a 1-time payment of " + viewModel.selectedProduct?.price
                                    + ". This treatment cream works to reduce skin inflammation and redness associated with Rosacea."
                        )
                    } else if (ui.seborrhea) {
                        viewModel.setProductName("Minimize the appearance of your Seborrhea?")
                        viewModel.setProductDescription(
                            "Add the medicated Sulfur cream to your kit for a 1-time payment of " + viewModel.selectedProduct?.price + ". This treatment cream works to reduce skin inflammation and redness associated with Seborrhea."
                        )
                    } else {
                        viewModel.setProductName("Minimize the appearance of your fungal acne?")
                        viewModel.setProductDescription(
                            "Add the medicated Sulfur cream to your kit for a 1-time payment of " + viewModel.selectedProduct?.price + ". This treatment cream works to reduce skin inflammation and redness associated with fungal acne."
                        )
                    }

                    viewModel.upsellProduct = viewModel.findProductById(
                        3
                    )
                    viewModel.selectedProduct?.let {
                        viewModel.addRecentProduct(
                            it
                        )
                    }
                }

            }

            // At most one of the two supplement rules applies: id 59 when shouldGetDIMSupplemnts
            // is true, otherwise id 61. If the flag is true but 59 is not found, neither applies.
            if (ui.shouldGetDIMSupplemnts() && viewModel.findProductById(
                    59
                ) != null
            ) {
                Timber.d("===> setupProduct shouldGetDIMSupplemnts")
                viewModel.selectedProduct = viewModel.findProductById(59)
                viewModel.setProductName("Add supplements for hormonal acne?")

                viewModel.setProductDescription("Add Skin Clearing Supplements for hormonal acne for " + viewModel.selectedProduct?.price + " per month")
                viewModel.upsellProduct = viewModel.findProductById(
                    3
                )
                viewModel.selectedProduct?.let {
                    viewModel.addRecentProduct(
                        it
                    )
                }
            } else if (!ui.shouldGetDIMSupplemnts() && viewModel.findProductById(
                    61
                ) != null
            ) {
                Timber.d("===> setupProduct shouldNotGetDIMSupplemnts")
                viewModel.selectedProduct = viewModel.findProductById(61)
                viewModel.setProductName("Clear your skin from within?")

                viewModel.setProductDescription("Add the Skin Clearing Supplements for " + viewModel.selectedProduct?.price + " per month")
                viewModel.upsellProduct = viewModel.findProductById(
                    3
                )
                viewModel.selectedProduct?.let {
                    viewModel.addRecentProduct(
                        it
                    )
                }
            }
            // This rule has no questionnaire condition. Whenever id 3 is found it is queued and
            // becomes the selection, overriding every rule above. Only the largePores rule can
            // replace it.
            if (viewModel.findProductById(
                    3
                ) != null
            ) {
                Timber.d("===> setupProduct product 3")
                viewModel.selectedProduct = viewModel.findProductById(3)
                viewModel.setProductName("Want to get rid of your blackheads as well?")

                viewModel.setProductDescription("Add 12 blackhead removal strips to your kit for a 1-time payment of " + viewModel.selectedProduct?.price)
                viewModel.selectedProduct?.let {
                    viewModel.addRecentProduct(
                        it
                    )
                }
            }
            // This is the last rule. With largePores set and id 15 found, product 15 is the final
            // selectedProduct.
            if (ui.largePores && viewModel.findProductById(
                    15
                ) != null
            ) {
                Timber.d("===> setupProduct largePores")
                viewModel.selectedProduct = viewModel.findProductById(15)
                viewModel.setProductName("Minimize the appearance of your pores?")

                viewModel.setProductDescription("Add the Clarifying Pink Clay Mask to your kit for a 1-time payment of " + viewModel.selectedProduct?.price)
                viewModel.upsellProduct = viewModel.findProductById(
                    3
                )
                viewModel.selectedProduct?.let {
                    viewModel.addRecentProduct(
                        it
                    )
                }
            }
        }


        // Logs the whole shared queue as JSON, whether or not the rules ran.
        Timber.i("===> upsell product queue: ${UpsellProductViewModel.recentProducts.toJsonString()}")

        // postValue hands the value to the main thread, so this is allowed from a background
        // context. The event always wraps true, so observers cannot tell from it whether anything
        // was selected.
        viewModel.productsLiveData.postValue(Event2(true))
    }

}
