/*
 * Serializable holder for three lists of address items (province, city and district), where each
 * item carries an id, a name and a pid. The item accessors use short names: getI and setI for id,
 * getN and setN for name, getP and setP for pid.
 */
package com.calvonix.zcoin.widget;

import java.io.Serializable;
import java.util.List;

public class YwpAddressBean implements Serializable {

    private List<AddressItemBean> province;
    private List<AddressItemBean> city;
    private List<AddressItemBean> district;

    public List<AddressItemBean> getCity() {
        return city;
    }

    public List<AddressItemBean> getDistrict() {
        return district;
    }

    public List<AddressItemBean> getProvince() {
        return province;
    }

    public void setCity(List<AddressItemBean> city) {
        this.city = city;
    }

    public void setDistrict(List<AddressItemBean> district) {
        this.district = district;
    }

    public void setProvince(List<AddressItemBean> province) {
        this.province = province;
    }

    /**
     * Item fields are stored and returned exactly as given, and any of them may be null.
     */
    public static class AddressItemBean implements Serializable {

        private String id;
        private String name;
        private String pid;

        public String getI() {
            return id;
        }

        public String getN() {
            return name;
        }

        public String getP() {
            return pid;
        }

        public void setI(String id) {
            this.id = id;
        }

        public void setN(String name) {
            this.name = name;
        }

        public void setP(String pid) {
            this.pid = pid;
        }
    }
}
