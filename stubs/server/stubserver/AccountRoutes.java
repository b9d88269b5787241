// Stand-in exchange server: login, register, captcha, forgotten password and account security.
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;


/**
 * Registers the account routes and keeps accounts, codes and captchas in the server's State.
 * Logins awaiting user/safeLogin and forgotten-password tokens live in maps local to register. A
 * login whose account has safe login or two-step on stays pending until user/safeLogin passes
 * verify, which checks each switched-on verification; only then does signIn store the token and
 * device. Switched-on means bound (e-mail, phone, or two-step with a secret) and not in
 * securityOff, and a closing route will not turn off the last one. Two-step codes are HMAC-SHA1
 * TOTP with 30-second steps, accepted one step either side of now.
 */
public final class AccountRoutes {
    private AccountRoutes() { }

    static final long TOKEN_LIFE = 24 * 3600;
    /** When set, every captcha shows this text (a test reads the image as a user would). */
    public static volatile String captchaText;
    /** Captcha ids whose image the app has fetched (the user can read them). */
    public static final Set<String> captchaImagesServed = java.util.concurrent.ConcurrentHashMap.newKeySet();
    static final SecureRandom RND = new SecureRandom();
    /** ID, area code, Chinese name, English name, ISO code. */
    static final String[][] COUNTRIES = {{"1", "+86", "中国", "China", "CN"}, {"2", "+852", "中国香港", "Hong Kong", "HK"},
            {"3", "+1", "美国", "United States", "US"}, {"4", "+81", "日本", "Japan", "JP"}, {"5", "+44", "英国", "United Kingdom", "GB"},
            {"6", "+65", "新加坡", "Singapore", "SG"}};

