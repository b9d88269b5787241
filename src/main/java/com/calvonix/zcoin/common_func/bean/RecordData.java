package com.calvonix.zcoin.common_func.bean;

import java.io.Serializable;

/**
 * One deposit or withdrawal record. status (withdrawals): 0 submitted, 1 waiting, 2 approved,
 * 3 sending (see wallet_status), 4 failed, 5 cancelled, 6 rejected.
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
