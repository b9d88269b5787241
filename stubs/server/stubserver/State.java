// Stand-in exchange server: the in-memory state every answer is derived from.
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class State {
    public static class User {
        public long id;
        public String email;
        public String mobile;
        public String countryCode = "86";
        public String password;
        public String token;
        public boolean twoStep;
        public String withdrawPassword;
        public final Map<String, Double> balances = new LinkedHashMap<>();
        public final Map<String, Double> locked = new LinkedHashMap<>();
        /** OTC account: available and frozen, by asset. */
        public final Map<String, Double> otcBalances = new LinkedHashMap<>();
        public final Map<String, Double> otcLocked = new LinkedHashMap<>();
        /** Contract account, by asset. */
        public final Map<String, Double> contractBalances = new LinkedHashMap<>();
        public final Map<String, Object> extra = new LinkedHashMap<>();
        /** In-site messages (InnerMsg): {id, title, content, read 0 unread / 1 read, created_at}; user/message/unread counts read 0. */
        public final List<Map<String, Object>> messages = new ArrayList<>();
        /** Account and personal state (AccountRoutes, PersonalRoutes). identity_status / identity_authenticated /
         *  security_code / enterprise_identity live in extra (merged into the user answer). */
        public long tokenExpire;                 // epoch seconds, 0 = no limit
        public boolean safeLogin;                // a test may force the login's second-step sheet
        public String twoStepSecret;             // base32 TOTP secret once two-step is bound
        /** Verifications switched off by the user: 0 email, 1 phone, 2 two-step. */
        public final Set<Integer> securityOff = new HashSet<>();
        /** KYC record {ID, first_name, last_name, number, number_type, country_id, country_code, name, method, remark}, "images" {type: file}. */
        public final Map<String, Object> identity = new LinkedHashMap<>();
        public final Map<Integer, Boolean> settings = new LinkedHashMap<>();
        public final List<Map<String, Object>> devices = new ArrayList<>();
        public final List<Map<String, Object>> banks = new ArrayList<>();
    }

    /** A trading pair with its last price. */
    public static class Market {
        public final String base;
        public final String quote;
        public double price;
        public double open;
        public double high;
        public double low;
        public double volume;
        public String block;

        Market(String base, String quote, double price, String block) {
            this.base = base;
            this.quote = quote;
            this.price = price;
            this.open = price;
            this.high = price;
            this.low = price;
            this.block = block;
        }

        public String name() {
            return base + "_" + quote;
        }
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Market> markets = new LinkedHashMap<>();
    /** Codes sent by SMS or e-mail, by account (phone or e-mail); a test may read them. */
    public final Map<String, String> sentCodes = new LinkedHashMap<>();
    public final List<String> blocks = new ArrayList<>();
    public final Map<String, Object> site = new LinkedHashMap<>();
    public int appVersionCode = 0;
    /** Home tab (HomeRoutes seeds them): banners {type 1, image, url, position}, guide tiles (HomeActivityBean fields
     *  + "group" naming their minor_guide group), notices/articles {id, type "news"..., class_id, title, out_site, url,
     *  dateline}, recommended market names in order. Image/url values without "http" are relative to the server. */
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final List<Map<String, Object>> guides = new ArrayList<>();
    public final List<Map<String, Object>> notices = new ArrayList<>();
    public final List<String> recommended = new ArrayList<>();
    /** Account/personal helpers: captcha texts by id; QR login ids {status 0 new / 1 scanned / 2 authorized, created ms,
     *  user_id}; redeem codes {asset, number, max, redeemed [{user_id, time}]}; help classes {id, name}; community labels;
     *  C2C trades by ID {ID, user_id, status 0 pending / 1 confirmed / 2 cancelled}. */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> qrLogins = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> redeemCodes = new LinkedHashMap<>();
    public final List<Map<String, Object>> articleClasses = new ArrayList<>();
    public final List<Map<String, Object>> labels = new ArrayList<>();
    public final Map<String, Map<String, Object>> c2cTrades = new LinkedHashMap<>();
    /** Searches the app reported (POST hotSearch), by base asset: the hot list ranks by them. */
    public final Map<String, Integer> searches = new LinkedHashMap<>();
    private long nextId = 1000;

    public State() {
        blocks.add("USDT");
        blocks.add("BTC");
        addMarket("BTC", "USDT", 42000, "USDT");
        addMarket("ETH", "USDT", 2300, "USDT");
        addMarket("LTC", "USDT", 70, "USDT");
        addMarket("ETH", "BTC", 0.055, "BTC");
        site.put("id", "1");
        site.put("is_close", 0);
        site.put("validate_method", 0);
        site.put("identity_method", "0");
        site.put("recommend_code_force", 0);
        site.put("default_register_method", 1);
        site.put("service_email", "service@localhost");
        site.put("privilages", "1,2,8");
        site.put("required_email_popup", false);
        site.put("country_id", "1");
        site.put("balance_analysis", true);
        site.put("is_preaudit", 1);
        addUser("user@test.local", null, "Passw0rd!"); // the default account tests log in with
    }

    public Market addMarket(String base, String quote, double price, String block) {
        Market m = new Market(base, quote, price, block);
        markets.put(m.name(), m);
        return m;
    }

    public synchronized long newId() {
        return ++nextId;
    }

    public User addUser(String email, String mobile, String password) {
        User u = new User();
        u.id = newId();
        u.email = email;
        u.mobile = mobile;
        u.password = password;
        u.balances.put("USDT", 10000.0);
        u.balances.put("BTC", 1.0);
        u.balances.put("ETH", 10.0);
        u.otcBalances.put("USDT", 1000.0);
        users.put(u.id, u);
        return u;
    }

    public User findAccount(String account) {
        for (User u : users.values()) {
            if (account != null && (account.equals(u.email) || account.equals(u.mobile))) return u;
        }
        return null;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) {
            if (token.equals(u.token) && (u.tokenExpire == 0 || u.tokenExpire > System.currentTimeMillis() / 1000)) return u;
        }
        return null;
    }

    public String issueToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** Keeps a six-digit code for the account, as if it were sent by SMS or e-mail. */
    public String sendCode(String account) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        sentCodes.put(account, code);
        return code;
    }

    public boolean checkCode(String account, String code) {
        return code != null && code.equals(sentCodes.get(account));
    }

    public double balance(User u, String asset) {
        Double v = u.balances.get(asset);
        return v == null ? 0 : v;
    }
}
