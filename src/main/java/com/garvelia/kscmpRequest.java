/*
 * Carries the parameters of one transit card request (balance read, purchase, charge, refund or
 * their cancels) as a Parcelable, so it can travel as an Intent extra to another activity. Callers
 * build it with the no-argument or request-code constructor and fill the string fields through
 * setters. Android rebuilds it on the other side through CREATOR, which calls the Parcel
 * constructor. writeToParcel and that constructor must keep the same field order, since a Parcel
 * holds no field names.
 */
package com.garvelia;

import android.os.Parcel;
import android.os.Parcelable;

public class kscmpRequest implements Parcelable {
    /**
     * Request type codes. WebViewInterface uses the same value both as reqType and as the
     * startActivityForResult request code, so MainActivity can tell the replies apart.
     */
    public static final int REQUEST_READ_BALANCE = 1;   // 잔액 확인

    public static final int REQUEST_PURCHASE = 20;      // 교통카드 결제
    public static final int REQUEST_PURCHASE_RETRY = 21;// 교통카드 결제 재시도
    public static final int REQUEST_PURCHASE_CANCEL = 23;// 교통카드 결제 취소

    public static final int REQUEST_CHARGE = 30;        // 교통카드 충전
    public static final int REQUEST_REFUND = 31;        // 교통카드 충전 금액 환불
    public static final int REQUEST_CHARGE_CANCEL = 32; // 교통카드 충전 취소

    /**
     * Set only by the int constructor. The no-argument constructor leaves it 0, which matches none
     * of the type codes.
     */
    private int requestCode = 0;
    private String txId = null;
    private int reqType = 0;
    private String dptId = null;
    private String price = null;
    private String cardNo = null;
    private String approvalId = null;
    private String approvalDate = null;


    public kscmpRequest()
    {

    }

    public kscmpRequest(int requestcode)
    {
        requestCode = requestcode;
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, price, txId, dptId, int, cardNo,
     * approvalDate, approvalId. Swapping two strings here would silently move values between
     * fields.
     */
    public kscmpRequest(Parcel p) {
        requestCode = p.readInt();
        price = p.readString();
        txId = p.readString();
        dptId = p.readString();
        reqType = p.readInt();
        cardNo = p.readString();
        approvalDate = p.readString();
        approvalId = p.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(requestCode);
        out.writeString(price);
        out.writeString(txId);
        out.writeString(dptId);
        out.writeInt(reqType);
        out.writeString(cardNo);
        out.writeString(approvalDate);
        out.writeString(approvalId);
    }

    public static final Creator<kscmpRequest> CREATOR = new Creator<kscmpRequest>() {

        @Override
        public kscmpRequest createFromParcel(Parcel in) {
            return new kscmpRequest(in);
        }

        @Override
        public kscmpRequest[] newArray(int size) {
            return new kscmpRequest[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getTxId() {
        return txId;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public String getDptId() {
        return dptId;
    }

    public void setDptId(String dptId) {
        this.dptId = dptId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }
}
