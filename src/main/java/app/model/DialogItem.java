/*
 * Carries one string across a Parcel: writeToParcel writes it and CREATOR reads it back, so any
 * field added later must be written and read in the same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A row of a list dialog: the list shows {@link #toString()}, a pick hands on {@link #value}. */
public final class DialogItem implements Parcelable {
    public static final Creator<DialogItem> CREATOR = new Creator<DialogItem>() {
        @Override
        public DialogItem createFromParcel(Parcel source) {
            // Reads back the single string that writeToParcel wrote.
            return new DialogItem(source.readString());
        }

        @Override
        public DialogItem[] newArray(int size) {
            return new DialogItem[size];
        }
    };

    public final String value;

    public DialogItem(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
