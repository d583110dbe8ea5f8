/*
 * Drives MainActivity under Robolectric and checks its WebView, its JavaScript interface named
 * "android" and how it handles results. start builds a fresh activity before each test and keeps
 * its WebView and interface object. Card tests call the interface, which starts the card module
 * for a result. cardModuleAnswers then runs that module on the captured intent and feeds its
 * answer back, so the toast the activity shows can be asserted. The module keeps its balance in a
 * static field, which is why the charge test reads the balance first instead of assuming zero.
 */
package welvolor.inpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import garvelia_open.kscmp.RailPlusStep1;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;
    private WebViewInterface android;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webView);
        // The interface is looked up under the same name the page's script uses, and the cast
        // fails setup if the registered object has another type.
        android = (WebViewInterface) shadowOf(webView).getJavascriptInterface("android");
    }

    /** Android's part: hands the started request to the card module and its answer back. */
    private String cardModuleAnswers() {
        // Takes the oldest pending start-for-result intent off the queue, so each interface call
        // must be matched by exactly one call here.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("garvelia_open.kscmp.RailPlusStep1", request.getComponent().getClassName());
        // create() runs the module's onCreate, which sets its result and finishes, so its result
        // code and data can be read from its shadow right away.
        Activity module = Robolectric.buildActivity(RailPlusStep1.class, request).create().get();
        // Delivers the module's result to the activity together with the original request, so the
        // request code matches what the activity expects.
        shadowOf(activity).receiveResult(request, shadowOf(module).getResultCode(), shadowOf(module).getResultIntent());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void startShowsShopPageWithInterfaceAndAsksForContacts() {
        ShadowWebView web = shadowOf(webView);
        assertEquals("https://www.shop.example", web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(web.getJavascriptInterface("android") instanceof WebViewInterface);
        assertEquals(Manifest.permission.WRITE_CONTACTS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void deniedPermissionClosesApp() {
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("앱 권한을 설정하세요", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followedShopLinkStaysInWebViewOtherOpensOutside() {
        String link = "https://www.shop.example/item";
        // Both links return true, so the WebView never loads either one by itself; the shop link
        // is then loaded explicitly, which changes the last loaded URL.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        String outside = "https://other.example/";
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, outside));
        // The outside link leaves the last loaded URL at the shop item and instead starts another
        // activity whose data is that URL.
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        assertEquals(outside, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backKeyGoesBackOnlyWithHistory() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With an empty history goBack must not be called; after two entries are pushed, going
        // back is possible, so the second press calls it once.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).pushEntryToHistory("https://www.shop.example");
        shadowOf(webView).pushEntryToHistory("https://www.shop.example/item");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void playStoreLoadingOpensMarket() {
        android.playStoreLoading("x.y");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=x.y", intent.getDataString());
    }

    @Test
    public void chargeAddsPriceOrShowsModuleMessage() {
        android.getBalance();
        // The balance is parsed from the text after the prefix, for example "잔액 : 1200" gives
        // 1200, so the charge check holds whatever balance earlier tests left.
        int balance = Integer.parseInt(cardModuleAnswers().substring("잔액 : ".length()));
        android.chargeRailPlusCard("5000");
        assertEquals("충전 잔액 : " + (balance + 5000), cardModuleAnswers());
        // A non-numeric price makes the module return a result other than "00" with its own
        // message, and the activity is expected to show that message instead of a balance.
        android.chargeRailPlusCard("abc");
        assertEquals("충전 금액 오류 : abc", cardModuleAnswers());
    }

    @Test
    public void balanceReadShowsBalance() {
        android.getBalance();
        assertTrue(cardModuleAnswers().matches("잔액 : \\d+"));
    }

    @Test
    public void failedCallShowsFailureCancelledCallShowsCallFailure() {
        android.getBalance();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result is the call-failure case and must not also show the response-failure
        // toast; RESULT_OK with no data is the other failure.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("앱 호출 실패", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("응답값 리턴 실패"));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("응답값 리턴 실패", ShadowToast.getTextOfLatestToast());
    }
}
