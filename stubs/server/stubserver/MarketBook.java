// Stand-in exchange server: per-market order book levels, recent deals, K-line bars, the open-order mirror, price alerts
// and favourites, and the socket pushes (depth/deals/price/today/kline/order/asset .update) their changes cause.
package stubserver;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * API for the trading routes (call it inside a route, i.e. under synchronized(state)):
 * <pre>
 * MarketBook b = MarketBook.of(server);
 * b.levels(market, buy)                         price -> amount, best first (a copy): house liquidity + resting orders
 * b.addResting(market, buy, price, amount)      a resting limit order enters the book       (pushes depth.update)
 * b.removeResting(market, buy, price, amount)   it leaves (cancelled, or filled as maker)   (pushes depth.update)
 * b.recordFill(market, price, amount, takerBuy) a trade: last price, deals, today stats, K-line, alerts (pushes
 *                                               deals/price/today/kline .update); it does not touch the levels
 * b.orderChanged(user, event, order)            order as an AuthorBean map (id, market, ctime, time, status, side 1 sell
 *                                               2 buy, type 1 limit 2 market, operator, price, amount, deal_stock,
 *                                               deal_money, deal_fee, left, trigger); event 1 new (app inserts it),
 *                                               2 changed (app replaces it by id), 3 finished/cancelled (app drops it).
 *                                               Kept for order.query/order.history; pushes order.update [event, order]
 * b.assetsChanged(user)                         pushes asset.update after the user's balances/locked changed
 * b.pricePrecision(market), b.amountPrecision(market)
 * </pre>
 */
public final class MarketBook {
    private static final Map<StubServer, MarketBook> BOOKS = Collections.synchronizedMap(new WeakHashMap<>());
    /** Generated bars before the server started, per interval; never earlier than 2017-01-01. */
    static final int HISTORY = 1500;
    static final long FLOOR_S = 1483228800L;

    public static MarketBook of(StubServer s) {
        return BOOKS.computeIfAbsent(s, MarketBook::new);
    }

    static final class Book {
        final String market;
        final double p0;
        final int pp;
        final int ap;
        final double lot;
        final TreeMap<Double, Double> bids = new TreeMap<>(Collections.reverseOrder());
        final TreeMap<Double, Double> asks = new TreeMap<>();
        /** Newest first. */
        final LinkedList<Map<String, Object>> deals = new LinkedList<>();
        /** Trades since the server started: [time_s, price, amount]. */
        final List<double[]> fills = new ArrayList<>();
        final Map<Long, double[][]> history = new HashMap<>();
        double deal;

        Book(String market, double p0) {
            this.market = market;
            this.p0 = p0;
            this.pp = p0 >= 1000 ? 2 : p0 >= 10 ? 3 : p0 >= 1 ? 4 : 6;
            this.ap = p0 >= 1000 ? 5 : 4;
            this.lot = p0 >= 1000 ? 0.8 : p0 >= 50 ? 12 : p0 >= 1 ? 150 : 25;
        }
    }

    private final StubServer s;
    final long t0 = System.currentTimeMillis() / 1000;
    private final Map<String, Book> books = new HashMap<>();
    private final Map<Long, LinkedHashMap<String, Map<String, Object>>> openOrders = new HashMap<>();
    private final Map<Long, LinkedHashMap<String, Map<String, Object>>> doneOrders = new HashMap<>();
    /** Price alerts per user: {ID, param, type 1 up 2 down, symbol, status, triggered}. */
    final Map<Long, List<Map<String, Object>>> alerts = new HashMap<>();
    final Map<Long, LinkedHashSet<String>> favorites = new HashMap<>();

    /** The route now serving the path (a test that swaps one puts it back with StubServer.route). */
    public static StubServer.Route routeOf(StubServer s, String path) {
        return s.routes.get(path);
    }

    /** The user's price alerts (a copy; tests read it). */
    public List<Map<String, Object>> alertsOf(State.User u) {
        synchronized (s.state) {
            return new ArrayList<>(alerts.getOrDefault(u.id, new ArrayList<>()));
        }
    }

    /** The user's server-side favourite symbols, in the order they were added (a copy). */
    public List<String> favoritesOf(State.User u) {
        synchronized (s.state) {
            return new ArrayList<>(favorites.getOrDefault(u.id, new LinkedHashSet<>()));
        }
    }

    private MarketBook(StubServer s) {
        this.s = s;
        for (String name : new ArrayList<>(s.state.markets.keySet())) book(name);
    }

