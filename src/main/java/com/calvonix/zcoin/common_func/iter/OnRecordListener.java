package com.calvonix.zcoin.common_func.iter;

import org.json.JSONObject;

/**
 * Delivers incoming data as a raw JSONObject and leaves parsing to the listener.
 */
public interface OnRecordListener {
    /**
     * 收到数据
     *
     * @param json 传递过来的数据
     */
    void notify(JSONObject json);
}
