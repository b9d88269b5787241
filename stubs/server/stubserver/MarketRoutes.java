// Stand-in exchange server: markets, K-line and market socket methods, symbol list, notices (articles),
// price alerts and favourites. Book, deals, bars and pushes live in MarketBook.
package stubserver;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static stubserver.CoreRoutes.map;

final class MarketRoutes {
    private MarketRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state;
        MarketBook book = MarketBook.of(s);

        // ---------------- HTTP: tickers, depth, coin intro ----------------
        s.route("exchangeTickersV2", c -> {
            List<Object> rows = new ArrayList<>();
            for (State.Market m : st.markets.values()) {
                Map<String, Object> t = book.today(m.name());
                rows.add(new Object[]{m.name(), t.get("open"), t.get("last"), t.get("high"), t.get("low"), t.get("deal"), t.get("vol")});
            }
            return map("ticker", rows);
        });
        s.route("depth", c -> book.depth(c.need("symbol"), (int) c.num("size", 20), c.get("interval")));
        s.route("assetIntro/", c -> {
            String path = c.request.getPath().replaceAll("\\?.*$", "");
            String coin = path.substring(path.indexOf("assetIntro/") + "assetIntro/".length()).toUpperCase();
            String[] info = intro(coin);
            if (info == null && quotesOf(st, coin).isEmpty()) throw new StubServer.ApiError(1003, "unknown asset " + coin);
            if (info == null) info = new String[]{coin, "", "", "", "", ""};
            return map("icon", "", "full_name", info[0], "erc", info[1], "founding_team", info[2],
                    "release_time", info[3], "release_total", info[4], "circulation_total", info[5], "official_website", "",
                    "white_paper", "", "block_query", "", "desc", info[0] + " (" + coin + ") is traded here against "
                            + String.join(", ", quotesOf(st, coin)) + ".");
        });

        // ---------------- HTTP: price alerts, favourites ----------------
        s.route("user/price/notifications", c -> book.alerts.getOrDefault(c.user().id, new ArrayList<>()));
        s.route("user/price/notification", c -> {
            State.User u = c.user();
            String symbol = c.need("symbol");
            double price = c.num("price", 0);
            String op = c.need("operator");
            if (!st.markets.containsKey(symbol)) throw new StubServer.ApiError(1003, "unknown symbol");
            if (price <= 0 || !(op.equals("1") || op.equals("2"))) throw new StubServer.ApiError(1002, "bad price or operator");
            Map<String, Object> a = map("ID", String.valueOf(st.newId()), "param", price, "type", Integer.parseInt(op),
                    "symbol", symbol, "status", 1, "triggered", 0);
            book.alerts.computeIfAbsent(u.id, k -> new ArrayList<>()).add(a);
            return a;
        });
        s.route("user/price/deleteNotification", c -> {
            String id = c.need("id");
            List<Map<String, Object>> list = book.alerts.getOrDefault(c.user().id, new ArrayList<>());
            if (!list.removeIf(a -> id.equals(a.get("ID")))) throw new StubServer.ApiError(1004, "no such notification");
            return null;
        });
        s.route("user/price/deleteAllNotifications", c -> {
            String symbol = c.get("symbol");
            List<Map<String, Object>> list = book.alerts.getOrDefault(c.user().id, new ArrayList<>());
            list.removeIf(a -> symbol == null || symbol.isEmpty() || symbol.equals(a.get("symbol")));
            return null;
        });
        s.route("user/favorite", c -> {
            LinkedHashSet<String> fav = book.favorites.computeIfAbsent(c.user().id, k -> new LinkedHashSet<>());
            if ("POST".equals(c.request.getMethod())) {
                boolean add = !"0".equals(c.get("type"));
                for (String sym : c.need("symbols").split(",")) {
                    if (sym.trim().isEmpty()) continue;
                    if (add) fav.add(sym.trim());
                    else fav.remove(sym.trim());
                }
            }
            return new ArrayList<>(fav);
        });

