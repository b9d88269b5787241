/*
 * Bundles account-wide contract totals, a ZheheBean value and the per-currency ContractAsset list.
 */
package com.calvonix.zcoin.common_func.bean

import java.util.ArrayList

data class  ContractAssetBean(
    var simulationAvailableMargin: String,
    var totalAccountEquity: String,
    var totalLegalValue: ZheheBean,
    var currencyAssetList: ArrayList<ContractAsset>
)
