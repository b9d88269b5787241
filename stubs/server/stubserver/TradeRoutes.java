// Stand-in exchange server: spot and margin trading and orders.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.AssetRoutes.err;
import static stubserver.AssetRoutes.filled;
import static stubserver.AssetRoutes.iso;
import static stubserver.AssetRoutes.r8;
import static stubserver.CoreRoutes.map;

/**
 * Orders against MarketBook's levels (house liquidity plus the resting orders placed here). Side 1 sell, 2 buy; type 1
 * limit, 2 market (a market buy's amount is quote money), 3 plan (stop-limit: waits with its funds frozen until the last
 * price crosses the trigger, operator 2 = price >= trigger, 1 = price <= trigger, then becomes a limit order). Status 1
 * open/waiting, 2 done (filled, closed, or triggered), 3 cancelled. Fees: taker 0.2 %, maker 0.1 %, taken from what is
 * received. Margin: a separate margin wallet per user; lend credits it, repay takes from it first and then from spot,
 * paying interest (0.01 % an hour, first hour at once) before principal.
 */
public final class TradeRoutes {
    static final double TAKER = 0.002, MAKER = 0.001, RATE = 0.0001, EPS = 1e-10;

    static final class Order {
        String id, market, base, quote;
        State.User u;
        int side, type, operator, status = 1;
        double price, amount, left, stock, money, fee, trigger, frozen;
        long ctime = System.currentTimeMillis(), mtime = ctime;

        boolean buy() {
            return side == 2;
        }

        String pays() {
            return buy() ? quote : base;
        }
    }

    static final class Loan {
        String asset;
        long user, time = System.currentTimeMillis(), feeTime = time;
        double amount, back, feeDue;
    }

    private final StubServer s;
    private final State st;
    private final MarketBook book;
    private final AssetRoutes w;
    final List<Order> orders = new ArrayList<>();
    final List<Map<String, Object>> fills = new ArrayList<>();
    final Map<Long, Map<String, Double>> margin = new HashMap<>();
    final List<Loan> loans = new ArrayList<>();
    /** Repayments (type 2) and interest charges (type 3) with the user id under "user". */
    final List<Map<String, Object>> leverLog = new ArrayList<>();
    private final Set<State.User> touched = new LinkedHashSet<>();
    private boolean triggering;

    /** The books and last prices as the server started, per market: {bids, asks, price}. */
    private final Map<String, Object[]> start = new HashMap<>();

    private TradeRoutes(StubServer s) {
        this.s = s;
        this.st = s.state;
        this.book = MarketBook.of(s);
        this.w = AssetRoutes.of(s);
        for (String m : st.markets.keySet()) start.put(m, new Object[]{book.levels(m, true), book.levels(m, false), st.markets.get(m).price});
    }

    private static final Map<StubServer, TradeRoutes> ALL = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static void register(StubServer s) {
        TradeRoutes t = new TradeRoutes(s);
        ALL.put(s, t);
        t.routes();
    }

    /** The trading routes of a server, for tests. */
    public static TradeRoutes of(StubServer s) {
        return ALL.get(s);
    }

    /** Places an order for the user as the order routes do (side 1 sell, 2 buy; type 1 limit, 2 market); returns its view. */
    public Map<String, Object> placeFor(State.User u, String market, int side, int type, double amount, double price) {
        synchronized (st) {
            return view(place(u, market, side, type, amount, price, 0, 0));
        }
    }

