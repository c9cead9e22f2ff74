/*
 * Holds per-child layout settings for a coordinator-style layout: gravity, anchor, keyline, inset
 * edges, touch-blocking flags and an optional LayoutBehavior. The attribute constructor reads
 * these from LayoutAttrs.CHILD_LAYOUT and, when a behavior class name is given, resolves it to a
 * full name and builds the behavior by reflection. Constructors are cached per thread in
 * CoordinatorLayout.sConstructors. setBehavior and the attribute constructor both call onAttached
 * on a new behavior, and setBehavior calls onDetached on the one it replaces.
 */
package app.layout.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import attrs.LayoutAttrs;
import util.Geometry;

public final class BehaviorLayoutParams extends ViewGroup.MarginLayoutParams {

    public LayoutBehavior behavior;

    public boolean behaviorSet = false;

    public int gravity = 0;

    public int anchorGravity = 0;

    public int keyline = -1;

    public int anchorId = -1;

    public int insetEdge = 0;

    public int dodgeInsetEdges = 0;

    public boolean blocksTouch;
    public boolean blocksNested;
    public int offsetY;
    public int offsetX;
    public boolean overlapPending;
    public final Rect insetsRect = new Rect();
    public View anchorView;
    public View dodgeView;
    public boolean anchorAttached;

    public BehaviorLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
    }

    /**
     * Type 0 reports the touch flag and 1 the nested flag; any other type returns false.
     */
    public final boolean didBlockInteraction(int type) {
        switch(type) {
            case 0:
                return this.blocksTouch;
            case 1:
                return this.blocksNested;
            default:
                return false;
        }
    }

    public final void setBehavior(LayoutBehavior behavior) {
        // Passing the same instance fires no callbacks. Passing null detaches the old behavior,
        // clears it and still sets behaviorSet to true.
        if (this.behavior != behavior) {
            if (this.behavior != null) {
                this.behavior.onDetached();
            }

            this.behavior = behavior;
            this.behaviorSet = true;
            if (behavior != null) {
                behavior.onAttached(this);
            }

        }
    }

    public BehaviorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, LayoutAttrs.CHILD_LAYOUT);
        // The indices are positions within LayoutAttrs.CHILD_LAYOUT; keyline and anchorId default
        // to -1 when unset.
        this.gravity = a.getInteger(0, 0);
        this.anchorId = a.getResourceId(1, -1);
        this.anchorGravity = a.getInteger(2, 0);
        this.keyline = a.getInteger(6, -1);
        this.insetEdge = a.getInt(5, 0);
        this.dodgeInsetEdges = a.getInt(4, 0);
        // True whenever the attribute exists, even if its value is empty, in which case behavior
        // stays null.
        this.behaviorSet = a.hasValue(3);
        String value;
        String widgetPackage;
        Class behaviorClass;
        if (this.behaviorSet) {
            value = a.getString(3);
            ThreadLocal<Map<String, Constructor<LayoutBehavior>>> constructorCache = CoordinatorLayout.sConstructors;
            if (TextUtils.isEmpty(value)) {
                this.behavior = null;
            } else {
                // a leading dot means the class is relative to the app package,
                // a bare name is resolved against the widget package
                if (value.startsWith(".")) value = context.getPackageName() + value;
                else if (value.indexOf(46) < 0) {
                    widgetPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(widgetPackage))
                        value = widgetPackage + '.' + value;
                }

                try {
                    // The map is created lazily, once per thread, and keyed by the fully resolved
                    // class name.
                    Map<String, Constructor<LayoutBehavior>> constructors = (Map) constructorCache.get();
                    if (constructors == null) {
                        constructors = new HashMap<>();
                        constructorCache.set(constructors);
                    }

                    Constructor<LayoutBehavior> constructor = constructors.get(value);
                    if (constructor == null) {
                        // Passing false for initialize loads the class without running its static
                        // initializers until it is instantiated.
                        behaviorClass = Class.forName(value, false, context.getClassLoader());
                        constructor = behaviorClass.getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        constructors.put(value, constructor);
                    }

                    // Only the constructor is cached, so each set of params gets its own new
                    // behavior instance.
                    this.behavior = constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // A missing class, a missing constructor or an exception thrown inside the
                    // constructor all surface here, wrapped with the resolved name.
                    throw new RuntimeException(Geometry.concat("Could not inflate Behavior subclass ", value), e);
                }
            }
        }
        // Recycled only after every attribute, including the behavior name, has been read.
        a.recycle();
        // Runs only for a behavior inflated above; an empty name leaves nothing to attach.
        if (this.behavior != null) this.behavior.onAttached(this);

    }

    public BehaviorLayoutParams(BehaviorLayoutParams p) {
        // Only the base margin and size fields are copied; behavior, gravity, anchor and the other
        // fields of this class start at their defaults.
        super(p);
    }

    public BehaviorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    public BehaviorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }
}
