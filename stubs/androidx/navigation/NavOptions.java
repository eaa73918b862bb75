// Stand-in for androidx.navigation's NavOptions (not served here): fragment animations and the popUpTo rule of a
// navigation.
package androidx.navigation;

public final class NavOptions {
    int mEnterAnim;
    int mExitAnim;
    int mPopEnterAnim;
    int mPopExitAnim;
    int mPopUpTo;
    boolean mPopUpToInclusive;

    private NavOptions() {
    }

    public static final class Builder {
        private final NavOptions mOptions = new NavOptions();

        public Builder setEnterAnim(int animId) {
            mOptions.mEnterAnim = animId;
            return this;
        }

        public Builder setExitAnim(int animId) {
            mOptions.mExitAnim = animId;
            return this;
        }

        public Builder setPopEnterAnim(int animId) {
            mOptions.mPopEnterAnim = animId;
            return this;
        }

        public Builder setPopExitAnim(int animId) {
            mOptions.mPopExitAnim = animId;
            return this;
        }

        /**
         * Package-private in this stub, so only this package can set popUpTo, whereas the
         * library's Builder exposes setPopUpTo publicly.
         */
        Builder setPopUpTo(int destinationId, boolean inclusive) {
            mOptions.mPopUpTo = destinationId;
            mOptions.mPopUpToInclusive = inclusive;
            return this;
        }

        public NavOptions build() {
            NavOptions options = new NavOptions();
            options.mEnterAnim = mOptions.mEnterAnim;
            options.mExitAnim = mOptions.mExitAnim;
            options.mPopEnterAnim = mOptions.mPopEnterAnim;
            options.mPopExitAnim = mOptions.mPopExitAnim;
            options.mPopUpTo = mOptions.mPopUpTo;
            options.mPopUpToInclusive = mOptions.mPopUpToInclusive;
            return options;
        }
    }
}
