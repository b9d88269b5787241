// Stand-in exchange server: OTC trading, ads, payment methods, appeals, ratings, transfers and chat info (jobs O1-O12).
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static stubserver.CoreRoutes.map;

final class OtcRoutes {
    /** OTC_HOST = JPUSH_HOST = S + "otc-web/": routes carry the prefix so they never clash with exchange paths. */
    static final String H = "otc-web/";
    static final String APP_KEY = "stub-im-app-key";
    static final String[] ASSETS = {"USDT", "BTC"};
    static final long PAY_MS = 15 * 60 * 1000L;
    static final int CANCEL_LIMIT = 3;

    static final class Profile {
        boolean exist;
        String nickname;
        String phone;
        int merchantType;
        boolean online = true;
        String buyReply = "";
        String sellReply = "";
        final Set<Long> blacklist = new HashSet<>();
        final Map<String, Integer> cancels = new HashMap<>();
    }

    static final class PayMethod {
        long id, userId, updated;
        int type, status;
        String name, bank, subBank, cardNo;
        boolean hideAd;
    }

    static final class Ad {
        long id, ownerId, created, expire;
        int type, status = 1, shelf, top, large;
        String asset, currency, payMethod, remark, rate, count, cancelHours, avgTime;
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
    private final Set<String> uploads = new HashSet<>();

    private OtcRoutes(StubServer s) {
        this.s = s;
        this.st = s.state;
    }

    static void register(StubServer s) {
        OtcRoutes o = new OtcRoutes(s);
        o.seed();
        o.routes();
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        State.User m = st.addUser("otc-merchant@localhost", "13900000001", "Merchant123");
        m.countryCode = "86";
        m.otcBalances.put("USDT", 50000.0);
        m.otcBalances.put("BTC", 5.0);
        Profile p = profile(m);
        p.exist = true;
        p.nickname = "StandInMerchant";
        p.phone = m.mobile;
        p.merchantType = 2;
        p.buyReply = "Please pay within 15 minutes and click paid.";
        p.sellReply = "Coins are released once the payment arrives.";
        addPay(m, 0, "Zhang San", "China Merchants Bank", "Shenzhen Branch", "6225880012345678");
        addPay(m, 1, "Zhang San", "merchant@alipay.example", null, null);
        addPay(m, 2, "Zhang San", "merchant_wx", null, null);
        addAd(m, 1, "USDT", 7.05, 20000, 100, 50000, "012", "Fast release, bank or Alipay");
        addAd(m, 1, "USDT", 7.10, 5000, 50, 20000, "2", "WeChat only");
        addAd(m, 1, "BTC", 296000, 2, 1000, 200000, "01", "BTC sell");
        addAd(m, 2, "USDT", 6.95, 30000, 100, 50000, "012", "Buying USDT");
        addAd(m, 2, "BTC", 292000, 3, 1000, 300000, "02", "Buying BTC");
    }

    private PayMethod addPay(State.User u, int type, String name, String bank, String subBank, String cardNo) {
        PayMethod pm = new PayMethod();
        pm.id = st.newId();
        pm.userId = u.id;
        pm.type = type;
        pm.name = name;
        pm.bank = bank;
        pm.subBank = subBank;
        pm.cardNo = cardNo;
        pm.updated = now();
        payMethods.add(pm);
        return pm;
    }

    private Ad addAd(State.User u, int type, String asset, double price, double amount, double low, double high, String pay, String remark) {
        Ad ad = new Ad();
        ad.id = st.newId();
        ad.ownerId = u.id;
        ad.type = type;
        ad.asset = asset;
        ad.currency = "CNY";
        ad.price = price;
        ad.total = ad.remaining = round(amount, prec(asset));
        ad.low = low;
        ad.high = high;
        ad.payMethod = pay;
        ad.remark = remark == null ? "" : remark;
        ad.created = now();
        ad.expire = ad.created + 30L * 24 * 3600 * 1000;
        ad.rate = "0";
        ad.count = "0";
        ad.cancelHours = "0";
        ad.avgTime = "15";
        if (type == 1) moveOtc(u, asset, -ad.total, ad.total, "otc_freeze");
        ads.add(ad);
        return ad;
    }

    // ---------------------------------------------------------------- helpers

    static long now() {
        return System.currentTimeMillis();
    }

    static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return ms <= 0 ? "" : f.format(new Date(ms));
    }

    static String day() {
        return iso(now()).substring(0, 10);
    }

    static int prec(String asset) {
        return "BTC".equals(asset) ? 6 : 4;
    }

