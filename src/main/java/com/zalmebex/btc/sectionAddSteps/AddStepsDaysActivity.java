/*
 * Shows the user's daily distance records, fetched from the server, as a horizontal carousel that
 * snaps to one card at a time. Tapping a card selects that day and opens a day fragment in a
 * container added below the carousel. While a day is selected, snapping to another card or tapping
 * one replaces that fragment, and tapping the same card or the close button removes it. The
 * add-steps button starts the next screen with the selected day's start date. A countdown to the
 * shared challenge's end runs beside the carousel; it is cancelled on pause and rebuilt on resume
 * from the time then left.
 */
package com.zalmebex.btc.sectionAddSteps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.zalmebex.btc.BTCFragmentActivity;
import com.zalmebex.btc.R;
import com.zalmebex.btc.adapters.UserDistanceRecyclerAdapter;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.UserDistance;
import com.zalmebex.btc.databinding.ActivityAddStepsDaysBinding;
import com.zalmebex.btc.databinding.SegmentAddStepsFragmentContainerBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

public class AddStepsDaysActivity extends BTCFragmentActivity {
    private ActivityAddStepsDaysBinding binding;
    /**
     * Non-null only while the 2-second explanation text is on screen, so onPause knows it must put
     * the countdown view back itself.
     */
    private CountDownTimer countDownExplanationTimer;
    private CountDownTimer countDownTimer;
    /**
     * Keeps the carousel hidden for 350 ms each time the day fragment is shown or hidden.
     */
    private CountDownTimer countDownRecyclerView;
    /**
     * Null means no day fragment is shown; when non-null, the fragment displays this day and
     * snapping drives which day it is.
     */
    private UserDistance selectedUserDistance;
    /**
     * Inflated once and then added to or removed from contentContainer, so the fragment's
     * container id exists in the layout only while a day is selected.
     */
    private FrameLayout addStepsFragmentContainer;
    private Fragment addStepsDayFragment;
    /**
     * Starts at -1, which no adapter position has, so the first snapped card always counts as a
     * change.
     */
    private int snapPosition = -1;
    private UserDistanceRecyclerAdapter userDistanceRecyclerAdapter;

