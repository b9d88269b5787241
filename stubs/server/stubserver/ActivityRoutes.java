// Stand-in exchange server: points, invites, savings (Lib), small-balance exchange, mining, cards and red packets.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.*;

import static stubserver.CoreRoutes.map;

public final class ActivityRoutes {
    private static final Map<StubServer, ActivityRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());
    private static final long DAY = 86400000L;
    /** CNY per USDT, as the "currency" route answers: invite commissions and Lib earnings are shown from CNY values. */
    private static final double CNY = 7.0;
    private static final double SIGN_POINTS = 10, PATCH_COST = 1, INVITE_BASE = 10, SMALL_UP = 100, SMALL_FEE = 0.02;
    private static final String PATCH_ASSET = "USDT", SMALL_TO = "USDT", ICP_ID = "icp-1", LIB_ID = "lbb-1", MINE_ID = "mining-1";
    /** Tasks: params (the app's jump code), type (1 new, 2 daily, 3 challenge, 4 VIP), name, points, description. */
    private static final String[][] TASKS = {
            {"11", "2", "Daily sign-in", "10", "Sign in once a day"},
            {"13", "1", "Turn on security", "50", "Set an asset password or two-step verification"},
            {"12", "1", "Verify identity", "50", "Complete identity verification"},
            {"6", "3", "Join Lib savings", "30", "Put any amount into a Lib product"},
            {"7", "3", "Start mining", "30", "Lock any amount in a mining pool"},
            {"8", "3", "Send a red packet", "20", "Send one red packet to friends"},
            {"9", "4", "Invite a friend", "100", "A friend registers with your invite code"}};

    private final StubServer s;
    private final State st;
    private final long boot = System.currentTimeMillis();
    private final Map<Long, Acct> accts = new HashMap<>();
    private final List<Product> products = new ArrayList<>();
    private final List<Goods> goods = new ArrayList<>();
    private final List<Packet> packets = new ArrayList<>();

    /** One user's activity state. */
    private static final class Acct {
        double points, smallToday;
        String smallDay = "";
        final Set<String> signed = new TreeSet<>(), patched = new TreeSet<>(), tasksPaid = new HashSet<>();
        final Set<Long> rewarded = new HashSet<>();
        final Map<String, Double> bought = new HashMap<>();
        final List<Map<String, Object>> history = new ArrayList<>(), orders = new ArrayList<>(), rewards = new ArrayList<>();
        final List<Map<String, Object>> smallOrders = new ArrayList<>();
        final Map<String, List<Map<String, Object>>> smallDetails = new HashMap<>();
        final List<Card> cards = new ArrayList<>();
        final List<Pos> pos = new ArrayList<>();
        final List<Log> logs = new ArrayList<>();
    }

    /** A points-shop product; type 1 is physical goods, others are virtual (asset != null credits the spot account). */
    private static final class Product { String id, name, desc, asset; int type, status = 1; double price, original, stock, limit, assetAmount; }
    /** A Lib or mining product. type 1 flexible (cycle 0), 2 fixed; state 1 open, 2 warm-up, 3 not open/hidden, 4 ended. */
    private static final class Goods {
        boolean mining; String id, asset, earnAsset, name, nameEn; int type, cycle, state, hot, advance;
        double low, up, rate, amountLow, investUp, allUp; long start, end;
    }

    /** Money in a product: own part plus a card's experience amount (not withdrawable). */
    private static final class Pos { Goods g; double amount, card; long deposit, settled; }
    /** A Lib/mining log: type 1 invest, 2 unlock, 3 earnings. */
    private static final class Log { Goods g; int type, status = 1; double amount, payout, invest; long time; boolean auto; }
    private static final class Card { String id, asset, name, link = ""; int linkType, type, status, days; double amount; long until; }
    private static final class Packet {
        String id, asset, theme, blessing; long uid, created, finished; double amount; int count, status;
        final List<Double> shares = new ArrayList<>();
        final List<Object[]> draws = new ArrayList<>(); // {uid, amount, time}
    }

    private ActivityRoutes(StubServer s) {
        this.s = s;
        this.st = s.state;
        product("5 USDT voucher", 2, 100, 1000, 5, "USDT", 5);
        product("0.001 ETH", 2, 300, 200, 2, "ETH", 0.001);
        product("Exchange mug", 1, 500, 50, 1, null, 0);
        product("Exchange hoodie", 1, 2000, 0, 1, null, 0);
        product("Trading video course", 8, 150, 100, 0, null, 0);
        goods(false, "USDT", "USDT", "USDT flexible", 1, 0, 1, 1, 0, 3, 6, 4.5, 10, 50000, 0);
        goods(false, "USDT", "USDT", "USDT newcomer 15 days", 2, 15, 1, 3, 0, 12, 12, 12, 10, 1000, 0);
        goods(false, "BTC", "BTC", "BTC 15 days", 2, 15, 1, 1, 0, 5.2, 5.2, 5.2, 0.001, 2, 50);
        goods(false, "ETH", "ETH", "ETH 30 days", 2, 30, 1, 2, 1, 7.3, 7.3, 7.3, 0.01, 100, 2000);
        goods(false, "USDT", "USDT", "USDT 90 days", 2, 90, 2, 0, 0, 9, 9, 9, 100, 100000, 1000000);
        goods(true, "ETH", "LTC", "ETH pool", 1, 0, 1, 1, 0, 5, 12, 8.2, 0.01, 500, 0);
        goods(true, "USDT", "BTC", "USDT 30-day pool", 2, 30, 1, 1, 0, 10, 10, 10, 50, 20000, 100000);
        goods(true, "BTC", "ETH", "BTC 60-day pool", 2, 60, 3, 2, 0, 15, 15, 15, 0.01, 5, 100);
    }

    static void register(StubServer s) {
        ActivityRoutes r = new ActivityRoutes(s);
        BY_SERVER.put(s, r);
        r.routes();
    }

    /** The activity state of a server (tests read and seed it). */
    public static ActivityRoutes of(StubServer s) { return BY_SERVER.get(s); }
    public double points(State.User u) { synchronized (st) { return acct(u).points; } }
    public void givePoints(State.User u, double p) { synchronized (st) { history(acct(u), "Test grant", p); } }
    /** Own money the user holds in a Lib (lbb) or mining product, by product id ("l1".., "m6"..). */
    public double invested(State.User u, String goodsId) { synchronized (st) { return invested(settle(u), find(goodsId, null), true); } }
    /** Moves the user's Lib and mining positions the given number of days into the past (their earnings then fall due). */
    public void passDays(State.User u, int days) {
        synchronized (st) {
            for (Pos p : acct(u).pos) { p.deposit -= days * DAY; p.settled -= days * DAY; }
        }
    }
    /** The user's cards: {ticket_id, status (0 unused, 1 expired, 2 used), link_type}. */
    public List<String[]> cards(State.User u) {
        synchronized (st) {
            List<String[]> out = new ArrayList<>();
            for (Card k : acct(u).cards) out.add(new String[]{k.id, String.valueOf(status(k)), String.valueOf(k.linkType)});
            return out;
        }
    }
    /** Red packets a user sent: {id, asset, amount, count, status}. */
    public List<String[]> packets(State.User u) {
        synchronized (st) {
            List<String[]> out = new ArrayList<>();
            for (Packet p : packets) if (p.uid == u.id) out.add(new String[]{p.id, p.asset, num(p.amount), String.valueOf(p.count), String.valueOf(p.status)});
            return out;
        }
    }
    private void product(String name, int type, double price, double stock, double limit, String asset, double assetAmount) {
        Product p = new Product();
        p.id = String.valueOf(products.size() + 1); p.name = name; p.desc = name + " for points"; p.type = type; p.price = price;
        p.original = price * 1.2; p.stock = stock; p.limit = limit; p.asset = asset; p.assetAmount = assetAmount;
        products.add(p);
    }

    private void goods(boolean mining, String asset, String earnAsset, String name, int type, int cycle, int state, int hot, int advance,
                       double low, double up, double rate, double amountLow, double investUp, double allUp) {
        Goods g = new Goods();
        g.mining = mining; g.id = (mining ? "m" : "l") + (goods.size() + 1); g.asset = asset; g.earnAsset = earnAsset; g.name = name;
        g.nameEn = name; g.type = type; g.cycle = cycle; g.state = state; g.hot = hot; g.advance = advance; g.low = low; g.up = up;
        g.rate = rate; g.amountLow = amountLow; g.investUp = investUp; g.allUp = allUp;
        g.start = state == 1 ? boot - 10 * DAY : boot + 3 * DAY; g.end = g.start + 200 * DAY;
        goods.add(g);
    }

    private void routes() {
        // The images img(...) names (posters, themes, products): a plain PNG tinted by the name, so the app's image loads finish.
        s.route("activity/img/", c -> new StubServer.Raw(png(c.request.getPath()), "image/png"));
        // Points
        s.route("user/point/homepage", this::homepage);
        s.route("user/point/signIn", this::signIn);
        s.route("user/point/tasks", c -> map("records", tasks(c.user(), (int) c.num("type", 0))));
        s.route("user/point/products", this::shopProducts);
        s.route("user/point/exchange", this::exchange);
        s.route("user/point/orders", c -> map("records", page(acct(c.user()).orders, c)));
        s.route("user/point/history", c -> {
            Acct a = acct(c.user());
            int type = (int) c.num("type", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : a.history) {
                double p = Double.parseDouble((String) h.get("points"));
                if (type == 0 || type == 1 && p > 0 || type == 2 && p < 0) out.add(h);
            }
            return map("records", page(out, c), "points", num(a.points));
        });
        // Invite
        s.route("activity/inviteCommissionPlus/GetIndexData", this::inviteIndex);
        s.route("activity/inviteCommissionPlus/GetUserCommissionRank", this::rank);
        s.route("activity/inviteCommissionPlus/GetSharePicture", c -> map("ps", list(img("invite" + c.user().id), img("join" + c.user().id))));
        s.route("user/recommend", c -> map("invite_code", code(c.user()), "links", list(inviteLink(c.user()))));
        s.route("activity/inviteCommissionPlus/GetInviteInfo", this::inviteInfo);
        s.route("activity/inviteCommissionPlus/GetCommissionInfo", c -> {
            Acct a = settleInvite(c.user());
            double sum = 0;
            for (Map<String, Object> r : a.rewards) sum += (Double) r.get("commission");
            return map("infos", a.rewards.isEmpty() ? list() : list(map("assets", "USDT", "amount", r8(sum), "convert_cnt_amount", r8(sum * CNY), "status", 1)));
        });
        s.route("activity/inviteCommissionPlus/GetUserCommissionRecord", c -> {
            // status 5: paid out (the app's payout list reads 0-3 as not yet paid); commission in CNY
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : slice(settleInvite(c.user()).rewards, 0, (int) c.num("limit", 30)))
                out.add(map("rebate_time", r.get("rebate_time"), "commission", r8((Double) r.get("commission") * CNY), "status", 5));
            return map("list", out);
        });
        // Lib and mining share the product code
        for (String kind : new String[]{"lbb", "mining"}) {
            boolean mining = kind.equals("mining");
            String p = "activity/" + kind + "/";
            s.route(p + "GetIndexData", c -> index(c.user(), mining));
            s.route(p + "GetUserAsset", c -> userAsset(c, mining, false));
            s.route(p + "GetInvestBalance", c -> userAsset(c, mining, true));
            s.route(p + "JoinActivity", c -> c.get("ticket_id") != null && c.get("amount") == null ? useTicket(c, mining) : join(c, mining));
            s.route(p + "BackActivity", c -> back(c, mining));
            s.route(p + (mining ? "GetMiningLogs" : "GetLbbLogs"), c -> logs(c, mining));
        }
        s.route("activity/lbb/GetGoodsList", c -> map("all_list", libList(c.user())));
        s.route("activity/lbb/GetUserGoodsList", c -> map("all_list", libList(c.user())));
        s.route("activity/mining/GetGoodsList", c -> mineLists(c.user(), false));
        s.route("activity/mining/GetHotGoodsList", c -> mineLists(c.user(), true));
        s.route("activity/mining/GetGoodsInfo", c -> mineGoods(settle(c.user()), find(c.need("goods_id"), true)));
        s.route("activity/ActivityAccount/ActivityFinanceAsset", c -> financeAsset(c.user()));
        // Cards
        s.route("activity/ActivityTicket/TicketList", c -> cards(c, k -> (status(k) != 0) == "1".equals(c.get("is_use"))));
        s.route("activity/lbb/LbbTicket", c -> cards(c, k -> status(k) == 0 && fits(k, find(c.need("goods_id"), null))));
        s.route("activity/lbb/TicketJoinActivity", c -> useTicket(c, false));
        // Small balances
        s.route("activity/assetExchange/GetActivityInfo", this::smallInfo);
        s.route("activity/assetExchange/GetValuation", c -> valuationJson(valuation(c.user(), c.need("asset"))));
        s.route("activity/assetExchange/Exchange", this::smallExchange);
        s.route("activity/assetExchange/GetExchangeList", c -> {
            List<Map<String, Object>> l = acct(c.user()).smallOrders;
            return map("list_info", pageOf(l, (int) c.num("index", 1), 10), "count", l.size());
        });
        s.route("activity/assetExchange/GetExchangeInfo", c -> {
            List<Map<String, Object>> l = acct(c.user()).smallDetails.get(c.need("order_no"));
            if (l == null) throw err(2501, "order not found");
            return map("detail_info", pageOf(l, (int) c.num("index", 1), 10), "count", l.size());
        });
        // Red packets
        s.route("activity/redPacket/GetTheme", c -> map("theme", list(img("Lucky"), img("Fortune"),
                img("Cheers")), "Blessing", list("Best wishes and great luck!", "May fortune find you", "Cheers to good trades"),
                "count_low", 1, "count_up", 100));
        s.route("activity/redPacket/GetUserAsset", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Double> e : c.user().balances.entrySet()) if (e.getValue() > 0) m.put(e.getKey(), e.getValue());
            return m;
        });
        s.route("activity/redPacket/GivePacket", this::give);
        s.route("activity/redPacket/ModifyStatus", c -> {
            Packet p = packet(c.need("package_id"));
            if (p.uid == c.user().id && p.status == 0) p.status = 1;
            return map("status", p.status);
        });
        s.route("activity/redPacket/GetGiveInfo", c -> packetRecords(c, true));
        s.route("activity/redPacket/GetDrawInfo", c -> packetRecords(c, false));
        s.route("activity/redPacket/GetPacketInfo", this::packetInfo);
        s.route("activity/redPacket/Draw", this::draw);
    }

    // ---------------------------------------------------------------- helpers
    /** A PNG tinted by the name. */
    private static byte[] png(String name) {
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(75, 133, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = im.createGraphics();
        g.setColor(new java.awt.Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, im.getWidth(), im.getHeight());
        g.dispose();
        return StubServer.png(im);
    }

    /** Image URLs on this server (the activity/img/ route draws them). */
    private String img(String key) { return s.baseUrl() + "activity/img/" + key.replaceAll("[^A-Za-z0-9]", "").toLowerCase() + ".png"; }
    private static StubServer.ApiError err(int code, String msg) { return new StubServer.ApiError(code, msg); }
    private static List<Object> list(Object... items) { return new ArrayList<>(Arrays.asList(items)); }
    private static SimpleDateFormat fmt(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f;
    }

    /** The app parses "yyyy-MM-dd'T'HH:mm:ss" as Shanghai time. */
    static String iso(long ms) { return fmt("yyyy-MM-dd'T'HH:mm:ss").format(ms); }
    private static String human(long ms) { return fmt("yyyy-MM-dd HH:mm:ss").format(ms); }
    private static String day(long ms) { return fmt("yyyy-MM-dd").format(ms); }
    /** Midnight in Shanghai (UTC+8 all year). */
    private static long dayStart(long ms) { return (ms + 8 * 3600000L) / DAY * DAY - 8 * 3600000L; }
    private static double r8(double v) { return new BigDecimal(v).setScale(8, RoundingMode.HALF_UP).doubleValue(); }
    private static String num(double v) { return new BigDecimal(r8(v)).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(); }
    private static int precision(String asset) { return "USDT".equals(asset) ? 4 : 8; }
    private static double positive(StubServer.Call c, String key) {
        double v = c.num(key, 0);
        if (!(v > 0)) throw err(2001, "amount must be above zero");
        return v;
    }

    private void add(State.User u, String asset, double d) { u.balances.put(asset, r8(st.balance(u, asset) + d)); }
    private void take(State.User u, String asset, double d) {
        if (st.balance(u, asset) < d - 1e-12) throw err(2002, "insufficient " + asset + " balance");
        add(u, asset, -d);
    }

    /** The USDT value of one unit of asset (0 when no market prices it). */
    private double usdt(String asset) {
        if ("USDT".equals(asset)) return 1;
        State.Market m = st.markets.get(asset + "_USDT");
        if (m != null) return m.price;
        m = st.markets.get(asset + "_BTC");
        return m != null ? m.price * usdt("BTC") : 0;
    }

    private static <T> List<T> slice(List<T> l, int from, int size) {
        return from < 0 || from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + Math.max(1, size))));
    }

    private static <T> List<T> pageOf(List<T> l, int page, int size) { return slice(l, (page - 1) * size, size); }
    private static <T> List<T> page(List<T> l, StubServer.Call c) { return slice(l, (int) c.num("offset", 0), (int) c.num("limit", 10)); }
    private static String mask(State.User u) {
        if (u.email != null && u.email.contains("@")) {
            String n = u.email.substring(0, u.email.indexOf('@'));
            return n.substring(0, Math.min(2, n.length())) + "***" + u.email.substring(u.email.indexOf('@'));
        }
        String m = u.mobile == null ? String.valueOf(u.id) : u.mobile;
        return m.length() > 7 ? m.substring(0, 3) + "****" + m.substring(m.length() - 4) : m;
    }

    private Acct acct(State.User u) {
        Acct a = accts.get(u.id);
        if (a == null) {
            a = new Acct();
            accts.put(u.id, a);
            a.cards.add(newCard(1, "100 USDT Lib experience card", 100, "USDT", 30));
            a.cards.add(newCard(2, "200 USDT mining experience card", 200, "USDT", 30));
        }
        return a;
    }

    private Card newCard(int linkType, String name, double amount, String asset, int days) {
        Card k = new Card();
        k.id = "T" + st.newId(); k.linkType = linkType; k.type = 2; k.name = name; k.amount = amount; k.asset = asset; k.days = days;
        k.until = System.currentTimeMillis() + days * DAY;
        return k;
    }

    // ---------------------------------------------------------------- points
    private void history(Acct a, String name, double points) {
        a.points = r8(a.points + points);
        a.history.add(0, map("name", name, "CreatedAt", iso(System.currentTimeMillis()), "points", num(points)));
    }

    private int streak(Acct a) {
        long t = System.currentTimeMillis();
        if (!a.signed.contains(day(t))) t -= DAY;
        int n = 0;
        for (; a.signed.contains(day(t)); t -= DAY) n++;
        return n;
    }

    private boolean taskDone(String params, State.User u, Acct a) {
        switch (params) {
            case "11": return a.signed.contains(day(System.currentTimeMillis()));
            case "13": return u.twoStep || u.withdrawPassword != null;
            case "12": return "1".equals(String.valueOf(u.extra.get("identity_authenticated")).replace(".0", ""));
            case "6": case "7":
                for (Log l : a.logs) if (l.type == 1 && l.g.mining == params.equals("7")) return true;
                return false;
            case "8":
                for (Packet p : packets) if (p.uid == u.id) return true;
                return false;
            case "9": return !invitees(u).isEmpty();
            default: return false;
        }
    }

    /** The task list of one type (0 all); a task met for the first time pays its points (sign-in pays through signIn). */
    private List<Map<String, Object>> tasks(State.User u, int type) {
        Acct a = acct(u);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] t : TASKS) {
            boolean done = taskDone(t[0], u, a);
            if (done && !t[0].equals("11") && a.tasksPaid.add(t[0])) history(a, "Task: " + t[2], Double.parseDouble(t[3]));
            if (type == 0 || type == Integer.parseInt(t[1]))
                out.add(map("h5_url", "", "rule", t[4], "type", Integer.parseInt(t[1]), "limit", 1, "params", t[0],
                        "icon", img(t[2].substring(0, 1)), "task_name", t[2], "points", t[3], "task_desc", t[4], "done", done));
        }
        return out;
    }

    private Map<String, Object> productJson(Product p, Acct a) {
        String img = s.baseUrl() + "activity/img/product" + p.id;
        Double n = a.bought.get(p.id);
        return map("product_desc", p.desc, "imgs", img + "a.png," + img + "b.png", "count", n == null ? 0 : n.intValue(),
                "start", iso(boot - DAY), "end", iso(boot + 365 * DAY), "amount", p.stock, "exchange_type", 0, "product_name", p.name,
                "type", p.type, "price", p.price, "original_price", p.original, "name", "Points shop", "status", p.status, "ID", p.id, "limit", p.limit);
    }

    private Object homepage(StubServer.Call c) {
        State.User u = c.user();
        Acct a = acct(u);
        List<Map<String, Object>> tasks = tasks(u, 0);
        List<Map<String, Object>> prods = new ArrayList<>(), signs = new ArrayList<>();
        for (Product p : products) prods.add(productJson(p, a));
        long today = dayStart(System.currentTimeMillis());
        // each day at noon Shanghai time: the app prints it in the device's zone and compares calendar days
        for (int i = 6; i >= 0; i--) {
            String d = day(today - i * DAY);
            boolean signed = a.signed.contains(d);
            signs.add(map("sign_in", signed, "date", iso(today - i * DAY + DAY / 2), "need_patch", !signed && i > 0, "points", num(SIGN_POINTS)));
        }
        return map("points", a.points, "sign_in_days", streak(a), "products", prods, "sign_ins", signs, "tasks", tasks,
                "sign_in_config", map("amount", PATCH_COST, "asset", PATCH_ASSET, "limit", 3,
                        "desc", "<p>Sign in every day for " + num(SIGN_POINTS) + " points. A missed day of the last week can be made up for "
                                + num(PATCH_COST) + " " + PATCH_ASSET + ", at most 3 times a month.</p>"));
    }

    private Object signIn(StubServer.Call c) {
        State.User u = c.user();
        Acct a = acct(u);
        long now = System.currentTimeMillis();
        boolean patch = "1".equals(c.get("patch"));
        String d = day(now);
        if (patch) {
            d = day((long) c.num("date", 0) * 1000);
            if (d.compareTo(day(now)) >= 0 || d.compareTo(day(now - 6 * DAY)) < 0) throw err(2102, "only the last 6 days can be made up");
            int month = 0;
            for (String p : a.patched) if (p.startsWith(day(now).substring(0, 7))) month++;
            if (month >= 3) throw err(2103, "no make-up sign-ins left this month");
        }
        if (a.signed.contains(d)) throw err(2104, "already signed in");
        if (patch) take(u, PATCH_ASSET, PATCH_COST);
        if (patch) a.patched.add(d);
        a.signed.add(d);
        history(a, patch ? "Make-up sign-in " + d : "Daily sign-in", SIGN_POINTS);
        return map("days", streak(a), "points", num(SIGN_POINTS));
    }

    private Object shopProducts(StubServer.Call c) {
        Acct a = acct(c.user());
        List<Product> l = new ArrayList<>(products);
        int rank = (int) c.num("type", 0);
        Comparator<Product> cmp = (x, y) -> rank == 1 ? Double.compare(x.price, y.price) : rank == 2 ? Double.compare(x.stock, y.stock)
                : rank == 3 ? Integer.compare(Integer.parseInt(y.id), Integer.parseInt(x.id)) : Integer.compare(Integer.parseInt(x.id), Integer.parseInt(y.id));
        l.sort("2".equals(c.get("status")) ? cmp.reversed() : cmp);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Product p : page(l, c)) out.add(productJson(p, a));
        return map("records", out, "points", num(a.points));
    }

    private Object exchange(StubServer.Call c) {
        State.User u = c.user();
        Acct a = acct(u);
        Product p = null;
        for (Product x : products) if (x.id.equals(c.need("product_id"))) p = x;
        if (p == null || p.status != 1) throw err(2201, "product not available");
        double n = positive(c, "amount");
        if (n != Math.floor(n)) throw err(2202, "amount must be a whole number");
        if (n > p.stock) throw err(2203, "out of stock");
        double had = a.bought.containsKey(p.id) ? a.bought.get(p.id) : 0;
        if (p.limit > 0 && had + n > p.limit) throw err(2204, "over the limit of " + num(p.limit) + " per person");
        double cost = p.price * n;
        if (cost > a.points + 1e-9) throw err(2205, "not enough points");
        if (p.type == 1 && (isEmpty(c.get("person")) || isEmpty(c.get("address")) || isEmpty(c.get("phone"))))
            throw err(2206, "receiver, address and phone are required");
        p.stock -= n;
        a.bought.put(p.id, had + n);
        if (p.asset != null) add(u, p.asset, p.assetAmount * n);
        history(a, "Exchange " + p.name, -cost);
        String no = "PO" + st.newId();
        Map<String, Object> img = productJson(p, a);
        a.orders.add(0, map("order_no", no, "product_name", p.name, "CreatedAt", iso(System.currentTimeMillis()), "status", p.type == 1 ? 0 : 1,
                "product_type", p.type, "exchange_method", p.asset != null ? 1 : 0, "asset_amount", p.asset != null ? num(p.assetAmount * n) : null,
                "asset", p.asset != null ? p.asset : "", "points", num(cost), "amount", (int) n, "imgs", img.get("imgs"),
                "person", c.get("person"), "address", c.get("address"), "phone", c.get("phone")));
        return map("order_no", no);
    }

    private static boolean isEmpty(String v) { return v == null || v.trim().isEmpty(); }
    // ---------------------------------------------------------------- invite
    private static String code(State.User u) { return "ZC" + u.id; }
    private String inviteLink(State.User u) { return s.baseUrl() + "register?invite_code=" + code(u); }
    /** Users who registered with u's invite code (the extra "recommend_code" the account routes keep). */
    private List<State.User> invitees(State.User u) {
        List<State.User> out = new ArrayList<>();
        for (State.User v : st.users.values()) {
            Object rc = v.extra.get("recommend_code");
            if (v.id != u.id && rc != null && code(u).equalsIgnoreCase(String.valueOf(rc).trim())) out.add(v);
        }
        return out;
    }

    /** Pays the reward for each new first-level (30%) and second-level (10%) invitee into the spot USDT account. */
    private Acct settleInvite(State.User u) {
        Acct a = acct(u);
        for (State.User v : invitees(u)) {
            pay(u, a, v, 1);
            for (State.User w : invitees(v)) pay(u, a, w, 2);
        }
        return a;
    }

    private void pay(State.User u, Acct a, State.User v, int level) {
        if (!a.rewarded.add(v.id)) return;
        double amount = INVITE_BASE * (level == 1 ? 0.3 : 0.1);
        add(u, "USDT", amount);
        a.rewards.add(0, map("rebate_time", iso(System.currentTimeMillis()), "commission", amount, "status", 1, "uid", v.id, "level", level));
    }

    private Object inviteIndex(StubServer.Call c) {
        State.User u = c.user();
        Acct a = settleInvite(u);
        double total = 0, today = 0;
        int one = 0, two = 0;
        String d = day(System.currentTimeMillis());
        for (Map<String, Object> r : a.rewards) {
            double v = (Double) r.get("commission");
            total += v;
            if (((String) r.get("rebate_time")).startsWith(d)) today += v;
            if ((Integer) r.get("level") == 1) one++;
            else two++;
        }
        return map("status", 1, "activity_name", "Invite friends", "detail", "<p>Invite friends with your code: you get 30% of the "
                        + num(INVITE_BASE) + " USDT reward for each friend and 10% for each friend they invite.</p>", "activity_id", ICP_ID,
                "max_percent", "40", "one_level_percent", "30", "two_level_percent", "10", "total_amount", num(total * CNY),
                "one_invite_num", String.valueOf(one), "two_invite_num", String.valueOf(two), "commission", num(today * CNY),
                "commission_base", num(INVITE_BASE), "icon", img("Invite"), "open_second_level", 1, "ic_type", 2,
                "last_n_day", 30, "hold_assets", "USDT");
    }

    private Object rank(StubServer.Call c) {
        c.user();
        List<Object[]> rows = new ArrayList<>();
        for (State.User u : st.users.values()) {
            double sum = 0;
            for (Map<String, Object> r : settleInvite(u).rewards) sum += (Double) r.get("commission");
            if (sum > 0) rows.add(new Object[]{mask(u), r8(sum * CNY)});
        }
        rows.sort((x, y) -> Double.compare((Double) y[1], (Double) x[1]));
        List<Object> out = new ArrayList<>();
        for (Object[] r : rows.subList(0, Math.min(rows.size(), (int) c.num("limit", 10)))) out.add(map("username", r[0], "commission", r[1]));
        return out;
    }

    private Object inviteInfo(StubServer.Call c) {
        State.User u = c.user();
        Acct a = settleInvite(u);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : a.rewards) {
            State.User v = st.users.get((Long) r.get("uid"));
            if (v == null) continue;
            boolean ok = "1".equals(String.valueOf(v.extra.get("identity_authenticated")).replace(".0", ""));
            out.add(map("recommend_user_name", mask(v), "user_type", r.get("level"), "real_time", r.get("rebate_time"), "status", ok ? 1 : 0));
        }
        return map("infos", pageOf(out, (int) c.num("page", 1), (int) c.num("limit", 30)), "count", out.size());
    }

    // ---------------------------------------------------------------- Lib, mining
    private Goods find(String id, Boolean mining) {
        for (Goods g : goods) if (g.id.equals(id) && (mining == null || g.mining == mining)) return g;
        throw err(2301, "product not found");
    }

    private double invested(Acct a, Goods g, boolean ownOnly) {
        double v = 0;
        for (Pos p : a.pos) if (p.g == g) v += ownOnly ? p.amount - p.card : p.amount;
        return r8(v);
    }

    private double occupied(Goods g) {
        double v = 0;
        for (Acct a : accts.values()) v += invested(a, g, false);
        return r8(v);
    }

    private double transferable(Acct a, Goods g) {
        double left = g.investUp - invested(a, g, false);
        if (g.allUp > 0) left = Math.min(left, g.allUp - occupied(g));
        return r8(Math.max(0, left));
    }

    private void log(Acct a, Goods g, int type, double amount, double payout, boolean auto) {
        Log l = new Log();
        l.g = g; l.type = type; l.amount = r8(amount); l.payout = r8(payout); l.invest = r8(amount); l.time = System.currentTimeMillis();
        l.auto = auto;
        a.logs.add(0, l);
    }

    /** Pays whole days of earnings since the last settlement; a matured fixed position returns its own part to the spot account. */
    private Acct settle(State.User u) {
        Acct a = acct(u);
        long now = System.currentTimeMillis();
        for (Iterator<Pos> it = a.pos.iterator(); it.hasNext(); ) {
            Pos p = it.next();
            Goods g = p.g;
            long end = g.type == 2 ? p.deposit + g.cycle * DAY : Long.MAX_VALUE;
            long days = (Math.min(now, end) - p.settled) / DAY;
            if (days > 0 && p.amount > 0) {
                double price = usdt(g.earnAsset) > 0 ? usdt(g.asset) / usdt(g.earnAsset) : 1;
                double payout = r8(p.amount * g.rate / 100 / 365 * days * price);
                add(u, g.earnAsset, payout);
                p.settled += days * DAY;
                log(a, g, 3, p.amount, payout, false);
                a.logs.get(0).time = p.settled; // paid at the end of the last whole day
            }
            if (now >= end) {
                add(u, g.asset, p.amount - p.card);
                log(a, g, 2, p.amount - p.card, 0, false);
                a.logs.get(0).time = end;
                it.remove();
            }
        }
        a.logs.sort((x, y) -> Long.compare(y.time, x.time));
        return a;
    }

    private double earned(Acct a, boolean mining, long from) {
        double v = 0;
        for (Log l : a.logs) if (l.type == 3 && l.g.mining == mining && l.time >= from) v += l.payout * usdt(l.g.earnAsset);
        return r8(v);
    }

    private Object index(State.User u, boolean mining) {
        Acct a = settle(u);
        String name = mining ? "Mining" : "Lib";
        long today = dayStart(System.currentTimeMillis());
        double total = 0;
        for (Pos p : a.pos) if (p.g.mining == mining) total += p.amount * usdt(p.g.asset);
        double yesterday = earned(a, mining, today - DAY) - earned(a, mining, today);
        double unit = mining ? 1 : CNY; // the Lib page converts from CNY, the mining pages from USDT
        return map("total_earning", num(earned(a, mining, 0) * unit), "yesterday_earning", num(yesterday * unit), "total_invest", num(total * unit),
                "banner", img(name), "rule", "<p>" + name + ": earnings are paid into the spot account every day; "
                        + "fixed products return the principal when their cycle ends.</p>",
                "share_banner_one", img(name + " 1"), "share_banner_two", img(name + " 2"),
                "share_banner_three", "", "invite_link", inviteLink(u));
    }

    /** The Assets tab's Finance page: one row per Lib (type 21) or mining (type 25) product the user holds own money in; the
     *  total valued in USDT at the market prices, sent in CNY as the other asset totals are. */
    private Object financeAsset(State.User u) {
        Acct a = settle(u);
        List<Object> rows = new ArrayList<>();
        double total = 0;
        for (Goods g : goods) {
            double held = invested(a, g, true), profit = 0;
            if (held <= 0) continue;
            for (Log l : a.logs) if (l.type == 3 && l.g == g) profit += l.payout * usdt(g.earnAsset) / usdt(g.asset);
            total += held * usdt(g.asset);
            rows.add(map("type", g.mining ? 25 : 21, "asset", g.asset, "profit_amount", num(profit), "invest_amount", num(held),
                    "activity_name", g.mining ? "Mining" : "Lib", "name", g.name, "total_amount", num(held * usdt(g.asset) * CNY),
                    "activity_id", g.mining ? MINE_ID : LIB_ID, "url", null));
        }
        return map("total_amount", num(total * CNY), "app_list", rows);
    }

    private Map<String, Object> libAsset(Acct a, Goods g) {
        int holders = 0;
        for (Acct x : accts.values()) if (invested(x, g, false) > 0) holders++;
        return map("is_hot_new", g.hot, "all_invest_up", g.allUp > 0 ? g.allUp : null, "amount_low", g.amountLow, "advance_unlock", g.advance,
                "warm_start_time", iso(g.start - 3 * DAY), "warm_end_time", iso(g.start), "invest_up", g.investUp, "to_invest_time", iso(g.start),
                "end_time", iso(g.end), "cycle", g.cycle, "activity_id", LIB_ID, "asset", g.asset, "icon", img(g.asset),
                "earn_up", num(g.up), "earning", num(g.rate), "earn_low", num(g.low), "goods_type", g.type, "id", g.id,
                "user_invest", num(invested(a, g, false)), "state", g.state, "virtual_num", holders, "goods_name", g.name);
    }

    private List<Map<String, Object>> libList(State.User u) {
        Acct a = settle(u);
        List<Goods> l = new ArrayList<>();
        for (Goods g : goods) if (!g.mining) l.add(g);
        l.sort(Comparator.comparingInt(g -> g.cycle));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Goods g : l) out.add(libAsset(a, g));
        return out;
    }

    private Map<String, Object> mineGoods(Acct a, Goods g) {
        double output = 0;
        for (Acct x : accts.values()) for (Log l : x.logs) if (l.g == g && l.type == 3) output += l.payout;
        String daily = num(g.rate / 365);
        return map("goods_name", g.name, "goods_name_en", g.nameEn, "asset", g.asset, "goods_type", g.type,
                "earning_asset_icon", img(g.earnAsset), "icon", img(g.asset),
                "warm_start_time", iso(g.start - 3 * DAY), "warm_end_time", iso(g.start), "to_invest_time", iso(g.start), "end_time", iso(g.end),
                "all_invest_up", num(g.allUp), "amount_low", num(g.amountLow), "invest_up", num(g.investUp), "cycle", g.cycle,
                "earning_asset", g.earnAsset, "virtual_profit", num(output), "occupied", num(occupied(g)), "state", g.state, "is_hot_new", g.hot,
                "earn_up", num(g.up), "earn_low", num(g.low), "daily_profit", daily, "profit", num(g.rate), "earning", num(g.rate),
                "detail_cn", detail(g), "detail_en", detail(g), "virtual_daily_profit", daily, "id", g.id, "activity_id", MINE_ID,
                "advance_unlock", g.advance, "user_invest", num(invested(a, g, false)));
    }

    private Object mineLists(State.User u, boolean hotOnly) {
        Acct a = settle(u);
        List<Object> flex = new ArrayList<>(), fixed = new ArrayList<>();
        for (Goods g : goods) {
            if (!g.mining || hotOnly && g.hot != 1) continue;
            (g.type == 1 ? flex : fixed).add(mineGoods(a, g));
        }
        return map("flexible_list", flex, "fixed_list", fixed);
    }

    private static String detail(Goods g) {
        return "<p>" + g.name + ": from " + num(g.amountLow) + " " + g.asset + ", at most " + num(g.investUp) + " " + g.asset + " per user; "
                + (g.type == 1 ? "take it out at any time." : "locked for " + g.cycle + " days" + (g.advance == 1 ? ", early unlock allowed." : "."))
                + " Earnings are paid in " + g.earnAsset + ".</p>";
    }

    /** GetUserAsset (spot balance and room left) or GetInvestBalance (own money in the product). */
    private Object userAsset(StubServer.Call c, boolean mining, boolean invested) {
        State.User u = c.user();
        Acct a = settle(u);
        Goods g = find(c.need("goods_id"), mining);
        long now = System.currentTimeMillis(), rate = dayStart(now) + DAY;
        Map<String, Object> m = map("amount", num(invested ? invested(a, g, true) : st.balance(u, g.asset)), "precision", precision(g.asset),
                "detail_cn", detail(g), "detail_en", detail(g));
        if (invested) m.put("currency_time", human(now));
        if (invested) return m;
        m.putAll(map("transferable", num(transferable(a, g)), "currency_time", human(g.type == 1 ? rate : rate + g.cycle * DAY),
                "invest_time", human(now), "rate_time", human(rate), "unlock_time", g.type == 1 ? "--" : human(now + g.cycle * DAY)));
        return m;
    }

    private Pos newPos(Acct a, Goods g) {
        if (g.type == 1) for (Pos p : a.pos) if (p.g == g) return p;
        Pos p = new Pos();
        p.g = g; p.deposit = System.currentTimeMillis();
        p.settled = dayStart(p.deposit) + DAY; // earnings start at the next midnight, as JoinActivity answers
        a.pos.add(p);
        return p;
    }

    private Map<String, Object> joined(Goods g) {
        long now = System.currentTimeMillis(), start = dayStart(now) + DAY;
        return map("start_time", iso(start), "dividend_time", human(start + DAY), "deposit_time", human(g.type == 1 ? start + DAY : now + g.cycle * DAY));
    }

    private Object join(StubServer.Call c, boolean mining) {
        State.User u = c.user();
        Acct a = settle(u);
        Goods g = find(c.need("goods_id"), mining);
        double amount = positive(c, "amount");
        if (g.state != 1) throw err(2311, "the product is not open");
        if (g.hot == 3) throw err(2312, "this product takes an experience card");
        if (amount < g.amountLow - 1e-12) throw err(2313, "at least " + num(g.amountLow) + " " + g.asset);
        if (amount > transferable(a, g) + 1e-12) throw err(2314, "over the limit: " + num(transferable(a, g)) + " " + g.asset + " left");
        take(u, g.asset, amount);
        Pos p = newPos(a, g);
        p.amount = r8(p.amount + amount);
        log(a, g, 1, amount, 0, "1".equals(c.get("is_repeat")));
        return joined(g);
    }

    private Object back(StubServer.Call c, boolean mining) {
        State.User u = c.user();
        Acct a = settle(u);
        Goods g = find(c.need("goods_id"), mining);
        double amount = positive(c, "amount");
        if (g.type == 2 && g.advance != 1) throw err(2321, "fixed products unlock when their cycle ends");
        if (amount > invested(a, g, true) + 1e-12) throw err(2322, "more than you hold in the product");
        double left = amount;
        for (Iterator<Pos> it = a.pos.iterator(); it.hasNext() && left > 1e-12; ) {
            Pos p = it.next();
            if (p.g != g) continue;
            double part = Math.min(left, p.amount - p.card);
            p.amount = r8(p.amount - part);
            left = r8(left - part);
            if (p.amount <= 1e-12) it.remove();
        }
        add(u, g.asset, amount);
        log(a, g, 2, amount, 0, false);
        long now = System.currentTimeMillis();
        return map("received_time", human(now), "restart_time", iso(now), "unlock_time", human(now));
    }

    private Object logs(StubServer.Call c, boolean mining) {
        Acct a = settle(c.user());
        int type = (int) c.num("log_type", 1), gt = (int) c.num("goods_type", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Log l : a.logs) {
            Goods g = l.g;
            boolean kind = mining ? gt == 0 || g.type == gt : gt == 0 || gt == 1 && g.type == 1 || gt > 1 && g.cycle == gt;
            if (g.mining != mining || l.type != (type == 1 || type == 2 ? type : 3) || !kind) continue;
            long end = g.type == 2 ? l.time + g.cycle * DAY : l.time;
            out.add(map("goods_name", g.name, "is_auto", l.auto ? "1" : "0", "payout_amount", l.payout, "earning_asset", g.earnAsset,
                    "cnt_earn", "1", "cycle", g.cycle, "asset", g.asset, "goods_type", g.type, "log_type", l.type, "amount", num(l.amount),
                    "remain_amount", num(invested(a, g, false)), "earn_up", g.up, "earn_low", g.low, "status", l.status,
                    "deposit_time", iso(l.time), "unlock_time", iso(l.type == 1 ? end : l.time), "interval_time", iso(l.time),
                    "invest_amount", l.invest));
        }
        String key = type == 1 ? "invest_data" : type == 2 ? "unlock_data" : "interval_data";
        return map(key, pageOf(out, (int) c.num("page", 1), 10), "count", out.size());
    }

    // ---------------------------------------------------------------- cards
    private static int status(Card k) {
        if (k.status == 0 && System.currentTimeMillis() > k.until) k.status = 1;
        return k.status;
    }

    /** All of the user's cards on page 1 (the list is short), filtered. */
    private Object cards(StubServer.Call c, java.util.function.Predicate<Card> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Card k : acct(c.user()).cards) if (keep.test(k)) out.add(card(k));
        return map("list", c.num("page", 1) > 1 ? list() : out);
    }

    private static boolean fits(Card k, Goods g) { return k.asset.equals(g.asset) && k.linkType == (g.mining ? 2 : 1) && g.state == 1; }
    private static Map<String, Object> card(Card k) {
        return map("link_type", k.linkType, "status", status(k), "type", k.type, "amount", num(k.amount), "asset", k.asset, "valid_type", 2,
                "ticket_name", k.name, "valid_time", iso(k.until), "valid_day", String.valueOf(k.days),
                "detail", "Adds " + num(k.amount) + " " + k.asset + " to a " + (k.linkType == 1 ? "Lib" : "mining")
                        + " product; you keep the earnings, the card amount itself cannot be taken out.", "ticket_id", k.id, "link", k.link);
    }

    /** TicketJoinActivity (and mining JoinActivity with a ticket_id): the card's amount joins the product, the card becomes used. */
    private Object useTicket(StubServer.Call c, boolean mining) {
        State.User u = c.user();
        Acct a = settle(u);
        Goods g = find(c.need("goods_id"), mining);
        Card k = null;
        for (Card x : a.cards) if (x.id.equals(c.need("ticket_id"))) k = x;
        if (k == null || status(k) != 0) throw err(2401, "the card is not usable");
        if (!fits(k, g)) throw err(2402, "the card does not fit this product");
        k.status = 2;
        Pos p = newPos(a, g);
        p.amount = r8(p.amount + k.amount); p.card = r8(p.card + k.amount);
        log(a, g, 1, k.amount, 0, false);
        return joined(g);
    }

    // ---------------------------------------------------------------- small balances
    private Acct smallAcct(State.User u) {
        Acct a = acct(u);
        String d = day(System.currentTimeMillis());
        if (!d.equals(a.smallDay)) { a.smallDay = d; a.smallToday = 0; }
        return a;
    }

    private Object smallInfo(StubServer.Call c) {
        State.User u = c.user();
        Acct a = smallAcct(u);
        List<Object> assets = new ArrayList<>();
        for (Map.Entry<String, Double> e : u.balances.entrySet()) {
            double value = r8(e.getValue() * usdt(e.getKey()));
            if (!e.getKey().equals(SMALL_TO) && e.getValue() > 0 && value > 0 && value < SMALL_UP)
                assets.add(map("asset", e.getKey(), "blance", e.getValue(), "valuation_amount", value, "exchange_amount", value));
        }
        String d = "<p>Balances worth less than " + num(SMALL_UP) + " USDT can be turned into " + SMALL_TO + " (fee " + num(SMALL_FEE * 100)
                + "%), up to " + num(SMALL_UP) + " USDT a day.</p>";
        return map("detail_cn", d, "detail_en", d, "valuation_up", SMALL_UP, "total_amount", a.smallToday, "valuation_asset", "USDT",
                "to_asset", SMALL_TO, "assets", assets);
    }

    /** {sum, fee, over limit} for a comma list of assets. */
    private double[] valuation(State.User u, String assets) {
        Acct a = smallAcct(u);
        double sum = 0;
        for (String x : assets.split(",")) {
            double value = st.balance(u, x.trim()) * usdt(x.trim());
            if (x.trim().equals(SMALL_TO) || !(value > 0) || value >= SMALL_UP) throw err(2501, x.trim() + " cannot be exchanged");
            sum += value;
        }
        return new double[]{r8(sum), r8(sum * SMALL_FEE), a.smallToday + sum > SMALL_UP + 1e-9 ? 1 : 0};
    }

    private static Object valuationJson(double[] v) { return map("amount", num(v[0] - v[1]), "price", num(v[1]), "limit_status", v[2] > 0 ? 1 : 0); }
    private Object smallExchange(StubServer.Call c) {
        State.User u = c.user();
        Acct a = smallAcct(u);
        double[] v = valuation(u, c.need("assets"));
        if (v[2] > 0) throw err(2502, "over today's limit of " + num(SMALL_UP) + " USDT");
        String no = "AE" + st.newId(), at = iso(System.currentTimeMillis());
        List<Map<String, Object>> rows = new ArrayList<>();
        List<String> from = new ArrayList<>(), amounts = new ArrayList<>();
        for (String x : c.need("assets").split(",")) {
            String asset = x.trim();
            double bal = st.balance(u, asset), value = r8(bal * usdt(asset)), fee = r8(value * SMALL_FEE);
            u.balances.put(asset, 0.0);
            from.add(asset);
            amounts.add(num(bal));
            rows.add(map("order_no", no, "created_at", at, "real_amount", num(value - fee), "deal_fee", num(fee), "from_asset", asset,
                    "to_asset", SMALL_TO, "from_amount", num(bal)));
        }
        add(u, SMALL_TO, v[0] - v[1]);
        a.smallToday = r8(a.smallToday + v[0]);
        a.smallOrders.add(0, map("order_no", no, "created_at", at, "real_amount", num(v[0] - v[1]), "deal_fee", num(v[1]),
                "from_asset", String.join(",", from), "to_asset", SMALL_TO, "from_amount", String.join(",", amounts)));
        a.smallDetails.put(no, rows);
        return map("order_no", no, "amount", num(v[0] - v[1]));
    }

    // ---------------------------------------------------------------- red packets
    private Packet packet(String id) {
        for (Packet p : packets) {
            if (!p.id.equals(id)) continue;
            double left = remain(p);
            if (p.status < 3 && System.currentTimeMillis() > p.created + DAY) {
                p.status = 4; p.finished = p.created + DAY;
                State.User owner = st.users.get(p.uid);
                if (owner != null && left > 0) add(owner, p.asset, left);
            }
            return p;
        }
        throw err(2601, "red packet not found");
    }

    private static double remain(Packet p) {
        double v = 0;
        for (int i = p.draws.size(); i < p.shares.size(); i++) v += p.shares.get(i);
        return r8(v);
    }

    private Object give(StubServer.Call c) {
        State.User u = c.user();
        String asset = c.need("asset"), pwd = c.get("asset_pwd");
        double amount = positive(c, "amount");
        int count = (int) c.num("count", 0);
        if (count < 1 || count > 100) throw err(2602, "1 to 100 packets");
        if (amount < count * 1e-6) throw err(2603, "the amount is too small for " + count + " packets");
        if (isEmpty(pwd)) throw err(2604, "asset password required");
        if (u.withdrawPassword != null && !u.withdrawPassword.equals(pwd)) throw err(2605, "asset password wrong");
        take(u, asset, amount);
        Packet p = new Packet();
        p.id = "RP" + st.newId(); p.uid = u.id; p.asset = asset; p.amount = r8(amount); p.count = count; p.theme = c.get("theme");
        p.blessing = c.get("blessing") == null ? "" : c.get("blessing"); p.created = System.currentTimeMillis();
        Random r = new Random(p.id.hashCode());
        double left = p.amount, min = 1e-8;
        for (int i = count; i > 1; i--) {
            double share = r8(Math.max(min, Math.min(left - min * (i - 1), r.nextDouble() * left / i * 2)));
            p.shares.add(share);
            left = r8(left - share);
        }
        p.shares.add(left);
        packets.add(0, p);
        return shareUrl(p);
    }

    private String shareUrl(Packet p) { return s.baseUrl() + "activity/redPacket/Draw?packet_id=" + p.id; }
    /** The signed-in user opens a shared packet and gets the next share. */
    private Object draw(StubServer.Call c) {
        State.User u = c.user();
        Packet p = packet(c.need("packet_id"));
        if (p.status >= 3) throw err(2611, p.status == 3 ? "all packets are taken" : "the red packet has expired");
        for (Object[] d : p.draws) if ((Long) d[0] == u.id) throw err(2612, "already opened");
        double share = p.shares.get(p.draws.size());
        long now = System.currentTimeMillis();
        p.draws.add(new Object[]{u.id, share, now});
        add(u, p.asset, share);
        p.status = p.draws.size() == p.count ? 3 : 2;
        if (p.status == 3) p.finished = now;
        return map("packet_id", p.id, "asset", p.asset, "amount", num(share));
    }

    private Object packetRecords(StubServer.Call c, boolean given) {
        State.User u = c.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Packet x : new ArrayList<>(packets)) {
            Packet p = packet(x.id);
            String fin = p.finished > 0 ? iso(p.finished) : null;
            if (given && p.uid == u.id)
                out.add(map("id", p.id, "order_no", p.id, "uid", String.valueOf(p.uid), "asset", p.asset, "amount", num(p.amount), "draw_time", null,
                        "finish_time", fin, "status", p.status, "created_at", iso(p.created)));
            if (!given) for (Object[] d : p.draws)
                if ((Long) d[0] == u.id)
                    out.add(map("id", p.id + "-" + u.id, "order_no", p.id, "uid", String.valueOf(u.id), "asset", p.asset, "amount", num((Double) d[1]),
                            "draw_time", iso((Long) d[2]), "finish_time", fin, "status", p.status, "created_at", iso(p.created)));
        }
        if (!given) out.sort((x, y) -> ((String) y.get("draw_time")).compareTo((String) x.get("draw_time")));
        return map(given ? "GiveRedPackets" : "DrawRedPackets", pageOf(out, (int) c.num("pageIndex", 1), 10), "Count", out.size());
    }

    private Object packetInfo(StubServer.Call c) {
        State.User u = c.user();
        Packet p = packet(c.need("packet_id"));
        State.User owner = st.users.get(p.uid);
        double drawn = 0, mine = 0, best = -1;
        String lucky = "";
        List<Map<String, Object>> draws = new ArrayList<>();
        for (Object[] d : p.draws) {
            double v = (Double) d[1];
            drawn += v;
            if ((Long) d[0] == u.id) mine = v;
            if (v > best) {
                best = v;
                lucky = String.valueOf(d[0]);
            }
            State.User who = st.users.get((Long) d[0]);
            draws.add(0, map("uid", String.valueOf(d[0]), "amount", num(v), "draw_time", iso((Long) d[2]), "phone_email", who == null ? "" : mask(who)));
        }
        return map("QrCode", shareUrl(p), "theme", p.theme, "status", p.status, "blessing", p.blessing,
                "give_phone_email", owner == null ? "" : mask(owner), "asset", p.asset, "total_count", p.count, "draw_count", p.draws.size(),
                "remain_amount", num(p.status == 4 ? 0 : remain(p)), "amount", num(p.amount), "draw_amount", num(drawn), "my_amount", num(mine),
                "created_at", iso(p.created), "finish_time", p.finished > 0 ? iso(p.finished) : "", "Lucky", p.status == 3 ? lucky : "",
                "Draws", pageOf(draws, (int) c.num("page_index", 1), 10));
    }
}
