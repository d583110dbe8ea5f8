/*
 * Hosts the shop's web page in a WebView that exposes WebViewInterface to its scripts under the
 * name "android", and receives the replies of the card module those scripts launch. onCreate asks
 * for the listed runtime permissions, then sets up the WebView. Link clicks stay in the view only
 * when they match the shop's own scheme and host. Results come back through onActivityResult,
 * keyed by the request code WebViewInterface passed to startActivityForResult, and are shown as
 * toasts.
 */
package welvolor.inpay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garvelia.kscmpRequest;
import com.garvelia.kscmpResponse;

public class MainActivity extends AppCompatActivity {
    // A web View used to show web pages inside your activity.
    private WebView mWebView;
    /**
     * Runtime permissions asked for in checkPermission. Any refusal in onRequestPermissionsResult
     * closes the activity.
     */
    String[] permission_list = {
            Manifest.permission.WRITE_CONTACTS
    };
    /**
     * Start page, and also the reference whose scheme and authority decide which links stay inside
     * the WebView.
     */
    private String url = "https://www.shop.example";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        checkPermission();
        initWebView();
    }

    private void initWebView() {
        // Get a handle to the WebView defined in the layout.
        mWebView = findViewById(R.id.webView);


        // Enable JavaScript so we can execute JavaScript code on visited web pages.
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Inject our class to be able to call it from JavaScript code.
        mWebView.addJavascriptInterface(new WebViewInterface(this, mWebView), "android");

        mWebView.setWebChromeClient(new WebChromeClient());

        // Our own web view client keeps the shop's urls inside the web view.
        mWebView.setWebViewClient(new WebViewClientClass());

        // Load the given url in the web view.
        mWebView.loadUrl(url);
    }

    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.d("check url", url);

            // The WebView loads only the shop's pages, which may use the 'android'
            // interface; any other url opens outside the app.
            Uri start = Uri.parse(MainActivity.this.url), link = Uri.parse(url);
            if (start.getScheme().equals(link.getScheme()) && start.getAuthority().equals(link.getAuthority())) {
                view.loadUrl(url);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, link));
            }

            // Return 'true' from this method in order to tell the web view
            // that we have handled this url ourselves and that it does not
            // need to handle it in the default manner.
            return true;
        }
    }

    private void checkPermission() {

        // Android 6.0 버전 이후의 단말 버전만 체크합니다.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // With the single entry here, requestPermissions runs at most once per call. It asks for
        // the whole list, not just the denied entry, under request code 0.
        for(String permission : permission_list){
            // 권한 허용 여부를 확인
            if(checkCallingOrSelfPermission(permission)==PackageManager.PERMISSION_DENIED){
                // 권한 요청
                requestPermissions(permission_list, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode==0) {

            // An empty grantResults array, as when the request is interrupted, passes without a
            // toast or finish.
            for(int i=0;i<grantResults.length;i++){
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "앱 권한을 설정하세요", Toast.LENGTH_LONG).show();

                    finish();
                }
            }


        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back first walks the WebView history. Only when there is no history does the
                // default handling run, which ends the activity.
                if(mWebView.canGoBack())
                {
                    mWebView.goBack();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK with no data Intent falls through to the last else branch, not the cancel
        // branch.
        if(resultCode == RESULT_OK && data != null) {
            kscmpResponse r = data.getParcelableExtra("RESULT");

            // 충전, 잔액 확인
            if(requestCode == kscmpRequest.REQUEST_CHARGE ) {
                // Only a result of "00" counts as success and shows the balance. Anything else
                // shows the module's message.
                if(r.getResult().equals("00")) {
                    Toast.makeText(MainActivity.this, "충전 잔액 : " + r.getCardBalance(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MainActivity.this, r.getMsg(),Toast.LENGTH_LONG).show();
                }
            }
            else if(requestCode == kscmpRequest.REQUEST_READ_BALANCE) {
                Toast.makeText(MainActivity.this, "잔액 : "
                        + r.getCardBalance(),Toast.LENGTH_LONG).show();
            }

        } else if(resultCode == RESULT_CANCELED) {
            Toast.makeText(MainActivity.this, "앱 호출 실패",Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(MainActivity.this, "응답값 리턴 실패", Toast.LENGTH_LONG).show();
        }
    }
}
