// Stands for the R8-merged Parcelable.Creator of Play services' safe parcelables (kind 12:
// ParcelableItems), reading back what SafeParcelWriter (NotificationBuilders) wrote.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    private static int fieldSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : (header >>> 16);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind != 12) {
            throw new IllegalStateException("Type inconnu : " + kind);
        }
        // Only the header's size is used here; Play services' SafeParcelReader also checks that
        // the header's field id marks an object and throws a ParseException when it does not.
        int size = fieldSize(parcel, parcel.readInt());
        int end = parcel.dataPosition() + size;
        int code = 0;
        List items = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldSize = fieldSize(parcel, header);
            int start = parcel.dataPosition();
            switch (header & 0xFFFF) {
                case 1:
                    code = parcel.readInt();
                    break;
                case 2:
                    items = new ArrayList();
                    parcel.readList(items, CreatorFactory.class.getClassLoader());
                    break;
                default:
                    break;
            }
            // Unknown fields are skipped by their size.
            parcel.setDataPosition(start + fieldSize);
        }
        return new ParcelableItems(code, items);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind != 12) {
            throw new IllegalStateException("Type inconnu : " + kind);
        }
        return new ParcelableItems[size];
    }
}
