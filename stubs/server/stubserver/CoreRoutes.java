// Stand-in exchange server: the start-up and account endpoints (site, currency, symbol classes, hot search,
// activity switches, user, time, domain list).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    static void register(StubServer s) {
        State st = s.state;
        s.route("site", c -> {
            Map<String, Object> m = new LinkedHashMap<>(st.site);
            m.put("time", System.currentTimeMillis());
            return m;
        });
        s.route("time", c -> System.currentTimeMillis());
        s.route("currency", c -> {
            Map<String, Object> currency = new LinkedHashMap<>();
            currency.put("CNY_USDT", map("price", 7.0, "symbol", "¥"));
            currency.put("USD_USDT", map("price", 1.0, "symbol", "$"));
            return map("cny_anchor_coin", "USDT", "usd_anchor_coin", "USDT", "currency", currency, "USD_CNY", 7.0, "USDT_CNY", 7.0);
        });
        s.route("symbolClass", c -> {
            List<Object> list = new ArrayList<>();
            for (String b : st.blocks) list.add(map("label", b, "multiple", "1"));
            return list;
        });
        s.route("hotSearch", c -> {
            List<Object> list = new ArrayList<>();
            for (State.Market m : st.markets.values()) list.add(map("name", m.name(), "base_asset", m.base, "quote_asset", m.quote));
            return list;
        });
        s.route("activity/Common/GetActivityStatus", c -> map("ae_status", 1, "icp_status", 1, "red_packet_status", 1, "lbb_status", 1, "mining_status", 1));
        s.route("user", c -> userInfo(c.user()));
        s.route("domain/domainList.json", c -> map("www", new String[]{s.baseUrl()}));
    }

    /** The user as the app's UserInfo bean reads it. */
    static Map<String, Object> userInfo(State.User u) {
        Map<String, Object> m = map("id", u.id, "token", u.token, "email", u.email, "mobile", u.mobile,
                "country_code", u.countryCode, "token_expire", System.currentTimeMillis() / 1000 + 24 * 3600,
                "is_bind_email", u.email != null, "two_step", u.twoStep, "professional_level", 0, "identity_status", 0);
        m.putAll(u.extra);
        return m;
    }
}
