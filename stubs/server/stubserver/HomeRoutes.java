// Stand-in exchange server: the Home tab (homepage/config, homepage/symbol, user/message/unread).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class HomeRoutes {
    private HomeRoutes() {
    }

    private static final long DAY = 24 * 3600 * 1000L;

    static Map<String, Object> map(Object... kv) {
        return CoreRoutes.map(kv);
    }

    static void register(StubServer s) {
        State st = s.state;
        seed(st);
        // Listing time per market: the markets present at start were listed over the last month, one a day; a market
        // added later counts as listed when the home tab first sees it.
        Map<String, Long> listed = new HashMap<>();
        long start = System.currentTimeMillis();
        int n = 0;
        for (String name : st.markets.keySet()) listed.put(name, start - (30 - n++) * DAY);

        s.route("homepage/config", c -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("article", articles(s, c));
            String position = c.get("position");
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> b : st.banners) {
                Object pos = b.get("position");
                if (position != null && !position.isEmpty() && pos != null && !position.equals(pos)) continue;
                Map<String, Object> m = new LinkedHashMap<>(b);
                m.put("image", abs(s, b.get("image")));
                m.put("url", abs(s, b.get("url")));
                banners.add(m);
            }
            List<Object> guides = new ArrayList<>();
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> g : st.guides) {
                Map<String, Object> bean = guide(s, g);
                guides.add(bean);
                Object group = g.get("group");
                if (group != null) groups.computeIfAbsent(String.valueOf(group), k -> new ArrayList<>()).add(bean);
            }
            List<Object> minor = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : groups.entrySet()) minor.add(map("name", e.getKey(), "list", e.getValue()));
            out.put("guide", guides);
            out.put("banner", banners);
            out.put("minor_guide", minor);
            out.put("popup", null);
            return out;
        });

        s.route("homepage/symbol", c -> {
            MarketBook book = MarketBook.of(s);
            List<Object> symbols = new ArrayList<>();
            List<State.Market> byDeal = new ArrayList<>();
            for (State.Market m : st.markets.values()) {
                listed.putIfAbsent(m.name(), System.currentTimeMillis());
                symbols.add(coin(st, book, m, listed.get(m.name())));
                byDeal.add(m);
            }
            // The home ranking tab: every market, largest USDT turnover first.
            byDeal.sort((a, b) -> Double.compare(usdt(st, b, book), usdt(st, a, book)));
            StringBuilder names = new StringBuilder();
            for (State.Market m : byDeal) names.append(names.length() == 0 ? "" : ",").append(m.name());
            return map("symbol", symbols, "symbol_list", map("ID", "1", "title", "Hot", "symbols", names.toString()),
                    "deal_volume_to_usdt", 0);
        });

        // The pictures the home content names (img/banner1.png, img/guide7.png, ...): drawn here, no files.
        s.route("img/", c -> {
            String name = c.request.getPath().replaceAll("\\?.*$", "").replaceAll("^.*/", "");
            if (!name.endsWith(".png")) throw new StubServer.ApiError(404, "no image " + name);
            return new StubServer.Raw(picture(name), "image/png");
        });

        s.route("user/message/unread", c -> {
            int unread = 0;
            for (Map<String, Object> msg : c.user().messages) {
                Object read = msg.get("read");
                if (read == null || "0".equals(String.valueOf(read)) || (read instanceof Number && ((Number) read).intValue() == 0)) unread++;
            }
            return unread;
        });
    }

    /** A banner (wide, a colour band with circles) or a tile icon (a coloured disc), its colours taken from the name. */
    static byte[] picture(String name) {
        System.setProperty("java.awt.headless", "true");
        boolean banner = name.startsWith("banner");
        int w = banner ? 750 : 96, h = banner ? 300 : 96;
        int hue = Math.abs(name.hashCode());
        java.awt.Color a = java.awt.Color.getHSBColor((hue % 360) / 360f, 0.55f, 0.95f);
        java.awt.Color b = java.awt.Color.getHSBColor(((hue / 7) % 360) / 360f, 0.65f, 0.75f);
        java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = im.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        if (banner) {
            g.setPaint(new java.awt.GradientPaint(0, 0, a, w, h, b));
            g.fillRect(0, 0, w, h);
            g.setColor(new java.awt.Color(255, 255, 255, 90));
            for (int i = 0; i < 5; i++) g.fillOval(w / 2 + i * 60 - 40, h / 2 - 50 - i * 10, 120 + i * 20, 120 + i * 20);
            g.setColor(new java.awt.Color(255, 255, 255, 220));
            g.fillRoundRect(40, h / 2 - 30, 260, 24, 12, 12);
            g.fillRoundRect(40, h / 2 + 14, 180, 16, 8, 8);
        } else {
            g.setPaint(new java.awt.GradientPaint(0, 0, a, w, h, b));
            g.fillOval(4, 4, w - 8, h - 8);
            g.setColor(java.awt.Color.WHITE);
            g.fillRoundRect(w / 2 - 16, h / 2 - 16, 32, 32, 8, 8);
        }
        g.dispose();
        return StubServer.png(im);
    }

    /** One HomeCoin as the app's symbol table (PriceManager) reads it. */
    static Map<String, Object> coin(State st, MarketBook book, State.Market m, long listedAt) {
        Map<String, Object> today = book.today(m.name());
        int pp = book.pricePrecision(m.name());
        int rec = st.recommended.indexOf(m.name());
        Map<String, Object> c = map("ID", String.valueOf(symbolId(st, m.name())), "symbol", m.name(), "base_asset", m.base, "quote_asset", m.quote,
                "base_asset_name", m.base, "icon", "", "status", 1,
                "last", today.get("last"), "open", today.get("open"), "high", today.get("high"), "low", today.get("low"),
                "volume", today.get("vol"), "deal", today.get("deal"),
                "base_asset_precision", book.amountPrecision(m.name()), "quote_asset_precision", pp, "recommend_symbol_precision", pp,
                "tick_size", Math.pow(10, -pp), "merge_precision", Math.max(0, pp - 3),
                "recommend", rec >= 0 ? 1 : 0, "recommend_order", rec + 1,
                "classes", java.util.Collections.singletonList(map("symbol_class_id", m.block, "name", m.block)),
                "list_time", time(listedAt), "CreatedAt", time(listedAt),
                "support_notification", true, "warning_status", 0, "observation_type", 0,
                "alert_percent", "0.05"); // a market order whose edge price strays over 5% from the last asks first
        if (rec >= 0) {
            // the recommended cards draw a small line of the last day: [time, close] per hour
            List<Object> line = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            for (Object[] r : book.kline(m.name(), now - 24 * 3600, now, 3600)) line.add(new Object[]{r[0], r[4]});
            c.put("kline", line);
        }
        return c;
    }

    /** The market's numeric id (the app keeps it in an integer column and orders favourites by it): its listing order. */
    static int symbolId(State st, String market) {
        int i = 0;
        for (String name : st.markets.keySet()) {
            i++;
            if (name.equals(market)) return i;
        }
        return 0;
    }

    /** The market's turnover today in USDT (0 when its quote has no USDT market). */
    static double usdt(State st, State.Market m, MarketBook book) {
        double deal = ((Number) book.today(m.name()).get("deal")).doubleValue();
        if ("USDT".equals(m.quote)) return deal;
        State.Market q = st.markets.get(m.quote + "_USDT");
        return q == null ? 0 : deal * q.price;
    }

    /** Announce: one page of notices of the asked type and class, newest first. */
    static Map<String, Object> articles(StubServer s, StubServer.Call c) {
        String type = c.get("article_type");
        String cls = c.get("class_id");
        int offset = (int) c.num("offset", 0);
        int limit = (int) c.num("limit", 10);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> a : s.state.notices) {
            if (type != null && !type.isEmpty() && a.get("type") != null && !type.equals(a.get("type"))) continue;
            if (cls != null && !cls.isEmpty() && !cls.equals(String.valueOf(a.get("class_id")))) continue;
            all.add(a);
        }
        all.sort((a, b) -> Long.compare(num(b.get("dateline")), num(a.get("dateline"))));
        List<Object> records = new ArrayList<>();
        for (int i = Math.max(0, offset); i < all.size() && records.size() < limit; i++) {
            Map<String, Object> a = all.get(i);
            boolean out = Boolean.TRUE.equals(a.get("out_site"));
            records.add(map("id", String.valueOf(a.get("id")), "title", a.get("title"), "out_site", out,
                    "url", out ? abs(s, a.get("url")) : "", "dateline", num(a.get("dateline"))));
        }
        return map("total", all.size(), "limit", limit, "offset", offset, "records", records);
    }

    /** A guide tile with every HomeActivityBean field the app reads (non-null strings). */
    static Map<String, Object> guide(StubServer s, Map<String, Object> g) {
        return map("area", num(g.get("area")), "type", num(g.get("type")), "title", str(g.get("title")),
                "url", abs(s, g.get("url")), "image", abs(s, g.get("image")), "black_image", abs(s, g.get("black_image")),
                "order", num(g.get("order")), "lang", g.get("lang") == null ? "en" : g.get("lang"), "copy", str(g.get("copy")),
                "label", num(g.get("label")));
    }

    static String abs(StubServer s, Object v) {
        String u = str(v);
        return u.isEmpty() || u.startsWith("http") ? u : s.baseUrl() + u;
    }

    static String str(Object v) {
        return v == null ? "" : String.valueOf(v);
    }

    static long num(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : Long.parseLong(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String time(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(ms));
    }

    /** Fills the home content once; its images are drawn by the "img/" route. */
    static void seed(State st) {
        if (st.banners.isEmpty()) {
            for (int i = 1; i <= 3; i++) {
                st.banners.add(map("type", 1, "title", "Banner " + i, "image", "img/banner" + i + ".png",
                        "url", "h5/banner/" + i, "position", "home"));
            }
        }
        if (st.guides.isEmpty()) {
            // area 1: the three fast entries above the notices; area 0: the tiles under the banner. Labels 5, 7, 8, 9,
            // 11, 12 are MainActivity's screens, 1, 2, 3, 4, 6, 10 MeHelper's.
            Object[][] rows = {
                    {1, 5, "OTC", "Buy crypto with fiat", "Trade"}, {1, 11, "Points", "Earn points daily", "Earn"},
                    {1, 12, "Community", "Talk with traders", "Help"},
                    {0, 9, "Buy USDT", null, "Trade"}, {0, 7, "Events", null, "Activities"},
                    {0, 1, "Red packet", null, "Activities"}, {0, 2, "Invite", null, "Activities"},
                    {0, 3, "Savings", null, "Earn"}, {0, 10, "Mining", null, "Earn"},
                    {0, 4, "Small assets", null, "Activities"}, {0, 6, "Notices", null, "Help"},
                    {0, 8, "Guide", null, "Help"}};
            int order = 0;
            for (Object[] r : rows) {
                int label = (Integer) r[1];
                st.guides.add(map("area", r[0], "type", 0, "title", r[2], "copy", r[3], "group", r[4], "label", label,
                        "order", ++order, "lang", "en", "url", label == 7 ? "h5/events" : "",
                        "image", "img/guide" + label + ".png", "black_image", "img/guide" + label + "_dark.png"));
            }
        }
        if (st.notices.isEmpty()) {
            long now = System.currentTimeMillis() / 1000;
            String[] titles = {"New listing: LTC/USDT trading opens", "System maintenance notice",
                    "Zero-fee week for BTC/USDT"};
            for (int i = 0; i < titles.length; i++) {
                st.notices.add(map("id", String.valueOf(st.newId()), "type", "news", "class_id", "", "title", titles[i],
                        "out_site", false, "url", "", "dateline", now - i * 86400L, "content", "<p>" + titles[i] + "</p>"));
            }
        }
        if (st.recommended.isEmpty()) {
            for (State.Market m : st.markets.values()) {
                if ("USDT".equals(m.quote) && st.recommended.size() < 3) st.recommended.add(m.name());
            }
        }
    }
}
