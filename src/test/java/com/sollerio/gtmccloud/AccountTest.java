/*
 * Robolectric tests that drive the app's account flows from launch: the terms screen, login and
 * refused logins, the register page on phone and pad, logout, the drawer's notification switch,
 * version checks and ads opened from a notification. setUp takes the backend from AppHarness, and
 * most tests reach the home screen through home(), which stores the terms agreement in Hawk,
 * builds the launcher and then builds the MainActivity it starts. Small helpers tap views, search
 * the view tree, wait for tagged dialog fragments and fill the login form. Assertions read Hawk
 * keys, the backend's recorded request lines, shown views, toasts and the intents or services
 * started.
 */
package com.sollerio.gtmccloud;

import static com.sollerio.gtmccloud.AppHarness.nextStarted;
import static com.sollerio.gtmccloud.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.orhanobut.hawk.Hawk;
import com.sollerio.gtmccloud.activity.MainActivity;
import com.sollerio.gtmccloud.activity.NewsActivity;
import com.sollerio.gtmccloud.activity.PrivatePolicyActivity;
import com.sollerio.gtmccloud.activity.WelcomeActivity;
import com.sollerio.gtmccloud.fragment.LoginPage;
import com.sollerio.gtmccloud.webview.WebAgentActivity;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.CheckAppVersionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import backend.StandInBackend;

