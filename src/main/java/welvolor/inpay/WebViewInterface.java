/*
 * Gives page scripts two kinds of action, a Play Store lookup and a transit card charge or balance
 * read, each of which starts another activity from the host Activity. The card actions first
 * rebuild the shared Intent and request through initGarveliaRailPlusModule. They then fill the
 * request, attach it under KEY_REQUEST and start the module for a result, which arrives in
 * MainActivity.onActivityResult.
 */
package welvolor.inpay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garvelia.kscmpRequest;

/**
 * Instantiate this class and call its methods from JavaScript code running
 * inside the WebView, through the 'android' interface name.
 */
public class WebViewInterface {

    /**
     * Extra key the kscmpRequest is stored under in the launch Intent.
     */
    public static final String KEY_REQUEST = "REQ";

    kscmpRequest ksRequest;
    Intent garveliaIntent;

    private Activity mContext;
    private WebView mWebView;

    private final Handler handler = new Handler();

    /**
     * Instantiate the interface and set the context and web view reference to
     * matching objects passed from the main
     * <p>
     * activity of your app.
     */
    public WebViewInterface(Activity context, WebView view) {
        mWebView = view;
        mContext = context;
    }

    @JavascriptInterface
    public void playStoreLoading(String pkgName)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + pkgName));
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void chargeRailPlusCard(String price)
    {
        initGarveliaRailPlusModule();

        ksRequest.setReqType(kscmpRequest.REQUEST_CHARGE);
        ksRequest.setPrice(price);
        ksRequest.setTxId("YOUR_TX_ID");
        ksRequest.setDptId("YOUR_DPT_ID");

        garveliaIntent.putExtra(KEY_REQUEST, ksRequest);

        mContext.startActivityForResult(garveliaIntent, kscmpRequest.REQUEST_CHARGE);
    }

    @JavascriptInterface
    public void getBalance() {

        initGarveliaRailPlusModule();

        // Only reqType is set, so price, txId and dptId are written to the Parcel as null.
        ksRequest.setReqType(kscmpRequest.REQUEST_READ_BALANCE);
        garveliaIntent.putExtra(KEY_REQUEST, ksRequest);

        mContext.startActivityForResult(garveliaIntent, kscmpRequest.REQUEST_READ_BALANCE);
    }

    /**
     * Must run before the fields are filled. It replaces garveliaIntent and ksRequest, so each
     * call starts with no extras or values from the previous request.
     */
    private void initGarveliaRailPlusModule() {

        ComponentName component = new ComponentName("garvelia_open.kscmp", "garvelia_open.kscmp.RailPlusStep1");

        garveliaIntent = new Intent();

        garveliaIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        garveliaIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        garveliaIntent.setExtrasClassLoader(kscmpRequest.class.getClassLoader());
        garveliaIntent.setComponent(component);

        ksRequest = new kscmpRequest();
    }
}
