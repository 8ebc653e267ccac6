package mx.com.zenlezo.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Timeline of one day: the hour labels go down the left side, one per hour from getStartHour to
 * getEndHour inclusive, and each event view is laid out to their right, from the top of its start
 * minute to its end minute.
 */
public class DayView extends ViewGroup {
    private static final int START_HOUR = 0;
    private static final int END_HOUR = 23;
    private static final int HOUR_HEIGHT_DP = 60;
    private static final int LABEL_MARGIN_DP = 8;

    private List<View> hourLabelViews = new ArrayList<>();
    private List<View> eventViews = new ArrayList<>();
    private List<EventTimeRange> eventTimes = new ArrayList<>();

    private int hourHeight;
    private int labelMargin;
    private int labelWidth;
    private int gridTop;

    public DayView(Context context) {
        super(context);
        init();
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        hourHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HOUR_HEIGHT_DP, getResources().getDisplayMetrics());
        labelMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LABEL_MARGIN_DP, getResources().getDisplayMetrics());
    }

    public int getStartHour() {
        return START_HOUR;
    }

    public int getEndHour() {
        return END_HOUR;
    }

    /**
     * Replaces the hour labels. The first view is the label of getStartHour.
     */
    public void setHourLabelViews(List<View> views) {
        for (View view : hourLabelViews) {
            removeView(view);
        }
        hourLabelViews = new ArrayList<>(views);
        for (View view : hourLabelViews) {
            addView(view);
        }
    }

    /**
     * Detaches the current event views and returns them so they can be reused, or null when there
     * are none.
     */
    public List<View> removeEventViews() {
        if (eventViews.isEmpty()) {
            return null;
        }
        List<View> removed = eventViews;
        for (View view : removed) {
            removeView(view);
        }
        eventViews = new ArrayList<>();
        eventTimes = new ArrayList<>();
        return removed;
    }

    /**
     * Replaces the event views; times.get(i) places views.get(i). Null lists leave the day empty.
     */
    public void setEventViews(List<View> views, List<EventTimeRange> times) {
        removeEventViews();
        if (views == null || times == null) {
            requestLayout();
            return;
        }
        eventViews = new ArrayList<>(views);
        eventTimes = new ArrayList<>(times);
        for (View view : eventViews) {
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());

        labelWidth = 0;
        int labelHeight = 0;
        for (View label : hourLabelViews) {
            label.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            labelWidth = Math.max(labelWidth, label.getMeasuredWidth());
            labelHeight = Math.max(labelHeight, label.getMeasuredHeight());
        }
        // Labels are centred on their hour line, so the grid starts half a label down.
        gridTop = labelHeight / 2;

        int eventWidth = Math.max(0, contentWidth - labelWidth - labelMargin);
        for (int i = 0; i < eventViews.size(); i++) {
            EventTimeRange range = eventTimes.get(i);
            int height = Math.max(0, minuteToY(range.getEndMinute()) - minuteToY(range.getStartMinute()));
            eventViews.get(i).measure(MeasureSpec.makeMeasureSpec(eventWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }

        int height = getPaddingTop() + gridTop + (END_HOUR - START_HOUR + 1) * hourHeight + gridTop + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + gridTop;

        for (int i = 0; i < hourLabelViews.size(); i++) {
            View label = hourLabelViews.get(i);
            int labelTop = top + i * hourHeight - label.getMeasuredHeight() / 2;
            int labelLeft = left + labelWidth - label.getMeasuredWidth();
            label.layout(labelLeft, labelTop, labelLeft + label.getMeasuredWidth(), labelTop + label.getMeasuredHeight());
        }

        int eventLeft = left + labelWidth + labelMargin;
        for (int i = 0; i < eventViews.size(); i++) {
            View event = eventViews.get(i);
            int eventTop = top + minuteToY(eventTimes.get(i).getStartMinute());
            event.layout(eventLeft, eventTop, eventLeft + event.getMeasuredWidth(), eventTop + event.getMeasuredHeight());
        }
    }

    /**
     * Offset from the start-hour line, clamped to the shown hours.
     */
    private int minuteToY(int minute) {
        int minutes = Math.max(0, Math.min(minute - START_HOUR * 60, (END_HOUR - START_HOUR + 1) * 60));
        return minutes * hourHeight / 60;
    }

    /**
     * Start and end of an event in minutes since midnight.
     */
    public static class EventTimeRange {
        private int startMinute;
        private int endMinute;

        public EventTimeRange(int startMinute, int endMinute) {
            this.startMinute = startMinute;
            this.endMinute = endMinute;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public int getEndMinute() {
            return endMinute;
        }
    }
}
