/*
 * Holds one page of invite records with paging fields total, limit and offset.
 */
package com.calvonix.zcoin.common_func.bean;

import java.util.ArrayList;

public class InviteBean {
    public int total;
    public int limit;
    public int offset;
    public ArrayList<InviteItem> records;

    public class InviteItem {

        public int status;
        public int level;
        public String ID;
        public String user_id;
        public String recommend_user_id;

        /**
         * Status 1 is read as identity verified; every other status is treated as not verified.
         */
        public boolean isIdentiy() {
            return status == 1;
        }
    }
}
