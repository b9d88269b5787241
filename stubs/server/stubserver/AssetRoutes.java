// Stand-in exchange server: assets, deposits, withdrawals, address book, balance ledger and analysis.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import static stubserver.CoreRoutes.map;

/**
 * The spot wallet. Every spot balance move goes through {@link #move}, which also writes the ledger (user/balanceHistory).
 * For tests: {@code AssetRoutes.of(server).deposit(user, "USDT", "4", 100, true)} or {@code depositTo(address, amount)}
 * credit a deposit; {@code finishWithdraw(id, true|false)} completes or fails a pending withdrawal.
 * Withdraw status: 0 submitted, 1 waiting, 2 approved, 3 sent (wallet_status), 4 failed, 5 cancelled. Deposit: 1 done, 2 confirming.
 */
public final class AssetRoutes {
    private static final Map<StubServer, AssetRoutes> ALL = Collections.synchronizedMap(new WeakHashMap<>());
    static final double CNY = 7.0;
    /** asset, chain_name, coin_id, has_memo, withdraw_fee, fee_percent, min, max, precision, min_confirmation, regex, prefix, length. */
    static final String[][] CHAINS = {
            {"BTC", "BTC", "1", "0", "0.0005", "0", "0.001", "100", "8", "2", "^(bc1|[13])[a-zA-HJ-NP-Z0-9]{25,62}$", "bc1q", "38"},
            {"ETH", "ERC20", "2", "0", "0.005", "0", "0.01", "5000", "8", "12", "^0x[a-fA-F0-9]{40}$", "0x", "40"},
            {"USDT", "ERC20", "3", "0", "5", "0", "20", "1000000", "6", "12", "^0x[a-fA-F0-9]{40}$", "0x", "40"},
            {"USDT", "TRC20", "4", "0", "1", "0", "10", "1000000", "6", "20", "^T[1-9A-HJ-NP-Za-km-z]{33}$", "T", "33"},
            {"USDT", "BEP2", "5", "1", "0.5", "0", "10", "1000000", "6", "1", "^bnb1[0-9a-z]{38}$", "bnb1", "38"},
            {"LTC", "LTC", "6", "0", "0.001", "0", "0.01", "50000", "8", "6", "^(ltc1|[LM3])[a-zA-HJ-NP-Z0-9]{25,62}$", "ltc1q", "38"}};
    static final String NO_VERIFY_ASSET = "BTC";
    static final double LIMIT_ID = 100, LIMIT_NO_ID = 2, NO_VERIFY_QUOTA = 1;

    /** A deposit or withdrawal (RecordData). */
    public static final class Rec {
        String id, asset, chain, coinId, address, remark = "", txHash = "", walletStatus = "", feeAsset, addrId;
        boolean withdraw, noVerify;
        double amount, fee, deduction;
        int status, confirmation, minConf;
        long user, time;
    }

    /** One ledger row (TransferRecordBean); deposit and withdraw rows read their live status from rec. */
    public static final class Row {
        long user, time = System.currentTimeMillis();
        String asset, business, desc;
        double change, balance, total;
        boolean hidden;
        Rec rec;
    }

    static final class Addr {
        String id, asset, coinId, chain, name, address;
        int type = 2;
        long user, time = System.currentTimeMillis();
    }

    private final StubServer s;
    private final State st;
    final List<Row> ledger = new ArrayList<>();
    final List<Rec> records = new ArrayList<>();
    final List<Addr> book = new ArrayList<>();
    /** Withdrawal feedback sent from TibiSuccessActivity: {user, items, content, time}. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Test switch: the analysis answers without its per-day profit detail (the other series stay). */
    public boolean analysisWithoutDetail;

    private AssetRoutes(StubServer s) {
        this.s = s;
        this.st = s.state;
    }

    public static AssetRoutes of(StubServer s) {
        return ALL.computeIfAbsent(s, AssetRoutes::new);
    }

    // ---------------- helpers ----------------

    static double r8(double v) {
        return BigDecimal.valueOf(v).setScale(8, RoundingMode.HALF_UP).doubleValue();
    }

    static String s8(double v) {
        return BigDecimal.valueOf(v).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(ms);
    }

    static boolean filled(String v) {
        return v != null && !v.isEmpty();
    }

