/*
 * Pairs a text value with an integer id and flattens them to a Parcel, string first and then int,
 * so DictInfo can send lists of them.
 */
package com.milenex.android.weixiangbao.bean.mail;

import android.os.Parcel;
import android.os.Parcelable;

public class ObjectType implements Parcelable {
    private String val;
    private int id;

    /**
     * Must read val and then id, matching writeToParcel; an id that was never set is written and
     * read as 0.
     */
    private ObjectType(Parcel in) {
        val = in.readString();
        id = in.readInt();
    }

    /**
     * Leaves val null and id 0 until the setters run.
     */
    public ObjectType() {

    }

    public static final Creator<ObjectType> CREATOR = new Creator<ObjectType>() {
        @Override
        public ObjectType createFromParcel(Parcel in) {
            return new ObjectType(in);
        }

        @Override
        public ObjectType[] newArray(int size) {
            return new ObjectType[size];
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
