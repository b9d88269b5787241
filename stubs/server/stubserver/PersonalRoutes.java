// Stand-in exchange server: settings, security settings, identity, QR login, articles, messages, redeem codes, banks.
package stubserver;

import java.util.*;

public final class PersonalRoutes {
    private PersonalRoutes() { }

    static final String WELCOME = "<p>Welcome to the exchange. Secure your account in Settings &gt; Security.</p>";
    static final long QR_LIFE_MS = 5 * 60 * 1000;
    /** The invite programme's status (icp_status of activity/Common/GetActivityStatus): 1 runs it as the web page. */
    public static volatile int icpStatus = 0;
    static final String[][] ABOUT = {
            {"about-us", "<h3>About us</h3><p>A digital asset exchange for spot, OTC and contract trading.</p>"},
            {"privacy-policy", "<h3>Privacy policy</h3><p>We keep the data needed to run your account and never sell it.</p>"},
            {"user-agreement", "<h3>User agreement</h3><p>By using the service you accept these terms.</p>"}};

    static Map<String, Object> map(Object... kv) { return CoreRoutes.map(kv); }
    static StubServer.ApiError err(int code, String msg) { return new StubServer.ApiError(code, msg); }
    static long num(Object v) { return AccountRoutes.num(v); }
    static String str(Object v) { return AccountRoutes.str(v); }

