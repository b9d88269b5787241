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
            for (String b : st.blocks) list.add(map("ID", b, "name", b));
            return list;
        });
        s.route("hotSearch", c -> {
            List<Object> list = new ArrayList<>();
            if ("POST".equals(c.request.getMethod())) return null;
            Map<String, Double> fire = new LinkedHashMap<>();
            for (State.Market m : st.markets.values()) fire.merge(m.base, m.volume + 1, Double::sum);
            for (Map.Entry<String, Double> e : fire.entrySet()) list.add(map("asset", e.getKey(), "fire", e.getValue()));
            return list;
        });
        s.route("activity/Common/GetActivityStatus", c -> map("ae_status", 2, "icp_status", 0, "red_packet_status", 0, "lbb_status", 2, "mining_status", 2));
        s.route("user", c -> userInfo(c.user()));
        s.route("domain/domainList.json", c -> {
            String origin = s.baseUrl().substring(0, s.baseUrl().length() - 1);
            String ws = origin.replace("http://", "ws://") + "/ws";
            return new StubServer.Raw(map(origin.substring(7), map("www", origin, "otc", origin, "link", origin, "activity", origin, "ws", ws, "d_ws", "")));
        });
        s.route("version", c -> map("apk_url", s.baseUrl() + "download/app.apk", "upgrade_point", "New version", "type", 1,
                "version_code", "1_0_" + st.appVersionCode));
    }

    /** The user as the app's UserInfo bean reads it. */
    static Map<String, Object> userInfo(State.User u) {
        Map<String, Object> m = map("id", String.valueOf(u.id), "token", u.token, "email", u.email, "phone", u.mobile,
                "token_expire", u.tokenExpire > 0 ? u.tokenExpire : System.currentTimeMillis() / 1000 + 24 * 3600,
                "email_bound", u.email != null ? 1 : 0, "phone_bound", u.mobile != null ? 1 : 0, "two_step_set", u.twoStep ? 1 : 0,
                "security_code", null, "withdraw_password_set", u.withdrawPassword != null ? 1 : 0,
                "bank_bound", u.banks.isEmpty() ? 0 : 1, "identity_authenticated", 0,
                "identity_status", 0, "enterprise_identity", 0, "professional_level", 0, "activity_vip_level", 0,
                "is_contract_account", 0);
        m.putAll(u.extra);
        return m;
    }
}
