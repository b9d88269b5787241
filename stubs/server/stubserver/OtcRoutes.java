// Stand-in exchange server: OTC trading, ads, payment methods, appeals, ratings, transfers and chat info.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.OptionalDouble;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.CoreRoutes.map;

/**
 * OTC_HOST = JPUSH_HOST = S + "otc-web/": routes carry that prefix so they never clash with exchange paths (user/balance, ...).
 * Ad pay methods are comma lists of type digits ("0,1,2": bank, Alipay, WeChat) as the app sends and splits them.
 * Ad type 1 = the owner sells, 2 = buys; order type 1 = the taker (user_id) buys, 2 = sells. Order status 1 unpaid, 2 paid,
 * 4 cancelled, 5 expired, 6 finished. A sell ad's coins sit in the owner's otcLocked until released to a buyer or the ad ends.
 * Currencies CNY and USD (one USD ad). Images PUT through the OSS stand-in are kept and served back to GETs of the same key.
 * Tests reach this part through OtcRoutes.of(server): read hooks (lastOrder, ads, payMethods, uploads, ...) and steps the
 * other side takes (buy, buyFrom, act, appeal, rate, newMerchant, openAccount), each doing what the matching route does.
 */
public final class OtcRoutes {
    static final String H = "otc-web/";
    static final String APP_KEY = "stub-im-app-key";
    static final String[] ASSETS = {"USDT", "BTC"};
    static final long PAY_MS = 15 * 60 * 1000L;
    static final int CANCEL_LIMIT = 3;

    static final class Profile {
        boolean exist, online = true;
        String nickname, phone, buyReply = "", sellReply = "";
        int merchantType;
        final Set<Long> blacklist = new HashSet<>();
        final Map<String, Integer> cancels = new HashMap<>();
    }

    static final class PayMethod {
        long id, userId, updated;
        int type, status;
        String name, bank, subBank, cardNo;
    }

    static final class Ad {
        long id, ownerId, created, expire;
        int type, status = 1, shelf, top, large;
        String asset, currency = "CNY", payMethod, remark, rate = "0", count = "0", cancelHours = "0", avgTime = "15";
        double price, total, remaining, low, high;
        final List<Object> logs = new ArrayList<>();
    }

    static final class Appeal {
        long id, userId, defendant;
        int reason, status = 1, prove, supple;
        String desc, pics;
    }

    static final class Order {
        long id, taker, merchant, adId, created, updated, expire, payed;
        String no, asset, currency, payMethods, proof, cancelReason = "";
        int type, status = 1, isAppeal;
        double price, amount, total;
        boolean scored, delayed;
        PayMethod paidWith;
        Appeal appeal;
    }

    private final StubServer s;
    private final State st;
    private final Map<Long, Profile> profiles = new HashMap<>();
    private final List<PayMethod> payMethods = new ArrayList<>();
    private final List<Ad> ads = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, Object>> ratings = new ArrayList<>();
    private final List<Map<String, Object>> transfers = new ArrayList<>();
    private final List<Map<String, Object>> otcLog = new ArrayList<>();
    private Map<String, String> lastTrade = new HashMap<>();

    private OtcRoutes(StubServer s) {
        this.s = s;
        this.st = s.state;
    }

    private static final Map<StubServer, OtcRoutes> BY_SERVER = new java.util.WeakHashMap<>();

    static void register(StubServer s) {
        OtcRoutes o = new OtcRoutes(s);
        o.seed();
        o.routes();
        synchronized (BY_SERVER) { BY_SERVER.put(s, o); }
    }

    // ---------------------------------------------------------------- test hooks (read and set under the state's lock)

    /** The OTC part of the given server. */
    public static OtcRoutes of(StubServer s) {
        synchronized (BY_SERVER) { return BY_SERVER.get(s); }
    }

    /** The seeded merchant (otc-merchant@localhost). */
    public State.User merchant() {
        synchronized (st) { return st.findAccount("otc-merchant@localhost"); }
    }

    /** Opens the user's OTC account (what user/createUser does) with a payment method of the given type. */
    public void openAccount(State.User u, int payType) {
        synchronized (st) {
            Profile p = profile(u);
            p.exist = true;
            addPay(u, payType, "Li Si", payType == 0 ? "Bank of China" : "user" + u.id + "_pay", payType == 0 ? "Beijing" : null,
                    payType == 0 ? "6217000011112222" : null);
        }
    }

    /** The user buys for the sum on the given owner's sell ad (what user/trade does); the order number. */
    public String buyFrom(State.User u, State.User owner, double sum) {
        synchronized (st) {
            Ad ad = ads.stream().filter(a -> a.ownerId == owner.id && a.type == 1 && open(a)).findFirst().orElseThrow(() -> err(10120, "ad not found"));
            return trade(u, ad, 1, 0, sum, null).no;
        }
    }

    /** The user buys for the sum on the merchant's cheapest open USDT sell ad in CNY (what user/trade does); the order number. */
    public String buy(State.User u, double sum) {
        synchronized (st) {
            Ad best = ads.stream().filter(a -> matches(a, 1, "USDT", "CNY", null, sum, u)).min(Comparator.comparingDouble(a -> a.price))
                    .orElseThrow(() -> err(10200, "no ad matches this amount"));
            return trade(u, best, 1, 0, sum, null).no;
        }
    }

    /** The user acts on the order as user/update does: cancel, delay, confirm (the buyer paid with the seller's first
     *  enabled method) or, with a fund password, confirm as the seller's release. */
    public void act(State.User u, String no, String action, String pwd) {
        synchronized (st) {
            StubServer.Call c = new StubServer.Call(null, "user/update", st);
            Order o = order(u, no);
            c.params.put("order_no", no);
            c.params.put("action", action);
            if (pwd != null) c.params.put("withdraw_password", pwd);
            payMethods.stream().filter(pm -> pm.userId == seller(o) && pm.status == 0).findFirst()
                    .ifPresent(pm -> c.params.put("pay_method_id", String.valueOf(pm.id)));
            update(u, c);
        }
    }

    /** The user rates the other side of their finished order (what user/score with an order_no does). */
    public void rate(State.User u, String no, int score, String desc) {
        synchronized (st) {
            Order o = order(u, no);
            if (o.status != 6 || o.scored) throw err(10220, "only finished, unrated orders can be rated");
            ratings.add(map("order_no", o.no, "from", u.id, "to", other(o, u.id), "score", score, "desc", desc, "CreatedAt", iso(now())));
            o.scored = true;
        }
    }

    /** The user files an appeal on their paid order (what user/appeal does, without pictures). */
    public void appeal(State.User u, String no, String desc) {
        synchronized (st) {
            Order o = order(u, no);
            Appeal a = new Appeal();
            a.id = st.newId(); a.userId = u.id; a.defendant = other(o, u.id); a.reason = 1; a.desc = desc; a.pics = "";
            o.appeal = a; o.isAppeal = 1; o.updated = now();
        }
    }

    /** The open ad's remaining amount. */
    public double remaining(long adId) { synchronized (st) { return ad(adId).remaining; } }

    /** The ad the user's newest order was placed on. */
    public long lastOrderAd(State.User u) { synchronized (st) { return involving(u.id).get(0).adId; } }