    static void register(StubServer s) {
        State st = s.state;
        Map<Long, String> newSecrets = new HashMap<>(); // two-step secrets handed out, not yet bound
        seed(s);

        // Settings: fields 1-6 notification switches, 7 profit display.
        s.route("user/settings", c -> {
            State.User u = c.user();
            List<Object> out = new ArrayList<>();
            for (int f = 1; f <= 7; f++) out.add(map("field", f, "value", u.settings.getOrDefault(f, true)));
            return out;
        });
        s.route("user/setting", c -> {
            int field = (int) c.num("field", 0);
            String v = c.need("value");
            if (field < 1 || field > 7 || !("true".equals(v) || "false".equals(v))) throw err(10070, "Invalid setting");
            c.user().settings.put(field, Boolean.parseBoolean(v));
            return AccountRoutes.ok();
        });
        // About pages ("about/" + page name).
        s.route("about/", c -> {
            for (String[] a : ABOUT) if (a[0].equals(c.path)) return map("content", a[1]);
            throw err(10071, "No such page");
        });

        // Devices.
        s.route("user/device", c -> c.user().devices);
        s.route("user/device/offline", c -> {
            State.User u = c.user();
            String id = c.need("device_id");
            AccountRoutes.verify(st, c, u, "email_code", "sms_code");
            if (!u.devices.removeIf(d -> id.equals(d.get("device_id")))) throw err(10072, "No such device");
            return AccountRoutes.ok();
        });
        // Withdraw password.
        s.route("user/createWithdrawPassword", c -> withdrawPassword(st, c, true));
        s.route("user/resetWithdrawPassword", c -> withdrawPassword(st, c, false));
        // Two-step: a secret is handed out, then bound (or replaced) with a code computed from it.
        s.route("user/twoStepAuthKey", c -> map("secret", newSecrets.computeIfAbsent(c.user().id, k -> AccountRoutes.newSecret())));
        for (String path : new String[]{"user/twoStep", "user/updateTwoStep"}) {
            final boolean update = path.endsWith("updateTwoStep");
            s.route(path, c -> {
                State.User u = c.user();
                if (update != u.twoStep) throw err(10073, update ? "Two-step verification is not set" : "Two-step verification is already set");
                String secret = AccountRoutes.empty(c.get("secret")) ? newSecrets.get(u.id) : c.get("secret").trim();
                if (secret == null || !secret.equals(newSecrets.get(u.id))) throw err(10074, "Get a new key first");
                if (!AccountRoutes.totpOk(secret, c.get("two_step_code"))) throw err(10012, "Wrong two-step code");
                boolean wasOn = AccountRoutes.securities(u).contains(2);
                if (wasOn) u.securityOff.add(2); // the new code stands for the old one
                try {
                    AccountRoutes.verify(st, c, u, "email_code", "sms_code");
                } finally {
                    if (wasOn) u.securityOff.remove(2);
                }
                u.twoStep = true;
                u.twoStepSecret = secret;
                u.securityOff.remove(2);
                newSecrets.remove(u.id);
                return AccountRoutes.ok();
            });
        }
        // Anti-phishing code.
        s.route("user/securityCode", c -> {
            State.User u = c.user();
            String code = c.need("security_code").trim();
            if (code.length() < 4 || code.length() > 20) throw err(10075, "The code needs 4-20 characters");
            AccountRoutes.verify(st, c, u, "email_code", "sms_code");
            u.extra.put("security_code", code);
            return AccountRoutes.ok();
        });

        // Identity (KYC): basics -> images -> confirm (under review); review(...) approves or rejects.
        s.route("user/identity", c -> "POST".equals(c.request.getMethod()) ? identitySubmit(st, c, false) : identityView(c.user(), s.baseUrl() + "oss/identity/"));
        s.route("user/updateIdentity", c -> identitySubmit(st, c, true));
        // Unlike Jumio's hosted verification page, which captures and checks the document and
        // selfie, this route always serves the same static page and runs no check, so nothing here
        // reports a result back to the identity record.
        s.route("identity/jumio", c -> new StubServer.Raw("<html><body><p>Document and selfie check</p></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html"));
        s.route("identity/face", c -> new StubServer.Raw(("<html><body><p>Face check</p><button onclick=\"identiy_callback.onSuccess()\">Done</button>"
                + "<button onclick=\"identiy_callback.onFailure()\">Cancel</button></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html"));
        s.route("user/uploadImage", c -> {
            Map<String, Object> images = identityImages(c, true);
            if (!s.ossObjects("identity").containsKey(c.need("filename"))) throw err(10079, "The image was not uploaded");
            images.put(c.need("img_type"), c.need("filename"));
            return AccountRoutes.ok();
        });
        // Document photos go first to the OSS bucket "identity" on this host ({endpoint}/{bucket}/{key}, PUT by the OSS stand-in).
        s.route("user/oss/auth", c -> map("credentials", map("access_key_id", "STS.identity" + c.user().id, "access_key_secret", "standin-secret",
                "security_token", "standin-token", "expiration", AccountRoutes.iso(System.currentTimeMillis() + 3600_000)),
                "bucket", "identity", "endpoint", s.baseUrl() + "oss"));
        s.route("oss/", s.ossBucket("identity"));
        s.route("user/deleteImage", c -> {
            if (identityImages(c, true).remove(c.need("img_type")) == null) throw err(10076, "No such image");
            return AccountRoutes.ok();
        });
        s.route("user/confirmIdentity", c -> {
            State.User u = c.user();
            if (identityImages(c, false).isEmpty()) throw err(10077, "Upload your document photos first");
            setIdentity(u, 1, null);
            message(st, u, "Identity submitted", "<p>Your identity documents were received and are under review.</p>");
            return AccountRoutes.ok();
        });
        s.route("user/enterpriseIdentity", c -> {
            Object e = c.user().identity.get("enterprise");
            if (e == null) throw err(10078, "No enterprise verification");
            return e;
        });

        // QR login: a web page shows a qrid (issueQr); the app parses it, then authorizes it.
        s.route("qr/parse", c -> {
            liveQr(st, c.need("qrid")).put("status", 1);
            return map("qrid", c.get("qrid"), "status", 1);
        });
        s.route("user/qr/auth", c -> {
            long uid = c.user().id;
            liveQr(st, c.need("qrid")).putAll(map("status", 2, "user_id", uid));
            return AccountRoutes.ok();
        });

        // Articles (news notices and help) and help classes.
        s.route("articleList", c -> {
            String type = c.get("type"), cls = c.get("class_id");
            int offset = (int) c.num("offset", 0), limit = (int) c.num("limit", 10);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> a : st.notices) {
                if (!AccountRoutes.empty(type) && !type.equals(String.valueOf(a.getOrDefault("type", "news")))) continue;
                if (!AccountRoutes.empty(cls) && !cls.equals(String.valueOf(a.get("class_id")))) continue;
                all.add(a);
            }
            all.sort((a, b) -> Long.compare(num(b.get("dateline")), num(a.get("dateline"))));
            List<Object> records = new ArrayList<>();
            for (int i = Math.max(0, offset); i < all.size() && records.size() < limit; i++) records.add(article(s, all.get(i), false));
            return map("total", all.size(), "limit", limit, "offset", offset, "records", records);
        });
        s.route("article/", c -> {
            for (Map<String, Object> a : st.notices) {
                if (c.path.equals(String.valueOf(a.get("id")))) {
                    a.put("view_count", num(a.get("view_count")) + 1);
                    return article(s, a, true);
                }
            }
            throw err(10079, "No such article");
        });
        s.route("articleClass", c -> st.articleClasses);

        // In-site messages.
        s.route("user/messages", c -> {
            List<Map<String, Object>> all = c.user().messages;
            int offset = (int) c.num("offset", 0), limit = (int) c.num("limit", 10);
            List<Object> out = new ArrayList<>();
            for (int i = all.size() - 1 - Math.max(0, offset); i >= 0 && out.size() < limit; i--) {
                Map<String, Object> m = all.get(i);
                out.add(map("id", m.get("id"), "title", m.get("title"), "read", m.get("read"), "created_at", m.get("created_at")));
            }
            return out;
        });
        s.route("user/message/allRead", c -> {
            for (Map<String, Object> m : c.user().messages) m.put("read", 1);
            return AccountRoutes.ok();
        });
        s.route("user/message/unread", c -> {
            int n = 0;
            for (Map<String, Object> m : c.user().messages) if (num(m.get("read")) == 0) n++;
            return n;
        });
        s.route("user/message/", c -> {
            for (Map<String, Object> m : c.user().messages) {
                if (c.path.equals(String.valueOf(m.get("id")))) {
                    m.put("read", 1);
                    return map("id", m.get("id"), "title", m.get("title"), "content", m.get("content"), "created_at", m.get("created_at"));
                }
            }
            throw err(10080, "No such message");
        });

        // Community labels.
        s.route("label/config", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : st.labels) {
                if (!AccountRoutes.empty(c.get("type")) && !c.get("type").equals(l.get("class_id"))) continue;
                Map<String, Object> m = new LinkedHashMap<>(l); // relative links are made absolute; an e-mail stays as it is
                for (String k : new String[]{"api_url", "qrcode", "icon"}) if (!str(m.get(k)).contains("@")) m.put(k, abs(s, m.get(k)));
                out.add(m);
            }
            return out;
        });
        // Share pictures: a community QR ("community/<name>.png" encodes the group's link) and a web page's poster.
        s.route("community/", c -> new StubServer.Raw(qrPng(s.baseUrl() + "community/" + c.path.replace(".png", "")), "image/png"));
        s.route("share/", c -> new StubServer.Raw(posterPng(), "image/png"));

        // Redeem codes.
        s.route("activity/AssertsConvert/Convert", c -> {
            State.User u = c.user();
            String code = c.need("code").trim();
            Map<String, Object> r = null;
            for (Map.Entry<String, Map<String, Object>> e : st.redeemCodes.entrySet()) if (e.getKey().equalsIgnoreCase(code)) r = e.getValue();
            if (r == null) throw err(10081, "Invalid redeem code");
            @SuppressWarnings("unchecked") List<Map<String, Object>> used = (List<Map<String, Object>>) r.get("redeemed");
            for (Map<String, Object> x : used) if (((Number) x.get("user_id")).longValue() == u.id) throw err(10082, "You already used this code");
            if (used.size() >= ((Number) r.get("max")).intValue()) throw err(10083, "This code has been used up");
            String asset = (String) r.get("asset");
            double n = ((Number) r.get("number")).doubleValue();
            u.balances.put(asset, st.balance(u, asset) + n);
            used.add(map("user_id", u.id, "time", System.currentTimeMillis()));
            return map("asset", asset, "number", n);
        });
        s.route("activity/AssertsConvert/FrontGetConvertLog", c -> {
            long uid = c.user().id;
            List<Object[]> rows = new ArrayList<>();
            for (Map<String, Object> r : st.redeemCodes.values()) {
                for (Object o : (List<?>) r.get("redeemed")) {
                    Map<?, ?> x = (Map<?, ?>) o;
                    if (((Number) x.get("user_id")).longValue() == uid) rows.add(new Object[]{r, ((Number) x.get("time")).longValue()});
                }
            }
            rows.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
            int size = Math.max(1, (int) c.num("pageSize", 20)), from = (Math.max(1, (int) c.num("pageNum", 1)) - 1) * size;
            List<Object> data = new ArrayList<>();
            for (int i = from; i < rows.size() && data.size() < size; i++) {
                Map<?, ?> r = (Map<?, ?>) rows.get(i)[0];
                data.add(map("asset", r.get("asset"), "time", AccountRoutes.time("yyyy-MM-dd HH:mm:ss", (Long) rows.get(i)[1]), "number", r.get("number")));
            }
            return map("data", data, "count", rows.size());
        });

        // Invitation records: users who registered with the code (level 1) and those they invited (level 2).
        s.route("user/recommend/log", c -> {
            State.User u = c.user();
            List<Object> all = new ArrayList<>();
            for (State.User v : invitees(st, u)) {
                all.add(record(v, u, 1));
                for (State.User w : invitees(st, v)) all.add(record(w, v, 2));
            }
            int offset = (int) c.num("offset", 0), limit = (int) c.num("limit", 10);
            return map("total", all.size(), "limit", limit, "offset", offset,
                    "records", all.subList(Math.min(all.size(), Math.max(0, offset)), Math.min(all.size(), Math.max(0, offset) + limit)));
        });

        // Bank cards.
        s.route("user/bank", c -> {
            State.User u = c.user();
            if (!"POST".equals(c.request.getMethod())) return u.banks;
            String bank = c.need("bank_name").trim(), number = c.need("number").replace(" ", ""), sub = c.need("sub_bank_name").trim();
            if (!number.matches("[0-9]{8,30}")) throw err(10084, "Invalid card number");
            for (Map<String, Object> b : u.banks) if (number.equals(b.get("card_number"))) throw err(10085, "This card is already added");
            AccountRoutes.verify(st, c, u, "email_code", "sms_code");
            Object name = u.identity.get("name");
            u.banks.add(map("ID", String.valueOf(st.newId()), "name", name == null ? "" : name, "card_number", number, "bank", bank,
                    "sub_bank", sub, "pre_phone", str(u.mobile), "CreatedAt", AccountRoutes.iso(System.currentTimeMillis())));
            return AccountRoutes.ok();
        });
        s.route("user/deleteBank", c -> {
            String id = c.need("id");
            if (!c.user().banks.removeIf(b -> id.equals(b.get("ID")))) throw err(10086, "No such card");
            return AccountRoutes.ok();
        });
        s.route("user/c2c/updateTrade", c -> {
            State.User u = c.user();
            Map<String, Object> t = st.c2cTrades.get(c.need("id"));
            if (t == null || ((Number) t.get("user_id")).longValue() != u.id) throw err(10087, "No such order");
            if (num(t.get("status")) != 0) throw err(10088, "The order is already closed");
            String action = c.need("action");
            if (!"cancel".equals(action) && !"confirm".equals(action)) throw err(10089, "Unknown action");
            t.put("status", "confirm".equals(action) ? 1 : 2);
            return AccountRoutes.ok();
        });
    }

    // ------------------------------------------------------------------ state helpers (tests may call them)

    /** Adds an unread in-site message for the user. */
    public static Map<String, Object> message(State st, State.User u, String title, String html) {
        Map<String, Object> m = map("id", String.valueOf(st.newId()), "title", title, "content", html, "read", 0,
                "created_at", AccountRoutes.iso(System.currentTimeMillis()));
        u.messages.add(m);
        return m;
    }

    /** A QR login id as the web page would show it (the QR carries {"qrid": id}). */
    public static String issueQr(State st) {
        String id = AccountRoutes.newToken();
        st.qrLogins.put(id, map("status", 0, "created", System.currentTimeMillis(), "user_id", null));
        return id;
    }

    /** Ends the review of a submitted identity: approved (status 2) or rejected (status 3, remark shown to the user). */
    public static void review(State st, State.User u, boolean approve, String remark) {
        setIdentity(u, approve ? 2 : 3, remark);
        message(st, u, approve ? "Identity approved" : "Identity rejected", "<p>" + (approve ? "Your identity is verified." : remark) + "</p>");
    }

    public static void setEnterprise(State.User u, String company, String authorizer) {
        u.identity.put("enterprise", map("company", company, "authorizer_name", authorizer));
        u.extra.put("enterprise_identity", 1);
    }

    /** A pending C2C trade of the user (status 0) that user/c2c/updateTrade confirms or cancels. */
    public static String addC2cTrade(State st, State.User u, String asset, double amount) {
        String id = String.valueOf(st.newId());
        st.c2cTrades.put(id, map("ID", id, "user_id", u.id, "asset", asset, "amount", amount, "status", 0));
        return id;
    }

    public static void addRedeemCode(State st, String code, String asset, double number, int max) {
        st.redeemCodes.put(code, map("asset", asset, "number", number, "max", max, "redeemed", new ArrayList<>()));
    }

    /** Identities are checked on a web page (user/identity answers method 2 and its url / redirect_url) instead of by photos. */
    public static volatile boolean webCheck;

    static void setIdentity(State.User u, int status, String remark) {
        u.extra.put("identity_status", status);
        u.extra.put("identity_authenticated", status == 2 ? 1 : 0);
        if (remark != null) u.identity.put("remark", remark);
    }

    static int identityStatus(State.User u) {
        return (int) num(u.extra.get("identity_status"));
    }

    static Object withdrawPassword(State st, StubServer.Call c, boolean create) {
        State.User u = c.user();
        if (create == (u.withdrawPassword != null)) throw err(10090, create ? "The withdraw password is already set" : "No withdraw password is set");
        String pw = c.need("password");
        if (!pw.equals(c.get("password_confirmation"))) throw err(10040, "The passwords do not match");
        if (pw.length() < 6 || pw.length() > 20) throw err(10091, "The withdraw password needs 6-20 characters");
        AccountRoutes.verify(st, c, u, "email_code", "sms_code");
        u.withdrawPassword = pw;
        return AccountRoutes.ok();
    }

    /** The record and its photos (URLs of the stored objects, under imageUrl). */
    static Object identityView(State.User u, String imageUrl) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String k : new String[]{"ID", "first_name", "last_name", "number", "country_id", "country_code", "name", "method", "remark"}) {
            info.put(k, u.identity.containsKey(k) ? u.identity.get(k) : "");
        }
        info.put("number_type", u.identity.getOrDefault("number_type", 0));
        List<Object> images = new ArrayList<>();
        Object im = u.identity.get("images");
        if (im != null) for (Map.Entry<?, ?> e : ((Map<?, ?>) im).entrySet()) images.add(map("type", e.getKey(), "value", imageUrl + e.getValue()));
        return map("info", info, "images", images);
    }

    static Object identitySubmit(State st, StubServer.Call c, boolean update) {
        State.User u = editable(c.user());
        int status = identityStatus(u);
        if (update && (u.identity.get("ID") == null || !u.identity.get("ID").equals(c.get("id")))) throw err(10093, "No such identity record");
        if (!update && u.identity.get("ID") != null && status == 0) update = true; // a resubmission before confirming
        String first = str(c.get("first_name")).trim(), last = str(c.get("last_name")).trim();
        String number = c.need("number").trim();
        if (first.isEmpty() && last.isEmpty()) throw err(10094, "Enter your name");
        String countryId = c.need("country_id"), code = null;
        for (String[] r : AccountRoutes.COUNTRIES) if (r[0].equals(countryId)) code = r[4];
        if (code == null) throw err(10095, "Unknown country");
        if (!update) u.identity.putAll(map("ID", String.valueOf(st.newId()), "images", new LinkedHashMap<String, Object>()));
        u.identity.putAll(map("first_name", first, "last_name", last, "name", "CN".equals(code) ? first + last : (first + " " + last).trim(),
                "number", number, "number_type", (int) c.num("type", 0), "country_id", countryId, "country_code", code, "method", "1", "remark", ""));
        if (webCheck) { // method 2: the check runs on a web page (China: answers through identiy_callback; others: Jumio's page)
            u.identity.put("method", "2");
            String page = "http://" + c.request.getHeader("Host") + "/identity/" + ("CN".equals(code) ? "face" : "jumio") + "?id=" + u.identity.get("ID");
            return map("method", "2", "id", u.identity.get("ID"), "random_code", "", "url", "CN".equals(code) ? page : "",
                    "redirect_url", "CN".equals(code) ? "" : page);
        }
        return map("method", "1", "id", u.identity.get("ID"), "random_code", String.valueOf(100000 + AccountRoutes.RND.nextInt(900000)),
                "url", "", "redirect_url", "");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> identityImages(StubServer.Call c, boolean idKey) {
        State.User u = c.user();
        String id = idKey ? c.need("identity_id") : c.need("id");
        if (u.identity.get("ID") == null || !u.identity.get("ID").equals(id)) throw err(10093, "No such identity record");
        return (Map<String, Object>) editable(u).identity.get("images");
    }

    static State.User editable(State.User u) {
        int status = identityStatus(u);
        if (status == 1 || status == 2) throw err(10092, status == 1 ? "Your identity is under review" : "Your identity is already verified");
        return u;
    }

    static Map<String, Object> liveQr(State st, String id) {
        Map<String, Object> q = st.qrLogins.get(id);
        if (q == null || num(q.get("status")) == 2 || System.currentTimeMillis() - num(q.get("created")) > QR_LIFE_MS) {
            throw err(10164, "The QR code has expired, refresh it on the web page");
        }
        return q;
    }

    static Map<String, Object> article(StubServer s, Map<String, Object> a, boolean full) {
        boolean out = Boolean.TRUE.equals(a.get("out_site"));
        String title = String.valueOf(a.get("title"));
        Map<String, Object> m = map("id", String.valueOf(a.get("id")), "title", title, "out_site", out,
                "url", out ? abs(s, a.get("url")) : "", "dateline", num(a.get("dateline")),
                "author", a.getOrDefault("author", "Exchange"), "view_count", num(a.get("view_count")),
                "resume", str(a.getOrDefault("resume", title)), "description", str(a.getOrDefault("resume", title)),
                "image", str(a.get("image")), "source", str(a.getOrDefault("source", "Exchange")));
        if (full) m.put("content", str(a.get("content")));
        return m;
    }

    static List<State.User> invitees(State st, State.User u) {
        List<State.User> out = new ArrayList<>();
        for (State.User v : st.users.values()) {
            if (v != u && AccountRoutes.inviteCode(u).equalsIgnoreCase(String.valueOf(v.extra.get("recommend_code")))) out.add(v);
        }
        return out;
    }

    static Map<String, Object> record(State.User v, State.User referrer, int level) {
        return map("ID", String.valueOf(v.id), "user_id", String.valueOf(v.id), "recommend_user_id", String.valueOf(referrer.id),
                "level", level, "status", identityStatus(v) == 2 ? 1 : 0);
    }

    static String abs(StubServer s, Object v) {
        String u = str(v);
        return u.isEmpty() || u.startsWith("http") ? u : s.baseUrl() + u;
    }

    /** The network check page (DOWN_HOST + "mobile/speed"): the page times a request to the server's time endpoint. */
    static String speedPage(StubServer s) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Network check</title></head><body><h3>Network check</h3><p id=\"r\">Checking…</p><script>"
                + "var t=Date.now();fetch('" + s.baseUrl() + "api/v1/time').then(function(){document.getElementById('r').textContent="
                + "'Server reachable, '+(Date.now()-t)+' ms';}).catch(function(){document.getElementById('r').textContent='Server unreachable';});"
                + "</script></body></html>";
    }

    /** The help page (DOWN_HOST + "mobile/help", the drawer's help entry): the help classes, each with its articles. */
    static String helpPage(State st) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Help centre</title></head><body><h2>Help centre</h2>");
        for (Map<String, Object> cls : st.articleClasses) {
            b.append("<h3>").append(cls.get("name")).append("</h3>");
            for (Map<String, Object> a : st.notices) {
                if ("help".equals(a.get("type")) && String.valueOf(cls.get("id")).equals(String.valueOf(a.get("class_id")))) {
                    b.append("<h4>").append(a.get("title")).append("</h4>").append(a.get("content"));
                }
            }
        }
        return b.append("</body></html>").toString();
    }

    /** A QR code of the text, black on white with a quiet zone. */
    static byte[] qrPng(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) im.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            return StubServer.png(im);
        } catch (com.google.zxing.WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 480x853 share poster: a light page with a coloured band at the top. */
    static byte[] posterPng() {
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(480, 853, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = im.createGraphics();
        g.setColor(new java.awt.Color(0xF4F6FA));
        g.fillRect(0, 0, 480, 853);
        g.setColor(new java.awt.Color(0x3D7EFF));
        g.fillRect(0, 0, 480, 260);
        g.dispose();
        return StubServer.png(im);
    }

    /** News and help articles, help classes, community labels, a redeem code and a welcome message for existing users. */
    static void seed(StubServer s) {
        State st = s.state;
        long now = System.currentTimeMillis() / 1000;
        Set<Object> types = new HashSet<>();
        for (Map<String, Object> a : st.notices) types.add(a.get("type"));
        String[][] rows = {{"news", "", "New listing: LTC/USDT trading opens"}, {"news", "", "System maintenance notice"},
                {"news", "", "Zero-fee week for BTC/USDT"}, {"help", "1", "How to register"}, {"help", "1", "How to buy your first crypto"},
                {"help", "2", "How to deposit"}, {"help", "2", "Withdrawal fees and limits"}, {"help", "3", "Set up two-step verification"},
                {"help", "3", "What is the anti-phishing code"}};
        for (int i = 0; i < rows.length; i++) {
            if (types.contains(rows[i][0])) continue; // HomeRoutes may have seeded the news already
            st.notices.add(map("id", String.valueOf(st.newId()), "type", rows[i][0], "class_id", rows[i][1], "title", rows[i][2],
                    "out_site", false, "url", "", "dateline", now - i * 7200L, "content", "<p>" + rows[i][2] + ".</p>", "view_count", 0));
        }
        String[] classes = {"Getting started", "Deposits and withdrawals", "Account security"};
        for (int i = 0; st.articleClasses.size() == i && i < classes.length; i++) st.articleClasses.add(map("id", i + 1, "name", classes[i]));
        String[][] labels = {{"Telegram", "community/telegram", ""}, {"E-mail", "support@test.local", ""}, {"WeChat", "", "community/wechat.png"}};
        for (int i = 0; st.labels.size() == i && i < labels.length; i++) {
            st.labels.add(map("label_name", labels[i][0], "ID", String.valueOf(i + 1), "icon", "", "api_url", labels[i][1], "class_id", "2", "qrcode", labels[i][2]));
        }
        if (st.redeemCodes.isEmpty()) addRedeemCode(st, "WELCOME10", "USDT", 10, 1);
        for (State.User u : st.users.values()) if (u.messages.isEmpty()) message(st, u, "Welcome", WELCOME);
    }
}
