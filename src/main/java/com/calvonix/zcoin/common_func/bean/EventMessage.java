/*
 * Event object that carries one type code and an optional payload object. Each isX helper checks
 * mType against a single one of the constants.
 */
package com.calvonix.zcoin.common_func.bean;

public class EventMessage {

    public static final int EVENT_CLICKCHANGE = 1;

    public static final int EVENT_STOP_REFRESH = 4;

    public static final int EVENT_UPDATE_C2C = 9;
    public static final int EVENT_UPDATE_ORDER_REGISTER = 12;
    public static final int EVENT_FAVOUR = 13;
    /**
     * Type codes are matched by exact value only, so a new event type needs its own unique number.
     */
    public static final int EVENT_CONNETCT = 14;
    public static final int EVENT_UPDATE_OTC_METHOD = 15;

    public int mType;
    /**
     * Payload whose type depends on mType; it is null when the one-argument constructor is used.
     */
    public Object obj;

    public boolean isConnect() {
        return mType == EVENT_CONNETCT;
    }

    public boolean isFavour() {
        return mType == EVENT_FAVOUR;
    }

    public EventMessage(int pType) {
        this.mType = pType;
    }

    public EventMessage(int pType, Object o) {
        this.mType = pType;
        obj = o;
    }

    public boolean isUpdateMethodPay() {
        return mType == EVENT_UPDATE_OTC_METHOD;
    }

    public boolean isUpdateC2C() {
        return mType == EVENT_UPDATE_C2C;
    }

    public boolean isStopRefresh() {
        return mType == EVENT_STOP_REFRESH;
    }

    public boolean isExchange() {
        return mType == EVENT_CLICKCHANGE;
    }
}
