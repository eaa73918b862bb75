// Stand-in for the data-binding adapters' CompoundButtonBindingAdapter (not served here): android:checked,
// set only on a change so check listeners do not fire for nothing.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
