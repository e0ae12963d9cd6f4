package com.garvatro.citibike.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * FrameLayout that passes each event reaching its intercept step to an optional listener, without
 * changing whether it intercepts.
 */
public class InterceptableFrameLayout extends FrameLayout {

    public InterceptableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnInterceptTouchEventListener onInterceptTouchEventListener;

    /**
     * The void return lets a listener only watch events; it cannot claim them.
     */
    public interface OnInterceptTouchEventListener {
        void onInterceptTouchEvent(MotionEvent event);
    }

    /**
     * The listener sees the event first, and the result always comes from FrameLayout's own logic.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (onInterceptTouchEventListener != null) {
            onInterceptTouchEventListener.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Passing null stops the reports.
     */
    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener onInterceptTouchEventListener) {
        this.onInterceptTouchEventListener = onInterceptTouchEventListener;
    }

}
