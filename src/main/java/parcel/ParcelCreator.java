package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.SemVer;

/** Parcelable.Creator of SemVer; the int is the code it was built with. */
public final class ParcelCreator implements Parcelable.Creator<SemVer> {
    public final int code;

    public ParcelCreator(int code) {
        this.code = code;
    }

    @Override
    public SemVer createFromParcel(Parcel in) {
        return new SemVer(in);
    }

    @Override
    public SemVer[] newArray(int size) {
        return new SemVer[size];
    }
}
