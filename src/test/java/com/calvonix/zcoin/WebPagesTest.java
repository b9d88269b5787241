/*
 * Robolectric tests that reach the app's web pages and share sheets the way a user does, against
 * the test server inherited from ScreenTest. The banner and invite pages are driven through the
 * JavaScript objects they register on their WebView. The tests check that a token reaches only the
 * app's own page and that a page's login or redirect changes app state. Share tests install fake
 * target packages, tap a target, then read back the picture saved under "exchangeDir" and decode
 * its QR code. That directory keeps its files between tests, so each test counts the files before
 * it acts and looks only at the new ones. The helpers share one waiting loop, await, which runs
 * the main looper before every check.
 */
package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.activites.mine.MiningMainActivity;
import com.calvonix.zcoin.exchange.activity.RechargeActivity;
import com.calvonix.zcoin.exchange.fragment.AssetTotalNewFragment;
import com.calvonix.zcoin.exchange.fragment.ExchangeNewsFragment;
import com.calvonix.zcoin.login.activity.LoginActivity;
import com.calvonix.zcoin.personal.CommunityShareDialog;
import com.calvonix.zcoin.personal.activity.CommonListActivity;
import com.calvonix.zcoin.personal.activity.CommonWebActivity;
import com.calvonix.zcoin.personal.activity.CommunityActivity;
import com.calvonix.zcoin.personal.activity.FuckVedeoActivity;
import com.calvonix.zcoin.personal.activity.IndexBannerActivity;
import com.calvonix.zcoin.personal.activity.InviteWebAcitivity;
import com.calvonix.zcoin.personal.activity.NewsDetailActivity;
import com.calvonix.zcoin.personal.activity.SettingActivity;
import com.calvonix.zcoin.personal.activity.WebActivity2;
import com.calvonix.zcoin.personal.activity.WebDataActivity;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.widget.MyUltraViewPager;
import com.calvonix.zcoin.widget.ShareDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mivanix.work.baselib.utils.VersionUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.PersonalRoutes;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Share targets and the web pages, reached the way the app reaches them. Saved pictures are read back
 *  (native graphics) where a test checks their QR code. */
public class WebPagesTest extends ScreenTest {
    /**
     * Package names that make the matching share targets count as installed once install()
     * registers them with the shadow package manager.
     */
    private static final String WECHAT = "com.tencent.mm", TELEGRAM = "org.telegram.messenger";

    /**
     * Runs after every test, so the next test starts with neither package installed, whatever the
     * last one installed.
     */
    @After
    public void removeApps() {
        for (String p : new String[]{WECHAT, TELEGRAM}) Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(p);
    }

    // ---------------------------------------------------------------- banner page

