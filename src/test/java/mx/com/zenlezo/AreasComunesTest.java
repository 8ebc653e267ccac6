/*
 * Robolectric tests for the resident's common-area screens: the list of areas, an area's day
 * schedule, the booking form, and the options sheet for existing bookings. openAreas logs in and
 * fills the shared fields menu and areas. openArea reuses them and stores the schedule activity it
 * builds. pickDay and bookings then drive that schedule's calendar and day view. Every expectation
 * depends on the data the test server returns, and on helpers inherited from AppTestBase (logIn,
 * open, waitFor, text, find, recreate, server).
 */
package mx.com.zenlezo;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.shrikanthravi.collapsiblecalendarview.widget.CollapsibleCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import mx.com.zenlezo.domain.AreaComunTurno;
import mx.com.zenlezo.domain.AreasComunes;
import mx.com.zenlezo.domain.Reservacion;
import mx.com.zenlezo.presentation.areasComunes.AreasComunesFragment;
import mx.com.zenlezo.presentation.areasComunes.registro.RegistroReservacionDialogFragment;
import mx.com.zenlezo.presentation.areasComunes.reservaciones.ReservacionesActivity;
import mx.com.zenlezo.presentation.areasComunes.reservaciones.ReservacionesFragment;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.presentation.common.PdfActivity;
import mx.com.zenlezo.presentation.menu.MenuActivity;
import mx.com.zenlezo.ui.controls.DayView;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import mx.com.zenlezo.ui.dialogs.OptionsBottomSheetDialogFragment;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Common areas (J20-J24): from the drawer's nav_reservaciones of a stored resident. */
public class AreasComunesTest extends AppTestBase {

    /**
     * Adapter positions of the two area cards in the order the server lists them. They are used as
     * child indexes, so both cards must already be laid out.
     */
    private static final int SALON = 0, ASADOR = 1;

    /**
     * Set by openAreas; openArea reads the started intent from its shadow, so it must point at the
     * menu that showed the cards.
     */
    private MenuActivity menu;
    /**
     * Stays null until openAreas runs; openArea checks it so that it logs in only once per test.
     */
    private RecyclerView areas;
    /**
     * Replaced on each openArea call, so after a second area is opened it holds only the latest
     * schedule; recreate uses it.
     */
    private ActivityController<ReservacionesActivity> schedule;

