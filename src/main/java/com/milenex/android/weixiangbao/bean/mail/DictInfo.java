/*
 * Bundles a list of ObjectWeight entries and a list of ObjectType entries, and passes them through
 * a Parcel by writing the weight list before the type list and reading them back in that same
 * order.
 */
package com.milenex.android.weixiangbao.bean.mail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品重量及类型列表
 */
public class DictInfo  implements Parcelable {
    private List<ObjectWeight> weight;
    private List<ObjectType> type;

    /**
     * The only constructor is private, so other classes get instances through CREATOR; a list
     * written as null is read back as null rather than as an empty list.
     */
    private DictInfo(Parcel in) {
        weight = in.createTypedArrayList(ObjectWeight.CREATOR);
        type = in.createTypedArrayList(ObjectType.CREATOR);
    }

    public static final Creator<DictInfo> CREATOR = new Creator<DictInfo>() {
        @Override
        public DictInfo createFromParcel(Parcel in) {
            return new DictInfo(in);
        }

        @Override
        public DictInfo[] newArray(int size) {
            return new DictInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(weight);
        dest.writeTypedList(type);
    }

    public List<ObjectWeight> getWeight() {
        return weight;
    }

    public void setWeight(List<ObjectWeight> weight) {
        this.weight = weight;
    }

    public List<ObjectType> getType() {
        return type;
    }

    public void setType(List<ObjectType> type) {
        this.type = type;
    }
}
