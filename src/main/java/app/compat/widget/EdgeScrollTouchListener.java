/*
 * Touch listener that auto-scrolls a DropDownListView while the finger rests near one of its
 * edges. Each down or move event runs computeAxisScroll for both axes, which turns the distance
 * into the edge zone into a signed velocity and stores it in the shared AutoScrollState. If
 * canScrollInDirection allows, it then starts a ScrollAnimationRunnable, either at once or after
 * the tap timeout. Up and cancel events go to requestStop. The listener never consumes events and
 * does nothing unless enabled is set.
 */
package app.compat.widget;

import app.task.ScrollAnimationRunnable;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import app.widget.DropDownListView;

public final class EdgeScrollTouchListener implements View.OnTouchListener
{
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    public final ListView listView;
    public final AutoScrollState scrollState;
    public final AccelerateInterpolator interpolator;
    public final int edgeType;
    public final int delayMillis;
    /**
     * Per-axis arrays indexed 0 for x and 1 for y; the constructor gives both axes the same value.
     */
    public final float[] relativeVelocity;
    public final float[] maxVelocity;
    public final float[] minVelocity;
    public final float[] minVelocityEdge;
    public final float[] maxVelocityEdge;
    /**
     * scrolling and animating are both set when a scroll starts. handlingTouch records that this
     * gesture's first start has already happened. active is set on every down event.
     */
    public boolean active;
    public boolean scrolling;
    public boolean animating;
    public boolean handlingTouch;
    public ScrollAnimationRunnable scroller;
    public boolean enabled;
    public final DropDownListView host;

    /**
     * Limits value to [min, max]; NaN passes through unchanged because both comparisons are false.
     */
    public static float clamp(float value, float min, float max)
    {
        if (value > max)
        {
            return max;
        }
        if (value < min)
        {
            return min;
        }
        return value;
    }

    public EdgeScrollTouchListener(DropDownListView host)
    {
        AutoScrollState state = new AutoScrollState();
        state.startTime = Long.MIN_VALUE;
        state.lastTime = -1L;
        state.deltaTime = 0L;
        scrollState = state;
        interpolator = new AccelerateInterpolator();
        relativeVelocity = new float[]{0.0f, 0.0f};
        maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        minVelocity = new float[]{0.0f, 0.0f};
        minVelocityEdge = new float[]{0.0f, 0.0f};
        maxVelocityEdge = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};

        listView = host;
        float[] maxEdge = maxVelocityEdge;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Edge velocities scale with screen density. At density 2.0, 1575 × 2 + 0.5 truncates to
        // 3150, which divided by 1000 gives a maximum of 3.15. The 315 figure likewise gives 630
        // and a minimum of 0.63.
        float scaledMax = (int) (density * 1575.0f + 0.5f);
        maxEdge[0] = scaledMax / 1000.0f;
        maxEdge[1] = scaledMax / 1000.0f;

        float[] minEdge = minVelocityEdge;
        float scaledMin = (int) (density * 315.0f + 0.5f);
        minEdge[0] = scaledMin / 1000.0f;
        minEdge[1] = scaledMin / 1000.0f;