/** Terms, login, register, logout, notification switch, update check, ads. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Builds one recorded request line for the group info fetch: method, path and a query holding
     * the app's current Firebase token and the given user id. Callers append "&lang=en" and look
     * for an exact match in backend.requests(), so the parameter order here must match the app's,
     * e.g. groups("-1") for a guest.
     */
    private static String groups(String userId) {
        return "GET /api/developer/group/phone/info?device=android&firebase_token=" + GtmcApplication.firebaseToken + "&user_id=" + userId;
    }
    /**
     * Holds the recorded request lines and the editable company values that tests read and change;
     * reassigned before each test.
     */
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHarness.backend();
    }

    /** The launcher (with its launch extras) of a user who agreed to the terms before, up to the home screen. */
    private static ActivityController<MainActivity> home(Intent launch) {
        // With the agreement already stored, the launcher's next start is the home screen rather
        // than the terms, and that intent is used to build MainActivity.
        Hawk.put("agreement", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, nextStarted(welcome, 30000)).setup();
        // Waits up to 30 s until the main layout has children, so callers can find the home
        // buttons such as 1002, 1003 and 1007.
        waitFor(() -> home.get().getActivityLayoutMain().getChildCount() > 0, 30000);
        return home;
    }

    private static void tap(View view) {
        // Sends a single ACTION_UP event with zero times and position and no preceding DOWN, so
        // the tapped view must react to the up event alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Depth-first pre-order search: it tests the root itself, then each child subtree in index
     * order, and returns the first match or null. A root that is not a ViewGroup fails the loop
     * condition at once.
     */
    private static View first(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View root, CharSequence text) {
        // Compares string contents, so styled text from getText() still matches a plain resource
        // string.
        return first(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text.toString()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * True if Robolectric recorded a toast with exactly the message text, or if the latest toast
     * has a custom view containing a TextView with that text; && binds tighter than ||, so the
     * second check needs a latest toast that has a view.
     */
    private static boolean toasted(int message) {
        String text = org.robolectric.RuntimeEnvironment.getApplication().getString(message);
        Toast toast = ShadowToast.getLatestToast();
        return ShadowToast.showedToast(text) || toast != null && toast.getView() != null && withText(toast.getView(), text) != null;
    }

    /** The dialog fragment shown under this tag, once its view is built. */
    private static <T extends DialogFragment> T page(FragmentActivity activity, String tag) {
        // Waits for both the fragment and its created view, because every caller goes straight to
        // getView(); gives up after 5 s.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null, 5000);
        // Unchecked cast: a fragment of another type only fails at the caller's assignment.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static LoginPage sendLogin(FragmentActivity activity, String tag, String account, String password) {
        LoginPage page = page(activity, tag);
        ((TextView) page.getView().findViewById(R.id.Login_Account)).setText(account);
        ((TextView) page.getView().findViewById(R.id.Login_Password)).setText(password);
        // The click only sends the form; the server's answer comes later, so callers wait on its
        // effects such as toasts, Hawk keys or request lines.
        page.getView().findViewById(R.id.Login_ok).performClick();
        // The page that was sent is returned so callers can check that a refused login shows a new
        // instance.
        return page;
    }

    @Test
    public void launcherShowsTheTermsFirstAndTheLoginLinkClosesTheLoginOnDisagreement() {
        // With no agreement stored, the launcher's first start is the terms screen.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent terms = nextStarted(welcome, 30000);
        PrivatePolicyActivity policy = Robolectric.buildActivity(PrivatePolicyActivity.class, terms).setup().get();
        policy.findViewById(R.id.agree_ok).performClick();
        // Feeds the terms screen's result back to the launcher, which then starts the home screen.
        shadowOf(welcome).receiveResult(terms, shadowOf(policy).getResultCode(), shadowOf(policy).getResultIntent());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, nextStarted(welcome, 1000)).setup().get();
        assertTrue(Hawk.get("agreement", false));

        // As a guest, tapping the account text opens the login dialog.
        tap(home.getMainTextAccount());
        LoginPage login = page(home, "login_dialog");
        login.getView().findViewById(R.id.Login_PrivatePolicy).performClick();
        terms = nextStarted(home, 1000);
        policy = Robolectric.buildActivity(PrivatePolicyActivity.class, terms).setup().get();
        // Disagreeing does not finish at once: a dialog with the not-agree text appears first, and
        // only its okay button finishes the terms screen.
        policy.findViewById(R.id.agree_cancel).performClick();
        ViewGroup decor = (ViewGroup) policy.getWindow().getDecorView();
        assertNotNull(withText(decor, policy.getText(R.string.Text_not_agree_content)));
        withText(decor, policy.getString(R.string.okay)).performClick();
        assertTrue(policy.isFinishing());
        // Delivering the refusal to the home screen closes the login dialog and stores the
        // agreement as false.
        shadowOf(home).receiveResult(terms, shadowOf(policy).getResultCode(), shadowOf(policy).getResultIntent());
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("login_dialog") == null, 5000);
        assertFalse(Hawk.get("agreement", true));
    }

    @Test
    public void leavingTheTermsWithoutAnAnswerClosesTheLauncher() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent terms = nextStarted(welcome, 30000);
        assertEquals(PrivatePolicyActivity.class.getName(), terms.getComponent().getClassName());
        // A cancelled result with no data stands for leaving the terms with back.
        shadowOf(welcome).receiveResult(terms, Activity.RESULT_CANCELED, null);

        assertTrue(welcome.isFinishing());
        // The launcher neither starts another screen nor writes the agreement key.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(Hawk.contains("agreement"));
    }

    @Test
    public void loginStoresTheUserAndRefreshesTheHomeAsThatUser() {
        MainActivity home = home(null).get();
        tap(home.getMainTextAccount());
        sendLogin(home, "login_dialog", "alice", "alice123");
        // Both conditions are needed: the group fetch as user 12 and the drawer's login entry
        // turning invisible together show the home screen refreshed as that user.
        waitFor(() -> backend.requests().contains(groups("12") + "&lang=en")
                && home.findViewById(R.id.menu_member_login).getVisibility() == View.INVISIBLE, 30000);

        assertEquals("12", Hawk.get("userid"));
        assertEquals("alice@example.com", Hawk.get("email"));
        assertEquals(backend.url("media/av12.png"), Hawk.get("file_url"));
        assertNotNull(Hawk.get("token"));
        assertTrue(backend.requests().contains("POST /api/developer/auth/login/log"));
        assertEquals("Alice", text(home.getWindow().getDecorView(), R.id.menu_member_name));
        // The status line shows entry 3 of member_status, the same entry the logout test expects
        // for its stored role.
        assertEquals(home.getResources().getStringArray(R.array.member_status)[3], text(home.getWindow().getDecorView(), R.id.menu_member_status));
    }

    @Test
    public void loginOnlyButtonAsksForALoginAndRefusedLoginsReopenTheFilledPageWithTheReason() {
        MainActivity home = home(null).get();
        // Clicking button 1007 as a guest gives the need-login toast and opens the login dialog.
        home.findViewById(1007).performClick();
        waitFor(() -> toasted(R.string.Message_private_app_need_login), 5000);
        LoginPage sent = sendLogin(home, "login_dialog", "alice", "wrong");
        // A wrong password shows the checking toast and reopens a new login page that keeps the
        // typed password.
        waitFor(() -> toasted(R.string.Message_Login_Checking), 10000);
        LoginPage again = page(home, "login_dialog");
        assertTrue(again != sent);
        assertEquals("wrong", text(again.getView(), R.id.Login_Password));

        sendLogin(home, "login_dialog", "carol", "carol123");
        waitFor(() -> toasted(R.string.Message_Login_Disable), 10000);
        // The refused account leaves no user id stored: the "-1" default comes back only while the
        // key is absent.
        assertEquals("-1", Hawk.get("userid", "-1"));
    }

    @Test
    public void privateCompanyMakesOtherScreensAskForALoginThatCannotBeClosed() {
        MainActivity home = home(null).get();
        home.findViewById(1003).performClick();
        ActivityController<NewsActivity> news = Robolectric.buildActivity(NewsActivity.class, nextStarted(home, 5000)).setup();
        // Making the company non-public and cycling the news screen through stop, restart and
        // resume makes it show a login page tagged "dialog".
        backend.company().put("public", "false");
        news.pause().stop().restart().resume();

        LoginPage login = page(news.get(), "dialog");
        // That page cannot be cancelled, so the screen stays behind it until a login succeeds.
        assertFalse(login.isCancelable());
        sendLogin(news.get(), "dialog", "bob", "bob123");
        waitFor(() -> "13".equals(Hawk.get("userid")), 10000);
        // The successful login removes the page from the fragment manager.
        assertNull(news.get().getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void registerOpensTheServersRegisterPageWhichClosesOnItsSuccessAnswer() throws Exception {
        MainActivity home = home(null).get();
        tap(home.getMainTextAccount());
        page(home, "login_dialog").getView().findViewById(R.id.Login_Register).performClick();
        Intent web = nextStarted(home, 5000);
        String url = backend.url("developer/en/register");
        assertEquals(url, web.getStringExtra("url"));
        assertEquals("register", web.getStringExtra("type"));

        // The form the page shows posts to the page, which answers with its ?success=1 address.
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the Location header keeps the page's success address;
        // getHeaderField sends the request and reads the answer.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write("account=dave&password=dave123".getBytes(StandardCharsets.UTF_8));
        String success = post.getHeaderField("Location");
        WebAgentActivity screen = Robolectric.buildActivity(WebAgentActivity.class, web).setup().get();
        WebView view = (WebView) first(screen.getWindow().getDecorView(), v -> v instanceof WebView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // Reporting that address as finished loading is what makes the web screen finish.
        shadowOf(view).getWebViewClient().onPageFinished(view, success);
        waitFor(screen::isFinishing, 5000);
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void registerOnAPadOpensTheRegisterPageInTheApp() {
        MainActivity home = home(null).get();
        tap(home.getMainTextAccount());
        page(home, "login_dialog").getView().findViewById(R.id.Login_Register).performClick();

        // On a sw600dp-land screen the register page opens in a dialog inside the app instead of a
        // new screen.
        Dialog register = ShadowDialog.getLatestDialog();
        WebView view = (WebView) first(register.getWindow().getDecorView(), v -> v instanceof WebView);
        String url = backend.url("developer/en/register");
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // Here the page start at the ?success=1 address dismisses the dialog.
        shadowOf(view).getWebViewClient().onPageStarted(view, url + "?success=1", null);
        waitFor(() -> !register.isShowing(), 5000);
    }

    @Test
    public void logoutRefreshesAsAGuestAndForgetsNameEmailAndUserid() {
        // A stored token, name, email, user id and role make the home screen start as a logged-in
        // member.
        Hawk.put("token", "t12");
        Hawk.put("name", "Alice");
        Hawk.put("email", "alice@example.com");
        Hawk.put("userid", "12");
        Hawk.put("role", "一般會員");
        MainActivity home = home(null).get();
        tap(home.getMainTextAccount());
        // With a user stored, the account text opens the logout dialog, which shows the stored
        // name, email and status.
        View view = page(home, "logout_dialog").getView();
        assertEquals("Alice", text(view, R.id.Logout_item1));
        assertEquals("alice@example.com", text(view, R.id.Logout_item2));
        assertEquals(home.getResources().getStringArray(R.array.member_status)[3], text(view, R.id.Logout_item3));
        view.findViewById(R.id.Logout_ok).performClick();

        waitFor(() -> backend.requests().contains(groups("-1") + "&lang=en")
                && home.findViewById(R.id.menu_member_login).getVisibility() == View.VISIBLE, 30000);
        assertTrue(backend.requests().contains("POST /api/developer/auth/logout/log"));
        // Logout removes name, email and user id but keeps the token.
        assertFalse(Hawk.contains("name") || Hawk.contains("email") || Hawk.contains("userid"));
        assertEquals("t12", Hawk.get("token"));
        // After logout the account text opens the login dialog again.
        tap(home.getMainTextAccount());
        page(home, "login_dialog");
    }

    @Test
    public void drawerNotificationSwitchStopsAndStartsTheMessagingService() {
        MainActivity home = home(null).get();
        RecyclerView list = home.findViewById(R.id.list);
        // Rows: title, the two units, settings title, then the switch.
        list.scrollToPosition(4);
        // findViewHolderForAdapterPosition returns null until row 4 is bound and laid out, so the
        // wait follows the scroll.
        waitFor(() -> list.findViewHolderForAdapterPosition(4) != null, 3000);
        Switch toggle = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.switch_button);
        // The switch starts on; each click is checked against the next service recorded as
        // stopped, then started.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertEquals(FirebaseMessagingService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
        toggle.performClick();
        assertEquals(FirebaseMessagingService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void newerRemoteVersionShowsAPopupThatOnlyLeadsToTheStore() {
        // Remote version 5.10.0 counts as newer than the installed 5.9.27 because parts compare as
        // numbers, 10 > 9, though as strings "10" sorts before "9".
        FirebaseRemoteConfig.getInstance().setFetchedValueForTest(ActivityTag.version_name, "5.10.0");
        MainActivity home = home(null).get();
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        View update = withText(decor, home.getString(R.string.update_button));
        // A full back key press, down then up, leaves the update popup attached.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(update.isAttachedToWindow());

        // Only the update button removes the popup, after starting the store page.
        update.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.sollerio.gtmccloud", nextStarted(home, 1000).getDataString());
        assertFalse(update.isAttachedToWindow());
    }

    @Test
    public void versionsCompareNumericallyPartByPartAgainstTheInstalledOne() {
        CheckAppVersionUtil util = new CheckAppVersionUtil(org.robolectric.RuntimeEnvironment.getApplication());
        // The installed version that the comparisons below use as their first three arguments.
        assertEquals("5.9.27", util.getNowVersion());
        // Each part decides only when the parts before it are equal: 28 > 27 in the last part is
        // newer, and 6 > 5 in the first wins over 0 and 0.
        assertTrue(util.isGreaterVersion(5, 9, 27, 5, 9, 28));
        assertTrue(util.isGreaterVersion(5, 9, 27, 6, 0, 0));
        // An equal version is not newer, and neither is 5.9.3, since 3 < 27, nor 4.99.99, since 4
        // < 5 decides before 99.
        assertFalse(util.isGreaterVersion(5, 9, 27, 5, 9, 27));
        assertFalse(util.isGreaterVersion(5, 9, 27, 5, 9, 3));
        assertFalse(util.isGreaterVersion(5, 9, 27, 4, 99, 99));
    }

    @Test
    public void serverForcedUpdateShowsADialogThatCannotBeCancelledAndOpensTheStore() {
        // Setting the company's updated value to 2 makes the home screen show a forced update
        // dialog.
        backend.company().put("updated", "2");
        MainActivity home = home(null).get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, and its positive button opens the store.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.sollerio.gtmccloud", nextStarted(home, 1000).getDataString());
    }

    @Test
    public void launchExtrasWithoutATypeOpenTheHomeScreenAsItIs() {
        // Launch extras without a "type" leave the home screen open on unit 10.
        MainActivity home = home(new Intent().putExtra("google.message_id", "0:1")).get();
        assertFalse(home.isFinishing());
        assertEquals(Long.valueOf(10), home.currentUnit.getId());
    }

    @Test
    public void adFromANotificationTapShowsItsPageOnceAndSendsTheReadReceipt() {
        String url = backend.url("media/hello.html");
        // Extras of type ad carry the page address and the schedule id of the ad.
        ActivityController<MainActivity> home = home(new Intent().putExtra("type", "ad").putExtra("url", url).putExtra("ad_schedule_id", "7"));
        // The read receipt is posted as soon as the ad is shown.
        waitFor(() -> backend.requests().contains("POST /api/developer/read/ad"), 10000);
        View ad = home.get().advertisingDialog;
        assertTrue(ad.isAttachedToWindow());
        assertEquals(url, shadowOf((WebView) first(ad, v -> v instanceof WebView)).getLastLoadedUrl());

        // Back sent to the popup's own view removes it without reaching the home screen.
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); // the popup takes back itself
        assertFalse(ad.isAttachedToWindow());
        // A later back on the home screen only shows the ask-again toast.
        home.get().onBackPressed();
        assertEquals(home.get().getString(R.string.Title_ask_for_again), ShadowToast.getTextOfLatestToast());
        // After a pause and resume the ad is not shown again, and the receipt count stays at
        // exactly one.
        home.pause().resume();
        assertNull(home.get().advertisingDialog);
        assertEquals(1, backend.requests().stream().filter(r -> r.equals("POST /api/developer/read/ad")).count());
    }
}