    static double locked(State.User u, String asset) {
        Double v = u.locked.get(asset);
        return v == null ? 0 : v;
    }

    static StubServer.ApiError err(int code, String msg) {
        return new StubServer.ApiError(code, msg);
    }

    /** {limit, offset, total, records} of the rows, paged by offset/limit. */
    static Map<String, Object> page(List<?> rows, StubServer.Call c) {
        int off = Math.max(0, (int) c.num("offset", 0)), lim = Math.max(0, (int) c.num("limit", 10));
        List<?> part = rows.subList(Math.min(off, rows.size()), Math.min(off + lim, rows.size()));
        return map("limit", lim, "offset", off, "total", rows.size(), "records", new ArrayList<>(part));
    }

    /** USDT value of an amount of the asset at the last prices (direct, or through BTC). */
    double usdt(String asset, double amount) {
        if ("USDT".equals(asset)) return amount;
        State.Market m = st.markets.get(asset + "_USDT");
        if (m != null) return amount * m.price;
        m = st.markets.get(asset + "_BTC");
        return m == null ? 0 : usdt("BTC", amount * m.price);
    }

    double convert(String from, double amount, String to) {
        double p = usdt(to, 1);
        return p == 0 ? 0 : usdt(from, amount) / p;
    }

    static String[] chain(String asset, String coinId) {
        for (String[] c : CHAINS) if (c[0].equals(asset) && (coinId == null || c[2].equals(coinId) || c[1].equals(coinId))) return c;
        return null;
    }

    Set<String> assetNames(State.User u) {
        Set<String> names = new LinkedHashSet<>();
        for (State.Market m : st.markets.values()) {
            names.add(m.base);
            names.add(m.quote);
        }
        for (String[] c : CHAINS) names.add(c[0]);
        if (u != null) {
            names.addAll(u.balances.keySet());
            names.addAll(u.locked.keySet());
        }
        return names;
    }

    // ---------------- the ledger ----------------

    /**
     * The one helper for every spot balance move: available changes by dAvail and frozen by dFrozen, and a ledger row
     * records it. The list (user/balanceHistory) shows the available side; a move of the frozen part alone (an order
     * filled as maker, a withdrawal sent) is kept for the analysis but not listed.
     */
    public void move(State.User u, String asset, double dAvail, double dFrozen, String business, String desc, Rec rec) {
        double a = r8(st.balance(u, asset) + dAvail), f = r8(locked(u, asset) + dFrozen);
        if (a < -1e-9) throw err(2001, "insufficient " + asset + " balance");
        if (f < -1e-9) throw err(2002, "insufficient frozen " + asset);
        u.balances.put(asset, Math.max(0, a));
        u.locked.put(asset, Math.max(0, f));
        Row r = log(u, asset, business, desc, dAvail, Math.max(0, a), rec);
        r.total = r8(dAvail + dFrozen);
        r.hidden = dAvail == 0;
    }

    /** A ledger row for a move outside the spot wallet (the margin account). */
    public Row log(State.User u, String asset, String business, String desc, double change, double balance, Rec rec) {
        Row r = new Row();
        r.user = u.id; r.asset = asset; r.business = business; r.desc = desc; r.rec = rec;
        r.change = r.total = r8(change); r.balance = r8(balance);
        ledger.add(r);
        return r;
    }

    Map<String, Object> rowView(Row r) {
        Map<String, Object> detail = r.rec == null ? null : map("wallet_status", r.rec.walletStatus, "time", iso(r.rec.time),
                "status", r.rec.status, "addr", r.rec.address, "tx_id", r.rec.txHash, "fee", s8(r.rec.fee));
        return map("balance", s8(r.balance), "business", r.business, "type", r.change >= 0 ? "1" : "2", "time", iso(r.time),
                "amount", Math.abs(r.change), "asset", r.asset, "change", r.change, "desc", r.desc, "secondary_desc", "", "detail", detail);
    }

    // ---------------- deposits and withdrawals ----------------

    /** The user's deposit address on the chain; memo chains answer "address:memo". */
    public String rechargeAddress(State.User u, String asset, String coinId) {
        String[] c = chain(asset, coinId);
        if (c == null) throw err(2010, "no such chain");
        boolean hex = c[11].equals("0x");
        String seed = c[11] + "/" + (c[3].equals("1") ? "shared" : String.valueOf(u.id));
        String addr = c[11] + gen(seed, hex ? "0123456789abcdef" : "123456789abcdefghijkmnpqrstuvwxyz", Integer.parseInt(c[12]));
        return c[3].equals("1") ? addr + ":" + (100000 + u.id) : addr;
    }

