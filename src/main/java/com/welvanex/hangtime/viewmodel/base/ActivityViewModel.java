package com.welvanex.hangtime.viewmodel.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the view models that belong to a whole screen (ViewModelActivity, ProfileFragment). It
 * is created from a State restored after recreation (null on a fresh start) and hands its State
 * back to be saved. Subclasses with more to keep extend State.
 */
public abstract class ActivityViewModel extends BaseViewModel {

    protected ActivityViewModel(State savedInstanceState) {
    }

    /**
     * The state to put into the saved instance bundle.
     */
    public State getInstanceState() {
        return new State(this);
    }

    /**
     * Saved form of an ActivityViewModel. The base keeps nothing beyond its type.
     */
    public static class State implements Parcelable {

        protected State(ActivityViewModel viewModel) {
        }

        protected State(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel in) {
                return new State(in);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }
}
