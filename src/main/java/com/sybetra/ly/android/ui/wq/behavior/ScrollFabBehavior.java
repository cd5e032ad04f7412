/*
 * Hides a floating action button with a shrink-and-fade animation when a nested vertical scroll
 * moves the content by more than a few pixels one way, and grows it back in when the scroll moves
 * the other way. CoordinatorLayout first asks onStartNestedScroll whether to follow the scroll,
 * then calls onNestedScroll on each step, which chooses hide or show from the sign of dyConsumed.
 * mAnimState records which animation is running. It is set before an animation starts and reset in
 * that animation's end callback. isOrWillBeShown and isOrWillBeHidden combine it with the view's
 * visibility, so repeated scroll events never restart an animation already heading the same way.
 */
package com.sybetra.ly.android.ui.wq.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollFabBehavior extends FloatingActionButton.Behavior {

    /**
     * Values for mAnimState. The duration is in milliseconds and is shared by the hide and show
     * animations.
     */
    static final int ANIM_STATE_NONE = 0;
    static final int ANIM_STATE_HIDING = 1;
    static final int ANIM_STATE_SHOWING = 2;
    static final int SHOW_HIDE_ANIM_DURATION = 200;

    /**
     * Written by hide and show, and set back to ANIM_STATE_NONE in each animation's
     * onAnimationEnd.
     */
    int mAnimState = ANIM_STATE_NONE;

    public ScrollFabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull FloatingActionButton child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int nestedScrollAxes,
                                       int type) {
        // Accepts only when the axes value is exactly vertical, so a combined
        // vertical-and-horizontal value falls through to the parent behavior, which is passed
        // SCROLL_AXIS_NONE as its type argument.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, ViewCompat.SCROLL_AXIS_NONE);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull FloatingActionButton child,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // Uses a 5-pixel dead zone. For example, dyConsumed 12 on a visible button hides it,
        // dyConsumed -8 on a hidden button shows it, and anything from -5 to 5 changes nothing.
        // During a hide the view stays VISIBLE until the animation ends, so hide's own guard is
        // what stops a restart.
        if (dyConsumed > 5 && child.getVisibility() == View.VISIBLE) {
            hide(child);
        } else if (dyConsumed < -5 && child.getVisibility() != View.VISIBLE) {
            show(child);
        }
    }

    void hide(final View mView) {
        // Returns when the view is already invisible with no show running, or a hide is already in
        // progress.
        if (isOrWillBeHidden(mView)) {
            return;
        }
        // Cancelling first lets a running show's listener reset mAnimState to NONE before HIDING
        // is set below. In the other order, that late callback would overwrite HIDING.
        mView.animate().cancel();
        if (shouldAnimateVisibilityChange(mView)) {
            mAnimState = ANIM_STATE_HIDING;
            mView.animate().scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setDuration(SHOW_HIDE_ANIM_DURATION).setInterpolator(new FastOutLinearInInterpolator()).setListener(
                    new AnimatorListenerAdapter() {
                        // Set when a show cancels this hide, so onAnimationEnd does not make the
                        // view invisible after the show has taken over.
                        private boolean mCancelled;

                        public void onAnimationStart(Animator animator) {
                            mView.setVisibility(View.VISIBLE);
                            mCancelled = false;
                        }

                        public void onAnimationCancel(Animator animator) {
                            mCancelled = true;
                        }

                        public void onAnimationEnd(Animator animator) {
                            mAnimState = ANIM_STATE_NONE;
                            if (!mCancelled) {
                                // 4 is View.INVISIBLE, so the button keeps its layout space.
                                mView.setVisibility(4);
                            }
                        }
                    });
        } else {
            // Without animation the view goes straight to invisible and mAnimState is left
            // unchanged.
            mView.setVisibility(4);
        }
    }

    private boolean shouldAnimateVisibilityChange(View view) {
        // Animates only after the view has been laid out and when it is not drawn in the layout
        // editor.
        return ViewCompat.isLaidOut(view) && !view.isInEditMode();
    }

    void show(final View mView) {
        if (isOrWillBeShown(mView)) {
            return;
        }

        mView.animate().cancel();
        if (shouldAnimateVisibilityChange(mView)) {
            mAnimState = ANIM_STATE_SHOWING;
            // 0 is View.VISIBLE. A hidden view starts from zero scale and alpha. A still-visible
            // view, such as one whose hide was just cancelled, grows back from its current partial
            // size.
            if (mView.getVisibility() != 0) {
                mView.setAlpha(0.0F);
                mView.setScaleY(0.0F);
                mView.setScaleX(0.0F);
            }
            mView.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setDuration(SHOW_HIDE_ANIM_DURATION).setInterpolator(new LinearOutSlowInInterpolator()).setListener(
                    new AnimatorListenerAdapter() {
                        public void onAnimationStart(Animator animator) {
                            mView.setVisibility(View.VISIBLE);
                        }

                        public void onAnimationEnd(Animator animator) {
                            mAnimState = ANIM_STATE_NONE;
                        }
                    });
        } else {
            // Restores full alpha and scale, which a completed hide animation left at 0.
            mView.setVisibility(View.VISIBLE);
            mView.setAlpha(1.0F);
            mView.setScaleY(1.0F);
            mView.setScaleX(1.0F);
        }

    }

    /**
     * An invisible view counts as shown only while a show animation runs. A visible view counts as
     * shown unless a hide animation runs.
     */
    boolean isOrWillBeShown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return mAnimState == ANIM_STATE_SHOWING;
        }

        if (mAnimState != ANIM_STATE_HIDING) {
            return true;
        }
        return false;
    }

    /**
     * Mirrors isOrWillBeShown. A visible view counts as hidden only while hiding. An invisible
     * view counts as hidden unless a show is running.
     */
    boolean isOrWillBeHidden(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return mAnimState == ANIM_STATE_HIDING;
        }

        if (mAnimState != ANIM_STATE_SHOWING) {
            return true;
        }
        return false;
    }


}
