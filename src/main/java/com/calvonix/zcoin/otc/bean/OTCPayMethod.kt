/*
 * Serializable record of one payment method with its status, identifiers, bank card, alipay and
 * wechat fields and a numeric type code. Three predicate functions classify the type code, and
 * matching read-only properties expose the same checks under distinct JVM names. Equality and
 * hashing compare all fifteen constructor fields, while ordering looks only at type. So two
 * methods that compare as 0 can still be unequal.
 */
package com.calvonix.zcoin.otc.bean

import java.io.Serializable

data class OTCPayMethod constructor(
    var status:Int ,
    var UpdatedAt: String,
    var ID: String,
    var name: String?,
    var bank: String?,
    var sub_bank: String?,
    var card_no: String?,
    var alipay_account: String?,
    var alipay_img: String?,
    var alipay_name: String?,
    var wechat_account: String?,
    var wechat_name: String?,
    var wechat_img: String?,
    var type : Int,
    var hide_ad: Boolean  ) : Comparable<OTCPayMethod>, Serializable {
    /**
     * Type codes map 0 to bank, 1 to zhi and 2 to wx. Any other code makes all three checks false.
     */
    fun isBank(): Boolean {
        return type == 0
    }

    fun isWx(): Boolean {
        return type == 2
    }

    fun isZhi(): Boolean {
        return type == 1
    }

    /**
     * The property getters would otherwise compile to the same JVM signatures as the functions
     * above, so JvmName gives them distinct names.
     */
    val isBank: Boolean @JvmName("isBankType") get() = isBank()
    val isZhi: Boolean @JvmName("isZhiType") get() = isZhi()
    val isWx: Boolean @JvmName("isWxType") get() = isWx()
    /**
     * Only type and status are printed, e.g. "OTCPayMethod(type=2)(status=1)", so methods
     * differing in other fields look alike in logs.
     */
    override fun toString(): String {
        return "OTCPayMethod(type=$type)(status=$status)"
    }

    /**
     * Sorts ascending by type code: bank 0, then 1, then 2. Entries with the same type return 0
     * whatever their other fields.
     */
    override operator fun compareTo(other: OTCPayMethod): Int {
        this.run {
            return if(this.type < other.type) -1 else if(this.type == other.type) 0 else 1
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OTCPayMethod) return false
        if (status != other.status) return false
        if (UpdatedAt != other.UpdatedAt) return false
        if (ID != other.ID) return false
        if (name != other.name) return false
        if (bank != other.bank) return false
        if (sub_bank != other.sub_bank) return false
        if (card_no != other.card_no) return false
        if (alipay_account != other.alipay_account) return false
        if (alipay_img != other.alipay_img) return false
        if (alipay_name != other.alipay_name) return false
        if (wechat_account != other.wechat_account) return false
        if (wechat_name != other.wechat_name) return false
        if (wechat_img != other.wechat_img) return false
        if (type != other.type) return false
        if (hide_ad != other.hide_ad) return false

        return true
    }

    /**
     * Starts from status and folds each field in with multiplier 31. Null strings add 0, hide_ad
     * adds 1 or 0, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = status
        result = 31 * result + UpdatedAt.hashCode()
        result = 31 * result + ID.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (bank?.hashCode() ?: 0)
        result = 31 * result + (sub_bank?.hashCode() ?: 0)
        result = 31 * result + (card_no?.hashCode() ?: 0)
        result = 31 * result + (alipay_account?.hashCode() ?: 0)
        result = 31 * result + (alipay_img?.hashCode() ?: 0)
        result = 31 * result + (alipay_name?.hashCode() ?: 0)
        result = 31 * result + (wechat_account?.hashCode() ?: 0)
        result = 31 * result + (wechat_name?.hashCode() ?: 0)
        result = 31 * result + (wechat_img?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + (if (hide_ad) 1 else 0)
        return result
    }


}
