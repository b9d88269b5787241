package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.im.IMUtils;
import com.calvonix.zcoin.im.activity.ChatActivity;
import com.calvonix.zcoin.im.jpush.PushMessageReceiver;
import com.calvonix.zcoin.otc.ui.activity.AdActivity;
import com.calvonix.zcoin.otc.ui.activity.AdDetailActivity;
import com.calvonix.zcoin.otc.ui.activity.AppealActivity;
import com.calvonix.zcoin.otc.ui.activity.AppoveActivity;
import com.calvonix.zcoin.otc.ui.activity.ChatListActivity;
import com.calvonix.zcoin.otc.ui.activity.DealBuySuccessActivity;
import com.calvonix.zcoin.otc.ui.activity.DealSuccessActivity;
import com.calvonix.zcoin.otc.ui.activity.EvalueListActivity;
import com.calvonix.zcoin.otc.ui.activity.FabiOrderActivity;
import com.calvonix.zcoin.otc.ui.activity.FabiOrderDetailActivity;
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity;
import com.calvonix.zcoin.otc.ui.activity.OTCOperActivity;
import com.calvonix.zcoin.otc.ui.activity.OTCPayMethodAddActivity;
import com.calvonix.zcoin.otc.ui.activity.OTCPaySetActivity;
import com.calvonix.zcoin.otc.ui.activity.PublishAdNewActivity;
import com.calvonix.zcoin.otc.ui.activity.PublishNextActivity;
import com.calvonix.zcoin.otc.ui.activity.PublishShowActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.widget.PlaceViewKt;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.willy.ratingbar.ScaleRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.IMStore;
import stubserver.CoreRoutesAccess;
import stubserver.OtcRoutes;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * OTC: the hub, trading on ads, orders and their actions, appeals, merchant ads, chat and the OTC settings.
 * The stand-in server seeds the merchant otc-merchant@localhost (USDT sell ads at 7.05 "0,1,2" and 7.10 "2", a buy ad at
 * 6.95, a USD ad at 1.02); each test uses its own trader and order sums, and OtcRoutes.newMerchant for ads it changes.
 */
public class OtcTest extends AppTest {
    private static final String FUND_PWD = "Fund1234";
    private static final String MERCHANT_PWD = "Merchant#1";

    /** The hub and the chat keep what they loaded in process-wide fields; a test starts like a fresh process. */
    @Before
    public void freshProcess() {
        FabitNewsActivity.Companion.setFabiInfo(null);
        FabitNewsActivity.Companion.updateMethodList(null);
        IMUtils.INSTANCE.setInfo(null);
        IMStore.reset();
        EventBus.getDefault().removeAllStickyEvents();
        screen = null;
    }

    /** Activities of a test end with it, so their EventBus subscriptions don't act in the next one. */
    @After
    public void closeActivities() {
        for (int i = built.size() - 1; i >= 0; i--) {
            try {
                built.get(i).destroy();
            } catch (RuntimeException | LinkageError e) {
                System.err.println("closing " + built.get(i).get() + ": " + e);
            }
        }
        built.clear();
    }

