/*
 * Hosts the profile screen: a header with the user's name and avatar over a blurred copy of it,
 * four tab buttons, and a child container that shows one page at a time. onActivityCreated fills
 * the header, wires the buttons and loads startPage. Each button calls loadFragment, which skips
 * the page already shown, updates the button icons and currentPage, then swaps in a new instance
 * of the page's fragment. setStartPage must be called before onActivityCreated to change the first
 * page.
 */
package com.zalmebex.btc.sectionProfile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.databinding.FragmentProfileBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.ImageHelper;
import com.zalmebex.btc.support.Logger;
import com.zalmebex.btc.ui.FastBlur;

public class ProfileFragment extends BTCFragment {
    private FragmentProfileBinding binding;

    /**
     * Defaults to ACTIVITY if setStartPage is never called.
     */
    private Page startPage = Page.ACTIVITY;
    /**
     * Null until the first loadFragment, so the first call never matches and always loads a page.
     */
    private Page currentPage;
    private BTCFragment currentFragment;

    private boolean finished = false;

    public enum Page {
        ACTIVITY, ACHIEVEMENTS, GRAPH, NEWS
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // As in the child pages, nothing is built if the shared main state is incomplete; the host
        // is rebooted instead.
        if (MainControlObject.notComplete()) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).reboot();
            }
            return;
        }

        //
        // Configure UI
        //

        displayUser();
        prepareButtons();
        loadFragment(startPage);

        // Hides the achievements tab for distance-mode sites. This runs after the start page has
        // loaded, so a start page of ACHIEVEMENTS is still shown.
        if (MainControlObject.challenge.distanceModeSite()) {
            binding.buttonAchievements.setVisibility(View.GONE);
        }
    }

    public void setStartPage(Page page) {
        startPage = page;
    }

    //
    // Display
    //

    private void displayUser() {
        binding.textViewName.setText(MainControlObject.user.name);

        // The avatar is requested as a 111dp square converted to pixels, and the same size drives
        // the circular crop.
        final int sizePx = (int) DrawHelper.dpToPixels(getActivity(), 111);

        try {
            // Load user image
            VolleySingleton.getInstance(getActivity()).getImageLoader().get(MainControlObject.user.avatarMain, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (getView() == null) {
                        return;
                    }

                    if (response.getBitmap() == null) {
                        return;
                    }

                    binding.avatar.setImageBitmap(ImageHelper.sliceBitmapCircular(response.getBitmap(), sizePx));
                    // The blurred background is made from the full bitmap, not the circular slice.
                    blur(response.getBitmap(), binding.avatarBackground);
                }
            }, sizePx, sizePx);
        } catch (Exception e) {
            // Any exception thrown during the get call is logged, and the header keeps just the
            // name.
            Logger.error(e);
        }
    }

    private void prepareButtons() {
        binding.buttonActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(Page.ACTIVITY);
            }
        });
        binding.buttonAchievements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(Page.ACHIEVEMENTS);
            }
        });
        binding.buttonGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(Page.GRAPH);
            }
        });
        binding.buttonNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(Page.NEWS);
            }
        });
    }

    private void loadFragment(final Page page) {
        // Tapping the tab already shown does nothing, so its child fragment and loaded data are
        // kept.
        if (page == currentPage) return;

        updatePage(page);

        switch (page) {
            case ACTIVITY:
                currentFragment = new RecentActivityFragment();
                break;
            case ACHIEVEMENTS:
                currentFragment = new AchievementsFragment();
                break;
            case GRAPH:
                currentFragment = new GraphFragment();
                break;
            case NEWS:
                currentFragment = new NewsFragment();
                break;
        }

        // replace removes the previous child from the container. commit is asynchronous, so the
        // new page appears once the transaction runs.
        getChildFragmentManager().beginTransaction().replace(R.id.fragmentProfileContainer, currentFragment).commit();
    }


    private void updatePage(Page page) {
        // Exactly one button shows its "on" icon: the one matching page.
        binding.buttonActivity.setImageResource(page == Page.ACTIVITY ? R.drawable.button_profile_activity_on : R.drawable.button_profile_activity_off);
        binding.buttonAchievements.setImageResource(page == Page.ACHIEVEMENTS ? R.drawable.button_profile_achievements_on : R.drawable.button_profile_achievements_off);
        binding.buttonGraph.setImageResource(page == Page.GRAPH ? R.drawable.button_profile_graph_on : R.drawable.button_profile_graph_off);
        binding.buttonNews.setImageResource(page == Page.NEWS ? R.drawable.button_profile_news_on : R.drawable.button_profile_news_off);

        currentPage = page;
    }

    private void blur(Bitmap bkg, ImageView view) {
        // The bitmap is shrunk by scaleFactor before blurring; a 333x333 avatar gives a 111x111
        // overlay, and radius 5 is applied at that reduced size.
        float scaleFactor = 3;
        float radius = 5;

        Bitmap overlay = Bitmap.createBitmap((int) (bkg.getWidth() / scaleFactor), (int) (bkg.getHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Shifts the drawing up and left by the view's position divided by scaleFactor; a view at
        // left 30 moves it 10 overlay pixels left.
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // FILTER_BITMAP_FLAG smooths the downscale with bilinear filtering.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);

        overlay = FastBlur.doBlur(overlay, (int) radius, true);

        // The view receives the reduced-size blurred bitmap wrapped as a drawable.
        view.setImageDrawable(new BitmapDrawable(getResources(), overlay));
    }
}