    Book book(String market) {
        Book b = books.get(market);
        if (b != null) return b;
        State.Market m = market == null ? null : s.state.markets.get(market);
        if (m == null) throw new StubServer.ApiError(1003, "unknown market " + market);
        b = new Book(market, m.price);
        books.put(market, b);
        Random r = new Random(market.hashCode());
        double step = Math.max(Math.pow(10, -b.pp), round(b.p0 * 0.0005, b.pp));
        for (int i = 1; i <= 12; i++) {
            b.bids.put(round(b.p0 - i * step, b.pp), round(b.lot * (0.3 + r.nextDouble() * 1.7), b.ap));
            b.asks.put(round(b.p0 + i * step, b.pp), round(b.lot * (0.3 + r.nextDouble() * 1.7), b.ap));
        }
        for (int i = 19; i >= 0; i--) {
            b.deals.addFirst(deal(round(b.p0 * (1 + r.nextGaussian() * 0.0005), b.pp),
                    round(b.lot * 0.05 * (0.2 + r.nextDouble()), b.ap), t0 - i * 23 - 1, r.nextBoolean()));
        }
        // Today's figures: the last 24 generated hourly bars.
        double[][] h = history(b, 3600);
        m.open = h[h.length - 24][1];
        m.high = m.price;
        m.low = m.price;
        m.volume = 0;
        for (int i = h.length - 24; i < h.length; i++) {
            m.high = Math.max(m.high, h[i][2]);
            m.low = Math.min(m.low, h[i][3]);
            m.volume += h[i][5];
            b.deal += h[i][6];
        }
        return b;
    }

    public int pricePrecision(String market) {
        return book(market).pp;
    }

    public int amountPrecision(String market) {
        return book(market).ap;
    }

    double deal(String market) {
        return book(market).deal;
    }

    // ---------------- order book ----------------

    public TreeMap<Double, Double> levels(String market, boolean buy) {
        Book b = book(market);
        return new TreeMap<>(buy ? b.bids : b.asks);
    }

    public void addResting(String market, boolean buy, double price, double amount) {
        Book b = book(market);
        (buy ? b.bids : b.asks).merge(round(price, b.pp), amount, Double::sum);
        depthChanged(b);
    }

    public void removeResting(String market, boolean buy, double price, double amount) {
        Book b = book(market);
        TreeMap<Double, Double> side = buy ? b.bids : b.asks;
        double p = round(price, b.pp);
        Double left = side.get(p);
        if (left == null) return;
        if (left - amount <= Math.pow(10, -b.ap) / 2) side.remove(p);
        else side.put(p, round(left - amount, b.ap));
        depthChanged(b);
    }

    /** {asks:[[price, amount]...], bids:[...]} with size levels per side, merged to the interval step. */
    public Map<String, Object> depth(String market, int size, String interval) {
        Book b = book(market);
        BigDecimal step = null;
        try {
            step = new BigDecimal(interval);
            if (step.signum() <= 0) step = null;
        } catch (RuntimeException ignored) {
            // no merging
        }
        size = size <= 0 ? 20 : Math.min(size, 100);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("asks", side(b, b.asks, size, step, RoundingMode.CEILING));
        m.put("bids", side(b, b.bids, size, step, RoundingMode.FLOOR));
        return m;
    }

    private List<String[]> side(Book b, TreeMap<Double, Double> levels, int size, BigDecimal step, RoundingMode mode) {
        LinkedHashMap<BigDecimal, Double> merged = new LinkedHashMap<>();
        for (Map.Entry<Double, Double> e : levels.entrySet()) {
            BigDecimal p = BigDecimal.valueOf(e.getKey());
            if (step != null) p = p.divide(step, 0, mode).multiply(step);
            merged.merge(p.stripTrailingZeros(), e.getValue(), Double::sum);
            if (merged.size() > size) break;
        }
        List<String[]> rows = new ArrayList<>();
        for (Map.Entry<BigDecimal, Double> e : merged.entrySet()) {
            if (rows.size() < size) rows.add(new String[]{e.getKey().toPlainString(), fmt(e.getValue(), b.ap)});
        }
        return rows;
    }

    // ---------------- trades ----------------

