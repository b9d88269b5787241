package com.calvonix.zcoin.exchange.fragment

// The landscape trade screen's click listeners under the names ExchangeLandFragment uses.

/** Order header "all": opens the order lists. */
internal typealias TvAllClickListener = OrderListClickListener

/** Login button: asks for validation when logged out. */
internal typealias TvLoginClickListener = LoginCheckClickListener

/** Depth precision selector: opens the container's precision dialog. */
internal typealias FlDepthSelectClickListener = ShowFilterClickListener

/** Buy (left) panel's order button. */
internal typealias LeftOperClickListener = BuyTestYesClickListener

/** Sell (right) panel's order button. */
internal typealias RightOperClickListener = BuyTestNoClickListener

/** Follow-up of the login validation a logged-out order tap starts: nothing to run. */
internal typealias BuyTestValidateCallback = BuyTestAction
