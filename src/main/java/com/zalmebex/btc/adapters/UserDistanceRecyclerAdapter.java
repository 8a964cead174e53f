/*
 * Shows one bar per day in a RecyclerView against a fixed 10000-step scale, keeping a band at the
 * top so that days over the scale can be drawn full height with a jagged line. updateHeight sets
 * the usable bar height from the container. The constructor calls it first, and it must be called
 * again when the height changes, before items are bound again. Days with steps report a tap on the
 * bar to Listener, and empty days show an add button that reports instead. Each label comes from
 * the day's start date and falls back to the stored label if that date cannot be parsed.
 */
package com.zalmebex.btc.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmebex.btc.data.UserDistance;
import com.zalmebex.btc.databinding.UserDistanceRecyclerBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.DrawHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class UserDistanceRecyclerAdapter extends RecyclerView.Adapter<UserDistanceRecyclerAdapter.UserDistanceViewHolder>
{
    private Context context;
    /**
     * The caller's list is kept by reference, and getItemCount and binding read it directly.
     */
    private ArrayList<UserDistance> userDistances;
    private int maxBarHeight;
    private Listener listener;

    private static final int maxValue = 10000;
    /**
     * Share of the bar height kept above the 10000 mark. With a 597 px maximum, exactly 10000
     * steps draws about 519 px, while any day above the scale draws the full 597 px.
     */
    private static final double topDistanceProportion = 0.13;

    /**
     * Locale.UK keeps day names in English whatever the device locale is.
     */
    private static final SimpleDateFormat simpleDateFormatRecent = new SimpleDateFormat("EEEE", Locale.UK);
    private static final SimpleDateFormat simpleDateFormatOld = new SimpleDateFormat("EEE d", Locale.UK);

    public UserDistanceRecyclerAdapter(Context context, ArrayList<UserDistance> userDistances, int height, Listener listener)
    {
        this.context = context;
        this.listener = listener;
        this.userDistances = userDistances;
        updateHeight(height);
    }

    /**
     * Subtracts 31, 50 and 18 dp plus 5 px for the surrounding text and button. For an 800 px
     * height at density 2 this gives 800 - 62 - 100 - 36 - 5 = 597. It does not rebind any views
     * by itself.
     */
    public void updateHeight(int mainViewHeight)
    {
        maxBarHeight = mainViewHeight;
        maxBarHeight = maxBarHeight - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 31, context.getResources().getDisplayMetrics());
        maxBarHeight = maxBarHeight - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        maxBarHeight = maxBarHeight - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        maxBarHeight = maxBarHeight - 5;
    }

    @Override
    public UserDistanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        UserDistanceRecyclerBinding binding = UserDistanceRecyclerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UserDistanceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(UserDistanceViewHolder holder, int position)
    {
        UserDistance day = userDistances.get(position);

        if(MainControlObject.getDomain(context).settingsSteps)
        {
            holder.binding.textValue.setText(day.value.footstepsFormatted());
        }
        else
        {
            holder.binding.textValue.setText(day.value.getReadableText(context));
        }

        try
        {
            // getStartDate may throw ParseException, and in that case the stored label is shown
            // instead.
            holder.binding.textLabel.setText(getLabel(day.getStartDate()));
        }
        catch(ParseException e)
        {
            holder.binding.textLabel.setText(day.label);
        }

        // For 5000 steps the share is 0.5, so with a 597 px maximum the bar is (int)(597 × 0.5 ×
        // 0.87) = 259 px.
        double usersPercentage = day.value.footsteps / maxValue;

        // Above the maximum the bar is drawn full height with a jagged line near its top
        int barHeight = maxBarHeight;

        if(usersPercentage > 1.0)
        {
            FrameLayout.LayoutParams layoutParamsTop = (FrameLayout.LayoutParams)holder.binding.jaggedLine.getLayoutParams();
            // This places the jagged line at the edge of the top band, 4dp higher than the band's
            // edge. For 597 px at density 2 that is (int)(77.61 - 8) = 69.
            layoutParamsTop.topMargin = (int)((maxBarHeight * topDistanceProportion) - DrawHelper.dpToPixels(context, 4));
            holder.binding.jaggedLine.setLayoutParams(layoutParamsTop);
            holder.binding.jaggedLine.setVisibility(View.VISIBLE);
        }
        else
        {
            // The line is hidden explicitly because a recycled holder may still show it from an
            // over-scale day.
            holder.binding.jaggedLine.setVisibility(View.INVISIBLE);
            barHeight = (int)(maxBarHeight * usersPercentage * (1.0 - topDistanceProportion));
        }

        FrameLayout.LayoutParams layoutParamsBar = (FrameLayout.LayoutParams)holder.binding.bar.getLayoutParams();
        layoutParamsBar.height = barHeight;
        holder.binding.bar.setLayoutParams(layoutParamsBar);

        // Each branch clears the listener on the other view, so a recycled holder never keeps a
        // tap handler from its earlier day. Both handlers pass the position given to this bind.
        if(day.value.footsteps > 0)
        {
            holder.binding.buttonAdd.setOnClickListener(null);
            holder.binding.barContainer.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onItemClick(position);
                }
            });
        }
        else
        {
            holder.binding.barContainer.setOnClickListener(null);
            holder.binding.buttonAdd.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onItemClick(position);
                }
            });
        }

        // The add button appears only for days with no steps.
        holder.binding.buttonAdd.setVisibility(day.value.footsteps > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount()
    {
        return userDistances.size();
    }

    public static class UserDistanceViewHolder extends RecyclerView.ViewHolder
    {
        public UserDistanceRecyclerBinding binding;

        public UserDistanceViewHolder(UserDistanceRecyclerBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface Listener
    {
        void onItemClick(int position);
    }

    /**
     * A date later than exactly seven days ago (604800000 ms) gets its full weekday name. Older
     * dates get a short weekday, the day number and an ordinal suffix.
     */
    private String getLabel(Date stepsDate)
    {
        Date dateNow = new Date();
        Date dateCheckedWeek = new Date(dateNow.getTime() - 604800000L);

        boolean isWithinWeek = stepsDate.compareTo(dateCheckedWeek) > 0;

        if(isWithinWeek)
            return simpleDateFormatRecent.format(stepsDate);
        else
        {
            String data = simpleDateFormatOld.format(stepsDate);
            // The last two characters hold the day number. "Mon 5" gives " 5", which trims to 5,
            // and "Sat 21" gives 21.
            int day = Integer.parseInt(data.substring(data.length() - 2).trim());
            // The numbers 11 to 13 take "th" before the last-digit rule runs, so "Tue 12" becomes
            // "Tue 12th" and not "12nd".
            if(day >= 11 && day <= 13)
                return data + "th";

            switch(day % 10)
            {
                case 1:
                    return data + "st";
                case 2:
                    return data + "nd";
                case 3:
                    return data + "rd";
                default:
                    return data + "th";
            }
        }
    }
}