    /** Home's OTC tile opens the hub; the ads follow the side, the pay-method filter and the currency. */
    @Test
    public void hubShowsAdsBySideFilterAndCurrency() {
        signIn();
        FabitNewsActivity hub = openHub();
        View root = root(hub);
        await("the merchant's sell ads", () -> shows(root, "¥ 7.05") && shows(root, "¥ 7.10"));
        tap(hub.findViewById(R.id.rb_otc_sale));
        await("the merchant's buy ad", () -> shows(root, "¥ 6.95") && !shows(root, "¥ 7.05"));
        tap(hub.findViewById(R.id.rb_otc_buy));
        await("the sell ads again", () -> shows(root, "¥ 7.10"));

        tap(hub.findViewById(R.id.iv_filter));
        await("the filter drawer", () -> ((DrawerLayout) hub.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
        tap(hub.findViewById(R.id.ck_zfb));
        tap(hub.findViewById(R.id.tv_filter));
        await("only the Alipay ad", () -> shows(root, "¥ 7.05") && !shows(root, "¥ 7.10"));

        tap(hub.findViewById(R.id.tv_currency));
        tapShown(root(dialog()), "USD");
        await("the USD ad", () -> shows(root, "$ 1.02") && !shows(root, "¥ 7.05"));
        assertEquals("USD", ((TextView) hub.findViewById(R.id.tv_currency)).getText().toString());
    }

    /** Home's "Buy USDT" tile opens the hub in quick mode; a sum and a pay method make an order on the best ad. */
    @Test
    public void quickTradeBuysFromTheBestAd() {
        State.User me = trader();
        MainActivity main = startMain();
        tapShown(root(main), "Buy USDT");
        FabitNewsActivity hub = ready(start(FabitNewsActivity.class, main));
        await("the quick form", () -> hub.findViewById(R.id.tv_go_btn) != null && hub.findViewById(R.id.tv_go_btn).isShown());
        type(hub.findViewById(R.id.et_amount), "705");
        tap(hub.findViewById(R.id.tv_go_btn));
        tap(dialog().findViewById(R.id.tv_zfb));
        FabiOrderDetailActivity detail = start(FabiOrderDetailActivity.class, hub);
        Map<String, Object> order = otc().lastOrder(me);
        assertEquals(order.get("order_no"), detail.getIntent().getStringExtra("orderNo"));
        assertEquals(otc().merchant().id, order.get("merchant"));
        assertEquals(705.0, (Double) order.get("total"), 1e-9);
        assertEquals(100.0, (Double) order.get("amount"), 1e-9); // the cheapest Alipay ad, 7.05
        assertEquals(1, order.get("status"));
    }

    /** Tapping an ad opens the buy form; a sum under the ad's limit is refused, one within it creates the order and opens its detail. */
    @Test
    public void buyOnAnAdCreatesTheOrder() {
        State.User me = trader();
        FabitNewsActivity hub = openHub();
        tapShown(root(hub), "¥ 7.10");
        OTCOperActivity form = start(OTCOperActivity.class, hub);
        type(form.findViewById(R.id.et_amount), "10");
        tap(form.findViewById(R.id.tv_button));
        assertEquals(form.getString(R.string.otc_price_min_alert, "50"), ShadowToast.getTextOfLatestToast());
        assertNull(otc().lastOrder(me));
        type(form.findViewById(R.id.et_amount), "1420");
        assertEquals("200.0000", ((TextView) form.findViewById(R.id.tv_num)).getText().toString());
        tap(form.findViewById(R.id.tv_button));
        FabiOrderDetailActivity detail = start(FabiOrderDetailActivity.class, form);
        Map<String, Object> order = otc().lastOrder(me);
        assertEquals(order.get("order_no"), detail.getIntent().getStringExtra("orderNo"));
        assertEquals(1, order.get("type"));
        assertEquals(200.0, (Double) order.get("amount"), 1e-9);
        // buying by sum sends the sum alone (it once went out as "amount" too)
        Map<String, String> sent = otc().lastTrade();
        assertTrue(sent.toString(), sent.containsKey("sum") && !sent.containsKey("amount"));
        await("the detail", () -> shows(root(detail), detail.getString(R.string.fabi_odetail_wait)));
    }

    /** Selling on an ad: the taker picks one of their methods, the fund password is asked, the sold coins are frozen. */
    @Test
    public void sellOnAnAdFreezesTheCoins() {
        State.User me = trader();
        FabitNewsActivity hub = openHub();
        tap(hub.findViewById(R.id.rb_otc_sale));
        tapShown(root(hub), "¥ 6.95");
        OTCOperActivity form = start(OTCOperActivity.class, hub);
        await("the balance", () -> shows(root(form), "1000"));
        type(form.findViewById(R.id.et_amount), "695");
        assertFalse("no method chosen yet", form.findViewById(R.id.tv_button).isEnabled());
        tapShown(root(tapForDialog(form.findViewById(R.id.tv_method_choice))), "user" + me.id + "_pay");
        tap(form.findViewById(R.id.tv_button));
        Dialog pwd = dialog();
        type(pwd.findViewById(R.id.et_asset_pwd), FUND_PWD);
        tap(pwd.findViewById(R.id.tv_go));
        start(FabiOrderDetailActivity.class, form);
        assertEquals(2, otc().lastOrder(me).get("type"));
        assertEquals(900.0, me.otcBalances.get("USDT"), 1e-9);
        assertEquals(100.0, me.otcLocked.get("USDT"), 1e-9);
    }

    /** From my orders the buyer marks the order paid with a proof uploaded through OSS; the merchant sees it and releases. */
    @Test
    public void payWithProofThenMerchantReleases() throws Exception {
        State.User me = trader();
        String no = otc().buy(me, 705);
        FabiOrderDetailActivity detail = openOrder("705.00");
        assertEquals(no, detail.getIntent().getStringExtra("orderNo"));
        await("the upload credentials", () -> detail.getOssClient() != null);
        tap(detail.findViewById(R.id.tv_right));
        Dialog confirm = dialog();
        int uploaded = otc().uploads().size();
        pickPicture(detail, () -> tap(confirm.findViewById(R.id.tv_pic)));
        await("the proof upload", () -> otc().uploads().size() == uploaded + 1);
        String key = newestUpload();
        await("the proof named", () -> key.contentEquals(((TextView) confirm.findViewById(R.id.tv_pic)).getText()));
        tap(confirm.findViewById(R.id.confirm_btn));
        await("the order paid", () -> otc().lastOrder(me).get("status").equals(2));
        assertEquals(key, otc().lastOrder(me).get("proof"));

        signInAs(merchant());
        FabiOrderDetailActivity seller = openOrder("705.00");
        await("the release button", () -> shows(root(seller), seller.getString(R.string.fabi_detail_receiver_confirm_merchant)));
        tap(seller.findViewById(R.id.tv_evident));
        ImageView proof = dialog().findViewById(R.id.iv_code);
        await("the buyer's proof", () -> isTheUploadedPicture(proof));
        dialog().dismiss();
        tap(seller.findViewById(R.id.tv_right));
        Dialog release = dialog();
        // the sum to check comes first, in the order's currency (the dialog's total and currency were once swapped)
        assertEquals("705", ((TextView) release.findViewById(R.id.tv_money)).getText().toString());
        assertTrue(((TextView) release.findViewById(R.id.tv_money_hint)).getText().toString().endsWith("(CNY)"));
        type(release.findViewById(R.id.et_password), MERCHANT_PWD);
        tap(release.findViewById(R.id.tv_confirm));
        await("the coins released", () -> otc().lastOrder(me).get("status").equals(6));
        assertEquals(1100.0, me.otcBalances.get("USDT"), 1e-9);
        start(DealSuccessActivity.class, seller);
    }

    /** The merchant delays the payment time; the buyer cancels (the coins go back on the ad) and blacklists the merchant. */
    @Test
    public void delayCancelAndBlacklist() {
        State.User me = trader();
        otc().buy(me, 710);
        long ad = otc().lastOrderAd(me);
        double left = otc().remaining(ad);
        signInAs(merchant());
        FabiOrderDetailActivity seller = openOrder("710.00");
        tap(seller.findViewById(R.id.tv_delay));
        await("the delay", () -> otc().lastOrder(me).get("delayed").equals(true));
        await("the delay button gone", () -> !seller.findViewById(R.id.tv_delay).isShown());

        signInAs(me);
        FabiOrderDetailActivity buyer = openOrder("710.00");
        tap(buyer.findViewById(R.id.tv_left));
        Dialog cancel = dialog();
        tap(cancel.findViewById(R.id.right_btn));
        assertEquals("not cancelled before the box is ticked", 1, otc().lastOrder(me).get("status"));
        tap(cancel.findViewById(R.id.ck_bb));
        tap(cancel.findViewById(R.id.right_btn));
        await("the cancel", () -> otc().lastOrder(me).get("status").equals(4));
        assertEquals(left + 710 / 7.05, otc().remaining(ad), 1e-3);

        await("the blacklist button", () -> buyer.findViewById(R.id.tv_block) != null && buyer.findViewById(R.id.tv_block).isShown());
        tap(buyer.findViewById(R.id.tv_block));
        tap(dialog().findViewById(R.id.confirm_btn));
        await("the blacklist", () -> otc().blacklists(me, merchant()));
        await("the remove label", () -> shows(root(buyer), buyer.getString(R.string.otc_black_remove)));
    }

    /** The last cancel allowed today also needs the limit box ticked; with only the main box the order stays. */
    @Test
    public void lastCancelOfTheDayNeedsTheLimitBox() throws Exception {
        State.User me = trader();
        for (int i = 0; i < 2; i++) otc().act(me, otc().buy(me, 700 + i), "cancel", null);
        Thread.sleep(5); // a later creation time, so this order is the last one
        otc().buy(me, 712);
        FabiOrderDetailActivity buyer = openOrder("712.00");
        tap(buyer.findViewById(R.id.tv_left));
        Dialog cancel = dialog();
        tap(cancel.findViewById(R.id.ck_bb));
        tap(cancel.findViewById(R.id.right_btn));
        assertEquals("not cancelled before the limit box is ticked", 1, otc().lastOrder(me).get("status"));
        tap(cancel.findViewById(R.id.ck_limit));
        tap(cancel.findViewById(R.id.right_btn));
        await("the cancel", () -> otc().lastOrder(me).get("status").equals(4));
    }

    /** Released by the merchant, then rated: the buyer's open order, told by push that the coins were released, opens the buy success screen; the buyer rates there. */
    @Test
    public void releasePushOpensSuccessScreenWithRating() {
        State.User me = trader();
        String no = otc().buy(me, 715);
        otc().act(me, no, "confirm", null);
        FabiOrderDetailActivity detail = openOrder("715.00");
        otc().act(merchant(), no, "confirm", MERCHANT_PWD);
        new PushMessageReceiver().onReceive(MyApplication.getContext(), new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, "{\"type\":4,\"order_no\":\"" + no + "\",\"value\":{\"alert\":false}}"));
        DealBuySuccessActivity done = start(DealBuySuccessActivity.class, detail);
        assertTrue(texts(root(done)).toString(), shows(root(done), "101.4184 USDT") && shows(root(done), "≈ ¥ 715.00"));
        tap(done.findViewById(R.id.tv_evalue));
        Dialog rate = dialog();
        ((ScaleRatingBar) rate.findViewById(R.id.rate_bar)).setRating(4f);
        type(rate.findViewById(R.id.et_remark), "quick release");
        tap(rate.findViewById(R.id.tv_submit));
        await("the rating", () -> otc().ratingsOf(merchant()).stream().anyMatch(r -> no.equals(r.get("order_no"))));
        Map<String, Object> r = otc().ratingsOf(merchant()).get(0);
        assertEquals(4, r.get("score"));
        assertEquals("quick release", r.get("desc"));
        await("the rate button gone", () -> !done.findViewById(R.id.tv_evalue).isShown());
    }

    /** On a paid order the buyer appeals with a reason, a text and a picture (shown once uploaded); the merchant adds evidence. */
    @Test
    public void appealWithPictureThenMerchantEvidence() throws Exception {
        State.User me = trader();
        String no = otc().buy(me, 720);
        otc().act(me, no, "confirm", null);
        FabiOrderDetailActivity detail = openOrder("720.00");
        tap(detail.findViewById(R.id.tv_right));
        AppealActivity appeal = start(AppealActivity.class, detail);
        tap(appeal.findViewById(R.id.tv_appeal));
        assertEquals("no appeal without a reason", 0, otc().lastOrder(me).get("is_appeal"));
        tap(appeal.findViewById(R.id.tv_reason));
        tapShown(root(dialog()), appeal.getResources().getStringArray(R.array.appeal_arr)[0]);
        type(appeal.findViewById(R.id.et_dec), "paid, no coins yet");
        int uploaded = otc().uploads().size();
        pickPicture(appeal, () -> tap(appeal.findViewById(R.id.iv_img1)));
        await("the picture uploaded", () -> otc().uploads().size() == uploaded + 1);
        await("the uploaded picture shown", () -> isTheUploadedPicture(appeal.findViewById(R.id.iv_img1)));
        tap(appeal.findViewById(R.id.tv_appeal));
        await("the appeal", () -> otc().lastOrder(me).get("is_appeal").equals(1));
        assertEquals("paid, no coins yet", otc().lastOrder(me).get("appeal_desc"));
        assertTrue(((String) otc().lastOrder(me).get("appeal_pics")).endsWith(newestUpload()));

        signInAs(merchant());
        FabiOrderDetailActivity seller = openOrder("720.00");
        await("the evidence button", () -> shows(root(seller), seller.getString(R.string.appeal_submit_prove)));
        tap(seller.findViewById(R.id.tv_right));
        AppoveActivity prove = start(AppoveActivity.class, seller);
        type(prove.findViewById(R.id.et_dec), "no payment arrived");
        tap(prove.findViewById(R.id.tv_appeal));
        await("the merchant's evidence", () -> ((String) otc().lastOrder(me).get("appeal_desc")).endsWith("no payment arrived"));
    }

    /** A merchant takes an ad off the shelf, gives it a new price and puts it back; cancels the sell ad (its coins unfreeze); goes offline. */
    @Test
    public void merchantManagesOwnAds() {
        State.User m = otc().newMerchant("Shelfie");
        AdActivity ads = myAds(m);
        View root = root(ads);
        await("my buy ad", () -> shows(root, "6.8"));
        tap(visibleId(root, R.id.tv_push));
        tap(dialog().findViewById(R.id.confirm_btn));
        await("off the shelf", () -> adOf(m, 2).get("shelf").equals(1));
        await("the update button", () -> visibleId(root, R.id.tv_update) != null);
        tap(visibleId(root, R.id.tv_update));
        Dialog update = dialog();
        type(update.findViewById(R.id.et_price), "6.85");
        tap(update.findViewById(R.id.confirm_btn));
        await("the new price", () -> adOf(m, 2).get("price").equals(6.85) && shows(root, "6.85"));
        tap(visibleId(root, R.id.tv_push));
        tap(dialog().findViewById(R.id.confirm_btn));
        await("back on the shelf", () -> adOf(m, 2).get("shelf").equals(0));

        tapText(root, ads.getString(R.string.line_sale));
        await("my sell ad", () -> shows(root, "7.3"));
        assertEquals(500.0, m.otcLocked.get("USDT"), 1e-9);
        tap(visibleId(root, R.id.tv_oper));
        tap(dialog().findViewById(R.id.confirm_btn));
        await("the cancel", () -> adOf(m, 1).get("status").equals(4));
        assertEquals(0.0, m.otcLocked.get("USDT"), 1e-9);
        assertEquals(1000.0, m.otcBalances.get("USDT"), 1e-9);

        tap(ads.findViewById(R.id.tv_line_status));
        tap(popup().findViewById(R.id.tv_offline));
        await("offline", () -> !otc().online(m) && shows(root, ads.getString(R.string.offline_txt)));
    }

    /** A merchant's name on an ad opens their profile and ads, and an ad there the trade form; the merchant's ad detail lists its orders. */
    @Test
    public void merchantProfileAndAdDetail() {
        State.User m = otc().newMerchant("Profiler");
        State.User me = trader();
        otc().buyFrom(me, m, 730);
        FabitNewsActivity hub = openHub();
        scrollTo(root(hub), "Profiler");
        tapText(root(hub), "Profiler");
        AdActivity profile = start(AdActivity.class, hub);
        await("the merchant's profile and ads", () -> shows(root(profile), "Profiler") && shows(root(profile), "7.3"));
        tapItem(visibleId(root(profile), R.id.tv_price));
        OTCOperActivity form = start(OTCOperActivity.class, profile);
        assertTrue(texts(root(form)).toString(), shows(root(form), "7.3CNY/USDT"));

        AdActivity ads = myAds(m);
        tapText(root(ads), ads.getString(R.string.line_sale));
        tapShown(root(ads), "7.3");
        AdDetailActivity detail = start(AdDetailActivity.class, ads);
        await("the ad's order", () -> shows(root(detail), "730.00"));
    }

    /** A merchant publishes a buy ad in three steps (terms, requirements within the rules, review); it is on the server. */
    @Test
    public void publishAdInThreeSteps() {
        State.User m = otc().newMerchant("Publisher");
        AdActivity ads = myAds(m);
        await("my merchant info", () -> shows(root(ads), "Publisher"));
        tap(ads.findViewById(R.id.fl_ad_add));
        PublishAdNewActivity terms = start(PublishAdNewActivity.class, ads);
        await("the form's data", () -> find(root(terms), v -> v instanceof PlaceViewKt && v.isShown()) == null);
        pick(terms.findViewById(R.id.tv_asset_txt), "USDT");
        pick(terms.findViewById(R.id.tv_fab_txt), "CNY");
        type(terms.findViewById(R.id.et_price), "6.9");
        type(terms.findViewById(R.id.et_amount), "200");
        type(terms.findViewById(R.id.et_amount_low), "100");
        type(terms.findViewById(R.id.et_amount_high), "1000");
        tap(terms.findViewById(R.id.ck_zhi));
        tap(terms.findViewById(R.id.tv_next));
        PublishNextActivity rules = start(PublishNextActivity.class, terms);
        type(rules.findViewById(R.id.et_require1), "150");
        tap(rules.findViewById(R.id.tv_right));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("0 ~ 100"));
        assertNull("a completion rate over 100 % is refused", nextStarted(rules));
        type(rules.findViewById(R.id.et_require1), "90");
        type(rules.findViewById(R.id.et_remark), "Alipay only, pay within 15 minutes");
        tap(rules.findViewById(R.id.tv_right));
        PublishShowActivity review = start(PublishShowActivity.class, rules);
        assertTrue(shows(root(review), "6.9"));
        tap(review.findViewById(R.id.tv_right));
        start(AdActivity.class, review);
        Map<String, Object> ad = otc().ads(m).get(otc().ads(m).size() - 1);
        assertEquals(2, ad.get("type"));
        assertEquals(6.9, (Double) ad.get("price"), 1e-9);
        assertEquals(200.0, (Double) ad.get("remaining"), 1e-9);
        assertEquals("1", ad.get("pay_method"));
        assertEquals("Alipay only, pay within 15 minutes", ad.get("remark"));
    }

