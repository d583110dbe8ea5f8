/*
 * Carries a card module's answer as three strings (result code, message and card balance) that
 * Android can pass between activities through a Parcel. The Parcel constructor and writeToParcel
 * must handle the fields in the same order, and CREATOR is what Android uses to rebuild the
 * object.
 */
package com.garvelia;

import android.os.Parcel;
import android.os.Parcelable;

public class kscmpResponse implements Parcelable {
    private String result = null;       // "00" 성공
    private String msg = null;
    private String cardBalance = null;

    public kscmpResponse()
    {

    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Reordering either side
     * silently swaps fields, for example msg would land in result.
     */
    public kscmpResponse(Parcel p) {
        result = p.readString();
        msg = p.readString();
        cardBalance = p.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(result);
        out.writeString(msg);
        out.writeString(cardBalance);
    }

    public static final Creator<kscmpResponse> CREATOR = new Creator<kscmpResponse>() {

        @Override
        public kscmpResponse createFromParcel(Parcel in) {
            return new kscmpResponse(in);
        }

        @Override
        public kscmpResponse[] newArray(int size) {
            return new kscmpResponse[size];
        }
    };
    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }
}
