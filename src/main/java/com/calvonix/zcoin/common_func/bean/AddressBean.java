/*
 * Holds one page of address records, with total, limit and offset paging fields and a record list
 * of entries.
 */
package com.calvonix.zcoin.common_func.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressBean {
    public int total;
    public int limit;
    public int offset;
    public ArrayList<AddressDetail> records;

    /**
     * Non-static inner class, so each record is tied to an outer AddressBean instance; only this
     * nested type is marked Serializable.
     */
    public class AddressDetail implements Serializable {
        public String CreatedAt;
        public String ID;
        public String remark;
        public String chain_name;
        public String name;
        public String address;
        public double no_verify_total_amount;
        public double no_verify_used_amount;
        public int type;
    }
}
