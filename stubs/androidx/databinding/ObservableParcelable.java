// Stand-in for the data-binding runtime's ObservableParcelable (not served here): an ObservableField holding a
// Parcelable.
package androidx.databinding;

import android.os.Parcelable;

public class ObservableParcelable<T extends Parcelable> extends ObservableField<T> {
    public ObservableParcelable(T value) {
        super(value);
    }
}