    /** The user's orders (any status, oldest first) as the order routes show them. */
    public List<Map<String, Object>> ordersOf(State.User u) {
        synchronized (st) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Order o : orders) if (o.u == u) out.add(view(o));
            return out;
        }
    }

    /** For tests: cancels every open order (funds released) and puts the books and last prices back as they started. */
    public void reset() {
        synchronized (st) {
            for (Order o : new ArrayList<>(orders)) if (o.status == 1) finish(o, 3);
            for (Map.Entry<String, Object[]> e : start.entrySet()) {
                String m = e.getKey();
                for (int i = 0; i < 2; i++) {
                    boolean buy = i == 0;
                    for (Map.Entry<Double, Double> l : book.levels(m, buy).entrySet()) book.removeResting(m, buy, l.getKey(), l.getValue());
                    @SuppressWarnings("unchecked") Map<Double, Double> levels = (Map<Double, Double>) e.getValue()[i];
                    for (Map.Entry<Double, Double> l : levels.entrySet()) book.addResting(m, buy, l.getKey(), l.getValue());
                }
                st.markets.get(m).price = (Double) e.getValue()[2];
            }
            calls.clear();
        }
    }

    /** The user's fills, oldest first: {ID, order, price, volume, fee, ...}. */
    public List<Map<String, Object>> fillsOf(State.User u) {
        synchronized (st) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : fills) if (f.get("user").equals(u.id)) out.add(new LinkedHashMap<>(f));
            return out;
        }
    }

    /** What the user owes on margin in the asset (principal and interest) and holds in the margin wallet. */
    public Map<String, Object> leverOf(State.User u, String asset) {
        synchronized (st) {
            Map<String, Object> m = new LinkedHashMap<>(leverDetail(u, asset));
            m.put("wallet", marginOf(u).getOrDefault(asset, 0.0));
            return m;
        }
    }

    static double floor(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.DOWN).doubleValue();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    Map<String, Object> view(Order o) {
        return map("id", o.id, "market", o.market, "ctime", o.ctime / 1000.0, "time", o.mtime / 1000.0, "mtime", o.mtime / 1000.0,
                "status", o.status, "user", String.valueOf(o.u.id), "side", o.side, "type", o.type, "operator", o.operator,
                "price", o.price, "amount", o.amount, "left", r8(o.left), "deal_stock", r8(o.stock), "deal_money", r8(o.money),
                "deal", r8(o.money), "deal_fee", r8(o.fee), "fee", r8(o.fee), "taker_fee", TAKER, "marker_fee", MAKER, "trigger", o.trigger);
    }

    void event(Order o, int e) {
        o.mtime = now();
        book.orderChanged(o.u, e, view(o));
    }

    String desc(Order o) {
        return (o.buy() ? "Buy " : "Sell ") + o.base + "/" + o.quote;
    }

    // ---------------- placing and matching ----------------

    Order place(State.User u, String market, int side, int type, double amount, double price, double trigger, int operator) {
        State.Market m = st.markets.get(market == null ? null : market.toUpperCase());
        if (m == null) throw err(1003, "unknown market " + market);
        if (side != 1 && side != 2) throw err(1002, "bad side");
        int pp = book.pricePrecision(m.name()), ap = book.amountPrecision(m.name());
        Order o = new Order();
        o.u = u; o.market = m.name(); o.base = m.base; o.quote = m.quote; o.side = side; o.type = type;
        o.price = type == 2 ? 0 : BigDecimal.valueOf(price).setScale(pp, RoundingMode.HALF_UP).doubleValue();
        o.amount = o.left = type == 2 && side == 2 ? floor(amount, 8) : floor(amount, ap);
        o.trigger = trigger; o.operator = operator;
        if (o.amount <= 0) throw err(2101, "amount too small");
        if (type != 2 && o.price <= 0) throw err(2102, "bad price");
        if (type == 3 && (trigger <= 0 || (operator != 1 && operator != 2))) throw err(2103, "bad trigger or operator");
        double need = o.buy() ? (type == 2 ? o.amount : r8(o.amount * o.price)) : o.amount;
        if (st.balance(u, o.pays()) < need - EPS) throw err(2001, "insufficient " + o.pays() + " balance");
        if (type == 2 && book.levels(o.market, !o.buy()).isEmpty()) throw err(2104, "no orders to match");
        o.id = String.valueOf(st.newId());
        orders.add(o);
        touched.add(u);
        if (type == 3) {
            freeze(o, need, "Plan order: " + desc(o));
            event(o, 1);
        } else {
            event(o, 1);
            match(o);
            if (type == 1 && o.left > EPS) {
                freeze(o, o.buy() ? r8(o.left * o.price) : o.left, desc(o) + " (order frozen)");
                book.addResting(o.market, o.buy(), o.price, o.left);
                event(o, 2);
            } else {
                finish(o, 2);
            }
        }
        afterTrades();
        return o;
    }

    void freeze(Order o, double amount, String desc) {
        w.move(o.u, o.pays(), -amount, amount, "trade", desc, null);
        o.frozen = amount;
    }

    /** Ends the order (2 done, 3 cancelled): releases what is still frozen for it and takes it off the book. */
    void finish(Order o, int status) {
        if (o.status == 1 && o.type == 1 && o.left > EPS && o.frozen > 0) book.removeResting(o.market, o.buy(), o.price, o.left);
        if (o.frozen > 0) w.move(o.u, o.pays(), o.frozen, -o.frozen, "trade", desc(o) + (status == 3 ? " (cancelled)" : " (closed)"), null);
        o.frozen = 0; o.status = status;
        touched.add(o.u);
        event(o, 3);
    }

    /** Takes the opposite side best price first: resting orders at a level first, then the house part of it. */
    void match(Order o) {
        int ap = book.amountPrecision(o.market);
        for (Map.Entry<Double, Double> e : book.levels(o.market, !o.buy()).entrySet()) {
            double p = e.getKey(), house = e.getValue();
            if (o.type != 2 && (o.buy() ? p > o.price + EPS : p < o.price - EPS)) return;
            List<Order> makers = new ArrayList<>();
            for (Order m : orders) {
                if (m != o && m.status == 1 && m.type == 1 && m.frozen > 0 && m.market.equals(o.market) && m.side != o.side
                        && Math.abs(m.price - p) < EPS) {
                    makers.add(m);
                    house -= m.left;
                }
            }
            for (Order m : makers) if (!fill(o, m, p, Math.min(m.left, qty(o, p, ap)))) return;
            if (house > EPS && !fill(o, null, p, Math.min(floor(house, ap), qty(o, p, ap)))) return;
        }
    }

    static double qty(Order o, double p, int ap) {
        return o.type == 2 && o.buy() ? floor(o.left / p, ap) : o.left;
    }

    boolean fill(Order t, Order m, double p, double q) {
        if (q <= EPS) return false;
        double money = r8(q * p);
        settle(t, p, q, money, false);
        if (m != null) settle(m, p, q, money, true);
        book.removeResting(t.market, !t.buy(), p, q);
        book.recordFill(t.market, p, q, t.buy());
        if (m != null) {
            if (m.left <= EPS) finish(m, 2);
            else event(m, 2);
        }
        return true;
    }

    /** Moves one side's balances for a fill; a maker pays from its frozen funds. */
    void settle(Order o, double p, double q, double money, boolean maker) {
        double fee = r8((o.buy() ? q : money) * (maker ? MAKER : TAKER));
        double pay = o.buy() ? money : q;
        if (maker) {
            double fromFrozen = Math.min(pay, o.frozen);
            w.move(o.u, o.pays(), -(pay - fromFrozen), -fromFrozen, "trade", desc(o), null);
            o.frozen = r8(o.frozen - fromFrozen);
        } else {
            w.move(o.u, o.pays(), -pay, 0, "trade", desc(o), null);
        }
        w.move(o.u, o.buy() ? o.base : o.quote, r8((o.buy() ? q : money) - fee), 0, "trade", desc(o), null);
        o.left = r8(o.left - (o.type == 2 && o.buy() ? money : q));
        o.stock = r8(o.stock + q); o.money = r8(o.money + money); o.fee = r8(o.fee + fee);
        long t = now();
        fills.add(map("ID", String.valueOf(st.newId()), "order", o.id, "user", o.u.id, "market", o.market, "side", o.side, "price", p,
                "volume", q, "amount", q, "deal", money, "fee", fee, "fee_asset", o.buy() ? o.base : o.quote, "time", t / 1000.0,
                "CreatedAt", iso(t), "role", maker ? 2 : 1));
        touched.add(o.u);
    }

    /** After trades: plan orders whose trigger the last price crossed become limit orders; then asset pushes. */
    void afterTrades() {
        if (triggering) return;
        triggering = true;
        try {
            for (boolean again = true; again; ) {
                again = false;
                for (Order p : new ArrayList<>(orders)) {
                    if (p.type != 3 || p.status != 1) continue;
                    double last = st.markets.get(p.market).price;
                    if (p.operator == 2 ? last < p.trigger : last > p.trigger) continue;
                    finish(p, 2);
                    again = true;
                    try {
                        place(p.u, p.market, p.side, 1, p.amount, p.price, 0, 0);
                    } catch (StubServer.ApiError e) {
                        // the funds were released; the triggered order could not be placed
                    }
                }
            }
        } finally {
            triggering = false;
        }
        for (State.User u : touched) book.assetsChanged(u);
        touched.clear();
    }

    Order own(State.User u, String id) {
        for (Order o : orders) if (o.u == u && o.id.equals(id)) return o;
        throw err(2105, "no such order");
    }

    void cancel(State.User u, String id) {
        Order o = own(u, id);
        if (o.status != 1) throw err(2106, "the order is no longer open");
        finish(o, 3);
    }

    Map<String, Object> list(StubServer.Call c, boolean open) {
        State.User u = c.user();
        String market = c.get("market"), side = c.get("side"), type = c.get("type");
        List<Object> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.u == u && (o.status == 1) == open && (!filled(market) || o.market.equalsIgnoreCase(market))
                    && (!filled(side) || side.equals(String.valueOf(o.side))) && (!filled(type) || "0".equals(type) || type.equals(String.valueOf(o.type)))) {
                rows.add(view(o));
            }
        }
        return AssetRoutes.page(rows, c);
    }

    Map<String, Object> fillRows(StubServer.Call c, Predicate<Map<String, Object>> keep, String... keys) {
        List<Object> rows = new ArrayList<>();
        for (int i = fills.size() - 1; i >= 0; i--) {
            Map<String, Object> f = fills.get(i);
            if (!keep.test(f)) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            for (String k : keys) r.put(k.equals("id") ? "id" : k, f.get(k.equals("id") ? "ID" : k));
            rows.add(r);
        }
        return AssetRoutes.page(rows, c);
    }

    /** What a market order of this size would take now: {deal_stock, deal_money, edge_price} ("0" when nothing). */
    Map<String, Object> estimate(String market, int side, double amount) {
        State.Market m = st.markets.get(market == null ? null : market.toUpperCase());
        if (m == null) throw err(1003, "unknown market " + market);
        int ap = book.amountPrecision(m.name());
        double left = amount, stock = 0, money = 0, edge = 0;
        for (Map.Entry<Double, Double> e : book.levels(m.name(), side != 2).entrySet()) {
            if (left <= EPS) break;
            double p = e.getKey(), q = side == 2 ? Math.min(e.getValue(), floor(left / p, ap)) : Math.min(e.getValue(), left);
            if (q <= EPS) break;
            stock += q; money += q * p; left -= side == 2 ? q * p : q; edge = p;
        }
        return map("deal_stock", AssetRoutes.s8(stock), "deal_money", AssetRoutes.s8(money),
                "edge_price", edge == 0 ? "0" : MarketBook.fmt(edge, book.pricePrecision(m.name())));
    }

    // ---------------- margin ----------------

    Map<String, Double> marginOf(State.User u) {
        return margin.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    /** Charges the whole hours since the last charge on what is still lent. */
    void accrue(State.User u, String asset) {
        for (Loan l : loans) {
            if (l.user != u.id || !l.asset.equals(asset) || l.amount - l.back <= EPS) continue;
            long hours = (now() - l.feeTime) / 3600000L;
            if (hours > 0) charge(l, r8((l.amount - l.back) * RATE * hours), l.feeTime + hours * 3600000L);
        }
    }

    void charge(Loan l, double fee, long time) {
        l.feeDue = r8(l.feeDue + fee);
        l.feeTime = time;
        leverLog.add(map("user", l.user, "type", 3, "asset", l.asset, "fee", fee, "fee_time", iso(time), "fee_hour", RATE * 100, "status", 1));
    }

    Map<String, Object> leverDetail(State.User u, String asset) {
        accrue(u, asset);
        double lent = 0, fee = 0, value = 0;
        for (Loan l : loans) {
            if (l.user == u.id && l.asset.equals(asset)) { lent += l.amount - l.back; fee += l.feeDue; }
        }
        for (String a : u.balances.keySet()) value += w.usdt(a, st.balance(u, a) + AssetRoutes.locked(u, a));
        double price = w.usdt(asset, 1);
        double avail = price > 0 ? Math.max(0, floor(2 * value / price - lent, 8)) : 0;
        return map("name", asset, "total_owned", r8(lent + fee), "lended", r8(lent), "fee", r8(fee), "fee_hour", r8(lent * RATE), "avalible_lend", avail);
    }

    Object lend(State.User u, String asset, double amount) {
        if (!w.assetNames(u).contains(asset) || amount <= 0) throw err(1002, "bad asset or amount");
        if (amount > ((Number) leverDetail(u, asset).get("avalible_lend")).doubleValue() + EPS) throw err(2201, "more than you may borrow");
        Loan l = new Loan();
        l.user = u.id; l.asset = asset; l.amount = r8(amount);
        loans.add(l);
        charge(l, r8(amount * RATE), l.time);
        double bal = r8(marginOf(u).getOrDefault(asset, 0.0) + amount);
        marginOf(u).put(asset, bal);
        w.log(u, asset, "lever", "Margin borrow", amount, bal, null);
        return leverDetail(u, asset);
    }

    Object repay(State.User u, String asset, double amount) {
        accrue(u, asset);
        double owed = 0, inMargin = marginOf(u).getOrDefault(asset, 0.0);
        for (Loan l : loans) if (l.user == u.id && l.asset.equals(asset)) owed += l.amount - l.back + l.feeDue;
        double pay = r8(Math.min(amount, owed));
        if (pay <= EPS) throw err(2202, "nothing to repay");
        if (inMargin + st.balance(u, asset) < pay - EPS) throw err(2001, "insufficient " + asset + " balance");
        double fromMargin = Math.min(pay, inMargin), fees = 0, principal = 0, left = pay;
        marginOf(u).put(asset, r8(inMargin - fromMargin));
        if (fromMargin > 0) w.log(u, asset, "lever", "Margin repay", -fromMargin, inMargin - fromMargin, null);
        if (pay - fromMargin > EPS) w.move(u, asset, -r8(pay - fromMargin), 0, "lever", "Margin repay", null);
        for (Loan l : loans) {
            if (l.user != u.id || !l.asset.equals(asset) || left <= EPS) continue;
            double f = Math.min(left, l.feeDue);
            l.feeDue = r8(l.feeDue - f); left -= f; fees += f;
            double b = Math.min(left, l.amount - l.back);
            l.back = r8(l.back + b); left -= b; principal += b;
        }
        leverLog.add(map("user", u.id, "type", 2, "asset", asset, "back_time", iso(now()), "backed_lend_amount", r8(principal),
                "backed_fee_amount", r8(fees), "total_back_amount", pay, "status", 1));
        touched.add(u);
        afterTrades();
        return leverDetail(u, asset);
    }

    Object leverHistory(StubServer.Call c) {
        State.User u = c.user();
        int type = (int) c.num("type", 1);
        String asset = c.get("asset"), status = c.get("status");
        List<Object> rows = new ArrayList<>();
        if (type == 1) {
            for (int i = loans.size() - 1; i >= 0; i--) {
                Loan l = loans.get(i);
                if (l.user == u.id) rows.add(map("asset", l.asset, "lend_time", iso(l.time), "back_time", null, "lend_amount", l.amount,
                        "backed_lend_amount", l.back, "backed_fee_amount", null, "total_back_amount", null, "status", 1, "fee_hour", RATE * 100,
                        "fee", l.feeDue, "fee_time", iso(l.feeTime)));
            }
        } else {
            for (int i = leverLog.size() - 1; i >= 0; i--) {
                Map<String, Object> r = leverLog.get(i);
                if (r.get("user").equals(u.id) && r.get("type").equals(type)) {
                    Map<String, Object> v = new LinkedHashMap<>(r);
                    v.keySet().removeAll(java.util.Arrays.asList("user", "type"));
                    rows.add(v);
                }
            }
        }
        rows.removeIf(r -> (filled(asset) && !asset.equals(((Map<?, ?>) r).get("asset")))
                || (filled(status) && !status.equals(String.valueOf(((Map<?, ?>) r).get("status")))));
        return AssetRoutes.page(rows, c);
    }

    // ---------------- routes ----------------

    /** The trading routes the app called, in order (for tests). */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

    private void on(String path, StubServer.Route r) {
        s.route(path, c -> {
            calls.add(path);
            return r.handle(c);
        });
    }

    private void routes() {
        on("user/trade/limit", c -> view(place(c.user(), c.need("market"), (int) c.num("side", 0), 1, c.num("amount", 0), c.num("price", 0), 0, 0)));
        on("user/trade/market", c -> view(place(c.user(), c.need("market"), (int) c.num("side", 0), 2, c.num("amount", 0), 0, 0, 0)));
        on("user/trade/stopLimit", c -> view(place(c.user(), c.need("market"), (int) c.num("side", 0), 3, c.num("amount", 0),
                c.num("price", 0), c.num("trigger", 0), (int) c.num("operator", 0))));
        on("user/trade/market/confirm", c -> {
            c.user();
            return estimate(c.need("market"), (int) c.num("side", 0), c.num("amount", 0));
        });
        on("user/trade/cancel", c -> {
            State.User u = c.user();
            cancel(u, c.need("order_id"));
            afterTrades();
            return null;
        });
        on("user/trade/cancelBatch", c -> {
            State.User u = c.user();
            List<String> ids = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(c.need("orders_json")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("order_id")) ids.add(o.get("order_id").getAsString());
            }
            for (String id : ids) own(u, id);
            for (String id : ids) if (own(u, id).status == 1) cancel(u, id);
            afterTrades();
            return null;
        });
        on("user/order/pending", c -> list(c, true));
        on("user/order/finished", c -> list(c, false));
        on("user/order/deals", c -> {
            Order o = own(c.user(), c.need("order_id"));
            return fillRows(c, f -> o.id.equals(f.get("order")), "ID", "price", "volume", "fee", "fee_asset", "CreatedAt");
        });
        on("user/order/userDeals", c -> {
            State.User u = c.user();
            String market = c.get("market");
            return fillRows(c, f -> f.get("user").equals(u.id) && (!filled(market) || market.equalsIgnoreCase((String) f.get("market"))),
                    "id", "market", "side", "time", "price", "amount", "deal", "fee", "fee_asset", "order");
        });
        on("user/lever/assets", c -> {
            State.User u = c.user();
            Map<String, Object> m = new LinkedHashMap<>();
            // Every asset the user holds can be borrowed, so the margin account lists them all, empty ones included.
            Set<String> names = new LinkedHashSet<>(w.assetNames(u));
            names.addAll(marginOf(u).keySet());
            for (Loan l : loans) if (l.user == u.id) names.add(l.asset);
            int i = 0;
            for (String a : names) m.put(a, w.assetView(a, marginOf(u).getOrDefault(a, 0.0), 0, 0, i++));
            return m;
        });
        on("user/lever/detail", c -> leverDetail(c.user(), c.need("asset")));
        on("user/lever/lend", c -> lend(c.user(), c.need("asset"), c.num("amount", 0)));
        on("user/lever/repay", c -> repay(c.user(), c.need("asset"), c.num("amount", 0)));
        on("user/lever/history", this::leverHistory);
    }
}
