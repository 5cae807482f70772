/*
 * Pairs a text value with an integer id and writes them to a Parcel, string before int, so
 * DictInfo can carry lists of them next to its ObjectType list.
 */
package com.milenex.android.weixiangbao.bean.mail;

import android.os.Parcel;
import android.os.Parcelable;

public class ObjectWeight implements Parcelable {
    private String val;
    private int id;

    /**
     * The reading order, val and then id, has to mirror writeToParcel, or the fields come back
     * wrong.
     */
    private ObjectWeight(Parcel in) {
        val = in.readString();
        id = in.readInt();
    }

    /**
     * Leaves val null and id 0 until they are set.
     */
    public ObjectWeight() {

    }

    public static final Creator<ObjectWeight> CREATOR = new Creator<ObjectWeight>() {
        @Override
        public ObjectWeight createFromParcel(Parcel in) {
            return new ObjectWeight(in);
        }

        @Override
        public ObjectWeight[] newArray(int size) {
            return new ObjectWeight[size];
        }
    };

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(val);
        dest.writeInt(id);
    }
}
