/*
 * Answers the request under "REQ" with a response under "RESULT", adding any positive charge to a
 * static balance that persists across launches.
 */
package garvelia_open.kscmp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garvelia.kscmpRequest;
import com.garvelia.kscmpResponse;

/**
 * Stand-in for the card-module app (garvelia_open.kscmp), which reads and charges a real
 * transit card; compiled for tests only. It keeps the card's balance here, answers a charge
 * or a balance read from the kscmpRequest under "REQ" with a kscmpResponse under "RESULT".
 */
public class RailPlusStep1 extends Activity {
    static int balance = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kscmpRequest req = getIntent().getParcelableExtra("REQ");
        kscmpResponse res = new kscmpResponse();
        res.setResult("00");

        if (req.getReqType() == kscmpRequest.REQUEST_CHARGE) {
            int price = -1;
            try {
                price = Integer.parseInt(req.getPrice());
            } catch (NumberFormatException e) {
                // not a whole number
            }
            if (price > 0) {
                balance += price;
            } else {
                res.setResult("01");
                res.setMsg("충전 금액 오류 : " + req.getPrice());
            }
        }
        res.setCardBalance(String.valueOf(balance));

        setResult(RESULT_OK, new Intent().putExtra("RESULT", res));
        finish();
    }
}
