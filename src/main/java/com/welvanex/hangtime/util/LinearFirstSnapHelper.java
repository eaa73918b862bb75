package com.welvanex.hangtime.util;

import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Snap Helper designed for linear recycler views that will attempt to snap to the closest
 * view based on the position bases on the first view visible
 */

public class LinearFirstSnapHelper extends LinearSnapHelper {

    public static final String TAG = "LinearFirstSnapHelper";

    @IntDef({UNKNOWN, HORIZONTAL, VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {}

    public static final int UNKNOWN = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * UNKNOWN until the first callback, then fixed to the layout manager's orientation.
     */
    private @Orientation
    int mOrientation = UNKNOWN;
    private OrientationHelper mOrientationHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];

        switch(mOrientation){
            // The first call only records the orientation and returns {0, 0}, so no snap happens
            // on that pass.
            case UNKNOWN:
                setOrientation((LinearLayoutManager)layoutManager);
                break;
            case HORIZONTAL:
                // The distance moves the target's decorated start to the padded start edge.
                out[0] = mOrientationHelper.getDecoratedStart(targetView) - mOrientationHelper.getStartAfterPadding();
                out[1] = 0;
                break;
            case VERTICAL:
                out[0] = 0;
                out[1] = mOrientationHelper.getDecoratedStart(targetView) - mOrientationHelper.getStartAfterPadding();
                break;
            default:
                out[0] = 0;
                out[1] = 0;
        }


        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Only LinearLayoutManager is supported; any other manager throws ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        if (mOrientation == UNKNOWN)
            setOrientation(linearLayoutManager);

        int position = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // No snap when nothing is visible or the last item is fully visible, so the end of the
        // list is not pulled back.
        if (position == RecyclerView.NO_POSITION || last == linearLayoutManager.getItemCount()-1) {
            return null;
        }

        View view = linearLayoutManager.findViewByPosition(position);

        // The first view is kept while at least half of it still shows. For example, for a 200 px
        // item, an end 120 px past the padded start keeps it (120 >= 100), and one at 80 snaps to the next item.
        if (mOrientationHelper.getDecoratedEnd(view) - mOrientationHelper.getStartAfterPadding() >= mOrientationHelper.getDecoratedMeasurement(view) / 2) {
            if (mOrientationHelper.getDecoratedEnd(view) > 0) {
                return view;
            }

            return linearLayoutManager.findViewByPosition(position+1);
        } else {
            return linearLayoutManager.findViewByPosition(position+1);
        }
    }

    private void setOrientation(LinearLayoutManager layoutManager){
        mOrientation = layoutManager.getOrientation();
        mOrientationHelper = OrientationHelper.createOrientationHelper(layoutManager, mOrientation);
    }
}
