/*
 * Wraps one Achievement for data binding, exposing its image, name, description and earned state
 * as bindable getters that each tolerate a null achievement. The earned-date text and the share
 * flag are derived from completion status, and share clicks are forwarded to an optional listener.
 */
package com.welvanex.hangtime.viewmodel.fragment;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.Achievement;
import com.welvanex.hangtime.util.TimeUtil;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AchievementViewModel extends BaseObservable {

        private static final String TAG = "UserListItemViewModel";
        private Achievement achievement;
        private Context context;
        private AchievementModelListener listener;
        private boolean isCurrentUser;

        public AchievementViewModel(Context context, AchievementModelListener listener,
            Achievement achievement, boolean isCurrentUser) {
                this.context = context;
                this.listener = listener;
                this.achievement = achievement;
                this.isCurrentUser = isCurrentUser;
        }

        @Bindable
        public String getImage() {
                // Passes 2 to the model's image lookup; a null achievement yields null, so the
                // image adapter skips loading.
                return achievement == null ? null : achievement.getImage(2);
        }

        @Bindable
        public String getName() {
                return achievement == null ? null : achievement.name;
        }

        @Bindable
        public String getDescription() {
                return achievement == null ? null : achievement.description;
        }

        public boolean isEarned() { return achievement != null && achievement.isCompleted(); }

        @Bindable
        public boolean isShareable() {
                // Sharing is offered only for an earned achievement that belongs to the current
                // user.
                return isEarned() && isCurrentUser;
        }

        @Bindable
        public String getEarnedDate() {
                // There are three outcomes: null when there is no achievement; the not-earned
                // string when the achievement is incomplete or its completion date fails to parse;
                // otherwise the earned string, filled with the date as abbreviated month, day and
                // four-digit year.
                if (achievement == null) { return null; }
                else if (!isEarned()) { return context.getString(R.string.user_modal_achievements_not_earned); }
                DateTime date = TimeUtil.parseStringToJoda(achievement.completedDate);
                if (date == null) {
                        return context.getString(R.string.user_modal_achievements_not_earned);
                }
                DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM d, yyyy");
                return context.getString(R.string.user_modal_achievements_earned, formatter.print(date));
        }

        public interface AchievementModelListener {

                void onShareClicked(Achievement achievement);
        }

        /**
         * Serves as a binding click handler. It passes the wrapped achievement, possibly null, to
         * the listener and does nothing when no listener was given.
         */
        public void onShareClick(View view) {
                if (listener != null) {
                        listener.onShareClicked(achievement);
                }
        }
}