        // edgeType 1 selects the linear edge ramp in computeEdgeValue, which also keeps full
        // strength outside the view while already scrolling.
        edgeType = 1;
        maxVelocity[0] = Float.MAX_VALUE;
        maxVelocity[1] = Float.MAX_VALUE;
        // The edge zone is 20% of the view's size on each axis, with no cap because maxVelocity
        // stays at Float.MAX_VALUE.
        relativeVelocity[0] = 0.2f;
        relativeVelocity[1] = 0.2f;
        minVelocity[0] = 0.001f;
        minVelocity[1] = 0.001f;
        // The first auto-scroll of a gesture is posted with a delay of one tap timeout.
        delayMillis = TAP_TIMEOUT;
        scrollState.rampUpMillis = 500;
        scrollState.rampDownMillis = 500;
        this.host = host;
    }

    /**
     * Combines the leading and trailing edge strengths into a signed direction, eases it with the
     * accelerate interpolator (t squared), and scales it by the list size. Example on y: a view
     * height of 1000 gives a 200 zone. A touch at 50 gives leading 0.75 and trailing 0, so the
     * direction is -0.75, eased to -0.5625. With a list height of 1000 the speed is 0.001 × 1000 ×
     * 0.5625 = 0.5625, which is raised to the minimum edge velocity, so the result is negative,
     * toward the top.
     */
    public final float computeAxisScroll(int axis, float touchPos, float dimension, float listDimension)
    {
        float edgeStart = clamp(relativeVelocity[axis] * dimension, 0.0f, maxVelocity[axis]);
        float leadingProximity = computeEdgeValue(touchPos, edgeStart);
        // Subtracting the leading strength makes the result positive near the far edge and
        // negative near the near edge; equal strengths cancel to 0. For example, a touch at 950 of
        // 1000 gives +0.75.
        float trailingProximity = computeEdgeValue(dimension - touchPos, edgeStart) - leadingProximity;
        float direction;
        if (trailingProximity < 0.0f)
        {
            direction = interpolator.getInterpolation(-trailingProximity);
            direction = clamp(-direction, -1.0f, 1.0f);
        }
        else if (trailingProximity > 0.0f)
        {
            direction = interpolator.getInterpolation(trailingProximity);
            direction = clamp(direction, -1.0f, 1.0f);
        }
        else
        {
            direction = 0.0f;
        }
        // A zero direction returns 0 here, before the minimum velocity could turn it into a
        // scroll.
        if (direction == 0.0f)
        {
            return 0.0f;
        }
        float velocity = minVelocity[axis];
        float edgeVelocity = minVelocityEdge[axis];
        float maxEdge = maxVelocityEdge[axis];
        float scrollVelocity = velocity * listDimension;
        // The magnitude is clamped between the density-scaled minimum and maximum, and the sign is
        // then reapplied, so any nonzero direction yields at least the minimum speed.
        if (direction > 0.0f)
        {
            return clamp(scrollVelocity * direction, edgeVelocity, maxEdge);
        }
        return -clamp(scrollVelocity * (-direction), edgeVelocity, maxEdge);
    }

    /**
     * Edge strength for a distance from an edge. Inside the zone it falls linearly from 1 at the
     * edge to 0 at edgeStart; for example, 50 into a 200 zone gives 0.75. A negative distance (the
     * finger outside the view) gives 1 for type 1 only while already scrolling; type 2 instead
     * grows with the distance outside, so -100 with a 200 zone gives 0.5. A zero-width zone always
     * gives 0.
     */
    public final float computeEdgeValue(float touchPos, float edgeStart)
    {
        if (edgeStart != 0.0f)
        {
            if (edgeType == 0 || edgeType == 1)
            {
                if (touchPos < edgeStart)
                {
                    if (touchPos >= 0.0f)
                    {
                        return 1.0f - touchPos / edgeStart;
                    }
                    if (scrolling && edgeType == 1)
                    {
                        return 1.0f;
                    }
                }
            }
            else if (edgeType == 2 && touchPos < 0.0f)
            {
                return touchPos / (-edgeStart);
            }
        }
        return 0.0f;
    }

    /**
     * While the scroll runnable is animating, only scrolling is cleared. Otherwise the ramp-down
     * is timed from now, with the time since startTime held within 0..rampDownMillis; for example,
     * 800 ms since start with a 500 ms ramp gives 500.
     */
    public final void requestStop()
    {
        if (animating)
        {
            scrolling = false;
        }
        else
        {
            AutoScrollState state = scrollState;
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            int timeSinceStart = (int) (currentTime - state.startTime);
            int rampDown = state.rampDownMillis;
            int elapsed;
            if (timeSinceStart > rampDown)
            {
                elapsed = rampDown;
            }
            else if (timeSinceStart < 0)
            {
                elapsed = 0;
            }
            else
            {
                elapsed = timeSinceStart;
            }
            state.elapsed = elapsed;
            state.delta = state.computeDelta(currentTime);
            state.lastTime = currentTime;
        }
    }

    /**
     * Only the sign of deltaY matters. A deltaY of 0 gives 0/0 = NaN, whose int cast is 0, so no
     * scroll is allowed; an empty list also returns false. Down is possible while rows lie past
     * the last visible one or the last child reaches below the list. Up is possible while the
     * first visible position is above 0 or the first child's top is above the list.
     */
    public final boolean canScrollInDirection()
    {
        AutoScrollState state = scrollState;
        float deltaY = state.deltaY;
        int direction = (int) (deltaY / Math.abs(deltaY));
        float deltaX = state.deltaX;
        float absDeltaX = Math.abs(deltaX);

        DropDownListView view = host;
        int count = view.getCount();
        boolean canScroll = false;
        if (direction != 0 && count != 0)
        {
            int childCount = view.getChildCount();
            int firstVisible = view.getFirstVisiblePosition();
            if (direction <= 0)
            {
                if (direction >= 0)
                {
                    return false;
                }
                if (firstVisible > 0 || view.getChildAt(0).getTop() < 0)
                {
                    canScroll = true;
                }
            }
            else
            {
                if (firstVisible + childCount < count)
                {
                    return true;
                }
                View lastChild = view.getChildAt(childCount - 1);
                if (lastChild.getBottom() > view.getHeight())
                {
                    canScroll = true;
                }
            }
        }
        return canScroll;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        if (enabled)
        {
            int action = event.getActionMasked();
            switch (action)
            {
                // ACTION_DOWN resets the gesture flags and has no break, so it continues into the
                // ACTION_MOVE handling and the first touch is measured too.
                case MotionEvent.ACTION_DOWN:
                    active = true;
                    handlingTouch = false;
                case MotionEvent.ACTION_MOVE:
                    // The touch position is measured against the touched view's size, but the
                    // velocity scales with listView's size.
                    float deltaX = computeAxisScroll(0, event.getX(), view.getWidth(), listView.getWidth());
                    float deltaY = computeAxisScroll(1, event.getY(), view.getHeight(), listView.getHeight());
                    AutoScrollState state = scrollState;
                    state.deltaX = deltaX;
                    state.deltaY = deltaY;
                    // A scroll is started only while scrolling is false; later moves just refresh
                    // the deltas in the shared state.
                    if (!scrolling && canScrollInDirection())
                    {
                        if (scroller == null)
                        {
                            scroller = new ScrollAnimationRunnable(1, this);
                        }
                        scrolling = true;
                        animating = true;
                        // The first start in a gesture is posted after delayMillis; once
                        // handlingTouch is set, restarts within the same gesture run at once.
                        if (handlingTouch || delayMillis <= 0)
                        {
                            scroller.run();
                        }
                        else
                        {
                            listView.postOnAnimationDelayed(scroller, delayMillis);
                        }
                        handlingTouch = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    requestStop();
            }
        }
        // Returning false leaves every event to the list's own touch handling.
        return false;
    }
}
