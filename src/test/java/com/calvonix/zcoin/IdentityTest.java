/*
 * Drives the identity (KYC) screens under Robolectric against the StubServer inherited from
 * AppTest. It checks both what the screens show and what lands in the signed-in user's identity
 * map on the server. Each test signs in a fresh user and opens a screen through the main drawer or
 * a captured intent. Activity results are relayed by hand with receiveResult, because the
 * activities are built separately. Records the server would normally hold are written straight
 * into server.state under its lock, and two tests switch the static PersonalRoutes.webCheck on and
 * reset it in finally, because one server serves every test class.
 */
package com.calvonix.zcoin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.zcoin.common_func.bean.IdentityImageBean;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.personal.activity.CountryActivity;
import com.calvonix.zcoin.personal.activity.IdentityFailureActivity;
import com.calvonix.zcoin.personal.activity.IdentityFailureActivity2;
import com.calvonix.zcoin.personal.activity.IdentityShowActiivty;
import com.calvonix.zcoin.personal.activity.IdentitySubmitNewsActivity;
import com.calvonix.zcoin.personal.activity.IdentiySuccessActivity;
import com.calvonix.zcoin.personal.activity.JumioIdentityActivity;
import com.calvonix.zcoin.personal.activity.WebActivity;
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.PersonalRoutes;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Identity (KYC): the form, the photo upload, the status screens and the country picker. */
public class IdentityTest extends ScreenTest {

    // ---------------------------------------------------------------- photo upload

