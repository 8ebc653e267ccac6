/*
 * Binds the reservations fragment's six view fields from the inflated layout and clears them on
 * unbind. The constructor must run before setContent uses these fields. Each lookup fails if the
 * id is missing or the view has another class. unbind nulls target first and throws if called
 * again, then nulls every field so the fragment no longer holds these views.
 */
package mx.com.zenlezo.presentation.areasComunes.reservaciones;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shrikanthravi.collapsiblecalendarview.widget.CollapsibleCalendar;

import mx.com.zenlezo.R;
import mx.com.zenlezo.ui.controls.DayView;

public class ReservacionesFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ReservacionesFragment target;

  public ReservacionesFragment_ViewBinding(ReservacionesFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
    target.lblError = Utils.findRequiredViewAsType(source, R.id.lblError, "field 'lblError'", TextView.class);
    target.lyHours = Utils.findRequiredViewAsType(source, R.id.lyHours, "field 'lyHours'", NestedScrollView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CollapsibleCalendar.class);
    target.dayView = Utils.findRequiredViewAsType(source, R.id.dayView, "field 'dayView'", DayView.class);
  }

  @Override
  public void unbind() {
    ReservacionesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.lyError = null;
    target.lblError = null;
    target.lyHours = null;
    target.calendarView = null;
    target.dayView = null;
  }
}