    /** The merchant's score in my ads opens my ratings with the buyers' scores and remarks. */
    @Test
    public void merchantSeesRatings() {
        State.User m = otc().newMerchant("Rated");
        m.withdrawPassword = MERCHANT_PWD;
        State.User me = trader();
        String no = otc().buyFrom(me, m, 730);
        otc().act(me, no, "confirm", null);
        otc().act(m, no, "confirm", MERCHANT_PWD);
        otc().rate(me, no, 3, "slow to release");
        AdActivity ads = myAds(m);
        await("my score", () -> shows(root(ads), "3.0"));
        tap(ads.findViewById(R.id.tv_rating));
        Activity ratings = start(EvalueListActivity.class, ads);
        await("the buyer's rating", () -> shows(root(ratings), "slow to release"));
        assertTrue(shows(root(ratings), "3.0"));
    }

    /** The buyer chats from the order detail; the message is sent as the buyer, the merchant's answer arrives while the chat is open. */
    @Test
    public void orderChatWithTheMerchant() {
        State.User me = trader();
        otc().buy(me, 725);
        FabiOrderDetailActivity detail = openOrder("725.00");
        ChatActivity chat = chatFromTheOrder(detail);
        assertEquals(jid(me), IMStore.myInfo().getUserName());
        IMStore.deliver(jid(otc().merchant()), jid(me), new TextContent("Received, releasing soon"), System.currentTimeMillis());
        await("the merchant's answer", () -> shows(root(chat), "Received, releasing soon"));
    }