    static Map<String, Object> map(Object... kv) { return CoreRoutes.map(kv); }
    static Map<String, Object> ok() { return new LinkedHashMap<>(); }
    static StubServer.ApiError err(int code, String msg) { return new StubServer.ApiError(code, msg); }
    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }
    static String str(Object v) { return v == null ? "" : String.valueOf(v); }
    static String newToken() { return UUID.randomUUID().toString().replace("-", ""); }

    static long num(Object v) {
        try {
            return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : Long.parseLong(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void register(StubServer s) {
        State st = s.state;
        Map<String, Object[]> pending = new HashMap<>();   // login token waiting for user/safeLogin -> {user id, device params}
        Map<String, Long> forgetTokens = new HashMap<>();  // forgetPassword/exist token -> user id
        serveFiles(s);

        s.route("country", c -> {
            List<Object> out = new ArrayList<>();
            for (String[] r : COUNTRIES) out.add(map("ID", r[0], "area_code", r[1], "name_cn", r[2], "name_en", r[3], "code", r[4]));
            return out;
        });
        s.route("captcha/id", c -> {
            String id = newToken().substring(0, 16);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 4; i++) text.append(RND.nextInt(10));
            st.captchas.put(id, captchaText != null ? captchaText : text.toString());
            return map("id", id);
        });
        // Codes for signed-out users: registration (use_type 0) or the old forgotten-password flow (use_type 2).
        s.route("SMS", c -> {
            String to = c.need("username").trim();
            checkCaptcha(st, c);
            State.User u = st.findAccount(to);
            if ("0".equals(c.get("use_type")) && u != null) throw err(10030, "This account is already registered");
            if (!"0".equals(c.get("use_type")) && u == null) throw err(10031, "Account not found");
            st.sendCode(to);
            return ok();
        });
        s.route("register", c -> {
            String name = c.need("username").trim(), pw = c.need("password");
            if (!pw.equals(c.get("password_confirmation"))) throw err(10040, "The passwords do not match");
            checkPassword(pw);
            if (st.findAccount(name) != null) throw err(10030, "This account is already registered");
            if (!st.checkCode(name, c.get("code"))) throw err(10011, "Wrong verification code");
            String rc = c.get("recommend_code");
            State.User referrer = null;
            if (!empty(rc)) {
                for (State.User v : st.users.values()) if (inviteCode(v).equalsIgnoreCase(rc.trim())) referrer = v;
                if (referrer == null) throw err(10041, "Invalid invitation code");
            } else if ("1".equals(String.valueOf(st.site.get("recommend_code_force")))) {
                throw err(10042, "An invitation code is required");
            }
            boolean email = name.contains("@");
            State.User u = st.addUser(email ? name : null, email ? null : name, pw);
            if (!email) u.countryCode = areaCode(c.get("country_id"), u.countryCode);
            if (referrer != null) u.extra.put("recommend_code", inviteCode(referrer));
            st.sentCodes.remove(name);
            PersonalRoutes.message(st, u, "Welcome", PersonalRoutes.WELCOME);
            signIn(st, u, c.params, newToken());
            return CoreRoutes.userInfo(u);
        });

        s.route("login", c -> {
            if ("1".equals(String.valueOf(st.site.get("is_close")))) throw err(10215, "The service is not available in your region");
            State.User u = st.findAccount(c.need("username").trim());
            if (u == null || !u.password.equals(c.need("password"))) throw err(10004, "Wrong account or password");
            if (Boolean.TRUE.equals(u.extra.get("disabled"))) throw err(10130, "This account is disabled");
            Set<Integer> sec = securities(u);
            boolean safe = u.safeLogin || sec.contains(2);
            String token = newToken();
            long expire = System.currentTimeMillis() / 1000 + TOKEN_LIFE;
            if (safe) pending.put(token, new Object[]{u.id, new HashMap<>(c.params)});
            else signIn(st, u, c.params, token);
            return map("token", token, "token_expire", expire, "need_safe", safe ? "1" : "0",
                    "user_securities", StubServer.GSON.toJson(typeList(sec)), "email", str(u.email), "phone", str(u.mobile));
        });
        s.route("user/safeLogin", c -> {
            Object[] p = pending.get(c.token());
            if (p == null) throw err(10005, "The login has expired, please log in again");
            State.User u = st.users.get((Long) p[0]);
            verify(st, c, u, "email_code", "sms_code");
            pending.remove(c.token());
            @SuppressWarnings("unchecked") Map<String, String> device = (Map<String, String>) p[1];
            signIn(st, u, device, c.token());
            return CoreRoutes.userInfo(u);
        });
        // Codes for the signed-in user (or one between login and user/safeLogin): type 0 SMS, 1 e-mail; to the given
        // address (binding or changing it) or else to the user's own.
        s.route("user/SMS", c -> {
            State.User u = st.userByToken(c.token());
            if (u == null && pending.containsKey(c.token())) u = st.users.get((Long) pending.get(c.token())[0]);
            if (u == null) throw err(401, "token expired");
            boolean email = "1".equals(c.get("type"));
            String to = email ? c.get("email") : c.get("phone");
            if (empty(to)) {
                to = email ? u.email : u.mobile;
                if (to == null) throw err(10021, email ? "No e-mail is bound" : "No phone is bound");
            } else if (st.findAccount(to.trim()) != null && st.findAccount(to.trim()) != u) {
                throw err(10020, "This address is used by another account");
            }
            st.sendCode(to.trim());
            return ok();
        });

        // Forgotten password, new flow: exist -> forget/SMS -> forgetPasswordNew.
        s.route("forgetPassword/exist", c -> {
            checkCaptcha(st, c);
            State.User u = st.findAccount(c.need("username").trim());
            if (u == null) throw err(10031, "Account not found");
            String token = newToken();
            forgetTokens.put(token, u.id);
            return map("token", token, "user_securities", StubServer.GSON.toJson(typeList(securities(u))), "email", str(u.email),
                    "phone", str(u.mobile));
        });
        s.route("forget/SMS", c -> {
            Long id = forgetTokens.get(c.get("token"));
            if (id == null) throw err(10005, "Please start again");
            State.User u = st.users.get(id);
            String to = "1".equals(c.get("type")) ? u.email : u.mobile;
            if (to == null) throw err(10021, "This verification is not bound");
            st.sendCode(to);
            return ok();
        });
        s.route("forgetPasswordNew", c -> {
            State.User u = st.findAccount(c.need("username").trim());
            if (u == null) throw err(10031, "Account not found");
            String pw = c.need("password");
            checkPassword(pw);
            verify(st, c, u, "email_code", "sms_code");
            forgetTokens.values().removeIf(v -> v == u.id);
            setPassword(st, u, pw);
            return ok();
        });
        s.route("forgetPassword", c -> {
            String name = c.need("username").trim(), pw = c.need("password");
            State.User u = st.findAccount(name);
            if (u == null) throw err(10031, "Account not found");
            if (!pw.equals(c.get("password_confirmation"))) throw err(10040, "The passwords do not match");
            checkPassword(pw);
            if (!st.checkCode(name, c.get("code"))) throw err(10011, "Wrong verification code");
            st.sentCodes.remove(name);
            setPassword(st, u, pw);
            return ok();
        });

        // Security switches.
        s.route("user/security", c -> typeList(securities(c.user())));
        s.route("user/reopen", c -> {
            State.User u = c.user();
            int type = (int) c.num("type", -1);
            if (!bound(u, type)) throw err(10050, "This verification is not bound");
            u.securityOff.remove(type);
            return ok();
        });
        String[] closers = {"user/closeEmail", "user/closePhone", "user/closeTwoStep"};
        for (int i = 0; i < closers.length; i++) {
            final int type = i;
            s.route(closers[i], c -> {
                State.User u = c.user();
                Set<Integer> on = securities(u);
                if (!on.contains(type)) return ok();
                verify(st, c, u, "email_code", "sms_code");
                if (on.size() <= 1) throw err(10051, "Keep at least one verification switched on");
                u.securityOff.add(type);
                return ok();
            });
        }

        // Bind and change e-mail or phone.
        s.route("user/bindEmail", c -> {
            State.User u = c.user();
            if (u.email != null) throw err(10052, "An e-mail is already bound");
            String email = newAddress(st, u, c.need("email"), true);
            if (!st.checkCode(email, c.get("email_code"))) throw err(10010, "Wrong e-mail code");
            verify(st, c, u, "email_code", "sms_code");
            u.email = email;
            u.securityOff.remove(0);
            st.sentCodes.remove(email);
            return ok();
        });
        s.route("user/bindPhone", c -> {
            State.User u = c.user();
            if (u.mobile != null) throw err(10052, "A phone is already bound");
            String phone = newAddress(st, u, c.need("phone"), false);
            if (!st.checkCode(phone, c.get("sms_code"))) throw err(10011, "Wrong SMS code");
            verify(st, c, u, "email_code", "sms_code");
            u.mobile = phone;
            u.countryCode = areaCode(c.get("country_id"), u.countryCode);
            u.securityOff.remove(1);
            st.sentCodes.remove(phone);
            return ok();
        });
        s.route("user/updateEmail", c -> {
            State.User u = c.user();
            if (u.email == null) throw err(10053, "No e-mail is bound");
            String email = newAddress(st, u, c.need("email"), true);
            if (!st.checkCode(email, c.get("email_code"))) throw err(10010, "Wrong code for the new e-mail");
            verify(st, c, u, "origin_email_code", "sms_code");
            st.sentCodes.remove(email);
            u.email = email;
            return ok();
        });
        s.route("user/updatePhone", c -> {
            State.User u = c.user();
            if (u.mobile == null) throw err(10053, "No phone is bound");
            String phone = newAddress(st, u, c.need("phone"), false);
            if (!st.checkCode(phone, c.get("sms_code"))) throw err(10011, "Wrong code for the new phone");
            verify(st, c, u, "email_code", "origin_sms_code");
            st.sentCodes.remove(phone);
            u.mobile = phone;
            u.countryCode = areaCode(c.get("country_id"), u.countryCode);
            return ok();
        });
        s.route("user/resetPassword", c -> {
            State.User u = c.user();
            if (!u.password.equals(c.need("origin_password"))) throw err(10043, "The current password is wrong");
            String pw = c.need("password");
            if (!pw.equals(c.get("password_confirmation"))) throw err(10040, "The passwords do not match");
            checkPassword(pw);
            setPassword(st, u, pw);
            return ok();
        });
    }

    // ------------------------------------------------------------------ helpers shared with PersonalRoutes

    /** The invitation code of a user (the same form ActivityRoutes shows). */
    static String inviteCode(State.User u) { return "ZC" + u.id; }

    /** Switched-on verifications: 0 e-mail, 1 phone, 2 two-step (the reading of LoginActivity, ValidateBean and most screens). */
    public static Set<Integer> securities(State.User u) {
        Set<Integer> on = new TreeSet<>();
        for (int t = 0; t < 3; t++) if (bound(u, t) && !u.securityOff.contains(t)) on.add(t);
        return on;
    }

    static boolean bound(State.User u, int type) {
        return type == 0 ? u.email != null : type == 1 ? u.mobile != null : type == 2 && u.twoStep && u.twoStepSecret != null;
    }

    static List<Object> typeList(Set<Integer> types) {
        List<Object> out = new ArrayList<>();
        types.forEach(t -> out.add(map("type", t)));
        return out;
    }

    /** Checks the code of every switched-on verification: e-mail and SMS codes from the named params, two_step_code as TOTP. */
    static void verify(State st, StubServer.Call c, State.User u, String emailKey, String smsKey) {
        Set<Integer> on = securities(u);
        if (on.contains(0) && !st.checkCode(u.email, c.get(emailKey))) throw err(10010, "Wrong e-mail code");
        if (on.contains(1) && !st.checkCode(u.mobile, c.get(smsKey))) throw err(10011, "Wrong SMS code");
        if (on.contains(2) && !totpOk(u.twoStepSecret, c.get("two_step_code"))) throw err(10012, "Wrong two-step code");
    }

    static void checkCaptcha(State st, StubServer.Call c) {
        String code = c.get("img_code");
        if (empty(code)) throw err(10060, "Enter the image code");
        if (code.startsWith("standin-")) return; // NetEase captcha stand-in token
        String text = st.captchas.get(c.get("id"));
        if (text == null) throw err(10061, "The image code has expired");
        if (!text.equalsIgnoreCase(code.trim())) throw err(10062, "Wrong image code");
    }

    static void checkPassword(String pw) {
        if (!pw.matches("(?=.*[A-Za-z])(?=.*[0-9]).{8,20}")) throw err(10044, "The password needs 8-20 characters with letters and digits");
    }

    static void setPassword(State st, State.User u, String pw) {
        u.password = pw;
        u.token = null; // signed out everywhere
        PersonalRoutes.message(st, u, "Password changed", "<p>Your login password was changed. If this was not you, contact support.</p>");
    }

    static String newAddress(State st, State.User u, String address, boolean email) {
        address = address.trim();
        if (email ? !address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !address.matches("[0-9]{5,15}")) {
            throw err(10054, email ? "Invalid e-mail" : "Invalid phone number");
        }
        State.User other = st.findAccount(address);
        if (other == u) throw err(10055, "This is already your account");
        if (other != null) throw err(10020, "This address is used by another account");
        return address;
    }

    static String areaCode(String countryId, String def) {
        for (String[] r : COUNTRIES) if (r[0].equals(countryId)) return r[1].substring(1);
        return def;
    }

    /** Issues a session token and records the device (device_id, platform, os_version, ip from the login params). */
    static void signIn(State st, State.User u, Map<String, String> p, String token) {
        u.token = token;
        u.tokenExpire = System.currentTimeMillis() / 1000 + TOKEN_LIFE;
        String id = p.get("device_id");
        if (empty(id)) return; // registration sends no device
        u.devices.removeIf(d -> id.equals(d.get("device_id")));
        u.devices.add(0, map("device_id", id, "platform", empty(p.get("platform")) ? "android" : p.get("platform"),
                "location", "本地", "location_en", "Local", "ip", "127.0.0.1", "login_time", iso(System.currentTimeMillis())));
    }

    /** Shanghai time as the app parses it ("yyyy-MM-dd'T'HH:mm:ss"). */
    static String iso(long ms) { return time("yyyy-MM-dd'T'HH:mm:ss", ms); }

    static String time(String pattern, long ms) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(ms));
    }

    // ------------------------------------------------------------------ TOTP (RFC 6238, HMAC-SHA1, 30 s)

    static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    public static String newSecret() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++) b.append(B32.charAt(RND.nextInt(32)));
        return b.toString();
    }

    /** The six-digit code for a base32 secret at a 30-second step (now: System.currentTimeMillis() / 30000). */
    public static String totp(String secret, long step) {
        try {
            String clean = secret.toUpperCase().replaceAll("[^A-Z2-7]", "");
            ByteArrayOutputStream key = new ByteArrayOutputStream();
            int buf = 0, bits = 0;
            for (char ch : clean.toCharArray()) {
                buf = (buf << 5) | B32.indexOf(ch);
                if ((bits += 5) >= 8) key.write((buf >> (bits -= 8)) & 0xff);
            }
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.toByteArray(), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 15;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String totpNow(String secret) { return totp(secret, System.currentTimeMillis() / 30000); }

    static boolean totpOk(String secret, String code) {
        if (secret == null || empty(code)) return false;
        long step = System.currentTimeMillis() / 30000;
        for (long d = -1; d <= 1; d++) if (totp(secret, step + d).equals(code.trim())) return true;
        return false;
    }

    // ------------------------------------------------------------------ files outside the JSON envelope

    /** 3x5 digit glyphs, rows top to bottom. */
    static final String[] GLYPHS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};

    /** The captcha as a PNG: its digits drawn as blocks with some noise (no fonts needed, works headless). */
    public static byte[] captchaPng(String text) {
        System.setProperty("java.awt.headless", "true");
        int scale = 5, w = 20 + text.length() * 4 * scale, h = 5 * scale + 14;
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = im.createGraphics();
        g.setColor(new Color(0xF2F4F8));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 60; i++) im.setRGB(RND.nextInt(w), RND.nextInt(h), 0x8899AA);
        for (int i = 0; i < text.length(); i++) {
            String glyph = GLYPHS[Character.isDigit(text.charAt(i)) ? text.charAt(i) - '0' : 8];
            g.setColor(new Color(0x203060 + 0x101010 * i));
            int x0 = 10 + i * 4 * scale, y0 = 7 + RND.nextInt(3) - 1;
            for (int k = 0; k < 15; k++) {
                if (glyph.charAt(k) == '1') g.fillRect(x0 + (k % 3) * scale, y0 + (k / 3) * scale, scale, scale);
            }
        }
        g.dispose();
        return StubServer.png(im);
    }

    /** The captcha image and the network-check page, which are not JSON. */
    static void serveFiles(StubServer s) {
        s.route("captcha/", c -> {
            String name = c.request.getPath().replaceAll("\\?.*$", "");
            String id = name.substring(name.lastIndexOf('/') + 1).replace(".png", "");
            String text = s.state.captchas.get(id);
            if (text == null) throw err(404, "no captcha " + id);
            captchaImagesServed.add(id);
            return new StubServer.Raw(captchaPng(text), "image/png");
        });
        s.route("mobile/speed", c -> new StubServer.Raw(StubServer.utf8(PersonalRoutes.speedPage(s)), "text/html; charset=utf-8"));
        s.route("mobile/help", c -> new StubServer.Raw(StubServer.utf8(PersonalRoutes.helpPage(s.state)), "text/html; charset=utf-8"));
    }

}