    /** A new verified merchant with bank and Alipay methods, a USDT sell ad at 7.30 and a USDT buy ad at 6.80. */
    public State.User newMerchant(String nick) {
        synchronized (st) {
            State.User m = st.addUser(nick.toLowerCase() + st.newId() + "@merchant.local", null, "Merchant123");
            m.extra.put("identity_authenticated", 1);
            Profile p = profile(m);
            p.exist = true; p.nickname = nick; p.merchantType = 1;
            addPay(m, 0, "Wang Wu", "Bank of Communications", "Shanghai", "6222000033334444");
            addPay(m, 1, "Wang Wu", nick.toLowerCase() + "@alipay.example", null, null);
            addAd(m, 1, "USDT", 7.30, 500, 100, 3000, "0,1", nick + " sells");
            addAd(m, 2, "USDT", 6.80, 500, 100, 3000, "0,1", nick + " buys");
            return m;
        }
    }

    public boolean accountOpen(State.User u) { synchronized (st) { return profile(u).exist; } }
    public String nickname(State.User u) { synchronized (st) { return profile(u).nickname; } }
    public boolean online(State.User u) { synchronized (st) { return profile(u).online; } }
    public boolean blacklists(State.User u, State.User other) { synchronized (st) { return profile(u).blacklist.contains(other.id); } }
    public String autoReply(State.User u, boolean buy) { synchronized (st) { return buy ? profile(u).buyReply : profile(u).sellReply; } }

    /** The user's payment methods as "type:status:bank" strings, oldest first. */
    public List<String> payMethods(State.User u) {
        synchronized (st) {
            return payMethods.stream().filter(pm -> pm.userId == u.id).map(pm -> pm.type + ":" + pm.status + ":" + pm.bank).collect(Collectors.toList());
        }
    }

    /** The user's newest order as seen by the server: order_no, status, type, amount, total, is_appeal, scored, delayed, proof, appeal. */
    public Map<String, Object> lastOrder(State.User u) {
        synchronized (st) {
            List<Order> mine = involving(u.id);
            if (mine.isEmpty()) return null;
            Order o = mine.get(0);
            return map("order_no", o.no, "status", o.status, "type", o.type, "amount", o.amount, "total", o.total, "is_appeal", o.isAppeal,
                    "scored", o.scored, "delayed", o.delayed, "proof", o.proof, "merchant", o.merchant, "taker", o.taker,
                    "appeal_desc", o.appeal == null ? null : o.appeal.desc, "appeal_pics", o.appeal == null ? null : o.appeal.pics,
                    "appeal_status", o.appeal == null ? null : o.appeal.status);
        }
    }

    /** The user's ads (type 1 sell, 2 buy) as maps: id, type, asset, price, remaining, status, shelf, pay_method, remark. */
    public List<Map<String, Object>> ads(State.User u) {
        synchronized (st) {
            return ads.stream().filter(a -> a.ownerId == u.id).map(a -> map("id", a.id, "type", a.type, "asset", a.asset, "price", a.price,
                    "remaining", a.remaining, "status", a.status, "shelf", a.shelf, "pay_method", a.payMethod, "remark", a.remark))
                    .collect(Collectors.toList());
        }
    }

    /** Ratings given to the user: score and desc. */
    public List<Map<String, Object>> ratingsOf(State.User u) {
        synchronized (st) { return newest(ratings, r -> r.get("to").equals(u.id)); }
    }

    /** The parameters of the last user/trade request. */
    public Map<String, String> lastTrade() { synchronized (st) { return new HashMap<>(lastTrade); } }

    /** Object keys uploaded through the OSS stand-in. */
    public Set<String> uploads() {
        Map<String, byte[]> objects = s.ossObjects("otc");
        synchronized (objects) { return new LinkedHashSet<>(objects.keySet()); }
    }

    /** A second user acting as merchant (sign in as otc-merchant@localhost / 13900000001, password Merchant123). */
    private void seed() {
        State.User m = st.addUser("otc-merchant@localhost", "13900000001", "Merchant123");
        m.otcBalances.put("USDT", 50000.0);
        m.otcBalances.put("BTC", 5.0);
        Profile p = profile(m);
        p.exist = true; p.nickname = "StandInMerchant"; p.merchantType = 2;
        p.buyReply = "Please pay within 15 minutes and then mark the order paid.";
        p.sellReply = "Coins are released as soon as the payment arrives.";
        addPay(m, 0, "Zhang San", "China Merchants Bank", "Shenzhen Branch", "6225880012345678");
        addPay(m, 1, "Zhang San", "merchant@alipay.example", null, null);
        addPay(m, 2, "Zhang San", "merchant_wx", null, null);
        addAd(m, 1, "USDT", 7.05, 20000, 100, 50000, "0,1,2", "Fast release, bank or Alipay");
        addAd(m, 1, "USDT", 7.10, 5000, 50, 20000, "2", "WeChat only");
        addAd(m, 1, "BTC", 296000, 2, 1000, 200000, "0,1", "BTC for sale");
        addAd(m, 1, "USDT", 1.02, 3000, 10, 3000, "0,1", "USD sellers").currency = "USD";
        addAd(m, 2, "USDT", 6.95, 30000, 100, 50000, "0,1,2", "Buying USDT");
        addAd(m, 2, "BTC", 292000, 3, 1000, 300000, "0,2", "Buying BTC");
    }

    private void addPay(State.User u, int type, String name, String bank, String subBank, String cardNo) {
        PayMethod pm = new PayMethod();
        pm.id = st.newId(); pm.userId = u.id; pm.type = type; pm.updated = now();
        pm.name = name; pm.bank = bank; pm.subBank = subBank; pm.cardNo = cardNo;
        payMethods.add(pm);
    }

    private Ad addAd(State.User u, int type, String asset, double price, double amount, double low, double high, String pay, String remark) {
        Ad ad = new Ad();
        ad.id = st.newId(); ad.ownerId = u.id; ad.type = type; ad.asset = asset; ad.price = price; ad.low = low; ad.high = high;
        ad.total = ad.remaining = round(amount, prec(asset));
        ad.payMethod = pay; ad.remark = remark == null ? "" : remark;
        ad.created = now(); ad.expire = ad.created + 30L * 24 * 3600 * 1000;
        if (type == 1) moveOtc(u, asset, -ad.total, ad.total, "otc_freeze");
        ads.add(ad);
        return ad;
    }

    // ---------------------------------------------------------------- helpers

    static long now() { return System.currentTimeMillis(); }

