// Stand-in for androidx.navigation's NavAction (not served here): an <action> of the graph, its target and options.
package androidx.navigation;

public final class NavAction {
    private final int mDestinationId;
    private final NavOptions mNavOptions;

    NavAction(int destinationId, NavOptions navOptions) {
        mDestinationId = destinationId;
        mNavOptions = navOptions;
    }

    public int getDestinationId() {
        return mDestinationId;
    }

    NavOptions getNavOptions() {
        return mNavOptions;
    }
}