    static String gen(String seed, String alphabet, int n) {
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (int round = 0; sb.length() < n; round++) {
                for (byte b : md.digest((seed + "#" + round).getBytes("UTF-8"))) {
                    if (sb.length() < n) sb.append(alphabet.charAt((b & 0xff) % alphabet.length()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** Test helper: a deposit to the user's address; confirmed credits the balance now, else it waits for confirmDeposit. */
    public Map<String, Object> deposit(State.User u, String asset, String coinId, double amount, boolean confirmed) {
        String[] c = chain(asset, coinId);
        if (c == null || amount <= 0) throw err(2010, "no such chain or bad amount");
        Rec r = newRec(u, c, rechargeAddress(u, asset, c[2]), amount, false);
        r.txHash = "0x" + gen(r.id, "0123456789abcdef", 64);
        r.status = 2;
        if (confirmed) confirmDeposit(r.id);
        return recView(r);
    }

    /** Test helper: credits a deposit to whichever user owns the address (with ":memo" on memo chains). */
    public Map<String, Object> depositTo(String address, double amount) {
        for (State.User u : st.users.values()) {
            for (String[] c : CHAINS) if (rechargeAddress(u, c[0], c[2]).equals(address)) return deposit(u, c[0], c[2], amount, true);
        }
        throw err(2011, "unknown deposit address");
    }

    /** Test helper: changes a chain's address rule (regex) as the asset list sends it; returns the old one. */
    public static String chainRegex(String asset, String chainName, String regex) {
        String[] c = chain(asset, chainName);
        String old = c[10];
        c[10] = regex;
        return old;
    }

    /** Test helper: a withdrawal the user submitted earlier (checked codes aside): the amount is frozen, status 0. */
    public Map<String, Object> withdrawal(State.User u, String asset, String coinId, String address, double amount) {
        String[] ch = chain(asset, coinId);
        if (ch == null) throw err(2010, "no such chain");
        Rec r = newRec(u, ch, address, amount, true);
        r.fee = Double.parseDouble(ch[4]);
        move(u, asset, -r.amount, r.amount, "withdraw", "Withdrawal", r);
        return recView(r);
    }

    /** Test helper: the user's address book ({ID, name, address, asset, coin_id, chain_name, type 1 no-verify / 2}). */
    public List<Map<String, Object>> addresses(State.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Addr a : book) if (a.user == u.id) out.add(addrView(a));
        return out;
    }

    /** Test helper: the user's deposits or withdrawals, newest last, as the record list shows them (RecordData). */
    public List<Map<String, Object>> records(State.User u, boolean withdraw) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Rec r : records) if (r.user == u.id && r.withdraw == withdraw) out.add(recView(r));
        return out;
    }

    public void confirmDeposit(String id) {
        Rec r = rec(id, false);
        if (r.status != 2) return;
        r.status = 1;
        r.confirmation = r.minConf;
        State.User u = st.users.get(r.user);
        move(u, r.asset, r.amount, 0, "deposit", "Deposit", r);
        MarketBook.of(s).assetsChanged(u);
    }

    /** Test helper: the wallet sends a pending withdrawal (ok) or fails it (funds return). */
    public void finishWithdraw(String id, boolean ok) {
        Rec r = rec(id, true);
        if (r.status > 2) throw err(2012, "withdrawal already finished");
        State.User u = st.users.get(r.user);
        if (ok) {
            move(u, r.asset, 0, -r.amount, "withdraw", "Withdrawal sent", r);
            r.status = 3; r.walletStatus = "DONE"; r.confirmation = r.minConf;
            r.txHash = "0x" + gen(r.id, "0123456789abcdef", 64);
        } else {
            release(u, r, 4, "Withdrawal failed");
        }
        MarketBook.of(s).assetsChanged(u);
    }

    private void release(State.User u, Rec r, int status, String desc) {
        move(u, r.asset, r.amount, -r.amount, "withdraw", desc, null);
        if (r.deduction > 0) move(u, r.feeAsset, r.deduction, 0, "withdraw", desc, null);
        r.status = status;
    }

    Rec newRec(State.User u, String[] ch, String address, double amount, boolean withdraw) {
        Rec r = new Rec();
        r.id = String.valueOf(st.newId()); r.withdraw = withdraw; r.user = u.id; r.time = System.currentTimeMillis();
        r.asset = r.feeAsset = ch[0]; r.chain = ch[1]; r.coinId = ch[2]; r.minConf = Integer.parseInt(ch[9]);
        r.address = address; r.amount = r8(amount);
        records.add(r);
        return r;
    }

    Rec rec(String id, boolean withdraw) {
        for (Rec r : records) if (r.id.equals(id) && r.withdraw == withdraw) return r;
        throw err(2013, "no such record");
    }

    Map<String, Object> recView(Rec r) {
        return map("ID", r.id, "asset", r.asset, "amount", r.amount, "fee", s8(r.fee), "fee_asset", r.feeAsset,
                "deduction_fee", s8(r.deduction), "real_amount", s8(r.amount - r.fee), "address", r.address, "address_remark", r.remark,
                "chain_name", r.chain, "CreatedAt", iso(r.time), "status", r.status, "wallet_status", r.walletStatus,
                "confirmation", r.confirmation, "min_confirmation", r.minConf, "remark", "", "tx_id", r.txHash, "tx_hash", r.txHash,
                "hash_link", filled(r.txHash) ? s.baseUrl() + "tx/" + r.txHash : "");
    }

    /** Value (in NO_VERIFY_ASSET) withdrawn in the last 24 h, all or only to one no-verify address. */
    double used24h(State.User u, String addrId) {
        double v = 0;
        long since = System.currentTimeMillis() - 24 * 3600 * 1000L;
        for (Rec r : records) {
            if (r.withdraw && r.user == u.id && r.time > since && r.status != 4 && r.status != 5 && (addrId == null || addrId.equals(r.addrId))
                    && (addrId == null || r.noVerify)) v += convert(r.asset, r.amount, NO_VERIFY_ASSET);
        }
        return r8(v);
    }

    boolean identified(State.User u) {
        Object v = u.extra.get("identity_authenticated");
        return v != null && ("1".equals(String.valueOf(v)) || (v instanceof Number && ((Number) v).intValue() == 1));
    }

    /** The codes every switched-on verification asks for (AccountRoutes.verify) and, when set, the asset password. */
    void verify(StubServer.Call c, State.User u, boolean password) {
        AccountRoutes.verify(st, c, u, "email_code", "sms_code");
        if (password && u.withdrawPassword != null && !u.withdrawPassword.equals(c.get("password"))) throw err(2023, "wrong asset password");
    }

    Addr addr(State.User u, String id) {
        for (Addr a : book) if (a.user == u.id && a.id.equals(id)) return a;
        throw err(2030, "no such address");
    }

    Map<String, Object> addrView(Addr a) {
        return map("CreatedAt", iso(a.time), "ID", a.id, "remark", a.name, "chain_name", a.chain, "name", a.name, "address", a.address,
                "asset", a.asset, "coin_id", a.coinId, "no_verify_total_amount", a.type == 1 ? NO_VERIFY_QUOTA : 0,
                "no_verify_used_amount", a.type == 1 ? used24h(st.users.get(a.user), a.id) : 0, "type", a.type);
    }

    // ---------------- asset views ----------------

    static Map<String, Object> chainView(String[] c, boolean first) {
        String memo = c[3].equals("1") ? " Always fill in the memo." : "";
        String content = StubServer.GSON.toJson(map("recharge", "Send only " + c[0] + " over " + c[1] + " to this address; it is credited after "
                + c[9] + " confirmations." + memo, "withdraws", "Withdrawals over " + c[1] + " cost " + c[4] + " " + c[0] + "." + memo));
        return map("content", content, "chain_name", c[1], "coin_id", c[2], "has_memo", Integer.parseInt(c[3]), "min_amount", c[6],
                "min_confirmation", Integer.parseInt(c[9]), "recharge_status", 1, "regex", c[10], "site_default", first,
                "withdraw_fee", Double.parseDouble(c[4]), "withdraw_fee_percent", Double.parseDouble(c[5]), "withdraw_max", c[7],
                "withdraw_min", c[6], "withdraw_precision", Integer.parseInt(c[8]), "withdraw_status", 1);
    }

    /** One AssetBean: available/freeze from the account maps; other_freeze is the part held for withdrawals. */
    Map<String, Object> assetView(String name, double available, double frozen, double otherFrozen, int order) {
        List<Object> chains = new ArrayList<>();
        int precision = 8;
        for (String[] c : CHAINS) {
            if (!c[0].equals(name)) continue;
            chains.add(chainView(c, chains.isEmpty()));
            precision = Math.min(precision, Integer.parseInt(c[8]));
        }
        String[] intro = MarketRoutes.intro(name);
        String types = OtcRoutes.isOtcAsset(name) ? "12" : "2";
        return map("activity_price", null, "display_order", order, "chains", chains, "available", s8(available), "trade_status", 1,
                "asset_name", intro == null ? name : intro[0], "freeze", r8(frozen), "other_freeze", r8(otherFrozen), "finalPrice", 0,
                "precision", precision, "transfer_in_type", types, "transfer_out_type", types, "off_list", false);
    }

    Map<String, Object> assets(State.User u) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        int i = 0;
        for (String a : assetNames(u)) {
            double w = 0;
            for (Rec r : records) if (r.withdraw && r.user == u.id && r.asset.equals(a) && r.status <= 2) w += r.amount;
            m.put(a, assetView(a, st.balance(u, a), Math.max(0, locked(u, a) - w), w, i++));
        }
        return m;
    }

    // ---------------- balance analysis ----------------

    /** The asset's USDT price at dayEnd (ms): the close of the daily bar then (the last price for today). */
    double closeOn(String asset, long dayEnd) {
        if ("USDT".equals(asset)) return 1;
        String mk = st.markets.containsKey(asset + "_USDT") ? asset + "_USDT" : st.markets.containsKey(asset + "_BTC") ? asset + "_BTC" : null;
        if (mk == null) return 0;
        double p = st.markets.get(mk).price;
        if (dayEnd < System.currentTimeMillis()) {
            List<Object[]> bars = MarketBook.of(s).kline(mk, dayEnd / 1000 - 86400, dayEnd / 1000 - 1, 86400);
            if (!bars.isEmpty()) p = Double.parseDouble(String.valueOf(bars.get(bars.size() - 1)[4]));
        }
        return mk.endsWith("_BTC") ? p * closeOn("BTC", dayEnd) : p;
    }

    Map<String, Object> analysis(StubServer.Call c, State.User u, int type) {
        return analysis(u, type, (long) c.num("start", 0), (long) c.num("end", 0), "true".equals(c.get("usd")));
    }

    /** The user/balanceAnalysis/{type} answer (type 0: start..end in seconds; 1/2/3: 7/30/90 days; 4: today). */
    public Map<String, Object> analysis(State.User u, int type, long start, long end, boolean usd) {
        long day = 86400000L, now = System.currentTimeMillis();
        long today = (now + 8 * 3600000L) / day * day - 8 * 3600000L;
        long from = type == 1 ? today - 6 * day : type == 2 ? today - 29 * day : type == 3 ? today - 89 * day : today;
        long to = today;
        if (type == 0) {
            long s0 = start * 1000, e0 = end * 1000;
            from = (s0 + 8 * 3600000L) / day * day - 8 * 3600000L;
            to = Math.min(today, (e0 + 8 * 3600000L) / day * day - 8 * 3600000L);
            if (to - from > 365 * day) from = to - 365 * day;
        }
        double rate = usd ? 1 : CNY;
        Map<String, Double> hold = new java.util.HashMap<>();
        for (String a : assetNames(u)) hold.put(a, st.balance(u, a) + locked(u, a));
        List<Row> mine = new ArrayList<>();
        for (Row r : ledger) if (r.user == u.id && !r.business.startsWith("lever") && r.time >= from - day) mine.add(r);
        List<Object> btc = new ArrayList<>(), rates = new ArrayList<>(), balance = new ArrayList<>(), detail = new ArrayList<>();
        double btc0 = closeOn("BTC", from), prevValue = -1, firstValue = 0, profitSum = 0, lastProfit = 0, lastRate = 0;
        // Walk the days newest first, undoing the ledger rows of later days to get each day's closing holdings.
        List<double[]> days = new ArrayList<>();
        int ri = mine.size() - 1;
        for (long d = to; d >= from - day; d -= day) {
            double flow = 0;
            for (; ri >= 0 && mine.get(ri).time >= d + day; ri--) hold.merge(mine.get(ri).asset, -mine.get(ri).total, Double::sum);
            for (int k = ri; k >= 0 && mine.get(k).time >= d; k--) {
                Row r = mine.get(k);
                if (!r.business.equals("trade")) flow += r.total * closeOn(r.asset, d + day);
            }
            double v = 0;
            for (Map.Entry<String, Double> e : hold.entrySet()) if (e.getValue() > 1e-12) v += e.getValue() * closeOn(e.getKey(), d + day);
            days.add(0, new double[]{d, v, flow});
        }
        for (double[] dv : days) {
            if (prevValue < 0) {
                prevValue = firstValue = dv[1];
                continue;
            }
            lastProfit = dv[1] - prevValue - dv[2];
            lastRate = prevValue > 0 ? lastProfit / prevValue * 100 : 0;
            profitSum += lastProfit;
            String date = iso((long) dv[0]);
            btc.add(map("change", btc0 > 0 ? r8((closeOn("BTC", (long) dv[0] + day) / btc0 - 1) * 100) : 0, "date", date));
            rates.add(map("rate", firstValue > 0 ? r8(profitSum / firstValue * 100) : 0, "date", date));
            balance.add(map("amount", r8(dv[1] * rate), "date", date));
            detail.add(map("amount", r8(lastProfit * rate), "rate", r8(lastRate), "date", date));
            prevValue = dv[1];
        }
        long first = now;
        for (Row r : ledger) if (r.user == u.id) first = Math.min(first, r.time);
        if (analysisWithoutDetail) detail.clear();
        return map("btc", btc, "profit_loss_rate", rates, "balance", balance, "profit_loss_detail", detail,
                "today_profit_loss_amount", r8(lastProfit * rate), "today_profit_loss_rate", r8(lastRate), "start", iso(Math.min(first, today - 89 * day)));
    }

    // ---------------- routes ----------------

    static void register(StubServer s) {
        of(s).routes();
    }

    private void routes() {
        s.route("user/assets", c -> assets(c.user()));
        s.route("user/rechargeAddress", c -> {
            State.User u = c.user();
            String asset = c.need("asset");
            String[] ch = chain(asset, c.get("coin_id"));
            if (ch == null) throw err(2010, "no deposit chain " + c.get("coin_id") + " for " + asset);
            return map("address", rechargeAddress(u, asset, ch[2]), "asset", asset, "coin_id", ch[2], "chain_name", ch[1]);
        });
        s.route("user/rechargeMoneyLog", c -> records(c, false));
        s.route("user/withdrawMoneyLog", c -> records(c, true));
        s.route("user/withdraw", c -> withdraw(c, c.user()));
        s.route("user/withdraw/cancel", c -> {
            State.User u = c.user();
            Rec r = rec(c.need("id"), true);
            if (r.user != u.id) throw err(2013, "no such record");
            if (r.status > 1) throw err(2014, "the withdrawal can no longer be cancelled");
            release(u, r, 5, "Withdrawal cancelled");
            MarketBook.of(s).assetsChanged(u);
            return recView(r);
        });
        s.route("user/withdraw/feedback", c -> {
            State.User u = c.user();
            // items: the chosen reasons, numbered from 1 (arr_feedback_withdraw); content: up to 140 characters
            for (String item : c.need("items").split(",")) {
                if (!item.trim().matches("[1-9][0-9]*")) throw err(1002, "bad feedback item " + item);
            }
            if (c.get("content") != null && c.get("content").length() > 140) throw err(1002, "feedback too long");
            feedback.add(map("user", u.id, "items", c.get("items"), "content", c.get("content"), "time", iso(System.currentTimeMillis())));
            return null;
        });
        s.route("user/withdrawAddress", c -> {
            State.User u = c.user();
            if ("POST".equals(c.request.getMethod())) return addAddress(c, u);
            List<Object> rows = new ArrayList<>();
            for (int i = book.size() - 1; i >= 0; i--) {
                Addr a = book.get(i);
                if (a.user == u.id && (!filled(c.get("asset")) || a.asset.equals(c.get("asset")))
                        && (!filled(c.get("coin_id")) || a.coinId.equals(c.get("coin_id")))) rows.add(addrView(a));
            }
            return page(rows, c);
        });
        s.route("user/switchWithdrawAddress", c -> {
            State.User u = c.user();
            Addr a = addr(u, c.need("user_address_id"));
            boolean noVerify = "true".equals(c.get("no_verify")) || "1".equals(c.get("addr_type"));
            verify(c, u, noVerify);
            a.type = noVerify ? 1 : 2;
            return addrView(a);
        });
        s.route("user/deleteWithdrawAddress", c -> {
            Addr a = addr(c.user(), c.need("id"));
            book.remove(a);
            return null;
        });
        s.route("user/balanceHistory", c -> {
            State.User u = c.user();
            String asset = c.get("asset"), business = c.get("business");
            List<Object> rows = new ArrayList<>();
            for (int i = ledger.size() - 1; i >= 0; i--) {
                Row r = ledger.get(i);
                if (r.user == u.id && !r.hidden && (!filled(asset) || r.asset.equals(asset)) && (!filled(business) || r.business.equals(business))) rows.add(rowView(r));
            }
            return page(rows, c).get("records");
        });
        s.route("user/balanceAnalysis/", c -> {
            String p = c.request.getPath().replaceAll("\\?.*$", "");
            return analysis(c, c.user(), Integer.parseInt(p.substring(p.lastIndexOf('/') + 1).replaceAll("\\D", "0")));
        });
        s.route("user/verifyPassword", c -> {
            State.User u = c.user();
            if (u.password == null || !u.password.equals(c.need("password"))) throw err(2024, "wrong password");
            return null;
        });
        s.route("user/contract/register", c -> {
            c.user().extra.put("is_contract_account", 1);
            return null;
        });
        s.route("user/contract/login", c -> {
            State.User u = c.user();
            if (!"1".equals(String.valueOf(u.extra.get("is_contract_account")))) throw err(2040, "contract account not opened");
            return map("access_token", "ct-" + u.token, "expires_in", 7200, "userId", String.valueOf(u.id), "refresh_token", "ctr-" + u.token);
        });
        s.route("user/contract/userAssetList", c -> {
            State.User u = c.user();
            List<Object> list = new ArrayList<>();
            double total = 0;
            int i = 0;
            for (Map.Entry<String, Double> e : u.contractBalances.entrySet()) {
                String v = s8(e.getValue());
                total += usdt(e.getKey(), e.getValue());
                list.add(map("assetName", e.getKey(), "accountEquity", v, "floatProfitLoss", "0", "availableMargin", v, "frozenInitMargin", "0",
                        "initMargin", "0", "transfer_in_type", "2", "transfer_out_type", "2", "precision", "8", "currencyId", String.valueOf(++i)));
            }
            return Collections.singletonList(map("accountType", 2, "simulationAvailableMargin", "0", "totalAccountEquity", s8(total),
                    "totalLegalValue", map("value", s8(total * CNY)), "currencyAssetList", list));
        });
        // GET user also carries the withdrawal quota (wraps whatever serves "user").
        StubServer.Route user = s.routes.getOrDefault("user", c -> CoreRoutes.userInfo(c.user()));
        s.route("user", c -> {
            Object o = user.handle(c);
            State.User u = c.user();
            if (o instanceof Map) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
                double used = used24h(u, null);
                m.put("withdrawal_info", map("asset", NO_VERIFY_ASSET, "used_amount", used, "total_amount", LIMIT_ID,
                        "no_identity_used_amount", used, "no_identity_total_amount", LIMIT_NO_ID));
            }
            return o;
        });
    }