    /** The gallery's three pictures go to OSS and are registered; one is deleted and taken again; the confirm puts it under review. */
    @Test
    public void photosAreUploadedAndTheIdentityConfirmed() throws Exception {
        State.User u = signIn();
        // Chain: the filled form is submitted, forResult waits for the form to start the photo
        // screen for a result, and that intent opens the photo screen.
        IdentitySubmitNewsActivity photos = open(IdentitySubmitNewsActivity.class, forResult(fillAndSubmitForm(u), null, IdentitySubmitNewsActivity.class));
        pickPhoto(photos, R.id.rl_fuck1, "front");
        pickPhoto(photos, R.id.rl_fuck2, "back");
        pickPhoto(photos, R.id.rl_fuck3, "holding");
        // Fetched once; the waits below keep reading this same map object, so they pass only if
        // the server changes it in place.
        Map<?, ?> images = (Map<?, ?>) u.identity.get("images");
        // The submit button is expected to be enabled only once all three slots hold an image.
        waitFor("the three images stored", () -> images.size() == 3 && photos.findViewById(R.id.tv_submit).isEnabled());
        // Every registered image value must name an object the server stored under the identity
        // prefix.
        assertTrue(images.toString(), server.ossObjects("identity").keySet().containsAll(images.values()));
        // Key "3" is the back slot, the same key the reviewed helper uses for back.png.
        Object back = images.get("3");
        tap(photos.findViewById(R.id.iv_edit2)); // the back photo is taken again
        waitFor("the back photo deleted", () -> !images.containsKey("3") && !photos.findViewById(R.id.tv_submit).isEnabled());
        pickPhoto(photos, R.id.rl_fuck2, "back2");
        // The retaken photo is registered again under key "3" with a value different from the
        // deleted one.
        waitFor("the new back photo", () -> images.size() == 3 && !back.equals(images.get("3")));
        tap(photos.findViewById(R.id.tv_submit));
        // Status 1 here follows the confirm tap; status() reads 0 until the server sets it.
        waitFor("the identity submitted", () -> status(u) == 1);
        MainActivity main = open(MainActivity.class, started(photos, MainActivity.class));
        // Each call pops one queued started intent, so this empties the queue, and the assertNull
        // below sees only what the drawer tap starts.
        while (nextStarted(main) != null) {
            // the gallery starts
        }
        // While the identity is under review, the drawer tap only raises a toast and starts no
        // activity.
        openDrawerAndTap(main, R.id.fl_identity); // under review: the drawer only says so
        assertEquals(main.getString(R.string.me_indentity_lodding), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));
    }

    // ---------------------------------------------------------------- country picker

    /** The form hands the country list to the picker; the country found by the search comes back and is submitted. */
    @Test
    public void pickedCountryIsSubmittedWithTheForm() {
        State.User u = signIn();
        NewIdentityActiivity form = drawerOpens(startMain(), R.id.fl_identity, NewIdentityActiivity.class);
        // With the default country the form shows the single full-name field.
        assertTrue("China is the site's country: one full-name field", form.findViewById(R.id.etNameAll).isShown());
        pickCountry(form, "japan");
        // The picker's answer is shown on the spinner text as the country name plus its dialling
        // code.
        assertEquals("Japan +81", ((TextView) form.findViewById(R.id.spinner)).getText().toString());
        assertTrue("two name fields outside China", form.findViewById(R.id.etMing).isShown() && !form.findViewById(R.id.etNameAll).isShown());
        ((EditText) form.findViewById(R.id.et_name)).setText("Ada");
        ((EditText) form.findViewById(R.id.etIdenNum)).setText("TK 123 456");
        // The submit is refused client-side with a toast, so the server's record still has no
        // number.
        tap(form.findViewById(R.id.tvSubmit)); // the last name is still missing
        assertEquals(form.getString(R.string.identiy_tip_input_ming), ShadowToast.getTextOfLatestToast());
        assertNull(u.identity.get("number"));
        ((EditText) form.findViewById(R.id.etMing)).setText("Lovelace");
        submit(form, () -> u.identity.get("number") != null);
        // The server gets the picked country's code, the two name fields joined by a space ("Ada"
        // + "Lovelace"), and the number with its spaces removed ("TK 123 456" becomes "TK123456").
        assertEquals("JP", u.identity.get("country_code"));
        assertEquals("Ada Lovelace", u.identity.get("name"));
        assertEquals("TK123456", u.identity.get("number"));
    }

    // ---------------------------------------------------------------- status screens

    /** A verified identity: the drawer opens the record the server holds, a company's for an enterprise account. */
    @Test
    public void drawerShowsTheVerifiedIdentity() {
        // Two passes, each with a new user: a personal account, then the same review plus an
        // enterprise record.
        for (boolean enterprise : new boolean[]{false, true}) {
            State.User u = signIn();
            reviewed(u, "Grace", "Hopper", "X9876543", true, null);
            // The enterprise record is set under the server's lock, like every other direct change
            // to server.state.
            if (enterprise) synchronized (server.state) { PersonalRoutes.setEnterprise(u, "Analytical Engines Ltd", "Ada Lovelace"); }
            IdentityShowActiivty show = drawerOpens(startMain(), R.id.fl_identity, IdentityShowActiivty.class);
            TextView name = show.findViewById(R.id.tv_name);
            waitFor("the record", () -> name.getText().length() > 0);
            // An enterprise account shows the company name and the named person in place of the
            // personal name and document number.
            assertEquals(enterprise ? "Analytical Engines Ltd" : "Grace Hopper", name.getText().toString());
            assertEquals(enterprise ? "Ada Lovelace" : "X9876543", ((TextView) show.findViewById(R.id.tv_identiy)).getText().toString());
            assertEquals(show.getString(enterprise ? R.string.identity_enterprise_name_tag : R.string.identiy_name_tag),
                    ((TextView) show.findViewById(R.id.tv_name_tag)).getText().toString());
            assertEquals(u.email, ((TextView) show.findViewById(R.id.tv_user)).getText().toString());
        }
    }

    /** A refused identity shows the server's remark line by line; the retry opens the form filled in, sent as an update. */
    @Test
    public void refusedIdentityShowsTheRemarkAndIsSubmittedAgain() {
        State.User u = signIn();
        // The remark is comma-separated; the failure screen numbers each part on its own line.
        reviewed(u, "Ada", "Lovelace", "P1234567", false, "Photo blurred,Name does not match");
        // Kept to check that the retry carries the same record ID into the photo screen.
        Object id = u.identity.get("ID");
        IdentityFailureActivity2 fail = drawerOpens(startMain(), R.id.fl_identity, IdentityFailureActivity2.class);
        TextView reason = fail.findViewById(R.id.tvReason);
        waitFor("the remark", () -> reason.getText().toString().startsWith("1、"));
        assertEquals("1、Photo blurred\n2、Name does not match\n", reason.getText().toString());
        View go = fail.findViewById(R.id.tvGo);
        // The retry button stays hidden until the screen's countdown ends.
        assertTrue("the timer runs first", !go.isShown());
        waitFor("the countdown", go::isShown);
        go.performClick();
        idle();
        NewIdentityActiivity form = open(NewIdentityActiivity.class, started(fail, NewIdentityActiivity.class));
        waitFor("the earlier record", () -> "P1234567".equals(((EditText) form.findViewById(R.id.etIdenNum)).getText().toString()));
        // The submit button reads "submit again" when the form is loaded from an earlier record.
        assertEquals(form.getString(R.string.submit_again), texts(form.findViewById(R.id.tvSubmit)).get(0));
        ((EditText) form.findViewById(R.id.etIdenNum)).setText("P7654321");
        submit(form, () -> "P7654321".equals(u.identity.get("number")));
        // After the update, the photo screen receives the record ID and the earlier images, with
        // path1 built from the server base URL and the front image name.
        Intent toPhotos = forResult(form, null, IdentitySubmitNewsActivity.class);
        assertEquals(id, toPhotos.getStringExtra("id"));
        assertEquals(server.baseUrl() + "oss/identity/front.png", ((IdentityImageBean) toPhotos.getSerializableExtra("pathes")).path1);
    }

    /** Chinese users are checked on a web page: its answer opens the success or failure screen, each back to the main screen. */
    @Test
    public void webCheckOpensTheSuccessOrFailureScreen() {
        // Makes the server answer the submit with a web check; finally switches it back so other
        // tests see the default.
        PersonalRoutes.webCheck = true;
        try {
            for (boolean passed : new boolean[]{true, false}) {
                State.User u = signIn();
                NewIdentityActiivity form = drawerOpens(startMain(), R.id.fl_identity, NewIdentityActiivity.class);
                ((EditText) form.findViewById(R.id.etNameAll)).setText("张三丰");
                ((EditText) form.findViewById(R.id.etIdenNum)).setText("110101199003071234");
                submit(form, () -> u.identity.get("number") != null);
                assertEquals("张三丰", u.identity.get("name"));
                // The web check opens for a result, flagged as an identity check, and the page
                // loads the URL it was given.
                Intent toWeb = forResult(form, null, WebActivity.class);
                assertTrue(toWeb.getBooleanExtra("isIdentity", false));
                WebActivity web = open(WebActivity.class, toWeb);
                WebView page = (WebView) find(web.getWindow().getDecorView(), v -> v instanceof WebView);
                assertEquals(toWeb.getStringExtra("url"), Shadows.shadowOf(page).getLastLoadedUrl());
                // The page talks back through a JavaScript interface named "identiy_callback"; its
                // method is called by reflection, as a script on the page would.
                Object callback = Shadows.shadowOf(page).getJavascriptInterface("identiy_callback");
                callback.getClass().getMethod(passed ? "onSuccess" : "onFailure").invoke(callback);
                idle();
                // The web screen's result is relayed to the form by hand; the form then starts the
                // success or failure screen.
                Shadows.shadowOf(form).receiveResult(toWeb, Shadows.shadowOf(web).getResultCode(), Shadows.shadowOf(web).getResultIntent());
                idle();
                Class<? extends Activity> next = passed ? IdentiySuccessActivity.class : IdentityFailureActivity.class;
                Activity result = open(next, started(form, next));
                // The result screen finishes by itself after a countdown and sends the user back
                // to MainActivity with CLEAR_TOP.
                waitFor("the countdown back to the main screen", () -> result.isFinishing());
                Intent back = started(result, MainActivity.class);
                assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
                UserInfo info = ((MyApplication) RuntimeEnvironment.getApplication()).getUserInfo();
                // The stored user info is updated with the outcome: identity passed, or identity
                // failed.
                assertTrue(passed ? info.isIdentity() : info.isIdentiy_failed());
            }
        } catch (ReflectiveOperationException e) {
            // Reflection errors from the callback call fail the test.
            throw new AssertionError(e);
        } finally {
            PersonalRoutes.webCheck = false;
        }
    }

    /** Outside China the web check is Jumio's page, opened in place of the form. */
    @Test
    public void otherCountriesAreCheckedOnTheJumioPage() {
        PersonalRoutes.webCheck = true;
        try {
            State.User u = signIn();
            NewIdentityActiivity form = drawerOpens(startMain(), R.id.fl_identity, NewIdentityActiivity.class);
            // Any country other than the default takes this path, with first and last name fields.
            pickCountry(form, "singapore");
            ((EditText) form.findViewById(R.id.et_name)).setText("Ada");
            ((EditText) form.findViewById(R.id.etMing)).setText("Lovelace");
            ((EditText) form.findViewById(R.id.etIdenNum)).setText("S1234567D");
            submit(form, () -> u.identity.get("number") != null);
            // Here the check page is started directly, not for a result, and the form finishes
            // itself.
            Intent toJumio = started(form, JumioIdentityActivity.class);
            // The page URL carries the server-side record ID as a query parameter.
            assertEquals(server.baseUrl() + "identity/jumio?id=" + u.identity.get("ID"), toJumio.getStringExtra("url"));
            assertTrue(form.isFinishing());
            JumioIdentityActivity jumio = open(JumioIdentityActivity.class, toJumio);
            WebView page = (WebView) find(jumio.getWindow().getDecorView(), v -> v instanceof WebView);
            assertEquals(toJumio.getStringExtra("url"), Shadows.shadowOf(page).getLastLoadedUrl());
        } finally {
            PersonalRoutes.webCheck = false;
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the country picker from the form, searches, taps the one country found and hands the answer back. */
    private void pickCountry(NewIdentityActiivity form, String search) {
        Intent toPicker = forResult(form, form.findViewById(R.id.spinner), CountryActivity.class);
        CountryActivity picker = open(CountryActivity.class, toPicker);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // The server's country list is expected to fill exactly six rows before the search.
        waitFor("the countries", () -> list.getChildCount() == 6);
        ((EditText) picker.findViewById(R.id.input_etview)).setText(search);
        // The search must narrow the list to exactly one row, which the click below picks.
        waitFor("the search", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        idle();
        assertTrue(picker.isFinishing());
        // The picker's result is relayed to the form, as the separately built activities do not
        // pass it on.
        Shadows.shadowOf(form).receiveResult(toPicker, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        idle();
    }

    /** The identity form from the drawer, filled in and submitted. */
    private NewIdentityActiivity fillAndSubmitForm(State.User u) {
        NewIdentityActiivity form = drawerOpens(startMain(), R.id.fl_identity, NewIdentityActiivity.class);
        ((EditText) form.findViewById(R.id.etNameAll)).setText("Ada Lovelace"); // China, the site's country
        ((EditText) form.findViewById(R.id.etIdenNum)).setText("P1234567");
        // Waits until the server's record has a number, i.e. the submit was accepted.
        submit(form, () -> u.identity.get("number") != null);
        return form;
    }

    /** Taps the photo slot, and gives back the gallery's answer: one picked image file. */
    private void pickPhoto(IdentitySubmitNewsActivity photos, int slot, String name) throws Exception {
        ShadowActivity.IntentForResult[] gallery = new ShadowActivity.IntentForResult[1];
        // The slot is tapped on every poll until the photo screen starts the gallery for a result.
        waitFor("the gallery", () -> {
            tap(photos.findViewById(slot));
            return (gallery[0] = Shadows.shadowOf(photos).getNextStartedActivityForResult()) != null;
        });
        // A real 60x40 PNG file in the cache directory, so the screen has an actual image to
        // upload.
        File f = new File(photos.getCacheDir(), name + ".png");
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // The gallery's answer is built with PictureSelector.putIntentResult: RESULT_OK plus one
        // LocalMedia pointing at the file.
        Shadows.shadowOf(photos).receiveResult(gallery[0].intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle();
    }

    /** A record as the form and photo screen leave it (a British passport, three photos), reviewed by the server. */
    private static void reviewed(State.User u, String first, String last, String number, boolean approve, String remark) {
        // Ordered keys: "0" front, "3" back, "1" holding, the same image slots the photo screen
        // fills.
        Map<String, Object> images = new java.util.LinkedHashMap<>();
        images.put("0", "front.png");
        images.put("3", "back.png");
        images.put("1", "holding.png");
        // Written under the lock, as server threads read the same state.
        synchronized (server.state) {
            u.identity.put("ID", String.valueOf(server.state.newId()));
            u.identity.put("first_name", first);
            u.identity.put("last_name", last);
            u.identity.put("name", first + " " + last);
            u.identity.put("number", number);
            u.identity.put("number_type", 2);
            u.identity.put("country_id", "5");
            u.identity.put("country_code", "GB");
            u.identity.put("method", "1");
            u.identity.put("images", images);
            // The finished record is then passed to PersonalRoutes.review with the approve flag
            // and remark.
            PersonalRoutes.review(server.state, u, approve, remark);
        }
    }

    /** The intent the activity started for a result for the class; the view (if any) is clicked once a second until then. */
    private static Intent forResult(Activity from, View v, Class<?> cls) {
        Intent[] i = new Intent[1];
        waitFor(cls.getSimpleName(), () -> {
            if (v != null) tap(v);
            ShadowActivity.IntentForResult r = Shadows.shadowOf(from).getNextStartedActivityForResult();
            // Each poll pops one started-for-result intent; those for other classes are dropped,
            // and only a match for cls is kept.
            if (r != null && r.intent.getComponent().getClassName().equals(cls.getName())) i[0] = r.intent;
            return i[0] != null;
        });
        return i[0];
    }

    /** Taps the form's submit button (once a second) until the server has what it should. */
    private static void submit(NewIdentityActiivity form, java.util.function.BooleanSupplier sent) {
        // Taps are repeated on each poll, because one tap may come before the form is ready, and
        // the loop stops once the server-side condition holds.
        waitFor("the submit", () -> {
            tap(form.findViewById(R.id.tvSubmit));
            return sent.getAsBoolean();
        });
    }

    private static int status(State.User u) {
        // identity_status lives in the user's extra map; a missing entry counts as 0, and the
        // Number cast accepts any numeric type.
        return ((Number) u.extra.getOrDefault("identity_status", 0)).intValue();
    }

}
