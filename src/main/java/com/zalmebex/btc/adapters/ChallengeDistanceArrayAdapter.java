/*
 * Lists the current user's own distance entries in a ListView. Each row reuses the team-activity
 * layout with the title "You", the user's avatar, and the entry's description and time text. Rows
 * are recycled through a ViewHolder stored in the view's tag, and a position equal to the list
 * size returns a loading layout.
 */
package com.zalmebex.btc.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.data.ChallengeDistance;
import com.zalmebex.btc.databinding.LoadingFieldBinding;
import com.zalmebex.btc.databinding.TeamActivityFieldBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.ImageHelper;

import java.util.ArrayList;

public class ChallengeDistanceArrayAdapter extends ArrayAdapter<ChallengeDistance> {

    private Context context;
    /**
     * The list is kept by reference, and getCount reads its size at each call.
     */
    private ArrayList<ChallengeDistance> activities;

    public ChallengeDistanceArrayAdapter(Context context, ArrayList<ChallengeDistance> activities) {
        super(context, 0, activities);
        this.context = context;
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // For this position a given convertView is returned as it is; a new loading row is
        // inflated only when there is none.
        if (position == activities.size()) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = LoadingFieldBinding.inflate(inflater, parent, false).getRoot();
            }

            return convertView;
        }

        ChallengeDistance distance = activities.get(position);

        final ViewHolder holder;

        // A new row stores its ViewHolder as the tag, so a recycled row gets its bindings back
        // without looking views up again.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder(TeamActivityFieldBinding.inflate(inflater, parent, false));
            convertView = holder.binding.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final int sizePx = (int) DrawHelper.dpToPixels(context, 50);

        ImageLoader imageLoader = VolleySingleton.getInstance(context).getImageLoader();
        // Every row asks for the same avatar, MainControlObject.user.avatarMain, not one taken
        // from the entry.
        imageLoader.get(MainControlObject.user.avatarMain, new ImageLoader.ImageListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                if (container.getBitmap() != null) {
                    Bitmap avatarBitmap = container.getBitmap();
                    holder.binding.imageActivityAvatar.setImageBitmap(ImageHelper.sliceBitmapCircular(avatarBitmap, sizePx));
                }
            }
        }, sizePx, sizePx);


        // Both containers are set here, because the shared team-activity layout also has a
        // completed block that must stay hidden.
        holder.binding.activityInfoContainer.setVisibility(View.VISIBLE);

        holder.binding.textViewTitle.setText("You");
        holder.binding.textViewDescription.setText(distance.getDescriptionText(context));
        holder.binding.textViewTime.setText(distance.getTimeText());

        holder.binding.challengeCompletedContainer.setVisibility(View.GONE);

        return convertView;
    }

    private static class ViewHolder {
        TeamActivityFieldBinding binding;

        public ViewHolder(TeamActivityFieldBinding binding) {
            this.binding = binding;
        }
    }
}
