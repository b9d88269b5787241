package com.calvonix.zcoin.otc.widget

import com.calvonix.zcoin.otc.bean.OTCFabiOrder
import com.calvonix.zcoin.otc.bean.OTCPayMethod

/**
 * Paid order: tapping the evidence row opens the payment proof, when the buyer uploaded one.
 */
internal class PaidEvidenceClickListener(
    private val order: OTCFabiOrder,
    private val isSale: Boolean,
    private val layout: OTCDetailPayInfoLayout,
    private val isMerchant: Boolean,
    private val method: OTCPayMethod,
    private val showCode: (String) -> Unit,
    private val showProve: (String) -> Unit
) : PayInfoClickListener({ order.purchase_proof }, showProve)
