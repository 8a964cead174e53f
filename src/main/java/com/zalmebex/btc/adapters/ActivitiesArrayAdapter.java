/*
 * Shows a feed of challenge activities in a RecyclerView and picks one of three row layouts from
 * each activity's event string. getItemViewType maps the event to a number, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder fills it in. Binding starts a Volley image
 * request whose callbacks finish the row later, and each holder keeps its last request so the next
 * bind can cancel it first. Milestone and achievement rows hand their view's share image to the
 * Listener when the share button is tapped. Milestone rows also read the shared
 * MainControlObject.challenge and the Stats given at construction.
 */
package com.zalmebex.btc.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.data.Achievement;
import com.zalmebex.btc.data.ChallengeActivity;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.Stats;
import com.zalmebex.btc.data.Step;
import com.zalmebex.btc.databinding.AchievementActivityFieldBinding;
import com.zalmebex.btc.databinding.MilestoneActivityFieldBinding;
import com.zalmebex.btc.databinding.TeamActivityFieldBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.ImageHelper;
import com.zalmebex.btc.ui.AchievementActivityView;
import com.zalmebex.btc.ui.MilestoneActivityView;

import java.util.ArrayList;

public class ActivitiesArrayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    /**
     * The list is kept by reference, and getItemCount and binding read it live, so the caller's
     * later edits to the list show up here once RecyclerView is told of them.
     */
    private final ArrayList<ChallengeActivity> activities;
    /**
     * Read only by milestone rows, for the team position text.
     */
    private final Stats stats;
    private final Listener listener;

    public ActivitiesArrayAdapter(Context context, ArrayList<ChallengeActivity> challengeActivities, Stats stats, Listener listener) {
        this.context = context;
        this.activities = challengeActivities;
        this.stats = stats;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the event to a view type: 1 for ChallengeSiteReachedStep, 2 for AchievementEarned,
        // and 0 for anything else. ChallengeTeamCompleted and ChallengeSiteCompleted fall to 0 and
        // share the team-activity layout. A null event throws here.
        ChallengeActivity activity = activities.get(position);

        if (activity.event.equals("ChallengeSiteReachedStep")) {
            return 1;
        } else if (activity.event.equals("AchievementEarned")) {
            return 2;
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // These numbers must match getItemViewType, and any unknown type gets the team-activity
        // layout.
        switch (viewType) {
            case 1:
                return new MilestoneViewHolder(MilestoneActivityFieldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 2:
                return new AchievementViewHolder(AchievementActivityFieldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            default:
                return new ActivityViewHolder(TeamActivityFieldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ChallengeActivity activity = activities.get(position);

        // The holder's type is the one it was created with, so each cast below matches the binding
        // class it holds.
        if (holder.getItemViewType() == 0) {
            final ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
            // A recycled row drops the avatar request of the item it showed before, so a late
            // answer can't put that user's avatar on this row.
            if (activityViewHolder.imageRequest != null) activityViewHolder.imageRequest.cancelRequest();

            // Team-completed rows show only a title and a description. They start no avatar
            // request and set no time text.
            if (activity.event.equals("ChallengeTeamCompleted")) {
                activityViewHolder.binding.activityInfoContainer.setVisibility(View.GONE);
                activityViewHolder.binding.challengeCompletedContainer.setVisibility(View.VISIBLE);

                activityViewHolder.binding.textViewCompletedTitle.setText(activity.getTitleText(context));
                activityViewHolder.binding.textViewCompletedDescription.setText(activity.getDescriptionText(context));

            } else {
                // Site-completed rows hide the avatar and start no request. Any earlier request on
                // this holder was already cancelled above.
                if (activity.event.equals("ChallengeSiteCompleted")) {
                    activityViewHolder.binding.imageActivityAvatar.setVisibility(View.GONE);
                } else {
                    activityViewHolder.binding.imageActivityAvatar.setVisibility(View.VISIBLE);

                    // The same pixel size is used as the maximum decode width and height and as
                    // the size handed to the circular slice.
                    final int sizePx = (int) DrawHelper.dpToPixels(context, 50);

                    ImageLoader imageLoader = VolleySingleton.getInstance(context).getImageLoader();
                    // Volley's ImageLoader.get can call onResponse right away with a cached
                    // bitmap, or with a null bitmap and then again when the image arrives. The
                    // null check keeps the current image in place until real pixels come.
                    activityViewHolder.imageRequest = imageLoader.get(activity.user.avatarMain, new ImageLoader.ImageListener() {

                        // On error the view keeps whatever bitmap it already shows.
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }

                        @Override
                        public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                            if (container.getBitmap() != null) {
                                Bitmap avatarBitmap = container.getBitmap();
                                activityViewHolder.binding.imageActivityAvatar.setImageBitmap(ImageHelper.sliceBitmapCircular(avatarBitmap, sizePx));
                            }
                        }
                    }, sizePx, sizePx);

                }

                // Both containers are set on every bind, because a recycled holder may last have
                // shown a team-completed item.
                activityViewHolder.binding.activityInfoContainer.setVisibility(View.VISIBLE);
                activityViewHolder.binding.challengeCompletedContainer.setVisibility(View.GONE);

                activityViewHolder.binding.textViewTitle.setText(activity.getTitleText(context));
                activityViewHolder.binding.textViewDescription.setText(activity.getDescriptionText(context));
                activityViewHolder.binding.textViewTime.setText(activity.getTimeText());
            }
        } else if (holder.getItemViewType() == 1) {
            final MilestoneViewHolder milestoneViewHolder = (MilestoneViewHolder) holder;
            if (milestoneViewHolder.imageRequest != null) milestoneViewHolder.imageRequest.cancelRequest();
            // Each ChallengeSiteReachedStep activity must carry a Step in primary, or this cast
            // throws.
            final Step step = (Step) activity.primary;

            int dimension = (int) DrawHelper.dpToPixels(context, 200);

            ImageLoader imageLoader = VolleySingleton.getInstance(context).getImageLoader();
            milestoneViewHolder.imageRequest = imageLoader.get(step.imageSmallLs, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the row is still filled, with a null image, so its text appears
                    // without a picture.
                    populateMilestoneActivityView(milestoneViewHolder.binding.milestoneActivityView, activity, step, null);
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                    // This can run twice, once with a null bitmap while loading and again with the
                    // image, so setData must accept a null bitmap.
                    populateMilestoneActivityView(milestoneViewHolder.binding.milestoneActivityView, activity, step, container.getBitmap());
                }
            }, dimension, dimension);

            // getImageShare is read when the button is tapped, so the listener gets what the view
            // shows at that moment, not at bind time.
            milestoneViewHolder.binding.buttonShare.setOnClickListener(view -> listener.onShareMilestoneClick(milestoneViewHolder.binding.milestoneActivityView.getImageShare()));

        } else if (holder.getItemViewType() == 2) {
            final AchievementViewHolder achievementViewHolder = (AchievementViewHolder) holder;
            if (achievementViewHolder.imageRequest != null) achievementViewHolder.imageRequest.cancelRequest();
            // Each AchievementEarned activity must carry an Achievement in primary, or this cast
            // throws.
            final Achievement achievement = (Achievement) activity.primary;

            int dimension = (int) DrawHelper.dpToPixels(context, 100);

            ImageLoader imageLoader = VolleySingleton.getInstance(context).getImageLoader();
            achievementViewHolder.imageRequest = imageLoader.get(achievement.iconOn, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    populateAchievementActivityView(achievementViewHolder.binding.achievementActivityView, activity, achievement, null);
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                    populateAchievementActivityView(achievementViewHolder.binding.achievementActivityView, activity, achievement, container.getBitmap());
                }
            }, dimension, dimension);

            achievementViewHolder.binding.buttonShare.setOnClickListener(view -> listener.onShareAchievementClick(achievementViewHolder.binding.achievementActivityView.getImageShare()));
        }
    }

    /**
     * Progress strings are built only while MainControlObject.challenge is set. Otherwise they
     * stay null and go to setData as null.
     */
    private void populateMilestoneActivityView(MilestoneActivityView view, ChallengeActivity activity, Step step, Bitmap imageBitmap) {

        String teamProgressText = null;
        String teamProgressPercentage = null;
        String totalDistanceText = null;

        if (MainControlObject.challenge != null) {
            // A challenge with no total distance counts as a fresh Distance, so the percentage and
            // the footsteps text still have a value to use.
            Distance totalDistance = (MainControlObject.challenge.totalDistance != null) ? MainControlObject.challenge.totalDistance : new Distance();
            long progressTotal = Math.round((totalDistance.meters / MainControlObject.challenge.route.totalDistance.meters) * 100.0);

            // Step order counts from zero: order 4 on a 12-step route gives "5 of 12".
            teamProgressText = (step.order + 1) + " of " + MainControlObject.challenge.route.steps.size();
            teamProgressPercentage = progressTotal + "%";
            totalDistanceText = totalDistance.footstepsFormatted();
        }

        // A description that is null, or that is literally the text "null", is shown as empty.
        String description = (step.descriptionText != null && !step.descriptionText.equals("null")) ? step.descriptionText : "";

        // The rank text joins the two stats values, for example 3 and 40 give "3 / 40".
        view.setData(activity.getTimeText(), imageBitmap, step.title, description, teamProgressText, teamProgressPercentage, totalDistanceText, stats.teamPosition + " / " + stats.totalTeams);
    }

    private void populateAchievementActivityView(AchievementActivityView view, ChallengeActivity activity, Achievement achievement, Bitmap imageBitmap) {

        view.setData(activity.getTimeText(), imageBitmap, achievement.title, achievement.description);
    }

    public static class ActivityViewHolder extends RecyclerView.ViewHolder {

        public TeamActivityFieldBinding binding;
        /**
         * Set only in onBindViewHolder and read there on the next bind, to cancel the request of
         * the item this holder showed before.
         */
        ImageLoader.ImageContainer imageRequest;

        public ActivityViewHolder(TeamActivityFieldBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public static class MilestoneViewHolder extends RecyclerView.ViewHolder {

        public MilestoneActivityFieldBinding binding;
        ImageLoader.ImageContainer imageRequest;

        public MilestoneViewHolder(MilestoneActivityFieldBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public static class AchievementViewHolder extends RecyclerView.ViewHolder {

        public AchievementActivityFieldBinding binding;
        ImageLoader.ImageContainer imageRequest;

        public AchievementViewHolder(AchievementActivityFieldBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    /**
     * The adapter only passes along the view's share bitmap; the implementer decides what sharing
     * does.
     */
    public interface Listener {
        void onShareMilestoneClick(Bitmap bitmapToShare);

        void onShareAchievementClick(Bitmap bitmapForShare);
    }
}