    /** Back on the order detail after the chat, the merchant's next message shows the unread badge again. */
    @Test
    public void unreadBadgeAfterTheChat() {
        State.User me = trader();
        otc().buy(me, 735);
        FabiOrderDetailActivity detail = openOrder("735.00");
        ActivityController<? extends Activity> detailScreen = built.get(built.size() - 1);
        chatFromTheOrder(detail);
        built.remove(built.size() - 1).pause().stop().destroy(); // back to the detail
        detailScreen.pause().stop().restart().start().resume();
        screen = root(detail);
        TextView badge = detail.findViewById(R.id.tv_msg_count);
        await("no unread message", () -> !badge.isShown());
        IMStore.deliver(jid(otc().merchant()), jid(me), new TextContent("Received, releasing soon"), System.currentTimeMillis());
        await("the unread badge", () -> badge.isShown() && "1".equals(badge.getText().toString()));
    }

    /** Opens the chat from the order detail and sends "I am paying now". */
    private ChatActivity chatFromTheOrder(FabiOrderDetailActivity detail) {
        await("the chat login", IMUtils.INSTANCE::isLogin);
        tap(detail.findViewById(R.id.fl_chat));
        ChatActivity chat = start(ChatActivity.class, detail);
        type(chat.findViewById(R.id.et_fuck), "I am paying now");
        tap(chat.findViewById(R.id.tv_send));
        await("my message", () -> shows(root(chat), "I am paying now"));
        return chat;
    }