        // ---------------- HTTP: symbol list and the notices behind the Home tab's notice bar ----------------
        // homepage/config, homepage/symbol and user/message/unread are HomeRoutes'; the notices are State.notices.
        s.route("symbolList", c -> {
            List<State.Market> list = new ArrayList<>(st.markets.values());
            list.sort((a, b) -> Double.compare(usdt(st, book, b), usdt(st, book, a)));
            List<String> names = new ArrayList<>();
            for (State.Market m : list) names.add(m.name());
            return map("ID", "1", "title", "Hot", "symbols", String.join(",", names));
        });
        s.route("articleList", c -> {
            String type = c.get("type") != null ? c.get("type") : c.get("article_type");
            String cls = c.get("class_id");
            int offset = Math.max(0, (int) c.num("offset", 0));
            int limit = Math.max(0, (int) c.num("limit", 20));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> a : st.notices) {
                if (type != null && !type.isEmpty() && a.get("type") != null && !type.equals(a.get("type"))) continue;
                if (cls != null && !cls.isEmpty() && !cls.equals(String.valueOf(a.get("class_id")))) continue;
                all.add(article(s, a));
            }
            all.sort((a, b) -> Long.compare(((Number) b.get("dateline")).longValue(), ((Number) a.get("dateline")).longValue()));
            return map("total", all.size(), "limit", limit, "offset", offset,
                    "records", new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))));
        });
        s.route("article/", c -> {
            String id = c.request.getPath().replaceAll("\\?.*$", "").replaceAll("^.*/", "");
            for (Map<String, Object> a : st.notices) if (id.equals(String.valueOf(a.get("id")))) return article(s, a);
            throw new StubServer.ApiError(1004, "no such article");
        });

        // ---------------- socket ----------------
        SocketHub h = s.sockets;
        h.method("price.query", (c, p) -> MarketBook.fmt(st.markets.get(market(book, p)).price, book.pricePrecision(market(book, p))));
        h.method("price.subscribe", (c, p) -> {
            String m = market(book, p);
            c.subscriptions.put("price", p);
            String price = MarketBook.fmt(st.markets.get(m).price, book.pricePrecision(m));
            book.push(c, "price.update", m, price);
            return price;
        });
        h.method("depth.subscribe", (c, p) -> {
            market(book, p);
            c.subscriptions.put("depth", p);
            book.pushDepth(c);
            return SocketHub.status("success");
        });
        h.method("deals.subscribe", (c, p) -> {
            String m = market(book, p);
            c.subscriptions.put("deals", p);
            book.push(c, "deals.update", m, book.deals(m, 40));
            return SocketHub.status("success");
        });
        h.method("today.query", (c, p) -> book.today(market(book, p)));
        h.method("today.subscribe", (c, p) -> {
            for (int i = 0; i < p.size(); i++) book.book(p.get(i).getAsString());
            c.subscriptions.put("today", p);
            for (int i = 0; i < p.size(); i++) book.push(c, "today.update", p.get(i).getAsString(), book.today(p.get(i).getAsString()));
            return SocketHub.status("success");
        });
        h.method("kline.query", (c, p) -> {
            if (p.size() < 4) throw new StubServer.ApiError(1001, "params: market, start, end, interval");
            return book.kline(market(book, p), p.get(1).getAsLong(), p.get(2).getAsLong(), p.get(3).getAsLong());
        });
        h.method("kline.subscribe", (c, p) -> {
            market(book, p);
            c.subscriptions.put("kline", p);
            return SocketHub.status("success");
        });
        h.method("asset.query", (c, p) -> book.assets(authed(c), p));
        h.method("asset.subscribe", (c, p) -> {
            Map<String, Object> a = book.assets(authed(c), p);
            c.subscriptions.put("asset", p);
            return a;
        });
        h.method("order.query", (c, p) -> book.orders(authed(c), market(book, p), false, arg(p, 1, 0), arg(p, 2, 20)));
        h.method("order.history", (c, p) -> book.orders(authed(c), market(book, p), true, arg(p, 3, 0), arg(p, 4, 20)));
        h.method("order.subscribe", (c, p) -> {
            authed(c);
            market(book, p);
            c.subscriptions.put("order", p);
            return SocketHub.status("success");
        });
    }

    static String market(MarketBook book, JsonArray p) {
        String m = p.size() > 0 && p.get(0).isJsonPrimitive() ? p.get(0).getAsString() : null;
        book.book(m);
        return m;
    }

    static State.User authed(SocketHub.Client c) {
        if (c.user == null) throw new StubServer.ApiError(6, "require auth");
        return c.user;
    }

    static int arg(JsonArray p, int i, int def) {
        return p.size() > i && p.get(i).isJsonPrimitive() ? p.get(i).getAsInt() : def;
    }

    /** Today's turnover in USDT (0 when the quote has no USDT market). */
    static double usdt(State st, MarketBook book, State.Market m) {
        double deal = book.deal(m.name());
        if ("USDT".equals(m.quote)) return deal;
        State.Market q = st.markets.get(m.quote + "_USDT");
        return q == null ? 0 : deal * q.price;
    }

    /** A notice as Announce.AnnounceBean reads it. */
    static Map<String, Object> article(StubServer s, Map<String, Object> a) {
        Object dl = a.get("dateline");
        String url = a.get("url") == null ? "" : String.valueOf(a.get("url"));
        return map("id", String.valueOf(a.get("id")), "title", a.get("title"), "out_site", Boolean.TRUE.equals(a.get("out_site")),
                "url", url.isEmpty() || url.startsWith("http") ? url : s.baseUrl() + url, "author", a.getOrDefault("author", ""),
                "view_count", a.getOrDefault("view_count", 0), "image", a.getOrDefault("image", ""), "source", "0",
                "dateline", dl instanceof Number ? ((Number) dl).longValue() : 0L, "content", a.getOrDefault("content", ""),
                "resume", a.getOrDefault("resume", ""), "description", a.getOrDefault("description", ""));
    }

    /** full_name, erc, founding_team, release_time, release_total, circulation_total of the known assets. */
    static String[] intro(String coin) {
        switch (coin) {
            case "BTC": return new String[]{"Bitcoin", "--", "Satoshi Nakamoto", "2009-01-03T00:00:00", "21000000", "19500000"};
            case "ETH": return new String[]{"Ethereum", "--", "Ethereum Foundation", "2015-07-30T00:00:00", "120000000", "120000000"};
            case "LTC": return new String[]{"Litecoin", "--", "Charlie Lee", "2011-10-07T00:00:00", "84000000", "74000000"};
            case "USDT": return new String[]{"Tether", "ERC20", "Tether Limited", "2014-10-06T00:00:00", "100000000000", "95000000000"};
            default: return null;
        }
    }

    static List<String> quotesOf(State st, String coin) {
        List<String> out = new ArrayList<>();
        for (State.Market m : st.markets.values()) {
            if (m.base.equals(coin)) out.add(m.quote);
            if (m.quote.equals(coin)) out.add(m.base);
        }
        return out;
    }
}