    public static void start(Activity activity){
        Intent intent = new Intent(activity, AddStepsDaysActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddStepsDaysBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A day fragment restored on re-creation has no container (that is added only when a day
        // is picked, and none is picked yet), so it is dropped.
        Fragment restoredDayFragment = getSupportFragmentManager().findFragmentById(R.id.addStepsFragmentContainer);
        if(restoredDayFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(restoredDayFragment).commitNow();
        }

        Analytics.logScreen(this, firebaseAnalytics, "DashboardAddActivity");

        // The container must exist before any card is tapped, because toggleDayFragment inserts
        // it.
        buildFragmentContainer();
        prepareButtons();
        prepareChallengeEndCountdown();
        // The content stays hidden until the request answers; both the success and the error
        // callbacks hide the progress bar again.
        toggleProgress(true);

        UsersResource.getUserDailyStats(this, distances -> {
            displayUserDistances(distances);
            toggleProgress(false);
        }, error -> {
            toggleProgress(false);
            handleFailure(error);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown is cancelled at pause, so it starts again here from the time now left.
        if(countDownTimer != null){
            countDownTimer.cancel();
            prepareChallengeEndCountdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        // A cancelled timer never reaches onFinish, so the countdown container and explanation
        // text are restored here rather than left swapped.
        if(countDownExplanationTimer !=null){
            countDownExplanationTimer.cancel();
            binding.completedCountdownContainer.setVisibility(View.VISIBLE);
            binding.textCountdownExplanation.setVisibility(View.INVISIBLE);
        }
        // As above, the carousel would otherwise stay invisible after resuming.
        if(countDownRecyclerView !=null){
            countDownRecyclerView.cancel();
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }
    /*****************************************************************************************************
     ********************************************** POPULATE *********************************************
     *****************************************************************************************************/
    private void toggleProgress(boolean display) {
        // INVISIBLE rather than GONE keeps the content's space in the layout while loading.
        binding.contentContainer.setVisibility(display ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(display ? View.VISIBLE : View.INVISIBLE);
    }
    private void buildFragmentContainer() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SegmentAddStepsFragmentContainerBinding containerBinding = SegmentAddStepsFragmentContainerBinding.inflate(inflater, null, false);
        addStepsFragmentContainer = containerBinding.getRoot();
        // A height of 0 with weight 1 makes the container take whatever vertical space is left in
        // its LinearLayout parent.
        addStepsFragmentContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }
    private void prepareButtons() {
        binding.buttonCloseFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the selection means the next card tap takes the open branch of
                // userDistanceClicked, and snapping stops refreshing a fragment.
                selectedUserDistance = null;
                toggleDayFragment(false);
            }
        });
        binding.buttonAddSteps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getStartDate can throw ParseException; it is only logged, and no screen is
                    // started.
                    AddStepsActivityActivity.start(AddStepsDaysActivity.this, selectedUserDistance.getStartDate());
                } catch (ParseException e) {
                    Logger.error(e);
                }
            }
        });
        binding.buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void prepareChallengeEndCountdown() {
        if(MainControlObject.challenge.status.equals("active")) {
            binding.completedCountdownContainer.setVisibility(View.VISIBLE);
            // Milliseconds until the end, for example 3 hours ahead gives 10,800,000, updated
            // every 10 s. If the end has already passed the value is not positive, and
            // CountDownTimer then calls onFinish at once, hiding the countdown.
            long timeTillEnd = MainControlObject.challenge.endsAt.getTime() - Calendar.getInstance().getTimeInMillis();
            countDownTimer = new CountDownTimer(timeTillEnd, 10000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.textCompletedCountdown.setText(Helpers.getTimeLeftText(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    binding.completedCountdownContainer.setVisibility(View.GONE);
                    // Writes the shared challenge state, so later checks here and elsewhere see
                    // the challenge as no longer active.
                    MainControlObject.challenge.status = "complete";
                }
            }.start();
            // A tap swaps the countdown for its explanation text for 2 seconds.
            binding.completedCountdownContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.completedCountdownContainer.setVisibility(View.INVISIBLE);
                    binding.textCountdownExplanation.setVisibility(View.VISIBLE);
                    // The interval equals the duration, so only onFinish does anything.
                    countDownExplanationTimer = new CountDownTimer(2000, 2000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }
                        @Override
                        public void onFinish() {
                            binding.completedCountdownContainer.setVisibility(View.VISIBLE);
                            binding.textCountdownExplanation.setVisibility(View.INVISIBLE);
                            countDownExplanationTimer = null;
                        }
                    }.start();
                }
            });
        } else {
            binding.completedCountdownContainer.setVisibility(View.GONE);
        }
    }
    private void displayUserDistances(ArrayList<UserDistance> distances){
        binding.recyclerView.setHasFixedSize(true);
        // Set padding based on device width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Padding that centres one 102 dp card: on a 1080 px wide screen at density 3, 102 dp is
        // 306 px, giving (1080 − 306) / 2 = 387 px on each side.
        int sidePadding = (int) (displayMetrics.widthPixels - DrawHelper.dpToPixels(this, 102F)) / 2;

        binding.recyclerView.setPadding(sidePadding, 0, sidePadding, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Card height is taken from the current carousel height; it is recalculated after each
        // fragment toggle changes the layout.
        userDistanceRecyclerAdapter = new UserDistanceRecyclerAdapter(this, distances, binding.recyclerView.getHeight(), new UserDistanceRecyclerAdapter.Listener() {
            @Override
            public void onItemClick(int position) {
                // Scrolling the tapped card to the centre also fires the snap listener, which can
                // refresh the fragment when a day is already selected.
                binding.recyclerView.smoothScrollToPosition(position);
                userDistanceClicked(distances.get(position));
            }
        });
        binding.recyclerView.setAdapter(userDistanceRecyclerAdapter);
        final SnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(binding.recyclerView);
        // Opens on the last entry in the list.
        binding.recyclerView.scrollToPosition(distances.size() - 1);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                View snapView = helper.findSnapView(lm);
                if (snapView == null)
                    return;

                int snapPosition = lm.getPosition(snapView);
                if (AddStepsDaysActivity.this.snapPosition != snapPosition) {
                    // Snapped to a new card here
                    AddStepsDaysActivity.this.snapPosition = snapPosition;
                    // Snapping only follows a selection that already exists; with none, the
                    // position is just recorded. The bounds check guards against a position
                    // outside the list.
                    if(selectedUserDistance != null && AddStepsDaysActivity.this.snapPosition >= 0 && AddStepsDaysActivity.this.snapPosition < distances.size()) {
                        selectedUserDistance = distances.get(AddStepsDaysActivity.this.snapPosition);
                        refreshDayFragment();
                    }
                }
            }
        });
    }
    private void userDistanceClicked(UserDistance clickedUserDistance) {
        // Days are matched by label. Same label: close the fragment. Another card while one is
        // open: swap the fragment's day. Nothing selected: open the fragment.
        if(selectedUserDistance != null && selectedUserDistance.label.equals(clickedUserDistance.label)) { // Deselect
            selectedUserDistance = null;
            toggleDayFragment(false);
        } else if(selectedUserDistance != null) { // Select
            selectedUserDistance = clickedUserDistance;
            refreshDayFragment();
        } else { // Toggle show fragment and selected
            selectedUserDistance = clickedUserDistance;
            toggleDayFragment(true);
        }
    }
    private void toggleDayFragment(boolean display) {
        // The carousel is hidden during the layout change and shown again by the timer 350 ms
        // later.
        binding.recyclerView.setVisibility(View.INVISIBLE);
        countDownRecyclerView = new CountDownTimer(350, 350) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }.start();
        if(display) {
            // Adding happens only once; if a fragment already exists, showing again does nothing
            // to it.
            if(addStepsDayFragment == null) {
                // The container view must be in the hierarchy before the committed transaction
                // runs, because the fragment is added to its id.
                binding.contentContainer.addView(addStepsFragmentContainer);
                addStepsDayFragment = AddStepsDayFragment.newInstance(selectedUserDistance);
                getSupportFragmentManager().beginTransaction().add(R.id.addStepsFragmentContainer, addStepsDayFragment).commit();
            }
        } else {
            if(addStepsDayFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(addStepsDayFragment).commit();
                addStepsDayFragment = null;
                // The fragment is removed first and the container view after it, so the next show
                // rebuilds both.
                binding.contentContainer.removeView(addStepsFragmentContainer);
            }
        }
        binding.buttonCloseFragment.setVisibility(display ? View.VISIBLE : View.GONE);
        binding.addStepsContainer.setVisibility(display ? View.VISIBLE : View.GONE);
        binding.completedCountdownContainerContainer.setVisibility(display? View.GONE : View.VISIBLE);
        // After the next layout, resize the cards to the recycler view's new height
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the listener acts on only the first layout after this toggle.
                binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                userDistanceRecyclerAdapter.updateHeight(binding.recyclerView.getHeight());
                userDistanceRecyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshDayFragment() {
        // A fresh fragment for the newly selected day replaces the one in the container; a day
        // fragment must already be shown for the container id to exist.
        addStepsDayFragment = AddStepsDayFragment.newInstance(selectedUserDistance);
        getSupportFragmentManager().beginTransaction().replace(R.id.addStepsFragmentContainer, addStepsDayFragment).commit();
    }
}
