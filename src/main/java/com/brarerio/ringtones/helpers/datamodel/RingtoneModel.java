/*
 * Parcelable record of one ringtone: a title, a duration as an int and as a string, two int fields
 * and a mutable play-image value. writeToParcel and the nested Creator must keep one field order
 * so that a model sent through a Parcel is rebuilt equal to the one written. Equality and hashing
 * compare all six fields.
 */
package com.brarerio.ringtones.helpers.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class RingtoneModel implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RingtoneModel> CREATOR = new RingtoneModel.Creator();
    public final String toneTitle;
    public final int toneDurationMili;
    public final String toneDurationSec;
    public final int toneUrl;
    public final int toneBg;
    /**
     * Not final, so a model can change its play image after creation, and that also changes equals
     * and hashCode.
     */
    public int tonePlayImage;

    public RingtoneModel(String toneTitle, int toneDurationMili, String toneDurationSec, int toneUrl, int toneBg, int tonePlayImage) {
        // Only the two strings are checked; a null throws NullPointerException, which also catches
        // a null string read back in createFromParcel.
        Objects.requireNonNull(toneTitle, "toneTitle");
        Objects.requireNonNull(toneDurationSec, "toneDurationSec");
        this.toneTitle = toneTitle;
        this.toneDurationMili = toneDurationMili;
        this.toneDurationSec = toneDurationSec;
        this.toneUrl = toneUrl;
        this.toneBg = toneBg;
        this.tonePlayImage = tonePlayImage;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RingtoneModel)) {
            return false;
        }
        RingtoneModel ringtoneModel = (RingtoneModel) obj;
        return Objects.equals(this.toneTitle, ringtoneModel.toneTitle)
                && this.toneDurationMili == ringtoneModel.toneDurationMili
                && Objects.equals(this.toneDurationSec, ringtoneModel.toneDurationSec)
                && this.toneUrl == ringtoneModel.toneUrl
                && this.toneBg == ringtoneModel.toneBg
                && this.tonePlayImage == ringtoneModel.tonePlayImage;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over the same six fields that equals compares, so equal
        // models give equal hashes.
        return ((((((((this.toneTitle.hashCode() * 31) + this.toneDurationMili) * 31) + this.toneDurationSec.hashCode()) * 31)
                + this.toneUrl) * 31) + this.toneBg) * 31 + this.tonePlayImage;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RingtoneModel(toneTitle=");
        builder.append(this.toneTitle);
        builder.append(", toneDurationMili=");
        builder.append(this.toneDurationMili);
        builder.append(", toneDurationSec=");
        builder.append(this.toneDurationSec);
        builder.append(", toneUrl=");
        builder.append(this.toneUrl);
        builder.append(", toneBg=");
        builder.append(this.toneBg);
        builder.append(", tonePlayImage=");
        builder.append(this.tonePlayImage);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Objects.requireNonNull(parcel, "parcel");
        // Order is string, int, string, int, int, int; createFromParcel reads in exactly this
        // order, so any change here needs the same change there.
        parcel.writeString(this.toneTitle);
        parcel.writeInt(this.toneDurationMili);
        parcel.writeString(this.toneDurationSec);
        parcel.writeInt(this.toneUrl);
        parcel.writeInt(this.toneBg);
        parcel.writeInt(this.tonePlayImage);
    }

    public static final class Creator implements Parcelable.Creator<RingtoneModel> {
        @Override
        public final RingtoneModel createFromParcel(Parcel parcel) {
            Objects.requireNonNull(parcel, "parcel");
            return new RingtoneModel(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final RingtoneModel[] newArray(int size) {
            // Returns an array of the given size filled with nulls, as Parcelable.Creator
            // requires.
            return new RingtoneModel[size];
        }
    }
}
