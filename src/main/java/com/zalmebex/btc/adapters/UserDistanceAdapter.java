/*
 * Shows one bar per UserDistance entry in an ArrayAdapter, with each bar's height set by the
 * entry's footsteps as a share of one common maximum. The constructor works out that maximum and
 * the tallest usable bar height once, from the list and the container size. getView reuses both
 * values for every row, and the shared maxBarHeight field is what keeps all bars in scale with
 * each other. The value text follows the steps setting read from MainControlObject's domain, and
 * the label comes straight from the entry.
 */
package com.zalmebex.btc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zalmebex.btc.data.UserDistance;
import com.zalmebex.btc.databinding.UserDistanceBinding;
import com.zalmebex.btc.main.MainControlObject;

import java.util.ArrayList;

public class UserDistanceAdapter extends ArrayAdapter<UserDistance>
{
    private Context context;
    /**
     * Top of the scale: the largest footsteps in the list, raised to at least 10000 or the daily
     * goal, whichever is larger. For entries of 4200 and 12500.6 with a goal of 8000, it becomes
     * 12501.
     */
    private int maxValue;
    private int maxBarsVisibleAtOnce;
    /**
     * Pixel height of a full-scale bar, which is the container height minus the space kept for the
     * text above and below the bar.
     */
    private int maxBarHeight;
    private LayoutInflater layoutInflater;
    private int dailyGoal;
    private boolean justGrey;

    public UserDistanceAdapter(Context context, ArrayList<UserDistance> users, int mainViewWidth, int mainViewHeight, int dailyGoal, boolean justGrey)
    {
        super(context, 0, users);

        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Starting at -1 lets the first entry always replace it. With an empty list it stays -1
        // until the 10000 floor below lifts it.
        maxValue = -1;

        for(UserDistance mapUser : users)
        {
            if(maxValue < mapUser.value.footsteps)
                maxValue = (int)Math.round(mapUser.value.footsteps);
        }

        if(maxValue < Math.max(10000, dailyGoal))
            maxValue = Math.max(10000, dailyGoal);

        int dpsNeeded = 61;
        int pxNeeded = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpsNeeded, context.getResources().getDisplayMetrics());
        // Ceiling of the width divided by the 61dp slot width. At density 3 a slot is 183 px, so a
        // 1080 px width gives (1080 + 182) / 183 = 6 bars.
        maxBarsVisibleAtOnce = (mainViewWidth + pxNeeded - 1) / pxNeeded;

        maxBarHeight = mainViewHeight;
        // With a 600 px height at density 2, this step and the two below leave 600 - 96 - 52 - 5 =
        // 447 px.
        maxBarHeight = maxBarHeight - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        maxBarHeight = maxBarHeight - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, context.getResources().getDisplayMetrics());
        maxBarHeight = maxBarHeight - 5;

        this.dailyGoal = dailyGoal;
        // The grey-only mode is always on, regardless of the argument
        this.justGrey = true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Get the data item for this position
        UserDistance userDistance = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder;
        // A recycled view with no ViewHolder tag is inflated again, so the cast in the else branch
        // only ever sees a tagged view.
        if(convertView == null || convertView.getTag() == null)
        {
            viewHolder = new ViewHolder(UserDistanceBinding.inflate(layoutInflater, parent, false));

            if(justGrey)
            {
                viewHolder.binding.barYellow.setVisibility(View.INVISIBLE);
                viewHolder.binding.barGreen.setVisibility(View.INVISIBLE);
            }

            convertView = viewHolder.binding.getRoot();
            // Storing the holder as the tag lets later calls skip the binding lookup.
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        if(MainControlObject.getDomain(context).settingsSteps)
        {
            viewHolder.binding.textValue.setText(userDistance.value.footstepsFormatted());
        }
        else
        {
            viewHolder.binding.textValue.setText(userDistance.value.getReadableText(context));
        }

        viewHolder.binding.textLabel.setText(userDistance.label);

        // The division is done in floating point, so the share keeps its fraction. For 6250 steps
        // against 12501 it gives about 0.5, and a 447 px maximum then yields a 223 px bar.
        double usersPercentage = userDistance.value.footsteps / maxValue;

        viewHolder.binding.textValue.setTextColor(Color.parseColor("#848484"));

        int barHeight = (int)(maxBarHeight * usersPercentage);

        // Visibility is set on every bind because views are recycled, and a reused view may still
        // carry the state of an earlier row.
        viewHolder.binding.barGrey.setVisibility(View.INVISIBLE);
        viewHolder.binding.barYellow.setVisibility(View.INVISIBLE);
        viewHolder.binding.barGreen.setVisibility(View.VISIBLE);

        // Only the green bar is resized, and it is the one left visible.
        ViewGroup.LayoutParams layoutParams = viewHolder.binding.barGreen.getLayoutParams();
        layoutParams.height = barHeight;

        viewHolder.binding.barGreen.setLayoutParams(layoutParams);

        return convertView;
    }

    private static class ViewHolder
    {
        UserDistanceBinding binding;

        public ViewHolder(UserDistanceBinding binding)
        {
            this.binding = binding;
        }
    }

    /**
     * Blends two colours component by component in HSV space: a fraction of 0 gives color1's
     * components and 1 gives color2's. Hue is blended linearly with no wrap-around, so hues 350
     * and 10 at 0.5 give 180. The result is opaque, because the HSV form used carries no alpha.
     */
    private int interpolateColor(int color1, int color2, float fraction)
    {
        float[] hsv1 = new float[3];
        float[] hsv2 = new float[3];

        Color.colorToHSV(color1, hsv1);
        Color.colorToHSV(color2, hsv2);

        for(int i = 0; i < 3; i++)
            hsv2[i] = interpolate(hsv1[i], hsv2[i], fraction);

        return Color.HSVToColor(hsv2);
    }

    /**
     * Linear blend: at f = 0.25 between 0 and 100 it returns 25.
     */
    private float interpolate(float a, float b, float f)
    {
        return a + (b - a) * f;
    }
}