    Object records(StubServer.Call c, boolean withdraw) {
        State.User u = c.user();
        String asset = c.get("asset");
        int status = (int) c.num("status", 0);
        List<Object> rows = new ArrayList<>();
        Predicate<Rec> ok = r -> r.withdraw == withdraw && r.user == u.id && (!filled(asset) || r.asset.equals(asset)) && (status <= 0 || r.status == status);
        for (int i = records.size() - 1; i >= 0; i--) if (ok.test(records.get(i))) rows.add(recView(records.get(i)));
        return page(rows, c);
    }

    Object addAddress(StubServer.Call c, State.User u) {
        String asset = c.need("asset");
        String[] ch = chain(asset, c.need("coin_id"));
        if (ch == null) throw err(2010, "no such chain");
        String address = c.need("address").trim();
        if (!address.split(":")[0].matches(ch[10])) throw err(2031, "address does not match the " + ch[1] + " format");
        if (ch[3].equals("1") && filled(c.get("memo"))) address = address + ":" + c.get("memo").trim();
        boolean noVerify = "true".equals(c.get("no_verify"));
        verify(c, u, noVerify);
        for (Addr a : book) if (a.user == u.id && a.coinId.equals(ch[2]) && a.address.equals(address)) throw err(2032, "address already saved");
        Addr a = new Addr();
        a.id = String.valueOf(st.newId()); a.user = u.id; a.asset = asset; a.coinId = ch[2]; a.chain = ch[1];
        a.name = c.get("name") == null ? "" : c.get("name"); a.address = address; a.type = noVerify ? 1 : 2;
        book.add(a);
        return addrView(a);
    }