    public void recordFill(String market, double price, double amount, boolean takerBuy) {
        Book b = book(market);
        State.Market m = s.state.markets.get(market);
        long now = System.currentTimeMillis();
        price = round(price, b.pp);
        b.fills.add(new double[]{now / 1000, price, amount});
        Map<String, Object> d = deal(price, amount, now / 1000.0, takerBuy);
        b.deals.addFirst(d);
        while (b.deals.size() > 100) b.deals.removeLast();
        m.price = price;
        m.high = Math.max(m.high, price);
        m.low = Math.min(m.low, price);
        m.volume += amount;
        b.deal += price * amount;
        for (List<Map<String, Object>> list : alerts.values()) {
            for (Map<String, Object> a : list) {
                double param = ((Number) a.get("param")).doubleValue();
                int type = (Integer) a.get("type");
                if (market.equals(a.get("symbol")) && (type == 1 ? price >= param : price <= param)) a.put("triggered", 1);
            }
        }
        for (SocketHub.Client c : s.sockets.clients) {
            if (subscribed(c, "deals", market)) push(c, "deals.update", market, Collections.singletonList(d));
            if (subscribed(c, "price", market)) push(c, "price.update", market, fmt(price, b.pp));
            if (subscribed(c, "today", market)) push(c, "today.update", market, today(market));
            if (subscribed(c, "kline", market)) {
                JsonArray p = c.subscriptions.get("kline");
                long iv = p.size() > 1 ? p.get(1).getAsLong() : 60;
                long k = now / 1000 / Math.max(60, iv);
                List<Object[]> rows = kline(market, k * iv, k * iv, iv);
                if (!rows.isEmpty()) push(c, "kline.update", (Object) rows.get(rows.size() - 1));
            }
        }
    }