    /** A home banner opens its page; the page's own login hands the token over, then the page sends the user to trade. */
    @Test
    public void bannerPageTakesThePageLoginAndGoesToTrade() throws Exception {
        // Signed out first, so the bridge's first token answer is known to carry no token.
        MyApplication.loginExit();
        MainActivity main = startMain();
        IndexBannerActivity page = bannerPage(main);
        // The page registers this bridge under "webHelper"; the share test reaches the same class
        // under "Login".
        IndexBannerActivity.JSInterface2 js = (IndexBannerActivity.JSInterface2) bridge(page, "webHelper");
        JSONObject before = new JSONObject(js.getUserToken());
        assertFalse("no token while signed out", before.has("token"));
        // Even with no token, the JSON the page reads still carries the method and the language.
        assertTrue(before.has("method") && before.has("lang"));

        State.User u;
        // The server's threads also change this state, so the user and its token are made under
        // the same lock.
        synchronized (server.state) {
            u = server.state.addUser("w" + server.state.newId() + "@test.local", null, "Passw0rd!");
            server.state.issueToken(u);
        }
        // The expiry is in seconds, one hour ahead: 1,700,000,000,000 ms gives 1,700,003,600.
        js.success(u.token, System.currentTimeMillis() / 1000 + 3600);
        // Both ids go through String.valueOf, so the check holds whatever numeric type each side
        // uses.
        await("the user info", () -> MyApplication.getInstance().getUserInfo() != null
                && String.valueOf(u.id).equals(String.valueOf(MyApplication.getInstance().getUserInfo().id)));
        // After the page login, the page's other bridge, "invite_callback", hands out the same
        // token.
        assertEquals(u.token, new JSONObject(((IndexBannerActivity.JSInterface) bridge(page, "invite_callback")).getUserToken()).getString("token"));
        // The expiry of 0 goes to the bridge's success call for the foreign page's token.
        otherSiteGetsAndTakesNoToken(page, js::getUserToken, t -> js.success(t, 0), u.token);

        // The redirect starts MainActivity with REDIRECT_DEAL and finishes the page.
        js.goExchange("ETH_USDT");
        Intent back = started(page, MainActivity.class);
        assertEquals(Constants.REDIRECT_DEAL, back.getIntExtra(Constants.KEY_REDIRECT, -1));
        assertTrue(page.isFinishing());
        // Hands the intent to the running main screen as a new intent. Tab index 2 is the trade
        // tab, which then shows the pair with a slash.
        mainScreen.newIntent(back);
        await("the trade tab with ETH/USDT", () -> ((ViewPager) main.findViewById(R.id.vpager)).getCurrentItem() == 2
                && texts(fragment(main, ExchangeNewsFragment.class).getView()).contains("ETH/USDT"));
    }

    // ---------------------------------------------------------------- share targets

