/*
 * Checks that kscmpRequest and kscmpResponse survive being written to a Parcel and read back,
 * field by field. Any mismatch between a class's write order and its read order shows up as a
 * wrong value.
 */
package welvolor.inpay;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvelia.kscmpRequest;
import com.garvelia.kscmpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start after writing; without this the creator would read past the written
        // data instead of reading the fields.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void requestKeepsEveryField() {
        // The constructor argument comes back through getRequestCode, so it has to be parcelled
        // along with the fields set below.
        kscmpRequest req = new kscmpRequest(7);
        req.setTxId("tx");
        req.setReqType(kscmpRequest.REQUEST_CHARGE);
        req.setDptId("dpt");
        req.setPrice("5000");
        req.setCardNo("1234");
        req.setApprovalId("ap");
        req.setApprovalDate("20261216");
        kscmpRequest back = roundTrip(req, kscmpRequest.CREATOR);
        assertEquals(7, back.getRequestCode());
        assertEquals("tx", back.getTxId());
        assertEquals(kscmpRequest.REQUEST_CHARGE, back.getReqType());
        assertEquals("dpt", back.getDptId());
        assertEquals("5000", back.getPrice());
        assertEquals("1234", back.getCardNo());
        assertEquals("ap", back.getApprovalId());
        assertEquals("20261216", back.getApprovalDate());
    }

    @Test
    public void responseKeepsEveryField() {
        // Each field gets a distinct value, so a swapped read order fails an assertion instead of
        // passing by coincidence.
        kscmpResponse res = new kscmpResponse();
        res.setResult("00");
        res.setMsg("ok");
        res.setCardBalance("5000");
        kscmpResponse back = roundTrip(res, kscmpResponse.CREATOR);
        assertEquals("00", back.getResult());
        assertEquals("ok", back.getMsg());
        assertEquals("5000", back.getCardBalance());
    }
}
