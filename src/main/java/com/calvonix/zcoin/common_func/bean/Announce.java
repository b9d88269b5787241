/*
 * Holds one page of announcement records, with paging fields total, limit and offset.
 */
package com.calvonix.zcoin.common_func.bean;

import java.util.ArrayList;

public class Announce {
    public int total;
    public int limit;
    public int offset;
    public ArrayList<AnnounceBean> records;

    public class AnnounceBean {
        public boolean out_site;
        public String id;
        public String author;
        public int view_count;
        public String title;
        public String resume;
        public String url;
        public String image;
        public String description;
        public long dateline;
        public String content;
        public String source;

        /**
         * Returns only the title, so a view that renders entries through toString shows the
         * titles, and a null title gives null.
         */
        @Override
        public String toString() {
            return title;
        }
    }
}
