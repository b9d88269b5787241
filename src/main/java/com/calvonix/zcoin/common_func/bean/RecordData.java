package com.calvonix.zcoin.common_func.bean;

import java.io.Serializable;

/**
 * One deposit or withdrawal record; field names are the JSON
 * keys. RecordDataAdapter and the detail screens read status and wallet_status.
 */
public class RecordData implements Serializable {
    public String ID;
    public String asset;
    public double amount;
    public String real_amount;
    public String fee;
    public String fee_asset;
    public String deduction_fee;
    public String chain_name;
    public String address;
    public String address_remark;
    public String tx_id;
    public String tx_hash;
    public String hash_link;
    public String remark;
    public String wallet_status;
    public int status;
    public int confirmation;
    public int min_confirmation;
    public String CreatedAt;
}
