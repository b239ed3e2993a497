/*
 * Parcelable pair of an int code and a list. writeToParcel writes them as numbered fields inside
 * an object header from NotificationBuilders, and CREATOR is CreatorFactory kind 12.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableItems extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableItems> CREATOR = new CreatorFactory(12);
    public final int code;
    public List items;

    public ParcelableItems(int code, List items) {
        this.code = code;
        this.items = items;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = NotificationBuilders.beginObjectHeader(parcel, 20293);
        // Field 1 declares a 4-byte payload, which the following writeInt fills.
        NotificationBuilders.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        NotificationBuilders.writeList(parcel, 2, this.items);
        // Closes the header opened at headerStart. Field 1 has to be written before field 2, as
        // they are here.
        NotificationBuilders.finishObjectHeader(parcel, headerStart);
    }
}