    Object withdraw(StubServer.Call c, State.User u) {
        String asset = c.need("asset");
        String[] ch = chain(asset, filled(c.get("coin_id")) ? c.get("coin_id") : c.get("chain"));
        if (ch == null) throw err(2010, "no withdrawal chain for " + asset);
        String address = c.need("address").trim();
        if (!address.matches(ch[10])) throw err(2031, "address does not match the " + ch[1] + " format");
        if (ch[3].equals("1")) {
            if (!filled(c.get("memo"))) throw err(2033, "memo required");
            address = address + ":" + c.get("memo").trim();
        }
        double amount = c.num("amount", 0);
        if (amount <= 0 || BigDecimal.valueOf(amount).stripTrailingZeros().scale() > Integer.parseInt(ch[8])) throw err(1002, "bad amount");
        if (amount < Double.parseDouble(ch[6]) || amount > Double.parseDouble(ch[7])) throw err(2034, "amount outside " + ch[6] + " ~ " + ch[7]);
        double fee = r8(amount * Double.parseDouble(ch[5]) + Double.parseDouble(ch[4]));
        if (fee >= amount) throw err(2035, "amount does not cover the fee");
        if (st.balance(u, asset) < amount - 1e-12) throw err(2001, "insufficient " + asset + " balance");
        double value = convert(asset, amount, NO_VERIFY_ASSET);
        if (used24h(u, null) + value > (identified(u) ? LIMIT_ID : LIMIT_NO_ID) + 1e-12) throw err(2036, "24 h withdrawal limit reached");
        boolean noVerify = "true".equals(c.get("no_verify"));
        Addr saved = filled(c.get("address_id")) ? addr(u, c.get("address_id")) : null;
        if (noVerify) {
            if (saved == null || saved.type != 1 || !saved.address.equals(address)) throw err(2037, "not a verification-free address");
            if (used24h(u, saved.id) + value > NO_VERIFY_QUOTA + 1e-12) throw err(2038, "verification-free quota used up");
        } else {
            verify(c, u, true);
        }
        // Fee discount: paid in the site's deduction asset at rate% of the fee's value (withdraw_fee_config).
        String feeAsset = asset;
        double deduction = 0;
        Object cfg = st.site.get("withdraw_fee_config");
        if ("1".equals(c.get("use_discount")) && cfg != null) {
            Map<?, ?> k = StubServer.GSON.fromJson(String.valueOf(cfg), Map.class);
            String d = String.valueOf(k.get("deduction_asset"));
            double cost = r8(convert(asset, fee, d) * Double.parseDouble(String.valueOf(k.get("rate"))) / 100);
            if (cost > 0 && st.balance(u, d) >= cost && !d.equals(asset)) {
                feeAsset = d;
                deduction = cost;
                fee = 0;
            }
        }
        Rec r = newRec(u, ch, address, amount, true);
        r.fee = fee; r.feeAsset = feeAsset; r.deduction = deduction; r.noVerify = noVerify;
        r.addrId = saved == null ? null : saved.id; r.remark = saved == null ? "" : saved.name;
        move(u, asset, -r.amount, r.amount, "withdraw", "Withdrawal", r);
        if (deduction > 0) move(u, feeAsset, -deduction, 0, "withdraw", "Withdrawal fee", null);
        MarketBook.of(s).assetsChanged(u);
        return recView(r);
    }
}
