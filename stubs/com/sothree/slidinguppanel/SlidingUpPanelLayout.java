// Small working replacement for the slidinguppanel library's SlidingUpPanelLayout (its
// support-library dependencies are not served here), written from this project's callers.
// Child 0 is the main content; child 1 is the panel, of which panelHeight shows when collapsed.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState { EXPANDED, COLLAPSED, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState state = PanelState.COLLAPSED;
    private int panelHeight;
    private float slideOffset;
    private boolean touchEnabled = true;
    private float downY;
    private float downOffset;
    private boolean dragging;
    private final int touchSlop;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    /** The panel draws no shadow here. */
    public void setShadowHeight(int height) {
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public PanelState getPanelState() {
        return state;
    }

    /**
     * This stub silently ignores null or DRAGGING, whereas the library's setPanelState throws
     * IllegalArgumentException for either. Other states jump straight to their end offset here
     * instead of animating there as the library does.
     */
    public void setPanelState(PanelState newState) {
        if (newState == null || newState == PanelState.DRAGGING) {
            return;
        }
        moveTo(newState == PanelState.EXPANDED ? 1f : 0f);
        setState(newState);
    }

    private void setState(PanelState newState) {
        PanelState previous = state;
        if (previous == newState) {
            return;
        }
        state = newState;
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelStateChanged(getPanel(), previous, newState);
        }
    }

    private void moveTo(float offset) {
        slideOffset = Math.max(0f, Math.min(1f, offset));
        requestLayout();
        View panel = getPanel();
        if (panel != null) {
            panel.setTranslationY(0);
            layoutPanel(panel);
        }
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelSlide(panel, slideOffset);
        }
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int slideRange() {
        return Math.max(1, getMeasuredHeight() - panelHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            int childHeight = i == 0 ? height - panelHeight : height;
            getChildAt(i).measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel != null) {
            layoutPanel(panel);
        }
    }

    private void layoutPanel(View panel) {
        int top = (int) (getMeasuredHeight() - panelHeight - slideOffset * slideRange());
        panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
    }

    /**
     * With touch off the panel is the only surface: a touch goes to the panel alone, never to the
     * main child under it, and what the panel leaves goes on to this layout's parent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View panel = getPanel();
        if (touchEnabled || panel == null) {
            return super.dispatchTouchEvent(event);
        }
        event.offsetLocation(-panel.getLeft(), -panel.getTop());
        boolean handled = panel.dispatchTouchEvent(event);
        event.offsetLocation(panel.getLeft(), panel.getTop());
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View panel = getPanel();
        if (!touchEnabled || panel == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downOffset = slideOffset;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                boolean onPanel = downY >= panel.getTop();
                dragging = onPanel && Math.abs(event.getY() - downY) > touchSlop;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || getPanel() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downOffset = slideOffset;
                return downY >= getPanel().getTop();
            case MotionEvent.ACTION_MOVE:
                setState(PanelState.DRAGGING);
                moveTo(downOffset + (downY - event.getY()) / slideRange());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release this stub settles on slide offset alone, at half way. The library's
                // release also weighs fling velocity and the anchor point.
                setPanelState(slideOffset > 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED);
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