    /** The app parses "yyyy-MM-dd'T'HH:mm:ss" in Asia/Shanghai. */
    static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return ms <= 0 ? "" : f.format(new Date(ms));
    }

    static String day() { return iso(now()).substring(0, 10); }
    static int prec(String asset) { return "BTC".equals(asset) ? 6 : 4; }
    static double round(double v, int scale) { return new BigDecimal(v).setScale(scale, RoundingMode.HALF_UP).doubleValue(); }
    static String str(double v, int scale) { return new BigDecimal(v).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(); }
    static double g(Map<String, Double> m, String k) { return m.getOrDefault(k, 0.0); }
    static void add(Map<String, Double> m, String k, double d) { m.put(k, round(g(m, k) + d, 10)); }

    static long lng(StubServer.Call c, String key) { c.need(key); return (long) c.num(key, 0); }
    static boolean filled(String v) { return v != null && !v.isEmpty(); }
    static String or(String v, String def) { return filled(v) ? v : def; }
    static boolean isOtcAsset(String a) { return Arrays.asList(ASSETS).contains(a); }

    static boolean overlaps(String wanted, String offered) {
        for (char ch : wanted.toCharArray()) if (offered.indexOf(ch) >= 0) return true;
        return false;
    }

    static StubServer.ApiError err(int code, String msg) { return new StubServer.ApiError(code, msg); }

    private Profile profile(State.User u) {
        return profiles.computeIfAbsent(u.id, id -> {
            Profile p = new Profile();
            p.nickname = "User" + id; p.phone = u.mobile;
            return p;
        });
    }

    private State.User user(long id) {
        State.User u = st.users.get(id);
        if (u == null) throw err(10001, "user not found");
        return u;
    }

    static String jid(long userId) { return "zc" + userId; }

    /** Moves coins between the OTC available and frozen maps and keeps a balance-history row. */
    private void moveOtc(State.User u, String asset, double dAvail, double dLocked, String business) {
        if (g(u.otcBalances, asset) + dAvail < -1e-9) throw err(10101, "insufficient OTC balance");
        if (g(u.otcLocked, asset) + dLocked < -1e-9) throw err(10102, "insufficient frozen OTC balance");
        add(u.otcBalances, asset, dAvail);
        add(u.otcLocked, asset, dLocked);
        double change = dAvail != 0 ? dAvail : dLocked;
        otcLog.add(map("user", u.id, "asset", asset, "business", business, "change", change, "balance", str(g(u.otcBalances, asset), 8),
                "time", iso(now()), "type", change >= 0 ? "1" : "2", "amount", Math.abs(change), "desc", business, "secondary_desc", ""));
    }

    private void checkPassword(State.User u, String pwd) {
        if (!filled(pwd)) throw err(10110, "withdraw password required");
        if (u.withdrawPassword != null && !u.withdrawPassword.equals(pwd)) throw err(10111, "withdraw password wrong");
    }

    /** OSS keys the app uploaded (to the endpoint of user/oss/auth) become URLs under that endpoint. */
    private String imageUrl(String key) {
        if (!filled(key) || key.startsWith("http")) return key;
        return s.baseUrl() + H + "oss/otc/" + key;
    }

    private String imageUrls(String keys) {
        List<String> urls = new ArrayList<>();
        if (keys != null) for (String k : keys.split(",")) if (!k.trim().isEmpty()) urls.add(imageUrl(k.trim()));
        return String.join(",", urls);
    }

    private Ad ad(long id) {
        for (Ad a : ads) if (a.id == id) return a;
        throw err(10120, "ad not found");
    }

    private Ad ownAd(State.User u, long id) {
        Ad a = ad(id);
        if (a.ownerId != u.id) throw err(10121, "not your ad");
        return a;
    }

    private Order order(State.User u, String no) {
        for (Order o : orders) {
            if (!o.no.equals(no) && !String.valueOf(o.id).equals(no)) continue;
            if (o.taker != u.id && o.merchant != u.id) throw err(10130, "not your order");
            return o;
        }
        throw err(10131, "order not found");
    }

    static long buyer(Order o) { return o.type == 1 ? o.taker : o.merchant; }
    static long seller(Order o) { return o.type == 1 ? o.merchant : o.taker; }
    static long other(Order o, long me) { return o.taker == me ? o.merchant : o.taker; }

    private double refPrice(String asset) {
        State.Market m = st.markets.get(asset + "_USDT");
        return "USDT".equals(asset) || m == null ? 7.0 : round(m.price * 7.0, 2);
    }

    /** Orders past their payment time expire; the coins go back as for a cancel. */
    private void expireOrders() {
        for (Order o : orders) {
            if (o.status != 1 || o.expire >= now()) continue;
            giveBack(o);
            o.status = 5; o.cancelReason = "timeout"; o.updated = now();
        }
    }

    /** Undoes an unpaid order: the amount goes back on the ad (or to the owner if the ad is gone), a selling taker's coins unfreeze. */
    private void giveBack(Order o) {
        Ad ad = ad(o.adId);
        State.User sel = user(seller(o));
        if (o.type == 2 || ad.status == 4) moveOtc(sel, o.asset, o.amount, -o.amount, "otc_unfreeze");
        if (ad.status == 4) return;
        ad.remaining = round(ad.remaining + o.amount, prec(ad.asset));
        ad.status = ad.remaining >= ad.total ? 1 : 2;
    }

    private List<Order> involving(long uid) {
        return orders.stream().filter(o -> o.taker == uid || o.merchant == uid).sorted(Comparator.comparingLong((Order o) -> o.created).reversed())
                .collect(Collectors.toList());
    }

    static <T> List<T> newest(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) if (keep.test(list.get(i))) out.add(list.get(i));
        return out;
    }

    static <T> List<T> page(List<T> list, StubServer.Call c, int defLimit) {
        int off = Math.max(0, (int) c.num("offset", 0)), lim = (int) c.num("limit", defLimit);
        return off >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(off, Math.min(list.size(), off + lim)));
    }

    static int cancels(Profile p) { return p.cancels.getOrDefault(day(), 0); }

    private String realName(State.User u) {
        Object n = u.extra.get("real_name");
        return n != null ? String.valueOf(n) : profile(u).nickname;
    }

    /** An open ad matching the query's asset, currency, pay methods and money amount, tradable by the viewer. */
    private boolean matches(Ad a, int type, String asset, String currency, String pay, double money, State.User viewer) {
        if (a.type != type || !open(a) || (viewer != null && (a.ownerId == viewer.id || profile(user(a.ownerId)).blacklist.contains(viewer.id)))) return false;
        if ((filled(asset) && !asset.equals(a.asset)) || (filled(currency) && !currency.equals(a.currency))) return false;
        if (filled(pay) && !overlaps(pay, a.payMethod)) return false;
        return money <= 0 || (money >= a.low - 0.005 && money <= a.high + 0.005 && money <= a.remaining * a.price + 0.005);
    }

    private boolean open(Ad a) { return (a.status == 1 || a.status == 2) && a.shelf == 0 && a.remaining > 0 && profile(user(a.ownerId)).online; }

    // ---------------------------------------------------------------- views

    /** Counts, rate (percent) and average release time (minutes) from the user's orders. */
    private Map<String, Object> stats(long uid) {
        List<Order> mine = involving(uid), done = mine.stream().filter(o -> o.status == 6).collect(Collectors.toList());
        long finished = done.size(), failed = mine.stream().filter(o -> o.status == 4 || o.status == 5).count();
        long buys = done.stream().filter(o -> buyer(o) == uid).count();
        long time = done.stream().mapToLong(o -> Math.max(0, o.updated - (o.payed > 0 ? o.payed : o.created))).sum();
        return map("finished_count", String.valueOf(finished), "finished_rate", finished + failed == 0 ? "100" : str(finished * 100.0 / (finished + failed), 2),
                "buy_count", String.valueOf(buys), "sell_count", String.valueOf(finished - buys),
                "avg_time", finished == 0 ? "0" : String.valueOf(Math.max(1, time / finished / 60000)));
    }

    /** FabiShopDetail. */
    private Map<String, Object> shop(State.User u) {
        Profile p = profile(u);
        double score = ratings.stream().filter(r -> r.get("to").equals(u.id)).mapToInt(r -> (Integer) r.get("score")).average().orElse(5);
        Map<String, Object> m = map("score", (float) score, "merchant_online", p.online, "user_id", String.valueOf(u.id),
                "buy_reply", p.buyReply, "sell_reply", p.sellReply, "merchant_grade", p.merchantType, "name", p.nickname,
                "cash_deposit", p.merchantType > 0 ? "10000" : "0", "asset", "USDT");
        m.putAll(stats(u.id));
        return m;
    }

    /** OTCPayMethod: for Alipay/WeChat, name is the real name, bank the account and sub_bank the QR image key. */
    private Map<String, Object> payView(PayMethod pm) {
        boolean ali = pm.type == 1, wx = pm.type == 2;
        String img = pm.type == 0 ? null : imageUrl(pm.subBank);
        return map("ID", String.valueOf(pm.id), "type", pm.type, "status", pm.status, "name", pm.name, "bank", pm.bank,
                "sub_bank", pm.subBank, "card_no", pm.cardNo, "alipay_name", ali ? pm.name : null, "alipay_account", ali ? pm.bank : null,
                "alipay_img", ali ? img : null, "wechat_name", wx ? pm.name : null, "wechat_account", wx ? pm.bank : null,
                "wechat_img", wx ? img : null, "hide_ad", false, "UpdatedAt", iso(pm.updated));
    }

    private List<Object> pays(long uid, String types, boolean enabledOnly) {
        List<Object> list = new ArrayList<>();
        for (PayMethod pm : payMethods) {
            if (pm.userId != uid || (enabledOnly && pm.status != 0)) continue;
            if (!filled(types) || types.indexOf((char) ('0' + pm.type)) >= 0) list.add(payView(pm));
        }
        return list;
    }

    /** FabiAd / AdMerchantBean. */
    private Map<String, Object> adView(Ad a) {
        int p = prec(a.asset);
        Map<String, Object> stat = stats(a.ownerId);
        return map("ad_id", String.valueOf(a.id), "ID", String.valueOf(a.id), "ad_no", String.valueOf(a.id), "merchant_id", String.valueOf(a.ownerId),
                "name", profile(user(a.ownerId)).nickname, "merchant_grade", profile(user(a.ownerId)).merchantType, "asset", a.asset,
                "currency", a.currency, "type", a.type, "status", a.status, "shelf", a.shelf, "top", a.top, "large", a.large,
                "price", str(a.price, 2), "amount", round(a.remaining, p), "remaining_amount", round(a.remaining, p),
                "total_amount", round(a.total, p), "limit_money_low", str(a.low, 2), "limit_money_high", str(a.high, 2),
                "pay_method", a.payMethod, "remark", a.remark, "CreatedAt", iso(a.created), "expire_time", a.expire / 1000,
                "currency_symbol", "USD".equals(a.currency) ? "$" : "¥", "asset_precision", p, "finished_count", Integer.parseInt((String) stat.get("finished_count")),
                "finished_rate", stat.get("finished_rate"));
    }

    /** ManagerAd: numbers where that bean reads Double, plus order flags and price changes. */
    private Map<String, Object> managerAdView(Ad a) {
        Map<String, Object> m = adView(a);
        boolean has = orders.stream().anyMatch(o -> o.adId == a.id && o.status <= 2);
        boolean appeal = orders.stream().anyMatch(o -> o.adId == a.id && o.isAppeal == 1);
        m.putAll(map("price", a.price, "limit_money_low", a.low, "limit_money_high", a.high, "expire_time", iso(a.expire),
                "has_order", has ? 1 : 0, "appeal_order", appeal ? 1 : 0, "update_logs", a.logs));
        return m;
    }

    /** FabiOrder row; in the user's order list the type is from the viewer's side (1 = the viewer buys). */
    private Map<String, Object> orderRow(Order o, long viewer, boolean viewerSide) {
        return map("ID", String.valueOf(o.id), "order_no", o.no, "CreatedAt", iso(o.created), "status", o.status,
                "type", viewerSide ? (buyer(o) == viewer ? 1 : 2) : o.type, "asset", o.asset, "currency", o.currency, "price", o.price,
                "amount", o.amount, "total_amount", o.total, "is_appeal", o.isAppeal, "cancel_reason", o.cancelReason);
    }

    /** OTCOrderDetail. */
    private Map<String, Object> detail(State.User u, Order o) {
        long oid = other(o, u.id);
        State.User ou = user(oid);
        Profile me = profile(u);
        int p = prec(o.asset);
        String pmId = o.paidWith == null ? "" : String.valueOf(o.paidWith.id);
        Map<String, Object> ord = map("ID", String.valueOf(o.id), "order_no", o.no, "user_id", String.valueOf(o.taker), "type", o.type,
                "status", o.status, "asset", o.asset, "currency", o.currency, "price", str(o.price, 2), "amount", str(o.amount, p),
                "total_amount", str(o.total, 2), "fee", "0", "real_amount", str(o.amount, p),
                "pay_method", o.paidWith != null ? String.valueOf(o.paidWith.type) : o.payMethods, "merchant_pay_method_id", pmId,
                "user_bank_id", pmId, "ad_id", String.valueOf(o.adId), "merchant_id", String.valueOf(o.merchant),
                "remark", ad(o.adId).remark, "expire_time", iso(o.expire), "cancel_reason", o.cancelReason,
                "purchase_proof", imageUrl(o.proof), "payed_time", o.payed > 0 ? iso(o.payed) : null, "CreatedAt", iso(o.created),
                "UpdatedAt", iso(o.updated), "is_appeal", o.isAppeal, "scored", o.scored, "delayed", o.delayed);
        Map<String, Object> others = map("im_app_key", APP_KEY, "im_uid", jid(oid), "real_name", realName(ou), "name", profile(ou).nickname,
                "user_id", String.valueOf(oid), "identity_authenticated", 1, "merchant_grade", profile(ou).merchantType,
                "contact_way", ou.mobile, "cash_deposit", "0", "asset", o.asset);
        others.putAll(stats(oid));
        Appeal a = o.appeal;
        Object appeal = a == null ? null : map("ID", String.valueOf(a.id), "order_id", String.valueOf(o.id), "user_id", String.valueOf(a.userId),
                "defendant_user_id", String.valueOf(a.defendant), "reason", a.reason, "status", a.status, "description", a.desc,
                "pictures", a.pics, "prove", a.prove, "supple", a.supple, "malicious_handling", 0);
        return map("has_appealed", a != null, "cancel_order_limit", CANCEL_LIMIT, "cancel_order_count", cancels(me),
                "expire_time", o.expire / 1000, "delta_time", o.status == 1 ? Math.max(0, (o.expire - now()) / 1000) : 0,
                "in_blacklist", me.blacklist.contains(oid), "unread", false, "remark", ad(o.adId).remark, "symbol", "¥", "order", ord,
                "pay_method", o.paidWith == null ? null : payView(o.paidWith), "pay_methods", pays(seller(o), o.payMethods, true),
                "other_person_info", others, "user_action", buyer(o) == u.id ? "buy" : "sell", "appeal", appeal);
    }

    private List<Object> kinds() {
        List<Object> list = new ArrayList<>();
        for (String a : ASSETS) {
            boolean btc = "BTC".equals(a);
            list.add(map("asset_code", a, "asset_name", a, "precision", prec(a), "withdraw_min", btc ? 0.0001 : 1, "withdraw_max", btc ? 100 : 1000000,
                    "ad_min_limit", btc ? 0.001 : 10, "ad_max_limit", btc ? 100 : 1000000, "big_ad_min_limit", btc ? 10 : 100000,
                    "big_ad_max_limit", btc ? 1000 : 10000000, "big_order_min_limit", 100000, "big_order_max_limit", 10000000,
                    "price_method", "12", "float_config_min_limit", -10, "float_config_max_limit", 10, "default_price", refPrice(a),
                    "default_currency_precision", "2", "status", 1, "site_id", 1, "currency", "CNY"));
        }
        return list;
    }

    /** CurrencyKind list: CNY and USD, each with the reference price and the best open ad prices per asset. */
    private Object currencies() {
        List<Object> list = new ArrayList<>();
        for (String[] cur : new String[][]{{"CNY", "Chinese Yuan", "¥", "1"}, {"USD", "US Dollar", "$", "7"}}) {
            List<Object> prices = new ArrayList<>();
            for (String a : ASSETS) {
                String ref = str(refPrice(a) / Double.parseDouble(cur[3]), 2);
                OptionalDouble sell = ads.stream().filter(ad -> ad.asset.equals(a) && ad.currency.equals(cur[0]) && ad.type == 1 && open(ad)).mapToDouble(ad -> ad.price).min();
                OptionalDouble buy = ads.stream().filter(ad -> ad.asset.equals(a) && ad.currency.equals(cur[0]) && ad.type == 2 && open(ad)).mapToDouble(ad -> ad.price).max();
                prices.add(map("asset", a, "price", ref, "latest_dynamic_buy", ref, "latest_dynamic_sell", ref,
                        "latest_fixed_buy", buy.isPresent() ? str(buy.getAsDouble(), 2) : ref, "latest_fixed_sell", sell.isPresent() ? str(sell.getAsDouble(), 2) : ref));
            }
            list.add(map("currency_code", cur[0], "currency_name", cur[1], "symbol", cur[2], "status", 1, "price", prices));
        }
        return list;
    }

    // ---------------------------------------------------------------- actions

    /** A taker's order on an ad; sum (money) wins over amount (coins) when given. */
    private Order trade(State.User u, Ad ad, int type, double amount, double sum, String takerPay) {
        if (ad.ownerId == u.id) throw err(10140, "cannot trade on your own ad");
        if (!open(ad)) throw err(10141, "ad is not tradable");
        if (ad.type != type) throw err(10142, "ad side does not match");
        if (profile(user(ad.ownerId)).blacklist.contains(u.id)) throw err(10143, "the merchant does not trade with you");
        if (cancels(profile(u)) >= CANCEL_LIMIT) throw err(10144, "too many cancelled orders today");
        amount = round(sum > 0 ? sum / ad.price : amount, prec(ad.asset));
        double total = round(sum > 0 ? sum : amount * ad.price, 2);
        if (amount <= 0) throw err(10145, "amount must be positive");
        if (amount > ad.remaining + 1e-9) throw err(10146, "not enough left on the ad");
        if (total < ad.low - 0.005 || total > ad.high + 0.005) throw err(10147, "amount outside the ad's limits");
        String pm = type == 2 && filled(takerPay) ? takerPay : ad.payMethod;
        if (type == 2) {
            if (pays(u.id, pm, true).isEmpty()) throw err(10148, "add a matching payment method first");
            moveOtc(u, ad.asset, -amount, amount, "otc_freeze");
        }
        ad.remaining = round(ad.remaining - amount, prec(ad.asset));
        ad.status = ad.remaining <= 0 ? 3 : 2;
        Order o = new Order();
        o.id = st.newId(); o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.taker = u.id; o.merchant = ad.ownerId; o.adId = ad.id; o.type = type; o.asset = ad.asset; o.currency = ad.currency;
        o.price = ad.price; o.amount = amount; o.total = total; o.payMethods = pm;
        o.created = o.updated = now(); o.expire = o.created + PAY_MS;
        orders.add(o);
        return o;
    }

    /** user/update: cancel (buyer, 1 -> 4), delay (merchant), confirm (buyer pays 1 -> 2; with withdraw_password the seller releases 2 -> 6). */
    private Object update(State.User u, StubServer.Call c) {
        Order o = order(u, c.need("order_no"));
        String action = c.need("action"), pwd = c.get("withdraw_password");
        if ("cancel".equals(action)) {
            if (buyer(o) != u.id) throw err(10150, "only the buyer can cancel");
            if (o.status != 1) throw err(10151, "the order can no longer be cancelled");
            giveBack(o);
            o.status = 4; o.cancelReason = "cancelled by the buyer";
            profile(u).cancels.merge(day(), 1, Integer::sum);
        } else if ("delay".equals(action)) {
            if (o.merchant != u.id || o.status != 1) throw err(10152, "cannot delay this order");
            if (o.delayed) throw err(10153, "already delayed");
            o.delayed = true; o.expire += PAY_MS;
        } else if ("confirm".equals(action) && !filled(pwd)) {
            if (buyer(o) != u.id) throw err(10154, "only the buyer marks the order paid");
            if (o.status != 1) throw err(10155, "the order is not waiting for payment");
            for (PayMethod pm : payMethods) if (pm.userId == seller(o) && String.valueOf(pm.id).equals(c.get("pay_method_id"))) o.paidWith = pm;
            if (o.paidWith == null) throw err(10156, "choose one of the seller's payment methods");
            o.proof = filled(c.get("purchase_proof")) ? c.get("purchase_proof") : null;
            o.payed = now(); o.status = 2;
        } else if ("confirm".equals(action)) {
            if (seller(o) != u.id) throw err(10157, "only the seller releases the coins");
            if (o.status != 2) throw err(10158, "the buyer has not paid yet");
            checkPassword(u, pwd);
            moveOtc(u, o.asset, 0, -o.amount, "otc_sell");
            moveOtc(user(buyer(o)), o.asset, o.amount, 0, "otc_buy");
            o.status = 6;
            if (o.isAppeal == 1) { o.appeal.status = 3; o.isAppeal = 2; } // the release settles an open appeal
        } else {
            throw err(10159, "unknown action " + action);
        }
        o.updated = now();
        return map("order_no", o.no, "status", o.status);
    }

    /** Moves between spot (balances), OTC and contract accounts; type 1/2 contract in/out, 3/4 OTC in/out. */
    private Object transfer(State.User u, String business, int type, String asset, double amount, Map<String, Double> from, Map<String, Double> to) {
        if (amount <= 0) throw err(10160, "amount must be positive");
        if (g(from, asset) + 1e-9 < amount) throw err(10161, "insufficient balance");
        // the spot side goes through the spot ledger (AssetRoutes.move), so the asset's records show the transfer
        String desc = business.startsWith("contract") ? (type == 1 ? "Transfer to contract account" : "Transfer from contract account")
                : from == u.balances ? "Transfer to fiat account" : "Transfer from fiat account";
        if (from == u.otcBalances) moveOtc(u, asset, -amount, 0, business);
        else if (from == u.balances) AssetRoutes.of(s).move(u, asset, -amount, 0, business, desc, null);
        else add(from, asset, -amount);
        if (to == u.otcBalances) moveOtc(u, asset, amount, 0, business);
        else if (to == u.balances) AssetRoutes.of(s).move(u, asset, amount, 0, business, desc, null);
        else add(to, asset, amount);
        transfers.add(map("user", u.id, "asset", asset, "amount", amount, "type", type, "time", now(), "business", business));
        return null;
    }

    private PayMethod ownPay(StubServer.Call c) {
        State.User u = c.user();
        long id = lng(c, "id");
        for (PayMethod pm : payMethods) if (pm.id == id && pm.userId == u.id) return pm;
        throw err(10193, "payment method not found");
    }

    private Object blacklist(StubServer.Call c, boolean add) {
        State.User u = c.user();
        long other = other(order(u, c.need("orderNo")), u.id);
        Set<Long> bl = profile(u).blacklist;
        if (add) bl.add(other);
        else bl.remove(other);
        return map("in_blacklist", bl.contains(other));
    }

    private Object shelf(StubServer.Call c, int shelf) {
        Ad a = ownAd(c.user(), lng(c, "id"));
        if (a.status >= 3) throw err(10243, "the ad is closed");
        a.shelf = shelf;
        return map("shelf", shelf);
    }

    private void on(String path, StubServer.Route r) {
        s.route(H + path, c -> {
            expireOrders();
            return r.handle(c);
        });
    }

    /** Exchange-host paths (Constants.getUrl): left to another part of the server if it already serves them. */
    private void ex(String path, StubServer.Route r) {
        s.routes.putIfAbsent(path, r);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        on("asset", c -> map("assets", kinds(), "currency", currencies(), "price_precision", 2));
        on("otcAssets", c -> kinds());
        // status 2: the rule is in force and the app asks for it (1 completion rate %, 2 finished orders, 3 hours since the
        // last cancel, 4 average release minutes)
        on("tradeRule", c -> Arrays.asList(map("rule_id", 1, "min_value", 0, "max_value", 100, "status", 2),
                map("rule_id", 2, "min_value", 0, "max_value", 10000, "status", 2), map("rule_id", 3, "min_value", 1, "max_value", 120, "status", 2),
                map("rule_id", 4, "min_value", 0, "max_value", 24, "status", 2)));
        on("quickWords", c -> Arrays.asList(map("role", 2, "order_status", 1, "quick_words", "I have paid, please check."),
                map("role", 2, "order_status", 2, "quick_words", "Please release the coins."),
                map("role", 1, "order_status", 1, "quick_words", "Please pay within the time limit."),
                map("role", 1, "order_status", 2, "quick_words", "Payment received, releasing now."),
                map("role", 2, "order_status", 7, "quick_words", "I have filed an appeal.")));
        on("user/check", c -> {
            State.User u = c.user();
            Profile p = profile(u);
            long all = payMethods.stream().filter(pm -> pm.userId == u.id).count();
            long enabled = payMethods.stream().filter(pm -> pm.userId == u.id && pm.status == 0).count();
            long unfinished = orders.stream().filter(o -> (o.taker == u.id || o.merchant == u.id) && o.status <= 2).count();
            boolean newOrder = orders.stream().anyMatch(o -> o.merchant == u.id && o.status <= 2);
            return map("exist", p.exist, "nickname", p.nickname, "phone", p.phone, "merchant_id", p.merchantType > 0 ? String.valueOf(u.id) : "",
                    "merchant_type", p.merchantType, "merchant_online", p.online, "merchant_disabled", false, "has_new_order", newOrder,
                    "unfinished_order_count", unfinished, "otc_paymethods", all, "otc_merchant_paymethods", all,
                    "otc_merchant_enabled_paymethods", enabled, "exchange_paymethods", 0, "cancel_order_limit", CANCEL_LIMIT - cancels(p));
        });
        on("user/createUser", c -> {
            State.User u = c.user();
            String nick = c.need("nick_name").trim();
            Profile p = profile(u);
            if (profiles.values().stream().anyMatch(q -> q != p && q.exist && nick.equals(q.nickname))) throw err(10180, "nickname taken");
            p.nickname = nick; p.exist = true;
            if (filled(c.get("phone"))) p.phone = c.get("phone");
            return null;
        });
        on("user/balance", c -> {
            State.User u = c.user();
            List<Object> list = new ArrayList<>();
            for (String a : ASSETS) {
                double av = g(u.otcBalances, a), fr = g(u.otcLocked, a), ref = refPrice(a);
                list.add(map("asset", a, "asset_name", a, "available", str(av, 8), "freeze", fr, "amount", round(av + fr, 8), "precision", prec(a),
                        "status", "1", "off_list", false, "price", map("CNY", str(ref, 2), "USD", str(ref / 7.0, 4))));
            }
            return list;
        });
        on("user/balanceHistory", c -> {
            State.User u = c.user();
            List<Map<String, Object>> list = newest(otcLog, r -> r.get("user").equals(u.id) && (!filled(c.get("asset")) || c.get("asset").equals(r.get("asset")))
                    && (!filled(c.get("business")) || c.get("business").equals(r.get("business"))));
            return map("logs", page(list, c, 10), "total", list.size());
        });
        on("user/info", c -> {
            State.User u = c.user();
            Map<String, Object> m = shop(u);
            List<Object> limits = new ArrayList<>();
            for (String a : ASSETS) limits.add(map("asset", a, "top_min_amount", "BTC".equals(a) ? 1 : 10000));
            m.putAll(map("real_name", realName(u), "pay_method_limit", 3, "merchant_pay_method_limit", 5, "merchant_ad_limit", limits,
                    "is_large_merchant", profile(u).merchantType >= 2));
            return m;
        });
        on("merchantInfo", c -> shop(user(lng(c, "merchant_id"))));
        on("merchantAds", c -> {
            long mid = lng(c, "merchant_id");
            List<Object> buy = new ArrayList<>(), sell = new ArrayList<>();
            for (Ad a : ads) if (a.ownerId == mid && open(a)) (a.type == 1 ? buy : sell).add(adView(a));
            return map("logs", map("buy", buy, "sell", sell));
        });
        on("ads", c -> {
            State.User me = st.userByToken(c.token());
            int type = "2".equals(c.get("tradeType")) ? 2 : 1;
            int large = "1".equals(c.get("large")) ? 1 : 0;
            State.User viewer = "1".equals(c.get("tradable")) ? me : null;
            List<Ad> list = ads.stream().filter(a -> a.large == large && matches(a, type, c.get("asset"), c.get("currency"), c.get("payMethod"),
                    c.num("amount", 0), viewer)).sorted(Comparator.comparingDouble((Ad a) -> type == 1 ? a.price : -a.price)).collect(Collectors.toList());
            return map("logs", list.stream().map(this::adView).collect(Collectors.toList()), "total", list.size());
        });

        // payment methods
        on("user/payMethod", c -> pays(c.user().id, null, false));
        on("user/payMethodSwitchOn", c -> switchPay(c, 0));
        on("user/payMethodSwitchOff", c -> switchPay(c, 1));
        on("user/deletePayMethod", c -> {
            PayMethod pm = ownPay(c);
            for (Order o : orders) if ((o.status == 1 || o.status == 2) && o.paidWith == pm) throw err(10190, "the method is used by an open order");
            payMethods.remove(pm);
            return null;
        });
        on("user/createPayMethod", c -> {
            State.User u = c.user();
            int type = (int) c.num("pay_method", -1);
            if (type < 0 || type > 2) throw err(10191, "bad pay_method");
            checkPassword(u, c.get("withdraw_password"));
            for (String[] code : new String[][]{{u.mobile, c.get("sms_code")}, {u.email, c.get("email_code")}}) {
                if (code[0] != null && filled(code[1]) && st.sentCodes.containsKey(code[0]) && !st.checkCode(code[0], code[1])) throw err(10170, "wrong code");
            }
            if (pays(u.id, String.valueOf(type), false).size() >= 3) throw err(10192, "too many methods of this type");
            addPay(u, type, c.need("name"), c.need("bank"), c.get("sub_bank"), type == 0 ? c.need("card_no") : null);
            return null;
        });

        // trading
        on("user/trade", c -> {
            lastTrade = new HashMap<>(c.params);
            State.User u = c.user();
            int type = (int) c.num("type", 1);
            if (type == 2) checkPassword(u, c.get("withdraw_password"));
            Order o = trade(u, ad(lng(c, "ad_id")), type, c.num("amount", 0), c.num("sum", 0), c.get("pay_method"));
            return map("order", map("order_no", o.no, "ID", String.valueOf(o.id)));
        });
        on("user/quickTrade", c -> {
            State.User u = c.user();
            double sum = c.num("sum", 0), amount = c.num("amount", 0);
            Ad best = null;
            for (Ad a : ads) {
                double money = sum > 0 ? sum : amount * a.price;
                if (money > 0 && matches(a, 1, c.need("asset"), c.get("currency"), c.get("pay_method"), money, u) && (best == null || a.price < best.price)) best = a;
            }
            if (best == null) throw err(10200, "no ad matches this amount");
            Order o = trade(u, best, 1, amount, sum, null);
            return map("order", map("order_no", o.no, "ID", String.valueOf(o.id)));
        });
        on("user/newOrders", c -> {
            State.User u = c.user();
            String status = c.get("status");
            List<Object> list = new ArrayList<>();
            for (Order o : involving(u.id)) {
                boolean keep = "7".equals(status) ? o.status == 1 || o.status == 2
                        : "6".equals(status) ? o.status >= 4 : !"8".equals(status) || o.isAppeal == 1;
                if (keep) list.add(orderRow(o, u.id, true));
            }
            return map("logs", page(list, c, 10), "total", list.size());
        });
        on("user/detail", c -> {
            State.User u = c.user();
            return detail(u, order(u, c.need("orderNo")));
        });
        on("user/update", c -> update(c.user(), c));
        on("user/addBlacklist", c -> blacklist(c, true));
        on("user/delBlacklist", c -> blacklist(c, false));

        // appeals, ratings and uploads
        on("user/appeal", c -> {
            State.User u = c.user();
            Order o = order(u, c.need("order_no"));
            if (o.status != 1 && o.status != 2) throw err(10210, "this order cannot be appealed");
            if (o.isAppeal == 1) throw err(10211, "already appealing");
            Appeal a = new Appeal();
            a.id = st.newId(); a.userId = u.id; a.defendant = other(o, u.id); a.reason = (int) c.num("reason", 1);
            a.desc = c.get("desc"); a.pics = imageUrls(c.get("pics"));
            o.appeal = a; o.isAppeal = 1; o.updated = now();
            return map("appeal_id", String.valueOf(a.id));
        });
        on("user/appealAddData", c -> {
            State.User u = c.user();
            for (Order o : involving(u.id)) {
                Appeal a = o.appeal;
                if (a == null || !String.valueOf(a.id).equals(c.need("appeal_id"))) continue;
                if (o.isAppeal != 1) throw err(10132, "the appeal is closed, refresh");
                String more = c.get("desc"), pics = imageUrls(c.get("pics"));
                if (filled(more)) a.desc = filled(a.desc) ? a.desc + "\n" + more : more;
                if (filled(pics)) a.pics = filled(a.pics) ? a.pics + "," + pics : pics;
                if (a.userId == u.id) a.supple = 1;
                else a.prove = 1;
                return null;
            }
            throw err(10212, "appeal not found");
        });
        on("user/appealCancel", c -> {
            State.User u = c.user();
            Order o = order(u, c.need("order_no"));
            if (o.appeal == null || o.isAppeal != 1) throw err(10132, "the appeal has changed, refresh");
            if (o.appeal.userId != u.id) throw err(10213, "only the filer can cancel the appeal");
            o.isAppeal = 2; o.appeal.status = 5; o.updated = now();
            return null;
        });
        on("user/score", c -> {
            State.User u = c.user();
            if (c.get("order_no") == null) {
                return page(newest(ratings, r -> r.get("to").equals(u.id)), c, 10).stream()
                        .map(r -> map("CreatedAt", r.get("CreatedAt"), "score", r.get("score"), "desc", r.get("desc"))).collect(Collectors.toList());
            }
            Order o = order(u, c.need("order_no"));
            if (o.status != 6) throw err(10220, "only finished orders can be rated");
            if (o.scored) throw err(10221, "already rated");
            ratings.add(map("order_no", o.no, "from", u.id, "to", other(o, u.id), "score", Math.max(1, Math.min(5, (int) c.num("score", 5))),
                    "desc", c.get("desc"), "CreatedAt", iso(now())));
            o.scored = true;
            return null;
        });
        on("user/oss/auth", c -> map("credentials", map("access_key_id", "STS.standin" + c.user().id, "access_key_secret", "standin-secret",
                "security_token", "standin-token", "expiration", iso(now() + 3600_000)), "bucket", "otc", "endpoint", s.baseUrl() + H + "oss"));
        on("oss/", s.ossBucket("otc"));

        // merchant ads
        on("user/ads", c -> {
            State.User u = c.user();
            int type = (int) c.num("type", 1);
            List<Ad> list = newest(ads, a -> a.ownerId == u.id && a.type == type && a.status != 4);
            return map("logs", page(list, c, 10).stream().map(this::managerAdView).collect(Collectors.toList()), "total", list.size());
        });
        on("user/adDetail", c -> {
            Ad a = ownAd(c.user(), lng(c, "adNo"));
            double done = orders.stream().filter(o -> o.adId == a.id && o.status == 6).mapToDouble(o -> o.amount).sum();
            double doneMoney = orders.stream().filter(o -> o.adId == a.id && o.status == 6).mapToDouble(o -> o.total).sum();
            double wait = orders.stream().filter(o -> o.adId == a.id && o.status <= 2).mapToDouble(o -> o.amount).sum();
            int p = prec(a.asset);
            return map("transaction_rate_limit", a.rate, "transaction_count_limit", a.count, "cancel_hours_limit", a.cancelHours,
                    "avg_time", a.avgTime, "status", a.status, "shelf", a.shelf, "price", str(a.price, 2), "create_time", iso(a.created),
                    "ad_no", String.valueOf(a.id), "type", a.type, "asset", a.asset, "currency", a.currency, "amount", str(a.remaining, p),
                    "total_amount", str(a.total, p), "limit_money_low", str(a.low, 2), "limit_money_high", str(a.high, 2), "remark", a.remark,
                    "pay_method", a.payMethod, "finished_amount", str(done, p), "finished_total_amount", str(doneMoney, 2), "fee", "0",
                    "wait_amount", str(wait, p), "update_logs", a.logs);
        });
        on("user/getAdOrders", c -> {
            State.User u = c.user();
            Ad a = ownAd(u, lng(c, "adNo"));
            List<Object> list = new ArrayList<>();
            for (Order o : involving(u.id)) if (o.adId == a.id) list.add(orderRow(o, u.id, false));
            return map("logs", page(list, c, 10), "total", list.size());
        });
        on("user/createAd", c -> {
            State.User u = c.user();
            if (!profile(u).exist) throw err(10230, "open the OTC account first");
            int type = (int) c.num("trade_type", 0);
            String asset = c.need("asset"), pay = c.need("pay_method");
            if (type != 1 && type != 2) throw err(10231, "bad trade_type");
            if (!isOtcAsset(asset)) throw err(10232, "asset not traded OTC");
            double price = c.num("price", 0), amount = c.num("amount", 0), low = c.num("limit_low", 0), high = c.num("limit_high", 0);
            if (price <= 0 || amount <= 0) throw err(10233, "price and amount must be positive");
            if (low <= 0 || high < low) throw err(10234, "bad limits");
            if (pays(u.id, pay, true).isEmpty()) throw err(10235, "add an enabled payment method first");
            Ad a = addAd(u, type, asset, price, amount, low, high, pay, c.get("remark"));
            if (filled(c.get("currency"))) a.currency = c.get("currency");
            a.top = "1".equals(c.get("top")) ? 1 : 0; a.large = "1".equals(c.get("large")) ? 1 : 0;
            a.rate = or(c.get("transaction_rate_limit"), "0"); a.count = or(c.get("transaction_count_limit"), "0");
            a.cancelHours = or(c.get("cancel_hours_limit"), "0"); a.avgTime = or(c.get("avg_time"), "0");
            return map("ad_no", String.valueOf(a.id));
        });
        on("user/updateAd", c -> {
            Ad a = ownAd(c.user(), lng(c, "id"));
            if (a.status >= 3) throw err(10240, "the ad is closed");
            double price = c.num("price", a.price);
            if (price <= 0) throw err(10241, "bad price");
            if (filled(c.get("pay_method"))) a.payMethod = c.get("pay_method");
            a.price = price; a.logs.add(0, map("UpdatedAt", iso(now()), "price", str(price, 2), "pay_method", a.payMethod));
            return null;
        });
        on("user/cancelAd", c -> {
            State.User u = c.user();
            Ad a = ownAd(u, lng(c, "ad_id"));
            if (a.status == 4) throw err(10242, "the ad is already cancelled");
            if (a.type == 1 && a.remaining > 0) moveOtc(u, a.asset, a.remaining, -a.remaining, "otc_unfreeze");
            a.remaining = 0; a.status = 4;
            return null;
        });
        on("user/shelfOn", c -> shelf(c, 0));
        on("user/shelfOff", c -> shelf(c, 1));
        on("user/hideAd", c -> map("merchant_online", profile(c.user()).online = false));
        on("user/cancelHideAd", c -> map("merchant_online", profile(c.user()).online = true));
        on("user/autoReply", c -> {
            Profile p = profile(c.user());
            p.buyReply = or(c.get("buy_reply"), ""); p.sellReply = or(c.get("sell_reply"), "");
            return null;
        });
        on("user/transfer", c -> {
            State.User u = c.user();
            return transfer(u, "otc_transfer_out", 4, c.need("asset"), c.num("amount", 0), u.otcBalances, u.balances);
        });

        // chat: JPUSH_HOST is the OTC host; the JMessage stand-in logs in with this user name and password
        on("JMessage/getLoginInfo", c -> {
            State.User u = c.user();
            return map("j_im_user_id", jid(u.id), "j_im_password", Integer.toHexString(("jm-" + u.id + "-stand-in").hashCode()),
                    "nick_name", profile(u).nickname);
        });
        on("JMessage/getChatlistOrderInfo", c -> {
            State.User u = c.user();
            List<Object> list = new ArrayList<>();
            for (String id : or(c.get("j_im_user_ids"), "").split(",")) {
                involving(u.id).stream().filter(o -> jid(other(o, u.id)).equals(id.trim())).findFirst().ifPresent(o -> list.add(map("j_im_user_id",
                        id.trim(), "app_key", APP_KEY, "is_appeal", o.isAppeal, "online", profile(user(other(o, u.id))).online, "order_no", o.no,
                        "symbol", "¥", "total_amount", str(o.total, 2), "asset", o.asset, "status", o.status, "type", o.type)));
            }
            return list;
        });
        on("JPush/deviceRemove", c -> null);

        // exchange host
        ex("user/security", c -> {
            State.User u = c.user();
            List<Object> list = new ArrayList<>();
            if (filled(u.email)) list.add(map("type", 0, "account", u.email));
            if (filled(u.mobile)) list.add(map("type", 1, "account", u.mobile));
            if (u.twoStep) list.add(map("type", 2));
            return list;
        });
        ex("user/contract/assetList", c -> {
            State.User u = c.user();
            Set<String> assets = new LinkedHashSet<>(Arrays.asList(ASSETS));
            assets.addAll(u.balances.keySet());
            assets.addAll(u.contractBalances.keySet());
            List<Object> list = new ArrayList<>();
            for (String a : assets) {
                String types = isOtcAsset(a) ? "12" : "2";
                list.add(map("asset", a, "transfer_in_type", types, "transfer_out_type", types, "OTCAvailable", str(g(u.otcBalances, a), 8),
                        "exchangeAvailable", str(st.balance(u, a), 8), "contractAvailable", str(g(u.contractBalances, a), 8),
                        "min_limit_single_transfer", 0, "max_limit_single_transfer", 100000000, "min_limit_day_transfer", 0,
                        "max_limit_day_transfer", 100000000, "exchangePrecision", 8, "OTCPrecision", prec(a), "contractPrecision", 8));
            }
            return list;
        });
        ex("user/otc/transferOut", c -> {
            State.User u = c.user();
            if (!isOtcAsset(c.need("asset"))) throw err(10250, "asset not traded OTC");
            return transfer(u, "otc_transfer_in", 3, c.need("asset"), c.num("amount", 0), u.balances, u.otcBalances);
        });
        ex("user/contract/transfer", c -> {
            State.User u = c.user();
            boolean in = "1".equals(c.need("transfer_type"));
            return transfer(u, in ? "contract_in" : "contract_out", in ? 1 : 2, c.need("asset_name"), c.num("amount", 0),
                    in ? u.balances : u.contractBalances, in ? u.contractBalances : u.balances);
        });
        // rows under "records" (TransferNewBean) and under "logs" (TransferRecordBean: type "1" into OTC, "2" out of it)
        ex("user/contract/transferRecord", c -> {
            State.User u = c.user();
            String asset = c.get("asset");
            int type = (int) c.num("type", 0);
            List<Map<String, Object>> rows = newest(transfers, r -> r.get("user").equals(u.id) && (!filled(asset) || asset.equals(r.get("asset")))
                    && (type <= 0 || r.get("type").equals(type)));
            List<Object> records = new ArrayList<>(), logs = new ArrayList<>();
            for (Map<String, Object> r : page(rows, c, 30)) {
                String time = iso((Long) r.get("time"));
                double amount = (Double) r.get("amount");
                int t = (Integer) r.get("type");
                records.add(map("asset", r.get("asset"), "amount", str(amount, 8), "business", r.get("business"), "type", t,
                        "des", r.get("business"), "created_at", time));
                logs.add(map("asset", r.get("asset"), "amount", amount, "business", r.get("business"), "type", t == 3 ? "1" : t == 4 ? "2" : String.valueOf(t),
                        "time", time, "change", t % 2 == 1 ? amount : -amount, "desc", r.get("business"), "secondary_desc", ""));
            }
            return map("records", records, "logs", logs, "total", rows.size());
        });
    }

    private Object switchPay(StubServer.Call c, int status) {
        PayMethod pm = ownPay(c);
        pm.status = status; pm.updated = now();
        return payView(pm);
    }
}
