/*
 * Supplies achievement cells for a grid-style adapter view, where each position maps directly to
 * an element of the list passed in. getView reuses a recycled cell when one is given and otherwise
 * inflates view_item_achievement, then fills the cell's name text and hands the image loading to
 * Glide.
 */
package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.Achievement;
import com.welvanex.hangtime.view.GlideApp;

import java.util.List;

public class AchievementGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Achievement> mAchievements;

    public AchievementGridAdapter(Context context, List<Achievement> achievements) {
        mContext = context;
        mAchievements = achievements;
    }

    @Override
    public int getCount() {
        return mAchievements.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the achievement's hashCode, so two items with equal hash codes report the
        // same id.
        return mAchievements.get(position).hashCode();
    }

    @Override
    public Achievement getItem(int position) {
        return mAchievements.get(position);
    }

    @Override
    public View getView(int position, View row_view, ViewGroup parent) {
        View view = row_view;
        if (view == null) view = LayoutInflater.from(mContext).inflate(R.layout.view_item_achievement, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.achievement_image);
        TextView name = (TextView) view.findViewById(R.id.achievement_name);
        Achievement achievement = getItem(position);
        // A null entry leaves a reused cell showing whatever it held before.
        if (achievement != null) {
            name.setText(achievement.name);
            GlideApp.with(imageView.getContext())
                    .load(achievement.getImage(0))
                    .into(imageView);
        }
        return view;
    }
}