    /** Logs in, opens the drawer's common areas and waits for the cards. */
    private RecyclerView openAreas() {
        logIn("residente");
        menu = open(MenuActivity.class, new Intent());
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_reservaciones, 0);
        // The drawer action swaps main_content asynchronously, so the fragment is polled before
        // its view is read.
        waitFor(() -> menu.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof AreasComunesFragment);
        areas = menu.getSupportFragmentManager().findFragmentById(R.id.main_content).getView().findViewById(R.id.recyclerView);
        // Cards are bound only after the areas load; until then getChildAt(SALON) or
        // getChildAt(ASADOR) would return null.
        waitFor(() -> areas.getChildCount() > 0);
        return areas;
    }

    /** Taps the card at the position and opens the schedule it starts. */
    private ReservacionesFragment openArea(int position) {
        if (areas == null) openAreas();
        areas.getChildAt(position).findViewById(R.id.layoutContenedorItem).performClick();
        // The tap only records the intent on the menu's shadow. The schedule activity has to be
        // built from that intent here, and setup takes it through create, start and resume.
        schedule = Robolectric.buildActivity(ReservacionesActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        // Idling the main looper lets pending transactions attach the fragment before
        // fragmentContainer is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (ReservacionesFragment) schedule.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Taps the day so many days from today on the calendar; waits for that many bookings. */
    private List<View> pickDay(ReservacionesFragment f, int days, int bookings) {
        CollapsibleCalendar calendar = f.getView().findViewById(R.id.calendarView);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // Signed month distance between the target day and the calendar's selected day, each
        // counted as year*12+month. Only the sign is used: one tap on header child 2 (forward) or
        // child 0 (back), which reaches the target only when it lies one month away.
        int months = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH)
                - calendar.getSelectedDay().getYear() * 12 - calendar.getSelectedDay().getMonth();
        if (months != 0) ((ViewGroup) calendar.getChildAt(0)).getChildAt(months > 0 ? 2 : 0).performClick();
        // Day cells are found by their tag, the day-of-month number, within the month now on
        // screen.
        calendar.findViewWithTag(day.get(Calendar.DAY_OF_MONTH)).performClick();
        return bookings(f, bookings);
    }

    /** Waits until the day view holds that many bookings; returns them from the earliest. */
    private static List<View> bookings(ReservacionesFragment f, int count) {
        DayView dayView = f.getView().findViewById(R.id.dayView);
        List<View> events = new ArrayList<>();
        // waitFor reruns the lambda, so the list is cleared and rebuilt on every poll. It ends
        // holding the last scan, the one that matched the count.
        waitFor(() -> {
            events.clear();
            // Only children that contain an event_title view count as bookings; any other child of
            // the day view is skipped. The list keeps child order.
            for (int i = 0; i < dayView.getChildCount(); i++)
                if (dayView.getChildAt(i).findViewById(R.id.event_title) != null) events.add(dayView.getChildAt(i));
            return events.size() == count;
        });
        return events;
    }

    /** Days from today (from 1) of the next day that is / is not a Tuesday (ASADOR's closed day). */
    private static int nextDay(boolean tuesday) {
        Calendar day = Calendar.getInstance();
        // The day advances before the first check, but n=1 is skipped, so the result is at least
        // 2. If tomorrow is a Tuesday, nextDay(true) skips it and returns 8; if today is Monday,
        // nextDay(false) skips Tuesday and returns 2.
        for (int n = 1; ; n++) {
            day.add(Calendar.DATE, 1);
            if (n > 1 && (day.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) == tuesday) return n;
        }
    }

    private static <T extends Fragment> T await(FragmentActivity a, Class<T> type) {
        // The lambda's result is not kept, so the fragment is looked up again once it exists.
        waitFor(() -> find(a, type) != null);
        return find(a, type);
    }

    private static int color(View booking, int colorRes) {
        // Fails with ClassCastException if the background is not a plain ColorDrawable. The
        // resource id is returned so the call can sit inside an expression.
        assertEquals(booking.getResources().getColor(colorRes), ((ColorDrawable) booking.getBackground()).getColor());
        return colorRes;
    }

    /** Menu registrar: the booking form for the day shown. */
    private static View form(ReservacionesFragment f) {
        // The registrar menu item opens the booking dialog for the day the calendar has selected.
        shadowOf(f.getActivity()).clickMenuItem(R.id.registrar);
        return await(f.getActivity(), RegistroReservacionDialogFragment.class).getView();
    }

    /** Taps a time field and sets its picker. */
    private static void pickTime(View field, int hour, int minute) {
        field.performClick();
        // Each time field opens a TimePickerDialog; the newest dialog is taken, set, and confirmed
        // with its positive button, as a user would.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps a row of the options sheet the booking opens. */
    private static ListView options(ReservacionesFragment f, View booking) {
        // await polls until the sheet appears, so call this only for a booking that opens one.
        booking.performClick();
        return await(f.getActivity(), OptionsBottomSheetDialogFragment.class).getView().findViewById(R.id.lvOptions);
    }

    /** The message of the AlertDialogFragment shown, then taps its button. */
    private static String answer(FragmentActivity a, int button) {
        // The message is read before the tap, because the tap dismisses the dialog.
        View alert = await(a, AlertDialogFragment.class).getView();
        String message = text(alert, R.id.tvMessageAlertDialog);
        alert.findViewById(button).performClick();
        // Idling runs the work the button posts, such as a server call or a started activity,
        // before the caller checks its result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void j20ListsTheAreasWithTheirRules() {
        openAreas();
        // Exactly two cards: SALON and ASADOR are the only positions.
        assertEquals(2, areas.getAdapter().getItemCount());
        View salon = areas.getChildAt(SALON), asador = areas.getChildAt(ASADOR);
        assertEquals("Salón de fiestas\nCosto: 500.00 MXN", text(salon, R.id.lblACNombre));
        assertEquals("Sí", text(salon, R.id.lblACCorriente));
        assertEquals("DLMMJVS", text(salon, R.id.lblACDiasAbierto));
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.DATE, 60);
        // The last bookable day is 60 days after today, printed with the default locale's month
        // name in dd-MMMM-yyyy.
        assertEquals("60 días de anticipación (hasta el " + new SimpleDateFormat("dd-MMMM-yyyy").format(limit.getTime()) + ")",
                text(salon, R.id.lblACFLReservacion));
        assertEquals("6 horas", text(salon, R.id.lblACDuracionMaxima));
        assertEquals("Asadores del jardín\nSin costo", text(asador, R.id.lblACNombre));
        assertEquals("No", text(asador, R.id.lblACCorriente));
        assertEquals("DLMJVS", text(asador, R.id.lblACDiasAbierto));

        // Writing the started intent to a Parcel and reading it back checks that the area survives
        // marshalling. The extras class loader must be set before getParcelableExtra, or
        // AreasComunes cannot be rebuilt.
        salon.findViewById(R.id.layoutContenedorItem).performClick();   // the area reaches its schedule as a parcel
        Parcel parcel = Parcel.obtain();
        shadowOf(menu).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        sent.setExtrasClassLoader(AreasComunes.class.getClassLoader());
        // compareTo ignores scale, so 500 and 500.00 compare equal where equals would not.
        assertEquals(0, new BigDecimal(500).compareTo(sent.<AreasComunes>getParcelableExtra(KeysBundle.AREACOMUN).getCosto()));

        // A pull to refresh fails (the server is down); the next one lists the areas without the error.
        Fragment f = menu.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The port is kept so the restarted server listens where the app already points.
        int port = server.port();
        server.stop();
        ((AreasComunesFragment) f).onRefresh();
        // With the server down, the refresh shows the lyError layout.
        waitFor(() -> f.getView().findViewById(R.id.lyError).getVisibility() == View.VISIBLE);
        server = StandInServer.start(port);
        // A successful load installs a new adapter, so a change of identity shows that the second
        // refresh has finished.
        RecyclerView.Adapter<?> before = areas.getAdapter();
        ((AreasComunesFragment) f).onRefresh();
        waitFor(() -> areas.getAdapter() != before);
        assertEquals(View.GONE, f.getView().findViewById(R.id.lyError).getVisibility());
    }

    @Test
    public void j21ShowsTheDayPickedOnTheCalendar() {
        ReservacionesFragment salon = openArea(SALON);
        // Opening an area shows its rules in a toast.
        assertEquals("Reglamento del salón: música hasta las 23:00 y entrega limpia del área.", ShadowToast.getTextOfLatestToast());
        // Two days ahead the salon holds two bookings; the title, location and background colour
        // of each block are checked in child order.
        List<View> day2 = pickDay(salon, 2, 2);
        assertEquals("Jorge Ortiz", text(day2.get(0), R.id.event_title));
        assertEquals("B 101", text(day2.get(0), R.id.event_location));
        color(day2.get(0), R.color.blue);
        assertEquals("Carlos Ramírez", text(day2.get(1), R.id.event_title));
        color(day2.get(1), R.color.green);
        View admon = pickDay(salon, 5, 1).get(0);
        assertEquals("Administración", text(admon, R.id.event_title));
        color(admon, R.color.gray);

        ReservacionesFragment asador = openArea(ASADOR);
        // On the asador, the second booking of the next day keeps its title view but hides it, and
        // its location reads as an occupied slot.
        List<View> hidden = pickDay(asador, 1, 2);
        assertEquals(View.GONE, hidden.get(1).findViewById(R.id.event_title).getVisibility());
        assertEquals("Horario ocupado", text(hidden.get(1), R.id.event_location));
        color(hidden.get(1), R.color.blue);
    }

    @Test
    public void j22BooksAndOffersThePhoneCalendar() {
        ReservacionesFragment f = openArea(SALON);
        // A day with no bookings, so the new booking is the only block afterwards.
        pickDay(f, 3, 0);
        View form = form(f);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 3);
        // The form's date field shows the selected day as dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()), text(form, R.id.txtFechaReservacion));
        assertEquals(View.VISIBLE, form.findViewById(R.id.lyHorario).getVisibility());
        // 18:07 and 21:52 are shown as 18:00 and 21:45, so the picked minutes drop to a multiple
        // of 15.
        pickTime(form.findViewById(R.id.txtHoraInicio), 18, 7);
        pickTime(form.findViewById(R.id.txtHoraFin), 21, 52);
        assertEquals("18:00", text(form, R.id.txtHoraInicio));
        assertEquals("21:45", text(form, R.id.txtHoraFin));
        ((EditText) form.findViewById(R.id.txtInstrucciones)).setText("Reunión familiar");
        form.findViewById(R.id.btnAceptar).performClick();

        // The positive answer to the calendar question starts an ACTION_INSERT intent with the
        // booking's details.
        assertEquals("Do you want to add the reservation to your calendar?", answer(f.getActivity(), R.id.btnPositiveAlertDialog));
        Intent calendar = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("Reservación: Salón de fiestas", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Reunión familiar", calendar.getStringExtra(CalendarContract.Events.DESCRIPTION));
        day.set(Calendar.HOUR_OF_DAY, 18);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        assertEquals(day.getTimeInMillis(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // 18:00 to 21:45 is 3 h 45 min = 225 minutes, which is 225 × 60000 ms after the start
        // time.
        assertEquals(day.getTimeInMillis() + 225 * 60000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));

        // The new block appears on the day, and the booking dialog has closed.
        View booked = bookings(f, 1).get(0);
        assertEquals("A 101", text(booked, R.id.event_location));
        color(booked, R.color.green);
        assertNull(find(f.getActivity(), RegistroReservacionDialogFragment.class));
    }

    @Test
    public void j23OwnBookingOpensItsReceipt() throws Exception {
        ReservacionesFragment f = openArea(SALON);
        pickDay(f, 2, 2);
        // A server may list the day's bookings in any order: each block still opens its own booking.
        ArrayList<Reservacion> listed = new ArrayList<>();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 2);
        String fecha = new SimpleDateFormat("dd/MM/yyyy").format(date.getTime());
        // The area id comes from the parcelled area that the schedule activity received.
        String area = f.getActivity().getIntent().<AreasComunes>getParcelableExtra(KeysBundle.AREACOMUN).getAreaID();
        // The day's bookings are fetched directly through the domain call, with the same date as
        // both start and end.
        new Reservacion().obtenerReservaciones(area, fecha, fecha, listed::addAll, Throwable::printStackTrace);
        waitFor(() -> listed.size() == 2);
        // Reversing the list and showing it through desplegar makes block order differ from server
        // order. The first block must then open no sheet, while the second opens one with two
        // options.
        Collections.reverse(listed);
        f.desplegar(listed);
        List<View> day = bookings(f, 2);
        day.get(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(find(f.getActivity(), OptionsBottomSheetDialogFragment.class));

        ListView sheet = options(f, day.get(1));
        assertEquals(2, sheet.getAdapter().getCount());
        // The first option produces a PDF receipt that is handed on as a File in the PDF extra.
        sheet.performItemClick(sheet.getChildAt(0), 0, 0);
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent, because getNextStartedActivity
        // removes it from the queue.
        waitFor(() -> (next[0] = shadowOf(f.getActivity()).getNextStartedActivity()) != null);
        File pdf = (File) next[0].getSerializableExtra(KeysBundle.PDF);
        assertEquals("rs1001.pdf", pdf.getName());
        // ISO-8859-1 maps every byte to one char, so the binary PDF can be searched as text.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF") && content.contains("RS1001"));
        // Opening PdfActivity with the same intent checks that it starts with that file.
        open(PdfActivity.class, next[0]);
    }

    @Test
    public void bookingFormKeepsItsDayWhenRecreated() {
        ReservacionesFragment f = openArea(SALON);
        pickDay(f, 3, 0);
        String fecha = text(form(f), R.id.txtFechaReservacion);
        // Recreating the schedule activity restores the booking dialog; its date field must match
        // the one shown before.
        recreate(schedule);
        assertEquals(fecha, text(await(schedule.get(), RegistroReservacionDialogFragment.class).getView(), R.id.txtFechaReservacion));
    }

    @Test
    public void j24CancelsAfterConfirming() {
        ReservacionesFragment f = openArea(SALON);
        ListView sheet = options(f, pickDay(f, 2, 2).get(1));
        // The second option asks to confirm a cancellation; the positive answer leaves one
        // booking.
        sheet.performItemClick(sheet.getChildAt(1), 1, 1);
        assertEquals("Do you want to cancel this reservation?", answer(f.getActivity(), R.id.btnPositiveAlertDialog));
        List<View> left = bookings(f, 1);
        assertEquals("Jorge Ortiz", text(left.get(0), R.id.event_title));
    }

    @Test
    public void bookingFormRules() {
        // Shifts: the weekday's turns in a spinner, no free times; the chosen one is booked.
        ReservacionesFragment asador = openArea(ASADOR);
        // A day that is not a Tuesday, so the asador offers its shifts.
        pickDay(asador, nextDay(false), 0);
        View form = form(asador);
        // Shift areas show the lyTurnos spinner and hide the free-time fields.
        assertEquals(View.VISIBLE, form.findViewById(R.id.lyTurnos).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.lyHorario).getVisibility());
        Spinner shifts = form.findViewById(R.id.spHorario);
        assertEquals(2, shifts.getAdapter().getCount());
        assertEquals("15:00 - 19:00", ((AreaComunTurno) shifts.getAdapter().getItem(1)).getHorarioTurno());
        shifts.setSelection(1);
        ((EditText) form.findViewById(R.id.txtInstrucciones)).setText("Carne asada");
        form.findViewById(R.id.btnAceptar).performClick();
        // Declining the calendar question starts no activity, yet the booking is still made.
        answer(asador.getActivity(), R.id.btnNegativeAlertDialog);
        assertNull(shadowOf(asador.getActivity()).getNextStartedActivity());
        bookings(asador, 1);

        // Closed on Tuesdays: no shift to offer, and the server's refusal shows in a dialog.
        pickDay(asador, nextDay(true), 0);
        form = form(asador);
        assertEquals(0, ((Spinner) form.findViewById(R.id.spHorario)).getAdapter().getCount());
        ((EditText) form.findViewById(R.id.txtInstrucciones)).setText("Carne asada");
        form.findViewById(R.id.btnAceptar).performClick();
        assertEquals("El área no se puede reservar ese día de la semana", answer(asador.getActivity(), R.id.btnPositiveAlertDialog));
        assertEquals(View.VISIBLE, form.findViewById(R.id.layoutContenedorItem).getVisibility());

        // Free times: instructions and both times are required; an overlap is refused.
        ReservacionesFragment salon = openArea(SALON);
        pickDay(salon, 2, 2);
        form = form(salon);
        // Submitting empty sets the required-field error on all three fields and opens no alert
        // dialog.
        form.findViewById(R.id.btnAceptar).performClick();
        for (int id : new int[]{R.id.txtInstrucciones, R.id.txtHoraInicio, R.id.txtHoraFin})
            assertEquals("Este campo es obligatorio", ((EditText) form.findViewById(id)).getError().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(find(salon.getActivity(), AlertDialogFragment.class));
        ((EditText) form.findViewById(R.id.txtInstrucciones)).setText("Posada");
        // 12:00 to 15:00 overlaps an existing booking. The server's message is shown, and the day
        // still has two bookings.
        pickTime(form.findViewById(R.id.txtHoraInicio), 12, 0);
        pickTime(form.findViewById(R.id.txtHoraFin), 15, 0);
        form.findViewById(R.id.btnAceptar).performClick();
        assertEquals("El horario se traslapa con otra reservación del área (10:00 a 13:00)",
                answer(salon.getActivity(), R.id.btnPositiveAlertDialog));
        assertEquals(2, bookings(salon, 2).size());
    }
}
