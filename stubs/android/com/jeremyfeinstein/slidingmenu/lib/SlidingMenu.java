// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu), which no registry serves. A small
// working replacement on AndroidX's DrawerLayout: attachToActivity() wraps the activity's content,
// the menu is the drawer, and toggle() opens and closes it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

public class SlidingMenu extends DrawerLayout {

    public static final int LEFT = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_NONE = 2;

    private View menu;
    private int gravity = Gravity.START;
    private int behindWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        addView(view, new LayoutParams(behindWidth, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
    }

    public void setMode(int mode) {
        gravity = mode == LEFT ? Gravity.START : Gravity.END;
        layoutMenu();
    }

    public void setBehindWidthRes(int resId) {
        behindWidth = getResources().getDimensionPixelSize(resId);
        layoutMenu();
    }

    /** With TOUCHMODE_NONE the menu can't be swiped open; toggle() still opens it. */
    public void setTouchModeAbove(int mode) {
        setDrawerLockMode(mode == TOUCHMODE_NONE ? LOCK_MODE_LOCKED_CLOSED : LOCK_MODE_UNLOCKED);
    }

    /** DrawerLayout shows its shadow by elevation; the shadow's width sets it. */
    public void setShadowWidthRes(int resId) {
        setDrawerElevation(getResources().getDimension(resId));
    }

    public void setShadowDrawable(int resId) {
        setDrawerShadow(resId, Gravity.START);
    }

    /** How much the content darkens while the menu is open, 0 to 1. */
    public void setFadeDegree(float degree) {
        setScrimColor(Color.argb(Math.round(degree * 255), 0, 0, 0));
    }

    /** Moves the activity's content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout above = new FrameLayout(activity);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        addView(above, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Opens the menu if it is shut, shuts it otherwise; at once, with no slide. */
    public void toggle() {
        if (isDrawerOpen(gravity)) {
            closeDrawer(gravity, false);
        } else {
            openDrawer(gravity, false);
        }
    }

    private void layoutMenu() {
        if (menu != null) {
            menu.setLayoutParams(new LayoutParams(behindWidth, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        }
    }
}
