// Stand-in for androidx.databinding:viewbinding's ViewBinding (not served here): a binding exposing its root.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