    /** The page's share call: the poster with the link's QR is saved and then shared from that file; text shares go as text. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "+xxhdpi")
    public void bannerShareSavesThePosterWithTheQrAndSharesIt() throws Exception {
        signIn();
        IndexBannerActivity page = bannerPage(startMain());
        IndexBannerActivity.JSInterface2 js = (IndexBannerActivity.JSInterface2) bridge(page, "Login");
        // A fresh id in the link gives this run's QR a content that no earlier saved file carries.
        String poster = server.baseUrl() + "share/invite.png", link = server.baseUrl() + "register?code=W" + server.state.newId();
        // The third argument true asks for a picture share; with false, further down, the same
        // call shares text.
        js.showImage(poster, link, true, "Join me", "Trade with me");
        ShareDialog d = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Both the poster and its QR image must hold bitmaps before a tap can save them.
        await("the poster and its code", () -> drawn(d, R.id.iv_show) && drawn(d, R.id.iv_code));
        // Five targets in this order, the last of them saving the picture only.
        assertEquals(Arrays.asList("微信好友", "微信朋友圈", "微博", "Telegram", "保存图片"), texts(d.findViewById(R.id.rl_list)));

        // WeChat missing: the poster is still saved, the user told
        int files = savedFiles().size();
        target(d, "微信好友").performClick();
        await("the saved poster", () -> savedFiles().size() == files + 1);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // The dialog closes even though the target app is missing.
        assertFalse(d.isShowing());
        // The decoded QR text of the saved file must equal the link passed to showImage.
        File saved = savedFiles().get(files);
        assertEquals(link, decodeQr(picture(saved)));

        // the same poster again, WeChat installed: shared from the saved file, nothing saved twice
        install(WECHAT);
        // The same dialog object is shown again rather than a new one.
        js.showImage(poster, link, true, "Join me", "Trade with me");
        assertTrue(d.isShowing());
        await("the poster and its code", () -> drawn(d, R.id.iv_show) && drawn(d, R.id.iv_code));
        target(d, "微信好友").performClick();
        Intent send = started(page, null);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", send.getComponent().getClassName());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI points at the file saved by the first tap, and the count stays at files +
        // 1, so nothing was written twice.
        assertTrue(String.valueOf(stream), String.valueOf(stream).endsWith(saved.getName()));
        assertEquals(files + 1, savedFiles().size());

        // another link: a new poster carrying the new code
        String other = link + "7";
        js.showImage(poster, other, true, "Join me", "Trade with me");
        await("the poster and its code", () -> drawn(d, R.id.iv_show) && drawn(d, R.id.iv_code));
        target(d, "保存图片").performClick();
        await("the second poster", () -> savedFiles().size() == files + 2);
        // The second new file, at index files + 1, decodes to the new link, not the old one.
        assertEquals(other, decodeQr(picture(savedFiles().get(files + 1))));

        // a text share: the title and the message to Telegram
        install(TELEGRAM);
        // A text share leaves three targets; the list no longer offers saving a picture.
        js.showImage(poster, link, false, "Join me", "Trade with me " + link);
        idle();
        assertEquals(Arrays.asList("微信好友", "微博", "Telegram"), texts(d.findViewById(R.id.rl_list)));
        target(d, "Telegram").performClick();
        send = started(page, null);
        assertEquals(TELEGRAM, send.getPackage());
        // The shared text is the title, a newline, then the message.
        assertEquals("Join me\nTrade with me " + link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The deposit screen's share: the QR picture (ImageNotShowShare) is saved and the file sent to Telegram. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void depositQrIsSavedAndSentToTelegram() throws Exception {
        signIn();
        install(TELEGRAM);
        MainActivity main = startMain();
        // The Assets tab's deposit button opens the coin picker first.
        assetsTab(main).findViewById(R.id.tv_recharge).performClick();
        CommonListActivity picker = open(CommonListActivity.class, started(main, CommonListActivity.class));
        await("the coins", () -> find(decor(picker), textIs("USDT")) != null);
        clickParent(find(decor(picker), textIs("USDT")));
        RechargeActivity deposit = open(RechargeActivity.class, started(picker, RechargeActivity.class));
        TextView address = deposit.findViewById(R.id.tv_address);
        // The deposit address text starts with "0x" once loaded, and the QR image must be drawn
        // before sharing.
        await("the address", () -> address.getText().toString().startsWith("0x") && drawn(decor(deposit), R.id.iv_codeview));
        int files = savedFiles().size();
        tap(deposit.findViewById(R.id.tv_share));
        ShareDialog d = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        target(d, "Telegram").performClick();
        Intent send = started(deposit, null);
        assertEquals(TELEGRAM, send.getPackage());
        // Exactly one new file: the QR picture saved for this share.
        assertEquals(files + 1, savedFiles().size());
        File f = savedFiles().get(files);
        assertTrue(String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)).endsWith(f.getName()));
        // The saved QR decodes to the same address text the screen shows.
        assertEquals(address.getText().toString(), decodeQr(picture(f)));
        View screen = decor(deposit); // back from Telegram, the deposit screen draws its QR again
        // Drawing the whole decor into a bitmap must finish without an exception; no assertion
        // follows it.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A community group with a QR code: its share sheet saves the QR picture and sends it to Telegram. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void communityQrIsSharedAsAPicture() throws Exception {
        signIn();
        install(TELEGRAM);
        CommunityActivity com = drawerOpens(startMain(), R.id.tv_commu, CommunityActivity.class);
        await("the groups", () -> find(decor(com), textIs("WeChat")) != null);
        row(find(decor(com), textIs("WeChat"))).performClick();
        idle();
        CommunityShareDialog d = (CommunityShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The group's QR picture must be a bitmap before the share can save it.
        await("the QR picture", () -> drawn(d, R.id.iv_fuck_body));
        int files = savedFiles().size();
        target(d, "Telegram").performClick();
        Intent send = started(com, null);
        assertEquals(TELEGRAM, send.getPackage());
        File f = savedFiles().get(files);
        // The group's QR content is a server URL under community/wechat.
        assertEquals(server.baseUrl() + "community/wechat", decodeQr(picture(f)));
    }

    // ---------------------------------------------------------------- invite page

    /** With the invite programme run as a web page, Home's Invite tile opens it: token, installed apps, login. */
    @Test
    public void invitePageGetsTheTokenAndOpensLogin() throws Exception {
        State.User u = signIn();
        // A status of 1 from the server makes Home's Invite tile open the web page instead of the
        // native screen.
        PersonalRoutes.icpStatus = 1;
        MyApplication.ACTIE_SETTING = null; // the switch is read once per start of the app
        Intent i;
        try {
            MainActivity main = startMain();
            // Waits until the app has fetched the switch again and seen status 1.
            await("the activity switches", () -> MyApplication.ACTIE_SETTING != null && MyApplication.ACTIE_SETTING.getIcp_status() == 1);
            tile(main, "Invite").performClick();
            i = started(main, InviteWebAcitivity.class);
        } finally {
            PersonalRoutes.icpStatus = 0;
            MyApplication.ACTIE_SETTING = null;
            com.orhanobut.hawk.Hawk.delete("key_actites_set");
        }
        String url = Constants.getCommonActivityUrl("activity/Superbroker/Invite_recode");
        assertEquals(url, i.getStringExtra("url"));
        InviteWebAcitivity page = open(InviteWebAcitivity.class, i);
        assertEquals(url, Shadows.shadowOf(web(page)).getLastLoadedUrl());
        InviteWebAcitivity.JSInterface cb = (InviteWebAcitivity.JSInterface) bridge(page, "invite_callback");
        assertEquals(u.token, new JSONObject(cb.getUserToken()).getString("token"));
        // isInstall reports false while the package is missing, and a toast is posted on the main
        // looper.
        assertFalse(cb.isInstall("weixin"));
        // Runs the looper so the posted toast shows before it is read.
        idle();
        assertEquals("未找到相关应用程序", ShadowToast.getTextOfLatestToast());
        install(WECHAT);
        assertTrue(cb.isInstall("weixin"));

        ((InviteWebAcitivity.JSInterface2) bridge(page, "Login")).goLogin();
        // Login is started with needResult set, so the login screen answers back to the page.
        assertTrue(started(page, LoginActivity.class).getBooleanExtra("needResult", false));
        otherSiteGetsAndTakesNoToken(page, cb::getUserToken, t -> ((InviteWebAcitivity.JSInterface2) bridge(page, "Login")).success(t, 0), u.token);
    }

