// Stand-in exchange server: the start-up and account endpoints (site, currency, symbol classes, hot search,
// activity switches, user, time, domain list).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoreRoutes {
    /** Lines of the domain list besides this server's own (name -> origin "http://host:port"), in order. */
    static final Map<String, String> extraLines = new LinkedHashMap<>();
    /** The app-version answer: download link (null = this server's app.apk) and type (1 optional, 2 forced). */
    static volatile String versionLink;
    static volatile int versionType = 1;
    /** Headers of the last "user" request. */
    static volatile Map<String, String> lastUserHeaders = new LinkedHashMap<>();

    private CoreRoutes() {
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    static void register(StubServer s) {
        State st = s.state;
        extraLines.clear();
        versionLink = null;
        versionType = 1;
        s.route("site", c -> {
            Map<String, Object> m = new LinkedHashMap<>(st.site);
            m.put("time", System.currentTimeMillis());
            return m;
        });
        s.route("time", c -> System.currentTimeMillis());
        s.route("currency", c -> {
            Map<String, Object> currency = new LinkedHashMap<>();
            // price: CNY per unit of the currency (PriceManager divides CNY amounts by it)
            currency.put("CNY_USDT", map("price", 1.0, "symbol", "¥"));
            currency.put("USD_USDT", map("price", 7.0, "symbol", "$"));
            // no coin here is pegged to CNY (cny_anchor_coin: a coin worth 1 CNY); USDT is the USD anchor
            return map("cny_anchor_coin", "", "usd_anchor_coin", "USDT", "currency", currency, "USD_CNY", 7.0, "USDT_CNY", 7.0);
        });
        s.route("symbolClass", c -> {
            List<Object> list = new ArrayList<>();
            for (String b : st.blocks) list.add(map("ID", b, "name", b));
            return list;
        });
        s.route("hotSearch", c -> {
            List<Object> list = new ArrayList<>();
            if ("POST".equals(c.request.getMethod())) {
                st.searches.merge(c.need("asset"), 1, Integer::sum); // a search of one asset is recorded
                return null;
            }
            Map<String, Double> volume = new LinkedHashMap<>();
            for (State.Market m : st.markets.values()) volume.merge(m.base, m.volume, Double::sum);
            List<String> assets = new ArrayList<>(volume.keySet());
            // the most searched first, the day's volume breaking ties
            assets.sort(Comparator.comparing((String a) -> st.searches.getOrDefault(a, 0)).thenComparing(volume::get).reversed());
            for (String a : assets) list.add(map("asset", a, "fire", st.searches.getOrDefault(a, 0)));
            return list;
        });
        s.route("activity/Common/GetActivityStatus", c -> map("ae_status", 2, "icp_status", PersonalRoutes.icpStatus, "red_packet_status", 0, "lbb_status", 2, "mining_status", 2));
        s.route("user", c -> {
            Map<String, String> headers = new LinkedHashMap<>();
            for (String name : c.request.getHeaders().names()) headers.put(name, c.request.getHeader(name));
            lastUserHeaders = headers;
            State.User u = c.user();
            // a disabled account is signed out by the app (10130)
            if (Boolean.TRUE.equals(u.extra.get("disabled"))) throw new StubServer.ApiError(10130, "account disabled");
            return userInfo(u);
        });
        s.route("domain/domainList.json", c -> {
            String origin = s.baseUrl().substring(0, s.baseUrl().length() - 1);
            Map<String, Object> lines = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : extraLines.entrySet()) lines.put(e.getKey(), line(e.getValue()));
            lines.put(origin.substring(7), line(origin));
            return new StubServer.Raw(lines);
        });
        s.route("download/app.apk", c -> new StubServer.Raw(apk(), "application/vnd.android.package-archive"));
        s.route("version", c -> map("apk_url", versionLink != null ? versionLink : s.baseUrl() + "download/app.apk",
                "upgrade_point", "New version", "type", versionType,
                "version_code", "1_0_" + st.appVersionCode));
    }

    /** The app download the version answer links to: a zip (the form of an .apk) holding one note, built here. */
    static byte[] apk() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("README.txt"));
            zip.write(StubServer.utf8("Download of the stand-in exchange server: not an installable app.\n"));
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** One line of the domain list, every host at the origin. */
    static Map<String, Object> line(String origin) {
        String ws = origin.replace("http://", "ws://") + "/ws";
        return map("www", origin, "otc", origin, "link", origin, "activity", origin, "ws", ws, "d_ws", "");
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