    /** A buyer's message shows in the merchant's chat list with its order; it opens the chat; the auto-replies are saved. */
    @Test
    public void merchantChatListAndAutoReply() {
        State.User m = otc().newMerchant("Chatty");
        State.User me = trader();
        otc().buyFrom(me, m, 730);
        IMStore.deliver(jid(me), jid(m), new TextContent("Is the ad still open?"), System.currentTimeMillis());
        AdActivity ads = myAds(m);
        await("my merchant info", () -> shows(root(ads), "Chatty"));
        tap(ads.findViewById(R.id.layout_chat));
        Activity list = start(ChatListActivity.class, ads);
        await("the buyer's conversation with its order",
                () -> shows(root(list), "Is the ad still open?") && shows(root(list), list.getString(R.string.fabi_odetail_wait)));
        tapText(root(list), "Is the ad still open?");
        ChatActivity chat = start(ChatActivity.class, list);
        await("the buyer's message", () -> shows(root(chat), "Is the ad still open?"));

        tap(list.findViewById(R.id.base_header_right));
        Dialog reply = dialog();
        type(reply.findViewById(R.id.et_buy), "Pay within 10 minutes please");
        type(reply.findViewById(R.id.et_sale), "Coins go out on payment");
        tap(reply.findViewById(R.id.confirm_btn));
        await("the auto-replies", () -> "Pay within 10 minutes please".equals(otc().autoReply(m, true)));
        assertEquals("Coins go out on payment", otc().autoReply(m, false));
    }