    // ---------------------------------------------------------------- other web hosts

    /** The Guide tile's video page and its help link; a news article's links; the mining rules page. */
    @Test
    public void guideNewsLinkAndRulesOpenTheirPages() {
        signIn();
        MainActivity main = startMain();
        tile(main, "Guide").performClick();
        idle();
        // The Guide tile opens the video page with the common activity URL for the guide.
        Intent v = started(main, FuckVedeoActivity.class);
        assertEquals(Constants.getCommonActivityUrl("activity/Guide/Guide"), v.getStringExtra("url"));
        FuckVedeoActivity video = open(FuckVedeoActivity.class, v);
        assertEquals(v.getStringExtra("url"), Shadows.shadowOf(web(video)).getLastLoadedUrl());
        tap(video.findViewById(R.id.tv_link_help));
        // The help link opens the banner page on DOWN_HOST rather than the server's base URL.
        assertEquals(Constants.DOWN_HOST + "mobile/help", started(video, IndexBannerActivity.class).getStringExtra("url"));

        // The message button opens the notice list, whose row opens a news article.
        tap(main.findViewById(R.id.fl_msg));
        CommonListActivity list = open(CommonListActivity.class, started(main, CommonListActivity.class));
        await("the notices", () -> find(decor(list), textIs("System maintenance notice")) != null);
        clickParent(find(decor(list), textIs("System maintenance notice")));
        NewsDetailActivity news = open(NewsDetailActivity.class, started(list, NewsDetailActivity.class));
        WebView article = web(news);
        String pay = "http://10.0.0.2:808/pay"; // port 808 links leave the app
        // A true return means the app handles the link itself instead of the WebView loading it;
        // here it sends ACTION_VIEW outwards.
        assertTrue(Shadows.shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, pay));
        Intent out = started(news, null);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(pay, out.getDataString());
        String link = server.baseUrl() + "news/more";
        // A link on the server's own host stays in the app and opens WebActivity2 with that URL.
        assertTrue(Shadows.shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, link));
        Intent w = started(news, WebActivity2.class);
        assertEquals(link, w.getStringExtra("url"));
        assertEquals(link, Shadows.shadowOf(web(open(WebActivity2.class, w))).getLastLoadedUrl());

        MiningMainActivity mining = open(MiningMainActivity.class, clickTile(main, "Mining", MiningMainActivity.class));
        Intent[] r = new Intent[1];
        // The header button is tapped on each round until a start is recorded. The intent goes in
        // a one-slot array because a lambda can't assign a local.
        await("the rules", () -> {
            mining.findViewById(R.id.base_header_right).performClick();
            return (r[0] = nextStarted(mining)) != null;
        });
        WebDataActivity rules = open(WebDataActivity.class, r[0]);
        // The rules are loaded with loadDataWithBaseURL, so the check reads that call's data
        // rather than a URL.
        String html = Shadows.shadowOf((WebView) rules.findViewById(R.id.tv_content)).getLastLoadDataWithBaseURL().data;
        // The page HTML is a style block put before the intent's "data" extra, which ends it
        // unchanged.
        assertTrue(html, html.startsWith("<style>") && html.endsWith(r[0].getStringExtra("data")));
    }

    /** Settings → feedback opens the common web page; an image the user picks for the page's file field reaches the page. */
    @Test
    public void feedbackPageTakesAPickedImage() {
        signIn();
        SettingActivity set = drawerOpens(startMain(), R.id.tv_setting, SettingActivity.class);
        tap(set.findViewById(R.id.tv_feedback));
        Intent i = started(set, CommonWebActivity.class);
        CommonWebActivity page = open(CommonWebActivity.class, i);
        WebView web = web(page);
        assertEquals(i.getStringExtra("url"), Shadows.shadowOf(web).getLastLoadedUrl());

        // Holds the URIs the page's callback receives; it is an array so the lambda can write to
        // it.
        Uri[][] got = new Uri[1][];
        // The page asks for PNG images in open mode; true means the app takes over the chooser.
        assertTrue(Shadows.shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> got[0] = v, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/png"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        }));
        Intent chooser = started(page, null);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Delivers the picked image as RESULT_OK; the callback must get exactly that one URI.
        Shadows.shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Arrays.asList(picked), Arrays.asList(got[0]));
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the first home banner and opens the page it starts; the page has loaded the banner's url. */
    private IndexBannerActivity bannerPage(MainActivity main) {
        // The banner widget's inner pager holds one child view per shown banner.
        ViewGroup pages = ((MyUltraViewPager) main.findViewById(R.id.convenientBanner)).getViewPager();
        await("the banners", () -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent i = started(main, IndexBannerActivity.class);
        String url = i.getStringExtra("url");
        // Banner pages are under h5/banner/ on the test server.
        assertTrue(url, url.startsWith(server.baseUrl() + "h5/banner/"));
        IndexBannerActivity page = open(IndexBannerActivity.class, i);
        assertEquals(url, Shadows.shadowOf(web(page)).getLastLoadedUrl());
        return page;
    }

    /** The page goes on to another site: its script gets no token, and a token it hands over is not kept. */
    private static void otherSiteGetsAndTakesNoToken(Activity page, java.util.concurrent.Callable<String> get, java.util.function.Consumer<String> give, String token) throws Exception {
        WebView w = web(page);
        Shadows.shadowOf(w).getWebViewClient().onPageStarted(w, "https://example.com/promo", null);
        assertFalse(new JSONObject(get.call()).has("token"));
        // A token differing from the real one, so a kept value would show in the check below.
        give.accept("other" + token);
        idle();
        // The stored token in Hawk is still the one the user signed in with.
        assertEquals(token, com.orhanobut.hawk.Hawk.get("token"));
    }

    /** The object the page registered under the name: what the page's script calls. */
    private static Object bridge(Activity page, String name) {
        // The object the page added with addJavascriptInterface under this name; a missing one
        // fails with the name as the message.
        Object o = Shadows.shadowOf(web(page)).getJavascriptInterface(name);
        assertNotNull(name, o);
        return o;
    }

    private static WebView web(Activity a) {
        // The first WebView in the activity's view tree; the pages here each hold one.
        WebView w = (WebView) find(decor(a), v -> v instanceof WebView);
        assertNotNull(w);
        return w;
    }

    /**
     * Taps a Home tile and returns the intent of the activity it started.
     */
    private static Intent clickTile(MainActivity main, String title, Class<?> cls) {
        tile(main, title).performClick();
        idle();
        return started(main, cls);
    }

    /** The home tile showing the title, scrolled into view. */
    private static View tile(MainActivity main, String title) {
        RecyclerView tiles = main.findViewById(R.id.rl_activity);
        // More than one item is awaited, so the list has loaded past a single entry.
        await("the tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 1);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            // Scrolling binds the row first; findViewHolderForAdapterPosition returns null for
            // rows not laid out.
            tiles.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder h = tiles.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(title)) return h.itemView;
        }
        // Reached only when no bound row shows the title.
        throw new AssertionError("no tile " + title);
    }

    private View assetsTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(3).performClick();
        await("the Assets tab", () -> fragment(main, AssetTotalNewFragment.class) != null && main.findViewById(R.id.tv_recharge) != null
                && main.findViewById(R.id.tv_recharge).isShown());
        return fragment(main, AssetTotalNewFragment.class).getView();
    }

    private static Fragment fragment(MainActivity main, Class<? extends Fragment> kind) {
        // Looks only at the activity's top-level fragments, not their child fragments; null if
        // none matches.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (kind.isInstance(f)) return f;
        return null;
    }

    /** The share target of the dialog's list showing the name. */
    private static View target(Dialog d, String name) {
        // Fails with the target's name as the message when the list has no such label.
        View t = find(d.findViewById(R.id.rl_list), textIs(name));
        assertNotNull(name, t);
        return t;
    }

    private static boolean drawn(Dialog d, int id) {
        return drawn(d.getWindow().getDecorView(), id);
    }

    /**
     * True only when the ImageView holds a BitmapDrawable with a bitmap; any other drawable counts
     * as not drawn yet.
     */
    private static boolean drawn(View root, int id) {
        ImageView v = root.findViewById(id);
        return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap() != null;
    }

    private static void install(String pkg) {
        // Only the package name is set; that is enough for the package lookups used here to find
        // it.
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** The pictures FileUtils.saveBitmapToFile has written to "exchangeDir", oldest first. */
    private static List<File> savedFiles() {
        // listFiles gives null while the directory doesn't exist yet, which turns into an empty
        // list.
        File[] all = new File(VersionUtil.reqDirectoryInnerPath(), "exchangeDir").listFiles();
        List<File> out = new ArrayList<>(all == null ? new ArrayList<>() : Arrays.asList(all));
        // Sorting by name keeps the file order stable between calls, so a count taken earlier
        // indexes the new files.
        out.sort((a, b) -> a.getName().compareTo(b.getName()));
        return out;
    }

    private static Bitmap picture(File f) throws Exception {
        byte[] b = java.nio.file.Files.readAllBytes(f.toPath());
        // Decodes the saved file's bytes back into a bitmap for the QR reader.
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    static String decodeQr(Bitmap b) throws Exception {
        // Adds an 8-pixel white border on every side: a 200x200 picture becomes a 216x216 buffer,
        // so a code drawn to the picture's edge still has a light margin around it.
        int pad = 8, w = b.getWidth() + 2 * pad, h = b.getHeight() + 2 * pad;
        int[] px = new int[w * h];
        Arrays.fill(px, 0xffffffff);
        // Each source pixel (x, y) lands at row y + pad, column x + pad of the wider buffer.
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) px[(y + pad) * w + x + pad] = b.getPixel(x, y);
        // ZXing's decode throws when it finds no code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    /** Runs the main looper with the clock moving (frames, posts) until the condition holds. */
    private static void await(String what, java.util.function.BooleanSupplier condition) {
        // The looper runs before each check, so posted work and frames happen between checks.
        waitFor(what, () -> {
            idle();
            return condition.getAsBoolean();
        });
    }

}
