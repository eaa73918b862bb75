// Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding:databinding-runtime is not
// served here): inflates a layout or sets an activity's content and hands the views to the app's mapper,
// which creates the generated binding for the layout.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = appMapper();

    /** The app's generated androidx.databinding.DataBinderMapperImpl, found by name so this runtime builds alone. */
    private static DataBinderMapper appMapper() {
        try {
            // Looked up by name while the class loads: if no generated DataBinderMapperImpl
            // exists, the first use of this class fails with this IllegalStateException inside an
            // ExceptionInInitializerError, where the library constructs that class directly.
            return (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the app's DataBinderMapperImpl is missing", e);
        }
    }
    private static DataBindingComponent sDefaultComponent;

    private DataBindingUtil() {
    }

    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static void setDefaultComponent(@Nullable DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(@NonNull View view) {
        // Reads the stub's fixed BINDING_TAG_KEY tag, where the library keeps the binding under
        // its own R.id.dataBinding resource id.
        return (T) view.getTag(ViewDataBinding.BINDING_TAG_KEY);
    }

    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindAdded(sDefaultComponent, content, 0, layoutId);
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        boolean attached = parent != null && attachToParent;
        int start = attached ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return attached ? bindAdded(bindingComponent, parent, start, layoutId)
                : bind(bindingComponent, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder((DataBindingComponent) bindingComponent, root, layoutId);
    }

    /** Binds the views that inflating layoutId added to parent from index start on (several for a merge). */
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindAdded(Object bindingComponent, ViewGroup parent, int start,
            int layoutId) {
        int added = parent.getChildCount() - start;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(start), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(start + i);
        }
        return (T) sMapper.getDataBinder((DataBindingComponent) bindingComponent, views, layoutId);
    }
}