    /** The hub's more menu opens my payment methods; one is switched off; a bank card is added with the fund password and the e-mail code. */
    @Test
    public void paymentMethodsSwitchAndAdd() {
        State.User me = trader();
        FabitNewsActivity hub = openHub();
        tap(hub.findViewById(R.id.baseHeaderRight));
        tap(popup().findViewById(R.id.tv_setting));
        OTCPaySetActivity settings = start(OTCPaySetActivity.class, hub);
        await("my Alipay method", () -> shows(root(settings), "user" + me.id + "_pay"));
        tap(visibleId(root(settings), R.id.oepn_swift));
        await("switched off", () -> otc().payMethods(me).get(0).startsWith("1:1:"));

        tap(settings.findViewById(R.id.tv_go));
        Dialog kinds = dialog();
        tap(kinds.findViewById(R.id.ck_bank));
        tap(kinds.findViewById(R.id.tv_confirm));
        OTCPayMethodAddActivity add = start(OTCPayMethodAddActivity.class, settings);
        type(add.findViewById(R.id.et_open), "ICBC");
        type(add.findViewById(R.id.et_zhi), "Haidian");
        type(add.findViewById(R.id.et_card), "6222000011112222");
        Dialog check = tapForDialog(add.findViewById(R.id.tv_next));
        tap(check.findViewById(R.id.tv_code));
        await("the e-mail code", () -> server.state.sentCodes.containsKey(me.email));
        type(check.findViewById(R.id.et_asset_pwd), FUND_PWD);
        type(check.findViewById(R.id.et_code), server.state.sentCodes.get(me.email));
        tap(check.findViewById(R.id.tv_go));
        await("the new bank card", () -> otc().payMethods(me).contains("0:0:ICBC") && add.isFinishing());
    }

    /** With three methods of each kind a merchant may still add (merchant limit 5); their personal view's limit is 3. */
    @Test
    public void merchantPayMethodLimit() {
        State.User m = otc().newMerchant("Collector");                  // a bank card and an Alipay account
        for (int type : new int[]{0, 0, 1, 1, 2, 2, 2}) otc().openAccount(m, type);
        m.withdrawPassword = MERCHANT_PWD;
        signInAs(m);
        FabitNewsActivity hub = openHub();
        tap(hub.findViewById(R.id.baseHeaderRight));
        tap(popup().findViewById(R.id.tv_setting));
        OTCPaySetActivity settings = start(OTCPaySetActivity.class, hub);
        await("the limit and the list", () -> shows(root(settings), settings.getString(R.string.otc_set_tip, 5)) && rows(settings) == 9);
        // the limit and the list load side by side: coming back to the screen reloads the list with the limit known
        built.get(built.size() - 1).pause().stop().restart().start().resume();
        await("the add button enabled", () -> settings.findViewById(R.id.tv_go).isEnabled());

        tap(settings.findViewById(R.id.base_header_txt_right));
        tap(popup().findViewById(R.id.tv_person));
        OTCPaySetActivity personal = start(OTCPaySetActivity.class, settings);
        await("the personal list", () -> rows(personal) == 9);
        assertFalse(personal.findViewById(R.id.tv_go).isEnabled());
    }

    /** The method rows of the payment settings (each section starts with two fixed views). */
    private static int rows(Activity a) {
        int n = 0;
        for (int id : new int[]{R.id.layout_bank, R.id.layout_zhi, R.id.layout_wx}) n += ((ViewGroup) a.findViewById(id)).getChildCount() - 2;
        return n;
    }

