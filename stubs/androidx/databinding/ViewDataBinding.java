// Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime is not
// served here). Base of the generated *Binding classes: maps the views of an inflated layout to binding slots,
// watches registered observables and re-runs executeBindings on the main thread after a change.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    // Keyed view tag linking a root view to its binding; the key only has to look like an app resource id
    // (package byte >= 2) and 0x7e is no package of this build.
    static final int BINDING_TAG_KEY = 0x7e0000db;
    private final View mRoot;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final FieldListener[] mFieldListeners;
    private final List<OnRebindCallback> mRebindCallbacks = new CopyOnWriteArrayList<>();
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        // Runs whether or not the root is attached to a window; the library instead waits for the
        // root to be reattached before binding.
        executePendingBindings();
    };
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private StartObserver mStartObserver;
    private boolean mPendingRebind;
    private boolean mIsExecuting;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mFieldListeners = new FieldListener[localFieldCount];
    }

    ////////////////////////////////////////////////////////////////////////////////
    ///// Generated code implements these
    ////////////////////////////////////////////////////////////////////////////////

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    ////////////////////////////////////////////////////////////////////////////////
    ///// Public API
    ////////////////////////////////////////////////////////////////////////////////

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    public void addOnRebindCallback(@NonNull OnRebindCallback listener) {
        mRebindCallbacks.add(listener);
    }

    /** Binds now whatever is pending; an included binding lets its container do the work. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /** Pending bindings wait until the owner is started; LiveData fields are observed with it. */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mStartObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mStartObserver == null) {
                mStartObserver = new StartObserver(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mStartObserver);
        }
        for (FieldListener listener : mFieldListeners) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    /** Stops listening to every registered observable. */
    public void unbind() {
        for (int i = 0; i < mFieldListeners.length; i++) {
            if (mFieldListeners[i] != null) {
                mFieldListeners[i].stop();
                mFieldListeners[i] = null;
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    ///// Called by generated code
    ////////////////////////////////////////////////////////////////////////////////

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // the start observer binds once the owner starts
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Always a main-looper Handler message, so the rebind runs on the next turn of the loop;
        // the library on current platforms posts a Choreographer frame callback and binds at the
        // next frame.
        mMainHandler.post(mRebindRunnable);
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return register(localFieldId, observable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        // Context.getColor needs API 23; the library uses Resources.getColor on older versions,
        // and this stub has no such fallback.
        return view.getContext().getColor(resourceId);
    }

    protected static <T> T getFromList(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(bindingComponent, view, layoutId);
    }

    /**
     * Walks the view tree from root: the root (tag layout/NAME_0) goes to slot 0, views tagged binding_N to
     * slot N, views whose id is in viewsWithIds to the slot given there; included layouts (their root tagged
     * layout/NAME_0) listed in includes are bound on their own and their binding fills the include's slot.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    ////////////////////////////////////////////////////////////////////////////////
    ///// Internals
    ////////////////////////////////////////////////////////////////////////////////

    private void executeBindingsInternal() {
        if (mIsExecuting) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecuting = true;
        try {
            for (OnRebindCallback callback : mRebindCallbacks) {
                if (!callback.onPreBind(this)) {
                    // Stops at the first callback that returns false, so later callbacks are not
                    // asked and no cancelled or bound notice follows; the library asks every
                    // callback's onPreBind and then reports either the halt or the finished bind.
                    return; // a callback halted this rebind
                }
            }
            executeBindings();
        } finally {
            mIsExecuting = false;
        }
    }

    private boolean register(int localFieldId, Object target) {
        FieldListener listener = mFieldListeners[localFieldId];
        if (listener != null && listener.mTarget == target) {
            return false;
        }
        if (listener != null) {
            listener.stop();
            mFieldListeners[localFieldId] = null;
        }
        if (target == null) {
            return listener != null;
        }
        listener = new FieldListener(this, localFieldId);
        mFieldListeners[localFieldId] = listener;
        listener.listen(target, mLifecycleOwner);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object field, int fieldId) {
        // Also reached by the value a LiveData delivers as soon as it is observed during
        // registration, which can queue a rebind here; the library ignores changes that arrive
        // while it registers a LiveData.
        if (onFieldChange(localFieldId, field, fieldId)) {
            requestRebind();
        }
    }

    private static void mapBindings(Object component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag(BINDING_TAG_KEY) instanceof ViewDataBinding) {
            return; // root of a binding made earlier
        }
        Object tag = view.getTag();
        String name = tag instanceof String ? (String) tag : "";
        int index;
        if (name.startsWith("layout")) {
            if (!isRoot) {
                // root of an included layout that is not bound as an include: only its id counts
                setSlot(bindings, slotOfId(view, viewsWithIds), view);
                // Returns without walking this view's children, so they stay unmapped; the library
                // still maps them by tag and id.
                return;
            }
            // A layout-tagged root always takes slot 0 here; the library reads the slot from the
            // number after the tag's last underscore, so the later roots of a merge layout get
            // their own slots there.
            index = 0;
        } else if (name.startsWith("binding_")) {
            index = Integer.parseInt(name.substring("binding_".length()));
        } else {
            index = slotOfId(view, viewsWithIds);
        }
        setSlot(bindings, index, view);
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int k = includeOf(child, bindings, includes, index);
            if (k >= 0) {
                // Only the single child whose tag ends in _0 is bound; the library binds an
                // included merge layout from all its consecutive root views together.
                bindings[includes.indexes[index][k]] =
                        DataBindingUtil.bind(component, child, includes.layoutIds[index][k]);
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Which include of the parent in slot parentIndex the child is the root of, or -1. */
    private static int includeOf(View child, Object[] bindings, IncludedLayouts includes, int parentIndex) {
        if (includes == null || parentIndex < 0 || includes.layouts[parentIndex] == null
                || !(child.getTag() instanceof String)) {
            return -1;
        }
        String tag = (String) child.getTag();
        if (!tag.startsWith("layout")) {
            return -1;
        }
        String name = tag.substring(tag.indexOf('/') + 1);
        String[] layouts = includes.layouts[parentIndex];
        for (int k = 0; k < layouts.length; k++) {
            // the same layout may be included more than once: fill its slots in order
            if (name.equals(layouts[k] + "_0") && bindings[includes.indexes[parentIndex][k]] == null) {
                return k;
            }
        }
        return -1;
    }

    private static int slotOfId(View view, SparseIntArray viewsWithIds) {
        return viewsWithIds == null || view.getId() == View.NO_ID ? -1 : viewsWithIds.get(view.getId(), -1);
    }

    private static void setSlot(Object[] bindings, int index, View view) {
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
    }

    /** Includes of a layout: for the view in slot N, the layout names, slots and layout ids it includes. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /** Listens to one local field (an Observable or a LiveData); holds its binding weakly. */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback
            implements Observer<Object> {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        Object mTarget;

        FieldListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        @SuppressWarnings("unchecked")
        void listen(Object target, LifecycleOwner owner) {
            mTarget = target;
            if (target instanceof Observable) {
                ((Observable) target).addOnPropertyChangedCallback(this);
            } else if (owner != null) {
                ((LiveData<Object>) target).observe(owner, this);
            }
        }

        void setLifecycleOwner(LifecycleOwner owner) {
            if (mTarget instanceof LiveData) {
                ((LiveData<?>) mTarget).removeObserver(this);
                listen(mTarget, owner);
            }
        }

        void stop() {
            if (mTarget instanceof Observable) {
                ((Observable) mTarget).removeOnPropertyChangedCallback(this);
            } else if (mTarget instanceof LiveData) {
                ((LiveData<?>) mTarget).removeObserver(this);
            }
            mTarget = null;
        }

        private void changed(Object sender, int fieldId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                stop();
            } else if (sender == mTarget) {
                binding.handleFieldChange(mLocalFieldId, sender, fieldId);
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            changed(sender, propertyId);
        }

        @Override
        public void onChanged(Object value) {
            changed(mTarget, 0);
        }
    }

    /** Runs the bindings held back while the lifecycle owner was not started. */
    private static final class StartObserver implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> mBinding;

        StartObserver(ViewDataBinding binding) {
            mBinding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            ViewDataBinding binding = mBinding.get();
            if (event == Lifecycle.Event.ON_START && binding != null) {
                binding.executePendingBindings();
            }
        }
    }
}
