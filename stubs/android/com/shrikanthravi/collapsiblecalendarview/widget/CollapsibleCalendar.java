// Stand-in for com.shrikanthravi:collapsiblecalendarview (not served here): a plain month calendar that reports the day chosen.
package com.shrikanthravi.collapsiblecalendarview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shrikanthravi.collapsiblecalendarview.data.Day;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CollapsibleCalendar extends LinearLayout {

    /**
     * In this stub only onItemClick, onDaySelect, onDayChanged and onMonthChange are ever called,
     * and onClickListener, onDataUpdate and onWeekChange never fire. The library's widget can
     * collapse to a single week and reports week steps through onWeekChange, but this stub always
     * shows the whole month.
     */
    public interface CalendarListener {
        void onDaySelect();

        void onItemClick(View v);

        void onClickListener();

        void onDataUpdate();

        void onMonthChange();

        void onWeekChange(int position);

        void onDayChanged();
    }

    private static final int SELECTED_COLOR = 0xFF3F51B5;

    /** First day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final LinearLayout grid;
    private Day selected;
    private CalendarListener listener;

    public CollapsibleCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selected = new Day(month.get(Calendar.YEAR), month.get(Calendar.MONTH), month.get(Calendar.DAY_OF_MONTH));
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = row();
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button prev = new Button(context);
        prev.setText("<");
        prev.setOnClickListener(v -> step(-1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> step(1));
        header.addView(prev);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);

        LinearLayout names = row();
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            names.addView(cell(weekdays[(month.getFirstDayOfWeek() - 1 + i) % 7 + 1]));
        }
        addView(names);

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        draw();
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    public Day getSelectedDay() {
        return selected;
    }

    private void draw() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        grid.removeAllViews();
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int rows = (offset() + days + 6) / 7;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = row();
            for (int c = 0; c < 7; c++) {
                final int d = r * 7 + c - offset() + 1;
                boolean inMonth = d >= 1 && d <= days;
                TextView cell = cell(inMonth ? String.valueOf(d) : "");
                if (inMonth) {
                    cell.setTag(d);
                    cell.setOnClickListener(v -> select(d, v));
                }
                row.addView(cell);
            }
            grid.addView(row);
        }
        highlight();
    }

    private void select(int d, View v) {
        boolean changed = !isSelected(d);
        selected = new Day(month.get(Calendar.YEAR), month.get(Calendar.MONTH), d);
        highlight();
        if (listener == null) return;
        listener.onItemClick(v);
        listener.onDaySelect();
        if (changed) listener.onDayChanged();
    }

    /**
     * The arrows here always move by a whole month, whereas the library's widget moves by one week
     * while it is collapsed.
     */
    private void step(int direction) {
        month.add(Calendar.MONTH, direction);
        draw();
        if (listener != null) listener.onMonthChange();
    }

    private void highlight() {
        for (int r = 0; r < grid.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                boolean on = cell.getTag() != null && isSelected((Integer) cell.getTag());
                cell.setBackgroundColor(on ? SELECTED_COLOR : Color.TRANSPARENT);
                cell.setTextColor(on ? Color.WHITE : title.getCurrentTextColor());
            }
        }
    }

    private boolean isSelected(int d) {
        return selected.getYear() == month.get(Calendar.YEAR) && selected.getMonth() == month.get(Calendar.MONTH)
                && selected.getDay() == d;
    }

    /** Empty cells before day 1 in the first row. */
    private int offset() {
        return (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        cell.setPadding(0, padding, 0, padding);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}
