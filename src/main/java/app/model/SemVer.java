/*
 * Holds an immutable three-part version number that sorts by major, then minor, then patch. It
 * renders as "major.minor.patch" and crosses an Android Parcel as three ints in that fixed order.
 */
package app.model;

import parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class SemVer implements Comparable, Parcelable {
    @Override
    public int compareTo(Object o) {
        SemVer other = (SemVer) o;
        // The raw difference is returned, not just its sign; 2.0.0 against 1.9.9 gives 1. A
        // non-SemVer argument throws ClassCastException at the cast above.
        int majorDiff = major - other.major;
        if (majorDiff != 0) {
            return majorDiff;
        }
        int minorDiff = minor - other.minor;
        if (minorDiff != 0) {
            return minorDiff;
        }
        return patch - other.patch;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SemVer.class != o.getClass()) {
            return false;
        }
        SemVer semVer = (SemVer) o;
        return this.major == semVer.major && this.minor == semVer.minor && this.patch == semVer.patch;
    }

    public int hashCode() {
        // Standard 31-multiplier mix over the same three fields equals compares; 1.2.3 gives
        // ((1*31)+2)*31+3 = 1026.
        return (((this.major * 31) + this.minor) * 31) + this.patch;
    }

    public final int major;
    public final int minor;
    public final int patch;

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    /**
     * The Parcel constructor reads the ints back in this same order, so the two must change
     * together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeInt(this.patch);
    }

    public SemVer(Parcel in) {
        this.major = in.readInt();
        this.minor = in.readInt();
        this.patch = in.readInt();
    }

    public static final Parcelable.Creator<SemVer> CREATOR = new ParcelCreator(12);
}
