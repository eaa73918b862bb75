// Stand-in for the data-binding runtime's OnRebindCallback (not served here): told before a binding re-binds;
// returning false from onPreBind holds that rebind back.
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {
    public boolean onPreBind(T binding) {
        return true;
    }
}
