/*
 * Shows one day of a common area's reservations as blocks on an hour grid, with a collapsible
 * calendar to pick the day. The selected day is kept in day, normalized to midnight. onRefresh
 * asks the presenter for that single date, and the presenter calls back desplegar with the list or
 * showErrorDialog. desplegar turns each reservation into an Event, sorts the events by start time,
 * reuses or inflates a view per event and lays them out on dayView. Tapping a block offers the
 * receipt or cancellation for the user's own reservations, and picking a day, registering or
 * cancelling all end in onRefresh.
 */
package mx.com.zenlezo.presentation.areasComunes.reservaciones;

import android.graphics.Color;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.shrikanthravi.collapsiblecalendarview.data.Day;
import com.shrikanthravi.collapsiblecalendarview.widget.CollapsibleCalendar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.AreasComunes;
import mx.com.zenlezo.domain.Event;
import mx.com.zenlezo.domain.Reservacion;
import mx.com.zenlezo.presentation.areasComunes.registro.RegistroReservacionDialogFragment;
import mx.com.zenlezo.presentation.base.BaseFragment;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.ui.controls.CustomToast;
import mx.com.zenlezo.ui.controls.DayView;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import mx.com.zenlezo.ui.dialogs.OptionsBottomSheetDialogFragment;
import mx.com.zenlezo.utils.LocaleUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ReservacionesFragment extends BaseFragment implements IReservacionesView, SwipeRefreshLayout.OnRefreshListener {
  /**
   * Currently shown day at 00:00:00.000; its milliseconds are the key into allEvents, and it is
   * formatted for the query.
   */
  private Calendar day;
  private ReservacionesPresenter presenter;
  /**
   * Events keyed by the start of the day in milliseconds. It is rebuilt on every desplegar, so it
   * only ever holds the shown day.
   */
  private LongSparseArray<List<Event>> allEvents;
  /**
   * Locale short-time format for the hour labels; setContent sets it before initDayView reads it.
   */
  private DateFormat timeFormat;

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.lyError)
  LinearLayout lyError;

  @BindView(R.id.lblError)
  TextView lblError;

  @BindView(R.id.lyHours)
  NestedScrollView lyHours;

  @BindView(R.id.calendarView)
  CollapsibleCalendar calendarView;

  @BindView(R.id.dayView)
  DayView dayView;

  @Override
  protected int getTitleResId() {
    return R.string.title_reservaciones;
  }

  public static Fragment newInstance() {
    ReservacionesFragment fragment = new ReservacionesFragment();
    return fragment;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_reservaciones;
  }

  @Override
  protected int getMenuResId() {
    return R.menu.reservaciones;
  }

  @Override
  protected boolean getHasOptionsMenu() {
    return true;
  }

  @Override
  protected void setContent() {
    // The presenter must exist before onRefresh below, which calls it.
    presenter = new ReservacionesPresenter(getActivity(), this, subscription);
    swipeRefreshLayout.setOnRefreshListener(this);
    timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
    // Clearing the time fields makes day.getTimeInMillis give the same key on every refresh of the
    // same date.
    day = Calendar.getInstance();
    day.set(Calendar.HOUR_OF_DAY, 0);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    day.set(Calendar.MILLISECOND, 0);
    // Needs day and timeFormat set above; the labels use only the time part of day.
    initDayView();
    onRefresh();
    calendarView.setCalendarListener(calendarListener);

    if (!StringUtils.isEmpty(getAreaComun().getPopUpText())) {
      CustomToast.show(
          Html.fromHtml(getAreaComun().getPopUpText()).toString(),
          R.drawable.background_toast_blue,
          Color.WHITE,
          5);
    }
  }

  @Override
  public void onRefresh() {
    // The same date is both start and end, so the query covers just the shown day.
    String fecha=new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    presenter.obtenerReservaciones(getAreaComun().getAreaID(), fecha, fecha);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the register item acts, but every item is reported as handled. The dialog gets the
    // shown day and a callback that reloads it after a registration.
    if (item.getItemId() == R.id.registrar) {
      new RegistroReservacionDialogFragment.Builder(
          ()->{
            onRefresh();
          }, day.getTime())
          .show(this);
    }
    return true;
  }

  @Override
  public void desplegar(ArrayList<Reservacion> reservaciones) {
    lyError.setVisibility(View.GONE);
    lyHours.setVisibility(View.VISIBLE);
    allEvents = new LongSparseArray<>();
    List<Event> events = new ArrayList<>();

    // Builds one event per reservation, in list order, so index i of events matches index i of
    // reservaciones.
    for (Reservacion reservaicon : reservaciones) {
      Calendar inicio = Calendar.getInstance();
      inicio.setTime(reservaicon.getFechaIni());

      // Duration in whole minutes between start and end: 10:00 to 11:30 gives 90.
      int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(reservaicon.getFechaFin().getTime() - reservaicon.getFechaIni().getTime());
      int color;

      // Blue by default, green when tower and department equal the user's default access, and gray
      // when both IDs are "Admon". The Admon check comes last, so gray wins over green.
      color=R.color.blue;

      if(
          UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID().equals(reservaicon.getTorreID())
          && UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID().equals(reservaicon.getDeptoID()))
        color=R.color.green;

      if(reservaicon.getTorreID().equals("Admon") && reservaicon.getDeptoID().equals("Admon"))
        color=R.color.gray;

      String location=String.format("%s %s", reservaicon.getTorreID(), reservaicon.getDeptoID());

      Event evento;
      // The last argument hides the owner when either the area's getOcultarOwner2Vecinos or the
      // reservation's getOcultarDatos is "S".
      evento = new Event(
          reservaicon.getReservadoPor(),
          location,
          inicio.get(Calendar.HOUR_OF_DAY),
          inicio.get(Calendar.MINUTE),
          minutes,
          color,
          (getAreaComun().getOcultarOwner2Vecinos().equals("S") || reservaicon.getOcultarDatos().equals("S"))?true:false
      );

      events.add(evento);
    }


    // Stores a copy, so sorting eventos below leaves events in reservation order for the index
    // lookup.
    allEvents.put(day.getTimeInMillis(), new ArrayList(events));

    List<Event> eventos = allEvents.get(day.getTimeInMillis());
    List<View> eventViews =null;
    List<DayView.EventTimeRange> eventTimes = null;

    // The comparator orders by hour, then minute: 9:30 against 9:15 has equal hours and 30 > 15,
    // so it returns 1.
    if (eventos != null) {
      // Order events by start hour, then by start minute
      Collections.sort(eventos, (Event lhs, Event rhs) -> lhs.hour >= rhs.hour ? (lhs.hour != rhs.hour ?  1 : (lhs.minute >= rhs.minute ? (lhs.minute == rhs.minute) ? 0 : 1 : -1  )) : -1);
      eventViews = new ArrayList<>();
      eventTimes = new ArrayList<>();

      // Views removed from dayView are reused from the end of that list; once they run out, new
      // event views are inflated.
      List<View> trashViews = dayView.removeEventViews();
      int trashViewCount = trashViews != null ? trashViews.size() : 0;

      for (int i = 0; i < eventos.size(); i++) {
        Event event = eventos.get(i);
        View eventView;
        if (trashViewCount > 0) {
          trashViewCount--;
          eventView = trashViews.get(trashViewCount);
        } else {
          eventView = getLayoutInflater().inflate(R.layout.event, dayView, false);
        }

        ((TextView) eventView.findViewById(R.id.event_title)).setText(event.title);
        ((TextView) eventView.findViewById(R.id.event_location)).setText(event.location);
        // event.color holds a color resource id, which is resolved here.
        eventView.setBackgroundColor(getResources().getColor(event.color));
        eventViews.add(eventView);
        // Offsets are in minutes from midnight: an event at 10:00 lasting 90 minutes gives the
        // range 600 to 690.
        int startMin = event.hour * 60 + event.minute;
        int endMin = startMin + event.duration;
        eventTimes.add(new DayView.EventTimeRange(startMin, endMin));

        // A reused view keeps its previous state, so both branches set the title visibility and
        // the location text explicitly.
        if(event.hideTitle)
        {
          eventView.findViewById(R.id.event_title).setVisibility(View.GONE);
          ((TextView) eventView.findViewById(R.id.event_location)).setText(LocaleUtils.getString(R.string.msg_horario_ocupado));
        }
        else
        {
          eventView.findViewById(R.id.event_title).setVisibility(View.VISIBLE);
          ((TextView) eventView.findViewById(R.id.event_location)).setText(event.location);
        }

        // eventos is sorted by start time; events keeps the order of reservaciones.
        final int position = events.indexOf(event);
        // position points into events, which shares its order with reservaciones, so the tap opens
        // options for the matching reservation.
        eventView.setOnClickListener((v) -> {
          showOptions(reservaciones.get(position));
        });
      }
    }

    // Both lists are null here when eventos is null.
    dayView.setEventViews(eventViews, eventTimes);
  }

  @Override
  public void showErrorDialog(String message) {
    // Errors show in the inline panel in place of the hour grid, not in a dialog.
    lblError.setText(message);
    lyError.setVisibility(View.VISIBLE);
    lyHours.setVisibility(View.GONE);
  }

  @Override
  public void showRefreshLayout() {
    // Posted to the view's message queue, so the spinner starts after the view handles pending
    // work; the first call comes from onRefresh inside setContent.
    swipeRefreshLayout.post(
        () -> {
          swipeRefreshLayout.setRefreshing(true);
        });
  }

  @Override
  public void dismissRefreshLayout() {
    swipeRefreshLayout.setRefreshing(false);
  }

  /**
   * Only day selection is handled; the other callbacks do nothing.
   */
  private CollapsibleCalendar.CalendarListener calendarListener = new CollapsibleCalendar.CalendarListener() {
    @Override
    public void onDaySelect() {
      Day day = calendarView.getSelectedDay();
      // Changes only the date fields, so day stays at midnight, then reloads.
      ReservacionesFragment.this.day.set(Calendar.DAY_OF_MONTH, day.getDay());
      ReservacionesFragment.this.day.set(Calendar.MONTH, day.getMonth());
      ReservacionesFragment.this.day.set(Calendar.YEAR, day.getYear());
      ReservacionesFragment.this.onRefresh();
    }

    @Override
    public void onItemClick(View v) {
    }

    @Override
    public void onClickListener() {
    }

    @Override
    public void onDataUpdate() {
    }

    @Override
    public void onMonthChange() {
    }

    @Override
    public void onWeekChange(int position) {
    }

    @Override
    public void onDayChanged() {

    }
  };

  private AreasComunes getAreaComun()
  {
      // Read from the host activity's intent on every call rather than cached.
      return getActivity().getIntent().getParcelableExtra(KeysBundle.AREACOMUN);
  }

    private void showOptions(Reservacion reservacion)
    {
        // Options are offered only for reservations whose department and tower equal the user's
        // default access, compared ignoring case.
        if(!reservacion.getDeptoID().toUpperCase().equals(UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID().toUpperCase()) || !reservacion.getTorreID().toUpperCase().equals(UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID().toUpperCase()))
            return;

        Date ahora= new Date();
        // A reservation that has already ended gets no options.
        if(ahora.after(reservacion.getFechaFin()))
            return;

        // With cancellations off ("N"), every option opens the receipt.
        if(getAreaComun().getAceptaCancelaciones().equals("N"))
        {
            new OptionsBottomSheetDialogFragment.Builder(getResources().getStringArray(R.array.opciones_reservacion_2), (opcion)->{
                presenter.obtenerPdfRecibo(reservacion);
            }).show(this);
            return;
        }

        new OptionsBottomSheetDialogFragment.Builder(getResources().getStringArray(R.array.opciones_reservacion), (opcion)->{
          // Option 0 opens the receipt. Any other option asks for confirmation before cancelling,
          // and a successful cancel reloads the day.
          if(opcion==NumberUtils.INTEGER_ZERO.intValue())
          {
            presenter.obtenerPdfRecibo(reservacion);
          }
          else
          {
            new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.msg_eliminar_reservacion))
                .setPositeButton(getString(R.string.btn_aceptar), ()->{
                    presenter.cancelarReservacion(reservacion.getReservaID());
                })
                .setNegativeButton(getString(R.string.btn_cancelar))
                .show(getActivity());
          }

        }).show(this);
    }

  private void initDayView()
  {
    // Works on a clone so that setting hours here does not move day.
    Calendar iterator = (Calendar) day.clone();
    List<View> hourLabels = new ArrayList<View>();
    // One label per hour from start to end inclusive: with 8 and 20 that is 13 labels.
    for(int i = dayView.getStartHour(); i <= dayView.getEndHour(); i++) {
      iterator.set(Calendar.HOUR_OF_DAY, i);
      TextView hourLabel = (TextView) getLayoutInflater().inflate(R.layout.hour_label, dayView, false);
      hourLabel.setText(timeFormat.format(iterator.getTime()));
      hourLabels.add(hourLabel);
    }
    dayView.setHourLabelViews(hourLabels);
  }

}
