package app.viewmodel

/**
 * The shop's view model of shopModule: the signed-in user and the questionnaire that
 * FilterLorraTroProducts reads are QuestionnaireViewModel2's, ShopFragment's billingViewModel.
 */
typealias ShopViewModel = QuestionnaireViewModel2