    static double round(double v, int scale) {
        return new BigDecimal(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    static String str(double v, int scale) {
        return new BigDecimal(v).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static double g(Map<String, Double> m, String k) {
        Double v = m.get(k);
        return v == null ? 0 : v;
    }

    static void add(Map<String, Double> m, String k, double d) {
        m.put(k, round(g(m, k) + d, 10));
    }

    static long lng(StubServer.Call c, String key) {
        try {
            return Long.parseLong(c.need(key).trim());
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(1002, "bad " + key);
        }
    }

    static boolean isOtcAsset(String a) {
        return Arrays.asList(ASSETS).contains(a);
    }

    private Profile profile(State.User u) {
        Profile p = profiles.get(u.id);
        if (p == null) {
            p = new Profile();
            p.nickname = "User" + u.id;
            p.phone = u.mobile;
            profiles.put(u.id, p);
        }
        return p;
    }

    private State.User user(long id) {
        State.User u = st.users.get(id);
        if (u == null) throw new StubServer.ApiError(10001, "user not found");
        return u;
    }

    private String nick(long id) {
        State.User u = st.users.get(id);
        return u == null ? "" : profile(u).nickname;
    }

    static String jid(long userId) {
        return "zc" + userId;
    }

    static String jpass(long userId) {
        return Integer.toHexString(("jm-" + userId + "-stand-in").hashCode());
    }

    /** Moves coins between the OTC available and frozen maps and keeps a balance-history row. */
    private void moveOtc(State.User u, String asset, double dAvail, double dLocked, String business) {
        if (g(u.otcBalances, asset) + dAvail < -1e-9) throw new StubServer.ApiError(10101, "insufficient OTC balance");
        if (g(u.otcLocked, asset) + dLocked < -1e-9) throw new StubServer.ApiError(10102, "insufficient frozen OTC balance");
        add(u.otcBalances, asset, dAvail);
        add(u.otcLocked, asset, dLocked);
        double change = dAvail != 0 ? dAvail : dLocked;
        otcLog.add(map("user", u.id, "asset", asset, "business", business, "change", change,
                "balance", str(g(u.otcBalances, asset), 8), "time", iso(now()), "type", change >= 0 ? "1" : "2",
                "amount", Math.abs(change), "desc", business, "secondary_desc", "", "detail", null));
    }

    private void checkPassword(State.User u, String pwd) {
        if (pwd == null || pwd.isEmpty()) throw new StubServer.ApiError(10110, "withdraw password required");
        if (u.withdrawPassword != null && !u.withdrawPassword.equals(pwd)) throw new StubServer.ApiError(10111, "withdraw password wrong");
    }

    private String imageUrl(String key) {
        if (key == null || key.isEmpty()) return "";
        if (key.startsWith("http")) return key;
        return s.baseUrl() + H + "oss/otc/" + key;
    }

    private Ad ad(long id) {
        for (Ad a : ads) if (a.id == id) return a;
        throw new StubServer.ApiError(10120, "ad not found");
    }

    private Ad ownAd(State.User u, long id) {
        Ad a = ad(id);
        if (a.ownerId != u.id) throw new StubServer.ApiError(10121, "not your ad");
        return a;
    }

    private Order order(State.User u, String no) {
        for (Order o : orders) {
            if (o.no.equals(no) || String.valueOf(o.id).equals(no)) {
                if (o.taker != u.id && o.merchant != u.id) throw new StubServer.ApiError(10130, "not your order");
                return o;
            }
        }
        throw new StubServer.ApiError(10131, "order not found");
    }

    static long buyer(Order o) {
        return o.type == 1 ? o.taker : o.merchant;
    }

    static long seller(Order o) {
        return o.type == 1 ? o.merchant : o.taker;
    }

    static long other(Order o, long me) {
        return o.taker == me ? o.merchant : o.taker;
    }

    private double refPrice(String asset) {
        if ("USDT".equals(asset)) return 7.0;
        State.Market m = st.markets.get(asset + "_USDT");
        return round((m == null ? 1 : m.price) * 7.0, 2);
    }

    /** Orders past their payment time expire: coins go back as for a cancel. */
    private void expireOrders() {
        long t = now();
        for (Order o : orders) {
            if (o.status == 1 && o.expire < t) {
                giveBack(o);
                o.status = 5;
                o.cancelReason = "timeout";
                o.updated = t;
            }
        }
    }

    /** Undoes a status-1 order: the amount goes back to the ad, frozen coins of a selling taker back to available. */
    private void giveBack(Order o) {
        Ad ad = ad(o.adId);
        State.User sel = user(seller(o));
        if (o.type == 2) moveOtc(sel, o.asset, o.amount, -o.amount, "otc_unfreeze");
        if (ad.status == 4) {
            if (o.type == 1) moveOtc(sel, o.asset, o.amount, -o.amount, "otc_unfreeze");
            return;
        }
        ad.remaining = round(ad.remaining + o.amount, prec(ad.asset));
        ad.status = ad.remaining >= ad.total ? 1 : 2;
    }

    private List<Order> involving(long uid) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.taker == uid || o.merchant == uid) list.add(o);
        list.sort(Comparator.comparingLong((Order o) -> o.created).reversed());
        return list;
    }

    static <T> List<T> page(List<T> list, StubServer.Call c, int defLimit) {
        int off = (int) c.num("offset", 0), lim = (int) c.num("limit", defLimit);
        if (off >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(Math.max(0, off), Math.min(list.size(), off + lim)));
    }

    // ---------------------------------------------------------------- views

    private Map<String, Object> stats(long uid) {
        int finished = 0, failed = 0, buys = 0, sells = 0;
        long time = 0;
        for (Order o : orders) {
            if (o.taker != uid && o.merchant != uid) continue;
            if (o.status == 6) {
                finished++;
                if (buyer(o) == uid) buys++;
                else sells++;
                time += Math.max(0, o.updated - (o.payed > 0 ? o.payed : o.created));
            } else if (o.status == 4 || o.status == 5) {
                failed++;
            }
        }
        String rate = finished + failed == 0 ? "100" : str(finished * 100.0 / (finished + failed), 2);
        String avg = finished == 0 ? "0" : String.valueOf(Math.max(1, time / finished / 60000));
        return map("finished_count", String.valueOf(finished), "finished_rate", rate, "buy_count", String.valueOf(buys),
                "sell_count", String.valueOf(sells), "avg_time", avg);
    }

    private float score(long uid) {
        float sum = 0;
        int n = 0;
        for (Map<String, Object> r : ratings) {
            if (((Long) r.get("to")) == uid) {
                sum += (Integer) r.get("score");
                n++;
            }
        }
        return n == 0 ? 5f : sum / n;
    }

    /** FabiShopDetail. */
    private Map<String, Object> shop(State.User u) {
        Profile p = profile(u);
        Map<String, Object> m = map("score", score(u.id), "merchant_online", p.online, "user_id", String.valueOf(u.id),
                "buy_reply", p.buyReply, "sell_reply", p.sellReply, "merchant_grade", p.merchantType, "name", p.nickname,
                "cash_deposit", p.merchantType > 0 ? "10000" : "0", "asset", "USDT");
        m.putAll(stats(u.id));
        return m;
    }

    private Map<String, Object> payView(PayMethod pm) {
        boolean bank = pm.type == 0;
        String img = bank ? null : imageUrl(pm.subBank);
        return map("ID", String.valueOf(pm.id), "type", pm.type, "status", pm.status, "name", pm.name,
                "bank", pm.bank, "sub_bank", pm.subBank, "card_no", pm.cardNo,
                "alipay_name", pm.type == 1 ? pm.name : null, "alipay_account", pm.type == 1 ? pm.bank : null,
                "alipay_img", pm.type == 1 ? img : null, "wechat_name", pm.type == 2 ? pm.name : null,
                "wechat_account", pm.type == 2 ? pm.bank : null, "wechat_img", pm.type == 2 ? img : null,
                "hide_ad", pm.hideAd, "UpdatedAt", iso(pm.updated));
    }

    private List<Object> pays(long uid, String types, boolean enabledOnly) {
        List<Object> list = new ArrayList<>();
        for (PayMethod pm : payMethods) {
            if (pm.userId != uid || (enabledOnly && pm.status != 0)) continue;
            if (types != null && !types.isEmpty() && types.indexOf((char) ('0' + pm.type)) < 0) continue;
            list.add(payView(pm));
        }
        return list;
    }

    private Map<String, Object> adView(Ad a) {
        int p = prec(a.asset);
        Map<String, Object> m = map("ad_id", String.valueOf(a.id), "ID", String.valueOf(a.id), "ad_no", String.valueOf(a.id),
                "merchant_id", String.valueOf(a.ownerId), "name", nick(a.ownerId), "merchant_grade", profile(user(a.ownerId)).merchantType,
                "asset", a.asset, "currency", a.currency, "type", a.type, "status", a.status, "shelf", a.shelf, "top", a.top,
                "large", a.large, "price", str(a.price, 2), "amount", round(a.remaining, p), "remaining_amount", round(a.remaining, p),
                "total_amount", round(a.total, p), "limit_money_low", str(a.low, 2), "limit_money_high", str(a.high, 2),
                "pay_method", a.payMethod, "remark", a.remark, "CreatedAt", iso(a.created), "expire_time", a.expire / 1000,
                "currency_symbol", "¥", "asset_precision", p);
        Map<String, Object> stat = stats(a.ownerId);
        m.put("finished_count", Integer.parseInt((String) stat.get("finished_count")));
        m.put("finished_rate", stat.get("finished_rate"));
        return m;
    }

    /** ManagerAd: the numbers the Manager bean reads as Double, plus order flags. */
    private Map<String, Object> managerAdView(Ad a) {
        Map<String, Object> m = adView(a);
        m.put("price", a.price);
        m.put("limit_money_low", a.low);
        m.put("limit_money_high", a.high);
        m.put("expire_time", iso(a.expire));
        int has = 0, appeal = 0;
        for (Order o : orders) {
            if (o.adId != a.id) continue;
            if (o.status == 1 || o.status == 2) has = 1;
            if (o.isAppeal == 1) appeal = 1;
        }
        m.put("has_order", has);
        m.put("appeal_order", appeal);
        m.put("update_logs", a.logs);
        return m;
    }

    /** Order row for the lists (FabiOrder); type is from the viewer's side when perspective is set. */
    private Map<String, Object> orderRow(Order o, long viewer, boolean perspective) {
        int type = perspective ? (buyer(o) == viewer ? 1 : 2) : o.type;
        return map("ID", String.valueOf(o.id), "order_no", o.no, "CreatedAt", iso(o.created), "status", o.status, "type", type,
                "asset", o.asset, "currency", o.currency, "price", o.price, "amount", o.amount, "total_amount", o.total,
                "is_appeal", o.isAppeal, "cancel_reason", o.cancelReason);
    }

    private Map<String, Object> detail(State.User u, Order o) {
        long oid = other(o, u.id);
        State.User ou = user(oid);
        Profile me = profile(u);
        int p = prec(o.asset);
        Map<String, Object> ord = map("ID", String.valueOf(o.id), "order_no", o.no, "user_id", String.valueOf(o.taker),
                "type", o.type, "status", o.status, "asset", o.asset, "currency", o.currency, "price", str(o.price, 2),
                "amount", str(o.amount, p), "total_amount", str(o.total, 2), "fee", "0", "real_amount", str(o.amount, p),
                "pay_method", o.paidWith != null ? String.valueOf(o.paidWith.type) : o.payMethods,
                "merchant_pay_method_id", o.paidWith != null ? String.valueOf(o.paidWith.id) : "",
                "user_bank_id", o.paidWith != null ? String.valueOf(o.paidWith.id) : null,
                "ad_id", String.valueOf(o.adId), "merchant_id", String.valueOf(o.merchant), "remark", ad(o.adId).remark,
                "expire_time", iso(o.expire), "cancel_reason", o.cancelReason, "purchase_proof", o.proof == null ? null : imageUrl(o.proof),
                "payed_time", o.payed > 0 ? iso(o.payed) : null, "CreatedAt", iso(o.created), "UpdatedAt", iso(o.updated),
                "is_appeal", o.isAppeal, "scored", o.scored, "delayed", o.delayed);
        Map<String, Object> others = map("im_app_key", APP_KEY, "im_uid", jid(oid), "real_name", realName(ou),
                "name", profile(ou).nickname, "user_id", String.valueOf(oid), "identity_authenticated", 1,
                "merchant_grade", profile(ou).merchantType, "contact_way", ou.mobile, "cash_deposit", "0", "asset", o.asset);
        others.putAll(stats(oid));
        Object appeal = null;
        if (o.appeal != null) {
            Appeal a = o.appeal;
            appeal = map("ID", String.valueOf(a.id), "order_id", String.valueOf(o.id), "user_id", String.valueOf(a.userId),
                    "defendant_user_id", String.valueOf(a.defendant), "reason", a.reason, "status", a.status,
                    "description", a.desc, "pictures", a.pics, "prove", a.prove, "supple", a.supple, "malicious_handling", 0);
        }
        long left = o.status == 1 ? Math.max(0, (o.expire - now()) / 1000) : 0;
        return map("has_appealed", o.appeal != null, "cancel_order_limit", CANCEL_LIMIT, "cancel_order_count", cancels(me),
                "expire_time", o.expire / 1000, "delta_time", left, "in_blacklist", me.blacklist.contains(oid), "unread", false,
                "remark", ad(o.adId).remark, "symbol", "¥", "order", ord,
                "pay_method", o.paidWith == null ? null : payView(o.paidWith),
                "pay_methods", pays(seller(o), o.payMethods, true), "other_person_info", others,
                "user_action", buyer(o) == u.id ? "buy" : "sell", "appeal", appeal);
    }

    static int cancels(Profile p) {
        Integer n = p.cancels.get(day());
        return n == null ? 0 : n;
    }

    private String realName(State.User u) {
        Object n = u.extra.get("real_name");
        return n != null ? String.valueOf(n) : profile(u).nickname;
    }

    private Map<String, Object> balanceView(State.User u, String asset) {
        double a = g(u.otcBalances, asset), f = g(u.otcLocked, asset), ref = refPrice(asset);
        return map("asset", asset, "asset_name", asset, "available", str(a, 8), "freeze", f, "amount", round(a + f, 8),
                "precision", prec(asset), "status", "1", "off_list", false,
                "price", map("CNY", str(ref, 2), "USD", str(ref / 7.0, 4)));
    }

    private Object currencies() {
        List<Object> prices = new ArrayList<>();
        for (String a : ASSETS) {
            Double bestSell = null, bestBuy = null;
            for (Ad ad : ads) {
                if (!ad.asset.equals(a) || !open(ad)) continue;
                if (ad.type == 1 && (bestSell == null || ad.price < bestSell)) bestSell = ad.price;
                if (ad.type == 2 && (bestBuy == null || ad.price > bestBuy)) bestBuy = ad.price;
            }
            String ref = str(refPrice(a), 2);
            String buy = bestBuy == null ? ref : str(bestBuy, 2), sell = bestSell == null ? ref : str(bestSell, 2);
            prices.add(map("asset", a, "price", ref, "latest_dynamic_buy", ref, "latest_dynamic_sell", ref,
                    "latest_fixed_buy", buy, "latest_fixed_sell", sell));
        }
        List<Object> list = new ArrayList<>();
        list.add(map("currency_code", "CNY", "currency_name", "Chinese Yuan", "symbol", "¥", "status", 1, "price", prices));
        return list;
    }

    private List<Object> kinds() {
        List<Object> list = new ArrayList<>();
        for (String a : ASSETS) {
            boolean btc = "BTC".equals(a);
            list.add(map("asset_code", a, "asset_name", a, "precision", prec(a), "withdraw_min", btc ? 0.0001 : 1,
                    "withdraw_max", btc ? 100 : 1000000, "ad_min_limit", btc ? 0.001 : 10, "ad_max_limit", btc ? 100 : 1000000,
                    "big_ad_min_limit", btc ? 10 : 100000, "big_ad_max_limit", btc ? 1000 : 10000000,
                    "big_order_min_limit", 100000, "big_order_max_limit", 10000000, "price_method", "12",
                    "float_config_min_limit", -10, "float_config_max_limit", 10, "default_price", refPrice(a),
                    "default_currency_precision", "2", "status", 1, "site_id", 1, "currency", "CNY"));
        }
        return list;
    }

    private boolean open(Ad a) {
        return (a.status == 1 || a.status == 2) && a.shelf == 0 && a.remaining > 0 && profile(user(a.ownerId)).online;
    }

    // ---------------------------------------------------------------- actions

    private Order trade(State.User u, Ad ad, int type, double amount, String takerPay) {
        if (ad.ownerId == u.id) throw new StubServer.ApiError(10140, "cannot trade on your own ad");
        if (!open(ad)) throw new StubServer.ApiError(10141, "ad is not tradable");
        if (ad.type != type) throw new StubServer.ApiError(10142, "ad side does not match");
        if (profile(user(ad.ownerId)).blacklist.contains(u.id)) throw new StubServer.ApiError(10143, "the merchant does not trade with you");
        if (cancels(profile(u)) >= CANCEL_LIMIT) throw new StubServer.ApiError(10144, "too many cancelled orders today");
        amount = round(amount, prec(ad.asset));
        double total = round(amount * ad.price, 2);
        if (amount <= 0) throw new StubServer.ApiError(10145, "amount must be positive");
        if (amount > ad.remaining + 1e-9) throw new StubServer.ApiError(10146, "not enough left on the ad");
        if (total < ad.low - 0.005 || total > ad.high + 0.005) throw new StubServer.ApiError(10147, "amount outside the ad's limits");
        String pm = ad.payMethod;
        if (type == 2) {
            if (takerPay != null && !takerPay.isEmpty()) pm = takerPay;
            if (pays(u.id, pm, true).isEmpty()) throw new StubServer.ApiError(10148, "add a matching payment method first");
            moveOtc(u, ad.asset, -amount, amount, "otc_freeze");
        }
        ad.remaining = round(ad.remaining - amount, prec(ad.asset));
        ad.status = ad.remaining <= 0 ? 3 : 2;
        Order o = new Order();
        o.id = st.newId();
        o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.taker = u.id;
        o.merchant = ad.ownerId;
        o.adId = ad.id;
        o.type = type;
        o.asset = ad.asset;
        o.currency = ad.currency;
        o.price = ad.price;
        o.amount = amount;
        o.total = total;
        o.payMethods = pm;
        o.created = o.updated = now();
        o.expire = o.created + PAY_MS;
        orders.add(o);
        return o;
    }

    private Object update(State.User u, StubServer.Call c) {
        Order o = order(u, c.need("order_no"));
        String action = c.need("action");
        long t = now();
        switch (action) {
            case "cancel":
                if (buyer(o) != u.id) throw new StubServer.ApiError(10150, "only the buyer can cancel");
                if (o.status != 1) throw new StubServer.ApiError(10151, "order can no longer be cancelled");
                giveBack(o);
                o.status = 4;
                o.cancelReason = "buyer cancelled";
                profile(u).cancels.merge(day(), 1, Integer::sum);
                break;
            case "delay":
                if (o.merchant != u.id || o.status != 1) throw new StubServer.ApiError(10152, "cannot delay this order");
                if (o.delayed) throw new StubServer.ApiError(10153, "already delayed");
                o.delayed = true;
                o.expire += PAY_MS;
                break;
            case "confirm":
                String pwd = c.get("withdraw_password");
                if (pwd == null || pwd.isEmpty()) {
                    if (buyer(o) != u.id) throw new StubServer.ApiError(10154, "only the buyer marks the order paid");
                    if (o.status != 1) throw new StubServer.ApiError(10155, "order is not waiting for payment");
                    String pmId = c.get("pay_method_id");
                    PayMethod chosen = null;
                    for (PayMethod pm : payMethods) {
                        if (pm.userId == seller(o) && String.valueOf(pm.id).equals(pmId)) chosen = pm;
                    }
                    if (chosen == null) throw new StubServer.ApiError(10156, "choose one of the seller's payment methods");
                    o.paidWith = chosen;
                    String proof = c.get("purchase_proof");
                    o.proof = proof == null || proof.isEmpty() ? null : proof;
                    o.payed = t;
                    o.status = 2;
                } else {
                    if (seller(o) != u.id) throw new StubServer.ApiError(10157, "only the seller releases the coins");
                    if (o.status != 2) throw new StubServer.ApiError(10158, "the buyer has not paid yet");
                    checkPassword(u, pwd);
                    State.User b = user(buyer(o));
                    moveOtc(u, o.asset, 0, -o.amount, "otc_sell");
                    moveOtc(b, o.asset, o.amount, 0, "otc_buy");
                    o.status = 6;
                    if (o.appeal != null && o.isAppeal == 1) {
                        o.appeal.status = 3;
                        o.isAppeal = 2;
                    }
                }
                break;
            default:
                throw new StubServer.ApiError(10159, "unknown action " + action);
        }
        o.updated = t;
        return map("order_no", o.no, "status", o.status);
    }

    private double amountOf(StubServer.Call c, double price) {
        double sum = c.num("sum", 0);
        return sum > 0 ? sum / price : c.num("amount", 0);
    }

    private void transfer(State.User u, String business, int type, String asset, double amount,
                          Map<String, Double> from, Map<String, Double> to) {
        if (amount <= 0) throw new StubServer.ApiError(10160, "amount must be positive");
        if (g(from, asset) + 1e-9 < amount) throw new StubServer.ApiError(10161, "insufficient balance");
        if (from == u.otcBalances) moveOtc(u, asset, -amount, 0, business);
        else add(from, asset, -amount);
        if (to == u.otcBalances) moveOtc(u, asset, amount, 0, business);
        else add(to, asset, amount);
        transfers.add(map("user", u.id, "asset", asset, "amount", amount, "type", type, "time", now(),
                "business", business));
    }

    private void checkCodes(State.User u, StubServer.Call c) {
        String[][] checks = {{u.mobile, c.get("sms_code")}, {u.email, c.get("email_code")}};
        for (String[] ch : checks) {
            if (ch[0] != null && ch[1] != null && !ch[1].isEmpty() && st.sentCodes.containsKey(ch[0]) && !st.checkCode(ch[0], ch[1])) {
                throw new StubServer.ApiError(10170, "verification code wrong");
            }
        }
    }

    private void ex(String path, StubServer.Route r) {
        s.routes.putIfAbsent(path, r);
    }

    private void on(String path, StubServer.Route r) {
        s.route(H + path, c -> {
            expireOrders();
            return r.handle(c);
        });
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        on("asset", c -> map("assets", kinds(), "currency", currencies(), "price_precision", 2));
        on("otcAssets", c -> kinds());
        on("tradeRule", c -> Arrays.asList(map("rule_id", 1, "min_value", 0, "max_value", 100, "status", 1),
                map("rule_id", 2, "min_value", 0, "max_value", 10000, "status", 1),
                map("rule_id", 3, "min_value", 1, "max_value", 120, "status", 1),
                map("rule_id", 4, "min_value", 0, "max_value", 24, "status", 1)));
        on("quickWords", c -> Arrays.asList(map("role", 2, "order_status", 1, "quick_words", "I have paid, please check."),
                map("role", 2, "order_status", 2, "quick_words", "Please release the coins."),
                map("role", 1, "order_status", 1, "quick_words", "Please pay within the time limit."),
                map("role", 1, "order_status", 2, "quick_words", "Payment received, releasing now."),
                map("role", 2, "order_status", 7, "quick_words", "I have filed an appeal.")));
        on("user/check", c -> {
            State.User u = c.user();
            Profile p = profile(u);
            int all = 0, on = 0, unfinished = 0;
            boolean newOrder = false;
            for (PayMethod pm : payMethods) {
                if (pm.userId != u.id) continue;
                all++;
                if (pm.status == 0) on++;
            }
            for (Order o : involving(u.id)) {
                if (o.status != 1 && o.status != 2) continue;
                unfinished++;
                if (o.merchant == u.id) newOrder = true;
            }
            return map("exist", p.exist, "nickname", p.nickname, "phone", p.phone, "merchant_id", p.merchantType > 0 ? String.valueOf(u.id) : "",
                    "merchant_type", p.merchantType, "merchant_online", p.online, "merchant_disabled", false, "has_new_order", newOrder,
                    "unfinished_order_count", unfinished, "otc_paymethods", all, "otc_merchant_paymethods", all,
                    "otc_merchant_enabled_paymethods", on, "exchange_paymethods", 0, "cancel_order_limit", CANCEL_LIMIT - cancels(p));
        });
        on("user/createUser", c -> {
            State.User u = c.user();
            Profile p = profile(u);
            String nick = c.need("nick_name").trim();
            for (Map.Entry<Long, Profile> e : profiles.entrySet()) {
                if (e.getKey() != u.id && e.getValue().exist && nick.equals(e.getValue().nickname)) throw new StubServer.ApiError(10180, "nickname taken");
            }
            p.nickname = nick;
            if (c.get("phone") != null && !c.get("phone").isEmpty()) p.phone = c.get("phone");
            p.exist = true;
            return null;
        });
        on("user/balance", c -> {
            State.User u = c.user();
            List<Object> list = new ArrayList<>();
            for (String a : ASSETS) list.add(balanceView(u, a));
            return list;
        });
        on("user/balanceHistory", c -> {
            State.User u = c.user();
            String asset = c.get("asset"), business = c.get("business");
            List<Object> list = new ArrayList<>();
            for (int i = otcLog.size() - 1; i >= 0; i--) {
                Map<String, Object> r = otcLog.get(i);
                if (!r.get("user").equals(u.id)) continue;
                if (asset != null && !asset.isEmpty() && !asset.equals(r.get("asset"))) continue;
                if (business != null && !business.isEmpty() && !business.equals(r.get("business"))) continue;
                list.add(r);
            }
            return map("logs", page(list, c, 10), "total", list.size());
        });
        on("user/info", c -> {
            State.User u = c.user();
            Profile p = profile(u);
            Map<String, Object> m = shop(u);
            List<Object> limits = new ArrayList<>();
            for (String a : ASSETS) limits.add(map("asset", a, "top_min_amount", "BTC".equals(a) ? 1 : 10000));
            m.putAll(map("real_name", realName(u), "pay_method_limit", 3, "merchant_pay_method_limit", 5,
                    "merchant_ad_limit", limits, "is_large_merchant", p.merchantType >= 2));
            return m;
        });
        on("merchantInfo", c -> shop(user(lng(c, "merchant_id"))));
        on("merchantAds", c -> {
            long mid = lng(c, "merchant_id");
            List<Object> buy = new ArrayList<>(), sell = new ArrayList<>();
            for (Ad a : ads) {
                if (a.ownerId == mid && open(a)) (a.type == 1 ? buy : sell).add(adView(a));
            }
            return map("logs", map("buy", buy, "sell", sell));
        });
        on("ads", c -> {
            State.User me = st.userByToken(c.token());
            int type = "2".equals(c.get("tradeType")) ? 2 : 1;
            String asset = c.get("asset"), currency = c.get("currency"), pay = c.get("payMethod");
            double money = c.num("amount", 0);
            boolean large = "1".equals(c.get("large")), tradable = "1".equals(c.get("tradable"));
            List<Ad> list = new ArrayList<>();
            for (Ad a : ads) {
                if (a.type != type || !open(a) || (a.large == 1) != large) continue;
                if (asset != null && !asset.isEmpty() && !asset.equals(a.asset)) continue;
                if (currency != null && !currency.isEmpty() && !currency.equals(a.currency)) continue;
                if (pay != null && !pay.isEmpty() && !overlaps(pay, a.payMethod)) continue;
                if (money > 0 && (money < a.low || money > a.high || money > a.remaining * a.price + 0.005)) continue;
                if (tradable && me != null && (a.ownerId == me.id || profile(user(a.ownerId)).blacklist.contains(me.id))) continue;
                list.add(a);
            }
            list.sort(Comparator.comparingDouble((Ad a) -> type == 1 ? a.price : -a.price));
            List<Object> logs = new ArrayList<>();
            for (Ad a : list) logs.add(adView(a));
            return map("logs", logs, "total", logs.size());
        });

        // payment methods
        on("user/payMethod", c -> pays(c.user().id, null, false));
        on("user/payMethodSwitchOn", c -> switchPay(c, 0));
        on("user/payMethodSwitchOff", c -> switchPay(c, 1));
        on("user/deletePayMethod", c -> {
            PayMethod pm = ownPay(c);
            for (Order o : orders) {
                if ((o.status == 1 || o.status == 2) && seller(o) == pm.userId && o.payMethods.indexOf((char) ('0' + pm.type)) >= 0
                        && pays(pm.userId, String.valueOf(pm.type), true).size() <= 1 && pm.status == 0) {
                    throw new StubServer.ApiError(10190, "the method is needed by an open order");
                }
            }
            payMethods.remove(pm);
            return null;
        });
        on("user/createPayMethod", c -> {
            State.User u = c.user();
            int type = (int) c.num("pay_method", -1);
            if (type < 0 || type > 2) throw new StubServer.ApiError(10191, "bad pay_method");
            checkPassword(u, c.get("withdraw_password"));
            checkCodes(u, c);
            if (pays(u.id, String.valueOf(type), false).size() >= 3) throw new StubServer.ApiError(10192, "too many methods of this type");
            String name = c.need("name"), bank = c.need("bank");
            if (type == 0) c.need("card_no");
            addPay(u, type, name, bank, c.get("sub_bank"), type == 0 ? c.get("card_no") : null);
            return null;
        });

        // trading
        on("user/trade", c -> {
            State.User u = c.user();
            Ad ad = ad(lng(c, "ad_id"));
            int type = (int) c.num("type", 1);
            if (type == 2) checkPassword(u, c.get("withdraw_password"));
            Order o = trade(u, ad, type, amountOf(c, ad.price), c.get("pay_method"));
            return map("order", map("order_no", o.no, "ID", String.valueOf(o.id)));
        });
        on("user/quickTrade", c -> {
            State.User u = c.user();
            String asset = c.need("asset"), currency = c.get("currency"), pay = c.get("pay_method");
            Ad best = null;
            double bestAmount = 0;
            for (Ad a : ads) {
                if (a.type != 1 || !open(a) || a.ownerId == u.id || !a.asset.equals(asset)) continue;
                if (currency != null && !currency.isEmpty() && !currency.equals(a.currency)) continue;
                if (pay != null && !pay.isEmpty() && !overlaps(pay, a.payMethod)) continue;
                double amt = round(amountOf(c, a.price), prec(asset)), money = amt * a.price;
                if (amt <= 0 || amt > a.remaining || money < a.low - 0.005 || money > a.high + 0.005) continue;
                if (best == null || a.price < best.price) {
                    best = a;
                    bestAmount = amt;
                }
            }
            if (best == null) throw new StubServer.ApiError(10200, "no ad matches this amount");
            Order o = trade(u, best, 1, bestAmount, null);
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

        // appeals and ratings
        on("user/appeal", c -> {
            State.User u = c.user();
            Order o = order(u, c.need("order_no"));
            if (o.status != 1 && o.status != 2) throw new StubServer.ApiError(10210, "this order cannot be appealed");
            if (o.isAppeal == 1) throw new StubServer.ApiError(10211, "already appealing");
            Appeal a = new Appeal();
            a.id = st.newId();
            a.userId = u.id;
            a.defendant = other(o, u.id);
            a.reason = (int) c.num("reason", 1);
            a.desc = c.get("desc");
            a.pics = joinUrls(c.get("pics"));
            o.appeal = a;
            o.isAppeal = 1;
            o.updated = now();
            return map("appeal_id", String.valueOf(a.id));
        });
        on("user/appealAddData", c -> {
            State.User u = c.user();
            String id = c.need("appeal_id");
            for (Order o : involving(u.id)) {
                Appeal a = o.appeal;
                if (a == null || !String.valueOf(a.id).equals(id)) continue;
                if (o.isAppeal != 1) throw new StubServer.ApiError(10132, "the appeal is closed, refresh");
                String more = c.get("desc"), pics = joinUrls(c.get("pics"));
                if (more != null && !more.isEmpty()) a.desc = a.desc == null || a.desc.isEmpty() ? more : a.desc + "\n" + more;
                if (!pics.isEmpty()) a.pics = a.pics == null || a.pics.isEmpty() ? pics : a.pics + "," + pics;
                if (a.userId == u.id) a.supple = 1;
                else a.prove = 1;
                return null;
            }
            throw new StubServer.ApiError(10212, "appeal not found");
        });
        on("user/appealCancel", c -> {
            State.User u = c.user();
            Order o = order(u, c.need("order_no"));
            if (o.appeal == null || o.isAppeal != 1) throw new StubServer.ApiError(10132, "the appeal has changed, refresh");
            if (o.appeal.userId != u.id) throw new StubServer.ApiError(10213, "only the filer can cancel the appeal");
            o.isAppeal = 2;
            o.appeal.status = 5;
            o.updated = now();
            return null;
        });
        on("user/score", c -> {
            State.User u = c.user();
            if (c.get("order_no") == null) {
                List<Object> list = new ArrayList<>();
                for (int i = ratings.size() - 1; i >= 0; i--) {
                    Map<String, Object> r = ratings.get(i);
                    if (r.get("to").equals(u.id)) list.add(map("CreatedAt", r.get("CreatedAt"), "score", r.get("score"), "desc", r.get("desc")));
                }
                return page(list, c, 10);
            }
            Order o = order(u, c.need("order_no"));
            if (o.status != 6) throw new StubServer.ApiError(10220, "only finished orders can be rated");
            if (o.scored) throw new StubServer.ApiError(10221, "already rated");
            int score = Math.max(1, Math.min(5, (int) c.num("score", 5)));
            ratings.add(map("order_no", o.no, "from", u.id, "to", other(o, u.id), "score", score, "desc", c.get("desc"),
                    "CreatedAt", iso(now())));
            o.scored = true;
            return null;
        });
        on("user/oss/auth", c -> {
            c.user();
            return map("credentials", map("access_key_id", "STS.standin", "access_key_secret", "standin-secret",
                    "security_token", "standin-token", "expiration", iso(now() + 3600_000)),
                    "bucket", "otc", "endpoint", s.baseUrl() + H + "oss");
        });
        on("oss/", c -> {
            String full = c.request.getPath().split("\\?")[0];
            String key = full.substring(full.indexOf("/oss/") + 5);
            if ("PUT".equals(c.request.getMethod())) uploads.add(key);
            else if (!uploads.contains(key)) throw new StubServer.ApiError(404, "no such object");
            return map("key", key);
        });

        // merchant ads
        on("user/ads", c -> {
            State.User u = c.user();
            int type = (int) c.num("type", 1);
            List<Object> list = new ArrayList<>();
            for (int i = ads.size() - 1; i >= 0; i--) {
                Ad a = ads.get(i);
                if (a.ownerId == u.id && a.type == type && a.status != 4) list.add(managerAdView(a));
            }
            return map("logs", page(list, c, 10), "total", list.size());
        });
        on("user/adDetail", c -> {
            State.User u = c.user();
            Ad a = ownAd(u, lng(c, "adNo"));
            double done = 0, doneMoney = 0, wait = 0;
            for (Order o : orders) {
                if (o.adId != a.id) continue;
                if (o.status == 6) {
                    done += o.amount;
                    doneMoney += o.total;
                } else if (o.status == 1 || o.status == 2) {
                    wait += o.amount;
                }
            }
            int p = prec(a.asset);
            return map("transaction_rate_limit", a.rate, "transaction_count_limit", a.count, "cancel_hours_limit", a.cancelHours,
                    "avg_time", a.avgTime, "status", a.status, "shelf", a.shelf, "price", str(a.price, 2), "create_time", iso(a.created),
                    "ad_no", String.valueOf(a.id), "type", a.type, "asset", a.asset, "currency", a.currency,
                    "amount", str(a.remaining, p), "total_amount", str(a.total, p), "limit_money_low", str(a.low, 2),
                    "limit_money_high", str(a.high, 2), "remark", a.remark, "pay_method", a.payMethod,
                    "finished_amount", str(done, p), "finished_total_amount", str(doneMoney, 2), "fee", "0",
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
            Profile p = profile(u);
            if (!p.exist) throw new StubServer.ApiError(10230, "open the OTC account first");
            int type = (int) c.num("trade_type", 0);
            String asset = c.need("asset"), pay = c.need("pay_method");
            if (type != 1 && type != 2) throw new StubServer.ApiError(10231, "bad trade_type");
            if (!isOtcAsset(asset)) throw new StubServer.ApiError(10232, "asset not traded OTC");
            double price = c.num("price", 0), amount = c.num("amount", 0), low = c.num("limit_low", 0), high = c.num("limit_high", 0);
            if (price <= 0 || amount <= 0) throw new StubServer.ApiError(10233, "price and amount must be positive");
            if (low <= 0 || high < low) throw new StubServer.ApiError(10234, "bad limits");
            if (pays(u.id, pay, true).isEmpty()) throw new StubServer.ApiError(10235, "add an enabled payment method first");
            Ad a = addAd(u, type, asset, price, amount, low, high, pay, c.get("remark"));
            if (c.get("currency") != null && !c.get("currency").isEmpty()) a.currency = c.get("currency");
            a.top = "1".equals(c.get("top")) ? 1 : 0;
            a.large = "1".equals(c.get("large")) ? 1 : 0;
            a.rate = nz(c.get("transaction_rate_limit"));
            a.count = nz(c.get("transaction_count_limit"));
            a.cancelHours = nz(c.get("cancel_hours_limit"));
            a.avgTime = nz(c.get("avg_time"));
            return map("ad_no", String.valueOf(a.id));
        });
        on("user/updateAd", c -> {
            State.User u = c.user();
            Ad a = ownAd(u, lng(c, "id"));
            if (a.status >= 3) throw new StubServer.ApiError(10240, "ad is closed");
            double price = c.num("price", a.price);
            if (price <= 0) throw new StubServer.ApiError(10241, "bad price");
            String pay = c.get("pay_method");
            if (pay != null && !pay.isEmpty()) a.payMethod = pay;
            a.price = price;
            a.logs.add(0, map("UpdatedAt", iso(now()), "price", str(price, 2), "pay_method", a.payMethod));
            return null;
        });
        on("user/cancelAd", c -> {
            State.User u = c.user();
            Ad a = ownAd(u, lng(c, "ad_id"));
            if (a.status == 4) throw new StubServer.ApiError(10242, "ad already cancelled");
            if (a.type == 1 && a.remaining > 0) moveOtc(u, a.asset, a.remaining, -a.remaining, "otc_unfreeze");
            a.remaining = 0;
            a.status = 4;
            return null;
        });
        on("user/shelfOn", c -> shelf(c, 0));
        on("user/shelfOff", c -> shelf(c, 1));
        on("user/hideAd", c -> online(c, false));
        on("user/cancelHideAd", c -> online(c, true));
        on("user/autoReply", c -> {
            Profile p = profile(c.user());
            p.buyReply = nz2(c.get("buy_reply"));
            p.sellReply = nz2(c.get("sell_reply"));
            return null;
        });
        on("user/transfer", c -> {
            State.User u = c.user();
            String asset = c.need("asset");
            transfer(u, "otc_transfer_out", 4, asset, c.num("amount", 0), u.otcBalances, u.balances);
            return null;
        });

        // chat (JPUSH_HOST is the OTC host)
        on("JMessage/getLoginInfo", c -> {
            State.User u = c.user();
            return map("j_im_user_id", jid(u.id), "j_im_password", jpass(u.id), "nick_name", profile(u).nickname);
        });
        on("JMessage/getChatlistOrderInfo", c -> {
            State.User u = c.user();
            List<Object> list = new ArrayList<>();
            String ids = c.get("j_im_user_ids");
            if (ids == null) return list;
            List<Order> mine = involving(u.id);
            for (String id : ids.split(",")) {
                id = id.trim();
                for (Order o : mine) {
                    long oid = other(o, u.id);
                    if (!jid(oid).equals(id)) continue;
                    State.User ou = st.users.get(oid);
                    list.add(map("j_im_user_id", id, "app_key", APP_KEY, "is_appeal", o.isAppeal,
                            "online", ou != null && profile(ou).online, "order_no", o.no, "symbol", "¥",
                            "total_amount", str(o.total, 2), "asset", o.asset, "status", o.status, "type", o.type));
                    break;
                }
            }
            return list;
        });
        on("JPush/deviceRemove", c -> null);

        // exchange host (getUrl): kept if another part of the server already serves the same path
        ex("user/security", c -> {
            State.User u = c.user();
            List<Object> list = new ArrayList<>();
            if (u.email != null && !u.email.isEmpty()) list.add(map("type", 0, "account", u.email));
            if (u.mobile != null && !u.mobile.isEmpty()) list.add(map("type", 1, "account", u.mobile));
            if (u.twoStep) list.add(map("type", 2));
            return list;
        });
        ex("user/contract/assetList", c -> {
            State.User u = c.user();
            Set<String> assets = new java.util.LinkedHashSet<>(Arrays.asList(ASSETS));
            assets.addAll(u.balances.keySet());
            assets.addAll(u.contractBalances.keySet());
            List<Object> list = new ArrayList<>();
            for (String a : assets) {
                String types = isOtcAsset(a) ? "12" : "2";
                list.add(map("asset", a, "transfer_in_type", types, "transfer_out_type", types,
                        "OTCAvailable", str(g(u.otcBalances, a), 8), "exchangeAvailable", str(st.balance(u, a), 8),
                        "contractAvailable", str(g(u.contractBalances, a), 8), "min_limit_single_transfer", 0,
                        "max_limit_single_transfer", 100000000, "min_limit_day_transfer", 0, "max_limit_day_transfer", 100000000,
                        "exchangePrecision", 8, "OTCPrecision", prec(a), "contractPrecision", 8));
            }
            return list;
        });
        ex("user/otc/transferOut", c -> {
            State.User u = c.user();
            String asset = c.need("asset");
            if (!isOtcAsset(asset)) throw new StubServer.ApiError(10250, "asset not traded OTC");
            transfer(u, "otc_transfer_in", 3, asset, c.num("amount", 0), u.balances, u.otcBalances);
            return null;
        });
        ex("user/contract/transfer", c -> {
            State.User u = c.user();
            String asset = c.need("asset_name");
            boolean in = "1".equals(c.need("transfer_type"));
            transfer(u, in ? "contract_in" : "contract_out", in ? 1 : 2, asset, c.num("amount", 0),
                    in ? u.balances : u.contractBalances, in ? u.contractBalances : u.balances);
            return null;
        });
        ex("user/contract/transferRecord", c -> {
            State.User u = c.user();
            String asset = c.get("asset");
            int type = (int) c.num("type", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = transfers.size() - 1; i >= 0; i--) {
                Map<String, Object> r = transfers.get(i);
                if (!r.get("user").equals(u.id)) continue;
                if (asset != null && !asset.isEmpty() && !asset.equals(r.get("asset"))) continue;
                if (type > 0 && !r.get("type").equals(type)) continue;
                rows.add(r);
            }
            List<Object> records = new ArrayList<>(), logs = new ArrayList<>();
            for (Map<String, Object> r : page(rows, c, 30)) {
                String time = iso((Long) r.get("time"));
                double amount = (Double) r.get("amount");
                int t = (Integer) r.get("type");
                records.add(map("asset", r.get("asset"), "amount", str(amount, 8), "business", r.get("business"), "type", t,
                        "des", r.get("business"), "created_at", time));
                logs.add(map("asset", r.get("asset"), "amount", amount, "business", r.get("business"),
                        "type", t == 3 ? "1" : t == 4 ? "2" : String.valueOf(t), "time", time, "change", t % 2 == 1 ? amount : -amount,
                        "desc", r.get("business"), "secondary_desc", "", "balance", null, "detail", null));
            }
            return map("records", records, "logs", logs, "total", rows.size());
        });
    }

    // ---------------------------------------------------------------- small route bodies

    static boolean overlaps(String wanted, String offered) {
        for (char ch : wanted.toCharArray()) if (offered.indexOf(ch) >= 0) return true;
        return false;
    }

    static String nz(String v) {
        return v == null || v.isEmpty() ? "0" : v;
    }

    static String nz2(String v) {
        return v == null ? "" : v;
    }

    private String joinUrls(String keys) {
        if (keys == null || keys.trim().isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (String k : keys.split(",")) {
            if (k.trim().isEmpty()) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(imageUrl(k.trim()));
        }
        return sb.toString();
    }

    private PayMethod ownPay(StubServer.Call c) {
        State.User u = c.user();
        long id = lng(c, "id");
        for (PayMethod pm : payMethods) if (pm.id == id && pm.userId == u.id) return pm;
        throw new StubServer.ApiError(10193, "payment method not found");
    }

    private Object switchPay(StubServer.Call c, int status) {
        PayMethod pm = ownPay(c);
        pm.status = status;
        pm.updated = now();
        return payView(pm);
    }

    private Object blacklist(StubServer.Call c, boolean add) {
        State.User u = c.user();
        Order o = order(u, c.need("orderNo"));
        Set<Long> bl = profile(u).blacklist;
        if (add) bl.add(other(o, u.id));
        else bl.remove(other(o, u.id));
        return map("in_blacklist", bl.contains(other(o, u.id)));
    }

    private Object shelf(StubServer.Call c, int shelf) {
        Ad a = ownAd(c.user(), lng(c, "id"));
        if (a.status >= 3) throw new StubServer.ApiError(10243, "ad is closed");
        a.shelf = shelf;
        return map("shelf", shelf);
    }

    private Object online(StubServer.Call c, boolean online) {
        profile(c.user()).online = online;
        return map("merchant_online", online);
    }
}