    private Map<String, Object> deal(double price, double amount, double time, boolean buy) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", String.valueOf(s.state.newId()));
        d.put("price", price);
        d.put("amount", amount);
        d.put("time", time);
        d.put("type", buy ? "buy" : "sell");
        return d;
    }

    public List<Map<String, Object>> deals(String market, int limit) {
        List<Map<String, Object>> all = book(market).deals;
        return new ArrayList<>(all.subList(0, Math.min(limit, all.size())));
    }

    /** {symbol, last, high, low, open, vol, deal} as today.update carries it. */
    public Map<String, Object> today(String market) {
        Book b = book(market);
        State.Market m = s.state.markets.get(market);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("symbol", market);
        t.put("last", round(m.price, b.pp));
        t.put("high", round(m.high, b.pp));
        t.put("low", round(m.low, b.pp));
        t.put("open", round(m.open, b.pp));
        t.put("vol", round(m.volume, b.ap));
        t.put("deal", round(b.deal, 4));
        return t;
    }

    // ---------------- K-line ----------------

    /** Rows [t_s, open, high, low, close, volume, amount, market] for the bars starting in [start, end], oldest first. */
    public List<Object[]> kline(String market, long start, long end, long interval) {
        Book b = book(market);
        long iv = Math.max(60, interval);
        double[][] h = history(b, iv);
        long kA = t0 / iv;
        long kFirst = kA - h.length;
        long kFrom = Math.max(Math.floorDiv(start + iv - 1, iv), kFirst);
        long kTo = Math.min(Math.floorDiv(end, iv), System.currentTimeMillis() / 1000 / iv);
        if (kTo - kFrom > 3000) kFrom = kTo - 3000;
        List<double[]> bars = new ArrayList<>();
        for (long k = kFrom; k <= Math.min(kTo, kA - 1); k++) bars.add(h[(int) (k - kFirst)]);
        if (kTo >= kA) {
            double last = b.p0;
            int fi = 0;
            for (long k = kA; k <= kTo; k++) {
                double o = last, hi = last, lo = last, v = 0, a = 0;
                for (; fi < b.fills.size() && b.fills.get(fi)[0] < (k + 1) * iv; fi++) {
                    double[] f = b.fills.get(fi);
                    hi = Math.max(hi, f[1]);
                    lo = Math.min(lo, f[1]);
                    last = f[1];
                    v += f[2];
                    a += f[1] * f[2];
                }
                if (k >= kFrom) bars.add(new double[]{k * iv, o, hi, lo, last, v, a});
            }
        }
        List<Object[]> rows = new ArrayList<>();
        for (double[] r : bars) {
            rows.add(new Object[]{(long) r[0], fmt(r[1], b.pp), fmt(r[2], b.pp), fmt(r[3], b.pp), fmt(r[4], b.pp),
                    fmt(r[5], b.ap), fmt(r[6], 4), market});
        }
        return rows;
    }

    /** A seeded random walk per market and interval that closes at the starting price in the bar before t0. */
    private double[][] history(Book b, long iv) {
        return b.history.computeIfAbsent(iv, key -> {
            long kA = t0 / iv;
            int n = (int) Math.max(24, Math.min(HISTORY, kA - FLOOR_S / iv));
            double[][] rows = new double[n][];
            Random r = new Random(b.market.hashCode() * 31L + iv);
            double sigma = Math.min(0.08, 0.0015 * Math.sqrt(iv / 60.0));
            double vol = b.lot * 0.05 * Math.min(iv / 60.0, 2000);
            double close = b.p0;
            for (int i = n - 1; i >= 0; i--) {
                double open = close * Math.exp(-r.nextGaussian() * sigma);
                double hi = Math.max(open, close) * (1 + Math.abs(r.nextGaussian()) * sigma / 3);
                double lo = Math.min(open, close) * (1 - Math.abs(r.nextGaussian()) * sigma / 3);
                double v = vol * (0.3 + r.nextDouble());
                rows[i] = new double[]{(kA - n + i) * iv, open, hi, lo, close, v, v * (open + close) / 2};
                close = open;
            }
            return rows;
        });
    }

    // ---------------- orders and assets ----------------

    public void orderChanged(State.User u, int event, Map<String, Object> order) {
        String id = String.valueOf(order.get("id"));
        String market = String.valueOf(order.get("market"));
        LinkedHashMap<String, Map<String, Object>> open = openOrders.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        if (event == 3) {
            open.remove(id);
            LinkedHashMap<String, Map<String, Object>> done = doneOrders.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
            done.put(id, order);
            if (done.size() > 500) done.remove(done.keySet().iterator().next());
        } else {
            open.put(id, order);
        }
        for (SocketHub.Client c : s.sockets.clients) {
            if (c.user != null && c.user.id == u.id && subscribed(c, "order", market)) push(c, "order.update", event, order);
        }
    }

    /** {records, offset, limit, total}: the user's open (finished when done) orders in the market, newest first. */
    public Map<String, Object> orders(State.User u, String market, boolean done, int offset, int limit) {
        LinkedHashMap<String, Map<String, Object>> all = (done ? doneOrders : openOrders).get(u.id);
        List<Map<String, Object>> list = new ArrayList<>();
        if (all != null) {
            for (Map<String, Object> o : all.values()) if (market == null || market.equals(o.get("market"))) list.add(0, o);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("offset", offset);
        m.put("limit", limit);
        m.put("total", list.size());
        m.put("records", list.subList(Math.min(Math.max(0, offset), list.size()), Math.min(Math.max(0, offset) + Math.max(0, limit), list.size())));
        return m;
    }

    /** {ASSET:{available, freeze}} for the given assets, or every asset the user holds when none are given. */
    public Map<String, Object> assets(State.User u, JsonArray names) {
        List<String> list = new ArrayList<>();
        for (int i = 0; names != null && i < names.size(); i++) {
            if (names.get(i).isJsonPrimitive()) list.add(names.get(i).getAsString());
        }
        if (list.isEmpty()) {
            list.addAll(u.balances.keySet());
            for (String k : u.locked.keySet()) if (!list.contains(k)) list.add(k);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (String a : list) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("available", fmt(s.state.balance(u, a), 8));
            Double f = u.locked.get(a);
            v.put("freeze", fmt(f == null ? 0 : f, 8));
            m.put(a, v);
        }
        return m;
    }

    public void assetsChanged(State.User u) {
        for (SocketHub.Client c : s.sockets.clients) {
            if (c.user != null && c.user.id == u.id && c.subscriptions.containsKey("asset")) {
                push(c, "asset.update", assets(u, c.subscriptions.get("asset")));
            }
        }
    }

    // ---------------- pushes ----------------

    private void depthChanged(Book b) {
        for (SocketHub.Client c : s.sockets.clients) {
            if (subscribed(c, "depth", b.market)) pushDepth(c);
        }
    }

    /** A full snapshot (depth.update with true) as the client's depth subscription [market, size, interval] asks. */
    void pushDepth(SocketHub.Client c) {
        JsonArray p = c.subscriptions.get("depth");
        String market = p.get(0).getAsString();
        int size = p.size() > 1 && p.get(1).isJsonPrimitive() ? p.get(1).getAsInt() : 20;
        String interval = p.size() > 2 && p.get(2).isJsonPrimitive() ? p.get(2).getAsString() : "";
        push(c, "depth.update", true, depth(market, size, interval), market);
    }

    static boolean subscribed(SocketHub.Client c, String channel, String market) {
        JsonArray p = c.subscriptions.get(channel);
        if (p == null) return false;
        // today.subscribe names every market of the floating ticker; the others name one market first
        for (int i = 0; i < ("today".equals(channel) ? p.size() : Math.min(1, p.size())); i++) {
            if (p.get(i).isJsonPrimitive() && market.equals(p.get(i).getAsString())) return true;
        }
        return false;
    }

    void push(SocketHub.Client c, String method, Object... params) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("method", method);
        msg.put("params", params);
        msg.put("id", null);
        s.sockets.send(c, msg);
    }

    static double round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    static String fmt(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
