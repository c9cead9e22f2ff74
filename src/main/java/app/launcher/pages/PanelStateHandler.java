/*
 * Keeps the launcher in step with the sliding all-apps panel. During a slide, the offset is copied
 * to launcher.panelOffset and to the all-apps alpha. When the panel settles, applyPanelState snaps
 * everything to one of two end states. Collapsed shows the clickable overlay, hides all apps, and
 * re-enables pager paging and panel touch; expanded does the reverse. Any other state, such as
 * DRAGGING or ANCHORED, changes nothing.
 */
package app.launcher.pages;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.utils.CustomViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import common.Globals;

public final class PanelStateHandler implements SlidingUpPanelLayout.PanelSlideListener {

    public final Launcher launcher;
    public final RelativeLayout overlay;

    public PanelStateHandler(Launcher launcher, RelativeLayout overlay) {
        this.launcher = launcher;
        this.overlay = overlay;
    }

    @Override
    public final void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        applyPanelState(newState);
    }

    /** While the panel moves, the all-apps layer fades in with the slide offset. */
    @Override
    public final void onPanelSlide(View panel, float slideOffset) {
        // The slide offset runs from 0 when collapsed to 1 when expanded, so at 0.5 the all-apps
        // layer is half transparent.
        launcher.panelOffset = slideOffset;
        launcher.allAppsLayout.setAlpha(slideOffset);
    }

    public final void applyPanelState(SlidingUpPanelLayout.PanelState state) {
        // state must be non-null, because equals is called on it.
        boolean equals = state.equals(SlidingUpPanelLayout.PanelState.COLLAPSED);
        View overlay = this.overlay;
        Launcher launcher = this.launcher;
        if (equals) {
            launcher.allAppsLayout.setAlpha(0.0f);
            overlay.setAlpha(1.0f);
            overlay.setClickable(true);
            // 0 is View.VISIBLE.
            overlay.setVisibility(0);
            launcher.panelOffset = 0.0f;
            if (Globals.layoutConfig != null) {
                CustomViewPager customViewPager = Globals.layoutConfig.pager;
                if (customViewPager != null) {
                    customViewPager.setPagingEnabled(true);
                }
            }
            // A null slidingPanel is skipped, which leaves its touch setting as it was.
            SlidingUpPanelLayout slidingUpPanelLayout = launcher.slidingPanel;
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.setTouchEnabled(true);
            }
        } else if (state.equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            launcher.allAppsLayout.setAlpha(1.0f);
            // 8 is View.GONE, so the overlay takes no space and receives no touches while all apps
            // is open.
            overlay.setVisibility(8);
            overlay.setAlpha(0.0f);
            overlay.setClickable(false);
            launcher.panelOffset = 1.0f;
            // Paging is changed only once the layout config and its pager exist.
            if (Globals.layoutConfig != null) {
                CustomViewPager customViewPager = Globals.layoutConfig.pager;
                if (customViewPager != null) {
                    // Paging is switched off so that horizontal swipes over the open drawer do not
                    // turn the home pages.
                    customViewPager.setPagingEnabled(false);
                }
            }
            SlidingUpPanelLayout slidingUpPanelLayout = launcher.slidingPanel;
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.setTouchEnabled(false);
            }
        }
    }
}