    /** A verified user without an OTC account taps an ad; the registration sheet opens the account (a taken nickname is refused). */
    @Test
    public void openOtcAccountFromAnAd() {
        State.User me = verifiedUser();
        signInAs(me);
        FabitNewsActivity hub = openHub();
        tapShown(root(hub), "¥ 7.05");
        Dialog sheet = dialog();
        assertTrue(sheet.isShowing());
        type(sheet.findViewById(R.id.et_nick), "StandInMerchant");
        type(sheet.findViewById(R.id.et_communication), "13800000009");
        tap(sheet.findViewById(R.id.tv_open));
        await("the refusal", () -> "nickname taken".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(otc().accountOpen(me));
        type(sheet.findViewById(R.id.et_nick), "NewTrader" + me.id);
        tap(sheet.findViewById(R.id.tv_open));
        await("the OTC account", () -> otc().accountOpen(me) && !sheet.isShowing());
        assertEquals("NewTrader" + me.id, otc().nickname(me));
        assertTrue(FabitNewsActivity.Companion.fabiInfoValue().getExist());
    }

    // ------------------------------------------------------------------ rules and error paths

    /** The server's refusal (three cancelled orders today) is shown and the form stays for another try. */
    @Test
    public void refusedTradeShowsTheServerMessage() {
        State.User me = trader();
        for (int i = 0; i < 3; i++) otc().act(me, otc().buy(me, 700 + i), "cancel", null);
        FabitNewsActivity hub = openHub();
        tapShown(root(hub), "¥ 7.10");
        OTCOperActivity form = start(OTCOperActivity.class, hub);
        type(form.findViewById(R.id.et_amount), "710");
        tap(form.findViewById(R.id.tv_button));
        await("the refusal", () -> "too many cancelled orders today".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, otc().lastOrder(me).get("status"));
        await("the button back", () -> form.findViewById(R.id.tv_button).isEnabled());
        assertFalse(form.isFinishing());
    }

    /** Selling on an ad whose methods the user lacks asks to add one and leads to the payment settings. */
    @Test
    public void sellWithoutAMatchingMethodLeadsToSettings() {
        State.User me = verifiedUser();
        otc().openAccount(me, 2);
        otc().newMerchant("NoWechat");
        signInAs(me);
        FabitNewsActivity hub = openHub();
        tap(hub.findViewById(R.id.rb_otc_sale));
        scrollTo(root(hub), "¥ 6.80");
        Dialog ask = tapForDialog(row(find(root(hub), v -> v instanceof TextView && visible(v) && "¥ 6.80".contentEquals(((TextView) v).getText()))));
        assertTrue(ask.isShowing());
        assertNull(nextStarted(hub));
        tap(ask.findViewById(R.id.confirm_btn));
        start(OTCPaySetActivity.class, hub);
    }

    /** The quick tile's mode is not kept (its sticky event is removed): the hub opened again is in self mode; the spinner switches modes. */
    @Test
    public void quickModeDoesNotStick() {
        trader();
        MainActivity main = startMain();
        tapShown(root(main), "Buy USDT");
        FabitNewsActivity quick = ready(start(FabitNewsActivity.class, main));
        await("quick mode", () -> shows(root(quick), quick.getString(R.string.radio_otc_fast)));
        assertEquals("one list of the two", 1, java.util.stream.Stream.of("fast_otc", "self_otc")
                .map(quick.getSupportFragmentManager()::findFragmentByTag).filter(f -> f != null && f.isVisible()).count());
        FabitNewsActivity hub = openHub();
        assertTrue(shows(root(hub), hub.getString(R.string.radio_otc_self)));
        tap(hub.findViewById(R.id.tv_group_otc));
        tapText(popup(), hub.getString(R.string.radio_otc_fast));
        await("quick mode chosen", () -> hub.findViewById(R.id.tv_go_btn) != null && visible(hub.findViewById(R.id.tv_go_btn)));
        tap(hub.findViewById(R.id.tv_group_otc));
        tapText(popup(), hub.getString(R.string.radio_otc_self));
        await("self mode chosen", () -> shows(root(hub), "¥ 7.05"));
    }

    /** The filer withdraws the appeal; the order goes on without an appeal button. */
    @Test
    public void filerWithdrawsTheAppeal() {
        State.User me = trader();
        String no = otc().buy(me, 740);
        otc().act(me, no, "confirm", null);
        otc().appeal(me, no, "wrong amount");
        FabiOrderDetailActivity detail = openOrder("740.00");
        await("the withdraw button", () -> shows(root(detail), detail.getString(R.string.appeal_cancel)));
        tap(detail.findViewById(R.id.tv_left));
        tap(dialog().findViewById(R.id.confirm_btn));
        await("the appeal withdrawn", () -> otc().lastOrder(me).get("is_appeal").equals(2));
        await("no appeal button", () -> !shows(root(detail), detail.getString(R.string.otc_shensu))
                && shows(root(detail), detail.getString(R.string.cancel_order_tag)));
    }

    // ------------------------------------------------------------------ steps

    private static OtcRoutes otc() {
        return OtcRoutes.of(server);
    }

    /** A verified user with a fund password and an open OTC account with an Alipay method, signed in. */
    private static State.User trader() {
        State.User u = verifiedUser();
        otc().openAccount(u, 1);
        signInAs(u);
        return u;
    }

    /** A verified user with a fund password, no OTC account yet. */
    private static State.User verifiedUser() {
        synchronized (server.state) {
            State.User u = server.state.addUser("t" + server.state.newId() + "@test.local", null, "Passw0rd!");
            u.extra.put("identity_authenticated", 1);
            u.withdrawPassword = FUND_PWD;
            return u;
        }
    }

    /** The seeded merchant, with a known fund password. */
    private static State.User merchant() {
        State.User m = otc().merchant();
        m.withdrawPassword = MERCHANT_PWD;
        return m;
    }

    /** Signs the app in as the user, the way a finished login leaves it (logging the previous user out first). */
    private static void signInAs(State.User u) {
        if (MyApplication.getInstance().isLogin()) MyApplication.loginExit();
        synchronized (server.state) {
            server.state.issueToken(u);
        }
        MyApplication.getInstance().loginByValidate(new Gson().fromJson(StubServer.GSON.toJson(CoreRoutesAccess.userInfo(u)), UserInfo.class));
    }

    /** The chat account the server gives the user (JMessage/getLoginInfo). */
    private static String jid(State.User u) {
        return "zc" + u.id;
    }

    /** The app's start: the splash screen loads the site settings, currencies and markets, then starts MainActivity. */
    private static Intent startApp() {
        SplashActivity splash = build(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        return next[0];
    }

    private static MainActivity startMain() {
        MainActivity main = build(MainActivity.class, startApp());
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }

    /** The app's start, then Home's first fast entry, the server's label-5 tile "OTC" (MainActivity.goOtc): the hub, once it
     *  has checked the OTC account. */
    private static FabitNewsActivity openHub() {
        MainActivity main = startMain();
        await("the OTC tile", () -> "OTC".contentEquals(((TextView) main.findViewById(R.id.tv_fast_first)).getText()));
        tap(main.findViewById(R.id.ca_first));
        return ready(start(FabitNewsActivity.class, main));
    }

    /** The hub has loaded its assets and currencies (its pages are built from them) and checked the OTC account. */
    private static FabitNewsActivity ready(FabitNewsActivity hub) {
        screen = root(hub);
        await("the hub's assets and account check", () -> hub.getFilterBean() != null
                && (!MyApplication.getInstance().isLogin() || FabitNewsActivity.Companion.fabiInfoValue() != null));
        return hub;
    }

    /** Hub, order icon, my orders, the row showing the text: the order detail. */
    private static FabiOrderDetailActivity openOrder(String rowText) {
        FabitNewsActivity hub = openHub();
        tap(hub.findViewById(R.id.iv_order));
        Activity orders = start(FabiOrderActivity.class, hub);
        tapShown(root(orders), rowText);
        FabiOrderDetailActivity detail = start(FabiOrderDetailActivity.class, orders);
        await("the order detail", () -> detail.getOrderDetail() != null && !detail.findViewById(R.id.wr_result).isShown());
        return detail;
    }

    /** The merchant signs in and opens my ads from the hub's ad icon. */
    private static AdActivity myAds(State.User m) {
        signInAs(m);
        FabitNewsActivity hub = openHub();
        tap(hub.findViewById(R.id.iv_ad));
        return start(AdActivity.class, hub);
    }

    private static Map<String, Object> adOf(State.User m, int type) {
        return otc().ads(m).stream().filter(a -> a.get("type").equals(type)).findFirst().orElse(null);
    }

    private static String newestUpload() {
        String last = null;
        for (String k : otc().uploads()) last = k;
        return last;
    }

    /** The user taps (again, while the screen still loads its upload credentials) until the gallery opens, and picks a 20x10 PNG. */
    private static void pickPicture(Activity screen, Runnable tapPicker) throws Exception {
        Intent[] gallery = new Intent[1];
        await("the gallery", () -> {
            tapPicker.run();
            return (gallery[0] = nextStarted(screen)) != null;
        });
        File png = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getPath());
        picked.setCompressPath(png.getPath());
        Shadows.shadowOf(screen).receiveResult(gallery[0], Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
    }

    /** The image shows the 20x10 picture fetched back from the server, not a placeholder. */
    private static boolean isTheUploadedPicture(ImageView v) {
        return v.getDrawable() != null && v.getDrawable().getIntrinsicWidth() == 2 * v.getDrawable().getIntrinsicHeight();
    }

    // ------------------------------------------------------------------ the screen

    private static final List<ActivityController<? extends Activity>> built = new ArrayList<>();
    private static final Map<View, Long> lastTap = new WeakHashMap<>();
    /** The screen await() draws a frame of on each step (drawer slides and other scroll animations run in draw). */
    private static View screen;

    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        built.add(c);
        return c.get();
    }

    /** Waits for the activity the given one starts, checks its class and builds it with that intent. */
    private static <T extends Activity> T start(Class<T> cls, Activity from) {
        Intent[] next = new Intent[1];
        await(cls.getSimpleName() + " to start", () -> (next[0] = nextStarted(from)) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        T a = build(cls, next[0]);
        screen = root(a);
        return a;
    }

    /** Like waitFor, but lets the main looper's clock run on and draws a frame, so delayed posts and animations happen. */
    private static void await(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (screen != null && screen.getWidth() > 0) {
                screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            return condition.getAsBoolean();
        });
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A user's tap: only on a shown, enabled view; a view tapped again waits 2 s first (the app drops quicker repeats). */
    private static void tap(View v) {
        assertNotNull(v);
        await("a tappable " + v, () -> v.isShown() && v.isEnabled());
        long wait = lastTap.getOrDefault(v, 0L) + 2100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastTap.put(v, System.currentTimeMillis());
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps (again while the screen still loads what the dialog shows) until a new dialog opens. */
    private static Dialog tapForDialog(View v) {
        Dialog before = dialog();
        await("a dialog from " + v, () -> {
            Dialog d = dialog();
            if (d != null && d != before && d.isShowing()) return true;
            tap(v);
            return false;
        });
        return dialog();
    }

    /** Taps the visible text, or its nearest clickable parent (a list row). */
    private static void tapText(View root, String text) {
        View v = find(root, x -> x instanceof TextView && visible(x) && text.contentEquals(((TextView) x).getText()));
        assertNotNull("no view shows " + text, v);
        tapItem(v);
    }

    /** Waits for the text to show, then taps it. */
    private static void tapShown(View root, String text) {
        await(text, () -> find(root, x -> x instanceof TextView && visible(x) && text.contentEquals(((TextView) x).getText())) != null);
        tapText(root, text);
    }

    private static void tapItem(View v) {
        tap(row(v));
    }

    /** The view or its nearest clickable parent (a list row). */
    private static View row(View v) {
        assertNotNull(v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    private static void type(View field, String text) {
        await("the field " + field, field::isShown);
        ((EditText) field).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the chooser and picks the item from the bottom list it opens. */
    private static void pick(View chooser, String item) {
        tap(chooser);
        tapShown(root(dialog()), item);
        await("the choice made", () -> ((TextView) chooser).getText().toString().contains(item));
    }

    /** Scrolls the screen's list down (as a user does) until the text shows. */
    private static void scrollTo(View root, String text) {
        Predicate<View> list = v -> v instanceof RecyclerView && visible(v) && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 1;
        await("the list", () -> find(root, list) != null);
        RecyclerView rv = (RecyclerView) find(root, list);
        int[] at = {0};
        await(text + " scrolled into view", () -> {
            if (shows(root, text)) return true;
            rv.scrollToPosition(Math.min(++at[0], rv.getAdapter().getItemCount() - 1));
            return false;
        });
    }

    /** Shown and on the screen (not on a pager's page beside the current one). */
    private static boolean visible(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** A visible TextView's text contains the string. */
    private static boolean shows(View root, String part) {
        return find(root, v -> v instanceof TextView && visible(v) && ((TextView) v).getText().toString().contains(part)) != null;
    }

    private static View visibleId(View root, int id) {
        return find(root, v -> v.getId() == id && visible(v));
    }

}
