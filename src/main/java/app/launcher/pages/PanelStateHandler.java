package app.launcher.pages;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.utils.CustomViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import common.QuoteStore;

/**
 * Keeps the overlay, pager paging and panel touch in step with the sliding panel state.
 */
public final class PanelStateHandler {

    public final Launcher launcher;
    public final RelativeLayout overlay;

    public PanelStateHandler(Launcher launcher, RelativeLayout overlay) {
        this.launcher = launcher;
        this.overlay = overlay;
    }

    public final void applyPanelState(slidingpanel.SlidingPanelState state) {
        // Only collapsed and expanded change anything; every other state leaves views as they are.
        boolean equals = state.equals(slidingpanel.SlidingPanelState.COLLAPSED);
        View overlay = this.overlay;
        Launcher launcher = this.launcher;
        // Collapsed shows the clickable overlay (visibility 0, visible) and re-enables paging and
        // panel touch.
        if (equals) {
            launcher.panelContent.setAlpha(0.0f);
            overlay.setAlpha(1.0f);
            overlay.setClickable(true);
            overlay.setVisibility(0);
            launcher.panelOffset = 0.0f;
            if (QuoteStore.activePage != null) {
                CustomViewPager customViewPager = Launcher.instance.viewPager;
                if (customViewPager != null) {
                    customViewPager.setPagingEnabled(true);
                }
            }
            SlidingUpPanelLayout slidingUpPanelLayout = launcher.slidingPanel;
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.setTouchEnabled(true);
            }
        } else if (state.equals(slidingpanel.SlidingPanelState.EXPANDED)) {
            launcher.panelContent.setAlpha(1.0f);
            overlay.setVisibility(8);
            overlay.setAlpha(0.0f);
            overlay.setClickable(false);
            launcher.panelOffset = 1.0f;
            // Paging is changed only while a page is active and the pager exists.
            if (QuoteStore.activePage != null) {
                CustomViewPager customViewPager = Launcher.instance.viewPager;
                if (customViewPager != null) {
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
