/*
 * Drives the resident's help desk under Robolectric: the tickets list and its cards, the filter
 * dialog, the new-ticket form with a gallery photo, the follow-up thread with replies, closing and
 * reopening, relative times in the user's language, and behavior while the server is down.
 * openTickets logs in, builds the menu and stores menu, controller, tickets and list, which every
 * helper reads, so it runs first in each test. titles and bubbles give an empty list or -1 until
 * every item is laid out, so conditions built on them pass only once the whole list shows.
 */
package mx.com.zenlezo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Idioma;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.domain.TicketMensaje;
import mx.com.zenlezo.presentation.menu.MenuActivity;
import mx.com.zenlezo.presentation.mesaayuda.TicketsFragment;
import mx.com.zenlezo.presentation.mesaayuda.filtro.FiltroMesaAyudaDialogFragment;
import mx.com.zenlezo.presentation.mesaayuda.registro.RegistroTicketDialogFragment;
import mx.com.zenlezo.presentation.mesaayuda.seguimiento.SeguimientoActivity;
import mx.com.zenlezo.presentation.mesaayuda.seguimiento.SeguimientoFragment;
import mx.com.zenlezo.ui.adapters.TicketMensajeAdapter;
import mx.com.zenlezo.ui.dialogs.OptionsBottomSheetDialogFragment;
import mx.com.zenlezo.ui.dialogs.ProgressDialogFragment;
import mx.com.zenlezo.utils.PhotoUtils;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every card of the list is laid out. */
@Config(qualifiers = "h1200dp")
public class TicketsTest extends AppTestBase {

    /**
     * Set by openTickets and replaced by recreate.
     */
    private MenuActivity menu;
    private ActivityController<MenuActivity> controller;
    /**
     * The tickets fragment; onRefresh is called on it directly, as pull to refresh would.
     */
    private TicketsFragment tickets;
    /**
     * The tickets RecyclerView; a reload may swap its adapter, but the view stays the same.
     */
    private RecyclerView list;

    @Test
    public void listShowsCardsAndFilterReloadsIt() {
        openTickets();
        // titles reads the laid-out cards, so this is also the order they are shown in.
        assertEquals(List.of("Fuga de agua en el baño", "Ruido en el estacionamiento", "Aclaración de cuota"), titles());
        View card = card(0);
        assertEquals("Mantenimiento", text(card, R.id.lblCategoria));
        assertEquals("mant1", text(card, R.id.lblNicknameResponsable));
        assertEquals("(Pedro Salas (Mantenimiento))", text(card, R.id.lblNombreResponsable));
        assertEquals("2", text(card, R.id.icon_texto));
        // An open ticket shows the unlocked glyph; the second card, line below, the locked one.
        assertEquals(glyph(FontAwesomeIcons.fa_unlock), text(card, R.id.iconEstatus));
        // A ticket with no attachments hides their icon.
        assertEquals(View.GONE, card.findViewById(R.id.iconAdjuntos).getVisibility());
        // Three days back at local midnight, formatted as d-MMM-yyyy in the default locale.
        assertEquals(new SimpleDateFormat("d-MMM-yyyy").format(java.sql.Date.valueOf(LocalDate.now().minusDays(3))), text(card, R.id.lblFecha));
        // The message argument shows the actual text when the check fails.
        assertTrue(text(card, R.id.lblTiempoAtras), text(card, R.id.lblTiempoAtras).startsWith("hace"));
        assertEquals(glyph(FontAwesomeIcons.fa_lock), text(card(1), R.id.iconEstatus));

        FiltroMesaAyudaDialogFragment filtro = openFilter();
        Spinner categorias = view(filtro, R.id.spnCategoria);
        assertEquals(4, categorias.getCount());
        // Position 2 is Seguridad and, on the next line, Media: only one ticket has both.
        categorias.setSelection(2);                                   // Todas, Mantenimiento, Seguridad, ...
        ((Spinner) view(filtro, R.id.spnPrioridad)).setSelection(2);  // Todas, Alta, Media, Baja
        click(view(filtro, R.id.btnAceptar));
        waitFor(() -> titles().equals(List.of("Ruido en el estacionamiento")));

        // The new dialog's choices replace the earlier ones: the result is a Mantenimiento ticket,
        // so the category filter no longer applies, and only the two-week limit does.
        filtro = openFilter();
        ((Spinner) view(filtro, R.id.spnTiempo)).setSelection(2);     // 2 Semanas
        click(view(filtro, R.id.btnAceptar));
        waitFor(() -> titles().equals(List.of("Fuga de agua en el baño")));

        // The list cannot be loaded (the server is down): the error shows.
        int port = server.port();
        server.stop();
        tickets.onRefresh();
        waitFor(() -> tickets.getView().findViewById(R.id.lyError).getVisibility() == View.VISIBLE);
        // The error layout shows the unknown-host message.
        assertEquals(tickets.getString(R.string.msg_error_unknown_host), text(tickets.getView(), R.id.lblError));
        server = StandInServer.start(port);

        // Dialogs recreated by the system (a rotation) have no one to hand their result to: they close.
        openFilter();
        // Both dialogs are opened before recreation; the looper runs so the form is added.
        tickets.getView().findViewById(R.id.btnRegistrar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu = recreate(controller);
        // After recreation neither dialog is present.
        assertNull(find(menu, FiltroMesaAyudaDialogFragment.class));
        assertNull(find(menu, RegistroTicketDialogFragment.class));
    }

    @Test
    public void newTicketWithGalleryPhotoIsSentAndListed() throws IOException {
        openTickets();
        RegistroTicketDialogFragment form = openForm();
        ((EditText) view(form, R.id.edtTitulo)).setText("Puerta del elevador");
        ((EditText) view(form, R.id.edtDescripcion)).setText("La puerta no cierra bien.");
        ((Spinner) view(form, R.id.spnCategoria)).setSelection(1);   // Seguridad
        ((Spinner) view(form, R.id.spnPrioridad)).setSelection(0);   // Alta
        ((Switch) view(form, R.id.swAlertas)).setChecked(true);
        // Camera permission is granted before the tap, so no permission answer is needed in the
        // photo flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(view(form, R.id.icFoto));
        galleryPhoto(menu);
        // The form counts the attached photo.
        assertEquals("Fotos: 1", text(form.getView(), R.id.vlblNumFotos));

        click(view(form, R.id.btnAceptar));
        // The form closes and the list reloads with a fourth card.
        waitFor(() -> find(menu, RegistroTicketDialogFragment.class) == null && titles().size() == 4);
        // The new ticket is listed first, with the picked category.
        assertEquals("Puerta del elevador", titles().get(0));
        assertEquals("Seguridad", text(card(0), R.id.lblCategoria));
        // The photo goes up on its own thread after the list reloads: wait for the server, then pull to refresh.
        JsonObject[] nuevo = new JsonObject[1];
        // serverTicket throws when the id is not listed; the wait ends once the server records one
        // attachment.
        waitFor(() -> (nuevo[0] = serverTicket("5005")).get("NAttachments").getAsInt() == 1);
        assertEquals("Alta", nuevo[0].get("Prioridad").getAsString());
        // Alta and S match the priority and the switch set in the form.
        assertEquals("S", nuevo[0].get("Alertas").getAsString());
        tickets.onRefresh();
        waitFor(() -> titles().size() == 4);
        // After a refresh, the attachment icon shows on the new ticket's card.
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.iconAdjuntos).getVisibility());

        // A photo the server refuses (an empty file): the ticket is registered and the user is told.
        form = openForm();
        ((EditText) view(form, R.id.edtTitulo)).setText("Foco fundido");
        ((EditText) view(form, R.id.edtDescripcion)).setText("En el pasillo.");
        click(view(form, R.id.icFoto));
        galleryPhoto(menu);
        // The picked file is overwritten with zero bytes before sending; the first entry of
        // getPhotos is taken to be the photo just picked.
        Files.write(PhotoUtils.getPhotos().get(0).toPath(), new byte[0]);
        click(view(form, R.id.btnAceptar));
        // The toast shows the server's reason, and the ticket is still registered.
        waitFor(() -> "No se pudieron enviar las fotos: La foto está vacía".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newTicketFormRequiresTitleAndDescriptionAndKeepsItsDataWhenSendingFails() {
        openTickets();
        RegistroTicketDialogFragment form = openForm();
        EditText titulo = view(form, R.id.edtTitulo);
        EditText descripcion = view(form, R.id.edtDescripcion);
        String requerido = form.getString(R.string.msg_campo_requerido);
        // An empty form flags both fields.
        click(view(form, R.id.btnAceptar));
        assertEquals(requerido, String.valueOf(titulo.getError()));
        assertEquals(requerido, String.valueOf(descripcion.getError()));

        // A title of spaces counts as empty, while the description passes and its error clears.
        titulo.setText("   ");
        descripcion.setText("Hay basura en el pasillo");
        click(view(form, R.id.btnAceptar));
        assertEquals(requerido, String.valueOf(titulo.getError()));
        assertNull(descripcion.getError());
        // The form stays open while a field is missing.
        assertTrue(form.getDialog().isShowing());

        // NewHDTicket fails (the server is down): the form stays with the error, the list is not reloaded.
        titulo.setText("Basura");
        int port = server.port();
        server.stop();
        click(view(form, R.id.btnAceptar));
        // With the server down, the form itself shows the error.
        waitFor(() -> view(form, R.id.lyError).getVisibility() == View.VISIBLE);
        assertEquals(form.getString(R.string.msg_error_unknown_host), text(form.getView(), R.id.lblError));
        assertTrue(form.getDialog().isShowing());
        // No progress dialog is left behind.
        assertNull(find(menu, ProgressDialogFragment.class));
        // The list was not reloaded: still three cards.
        assertEquals(3, titles().size());

        // Sent again once the server is back: the ticket is registered, the form closes and the list reloads.
        server = StandInServer.start(port);
        // The same form is sent again with its data kept.
        click(view(form, R.id.btnAceptar));
        waitFor(() -> find(menu, RegistroTicketDialogFragment.class) == null && titles().size() == 4);
        assertEquals("Basura", titles().get(0));
    }

    @Test
    public void followTicketShowsBubblesRepliesWithPhotoClosesAndReopens() throws IOException {
        openTickets();
        // Tapping the first card starts SeguimientoActivity, which is opened from the menu's
        // shadow.
        card(0).performClick();
        SeguimientoActivity seguimiento = open(SeguimientoActivity.class, shadowOf(menu).getNextStartedActivity());
        assertEquals("Fuga de agua en el baño", String.valueOf(seguimiento.getSupportActionBar().getTitle()));
        SeguimientoFragment hilo = find(seguimiento, SeguimientoFragment.class);
        ListView mensajes = view(hilo, R.id.listView);
        // Three bubbles once the thread has loaded.
        waitFor(() -> bubbles(mensajes) == 3);
        // The resident's own message is on the right, the other author's on the left.
        View propio = mensajes.getChildAt(0), otro = mensajes.getChildAt(1);
        assertEquals(View.VISIBLE, propio.findViewById(R.id.lyIconoDerecha).getVisibility());
        assertEquals("Carlos Ramírez", text(propio, R.id.lblNombreDerecha));
        assertTrue(text(propio, R.id.comment).startsWith("Hay una fuga en el techo"));
        assertEquals(View.VISIBLE, otro.findViewById(R.id.lyIconoIzquierda).getVisibility());
        assertEquals("Pedro Salas (Mantenimiento)", text(otro, R.id.lblNombreIzquierda));
        // The caption offers to close, since the ticket is open.
        assertEquals("Cerrar ticket", text(hilo.getView(), R.id.vlblCerrar));

        // A reply with a photo from the menu, closing the ticket.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The photo comes from the toolbar item here, not from an icon in the form.
        shadowOf(seguimiento).clickMenuItem(R.id.foto);
        galleryPhoto(seguimiento);
        assertEquals("Fotos: 1", text(hilo.getView(), R.id.vlblNumFotos));
        ((EditText) view(hilo, R.id.edtMensaje)).setText("Ya quedó, gracias");
        ((Switch) view(hilo, R.id.swCerrar)).setChecked(true);
        click(view(hilo, R.id.imgEnviar));
        // Four bubbles, and the caption now offers to reopen, as the ticket is closed.
        waitFor(() -> bubbles(mensajes) == 4 && text(hilo.getView(), R.id.vlblCerrar).equals("Reabrir ticket"));
        assertTrue(text(mensajes.getChildAt(3), R.id.comment).startsWith("Ya quedó, gracias"));
        // The photo goes up on its own thread after the reload: pull to refresh until its link shows.
        URLSpan[] link = new URLSpan[0];
        // Up to 50 refreshes, each awaiting the full thread, until the reply's text carries a
        // URLSpan.
        for (int i = 0; i < 50 && link.length == 0; i++) {
            hilo.onRefresh();
            waitFor(() -> bubbles(mensajes) == 4);
            TextView reply = mensajes.getChildAt(3).findViewById(R.id.comment);
            link = ((Spanned) reply.getText()).getSpans(0, reply.length(), URLSpan.class);
        }
        assertEquals(1, link.length);
        // The link points under the server's files path and ends in .jpg; the message argument
        // shows the URL on failure.
        assertTrue(link[0].getURL(), link[0].getURL().startsWith(server.url() + "/files/") && link[0].getURL().endsWith(".jpg"));

        // Reopened with the switch off.
        ((Switch) view(hilo, R.id.swCerrar)).setChecked(false);
        ((EditText) view(hilo, R.id.edtMensaje)).setText("Volvió a gotear");
        click(view(hilo, R.id.imgEnviar));
        // Sending with the switch off reopens: a fifth bubble and the close caption again.
        waitFor(() -> bubbles(mensajes) == 5 && text(hilo.getView(), R.id.vlblCerrar).equals("Cerrar ticket"));
        // A message added through the adapter gets its own bubble.
        ((TicketMensajeAdapter) mensajes.getAdapter()).add(new Gson().fromJson(
                "{Descripcion: 'Gracias', NombreAutor: 'Carlos Ramírez', Alineacion: 'RIGHT', Attachments: []}", TicketMensaje.class));
        // The added message is the sixth bubble, at child index 5.
        waitFor(() -> bubbles(mensajes) == 6);
        assertEquals("Gracias", text(mensajes.getChildAt(5), R.id.comment));
    }

    // ---------- helpers ----------

    /** Logs in as the resident, opens the menu and picks the help desk in the drawer. */
    @Test
    @Config(qualifiers = "+es")
    public void englishUserOnASpanishDeviceReadsRelativeTimesInEnglish() {
        openTickets();
        Usuario user = UserPreferences.getUsuario();
        user.setIdiomaPorDefecto(new Idioma().obtenerIdiomas().get(1));
        UserPreferences.setUsuario(user);
        // The old adapter is kept: the reload builds a new one, so a different instance shows the
        // refresh has happened.
        RecyclerView.Adapter<?> before = list.getAdapter();
        tickets.onRefresh();
        // Three cards laid out from the new adapter.
        waitFor(() -> list.getAdapter() != before && list.getChildCount() == 3);
        assertTrue(text(card(0), R.id.lblTiempoAtras), text(card(0), R.id.lblTiempoAtras).endsWith(" days ago"));
    }

    private void openTickets() {
        logIn("residente");
        // setup() takes the menu through create, start, resume and visible; the controller is kept
        // for recreate.
        controller = Robolectric.buildActivity(MenuActivity.class, new Intent()).setup();
        menu = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_mesaayuda, 0);
        // The fragment and its view are awaited, since the fragment can be found before its view
        // is made.
        waitFor(() -> (tickets = find(menu, TicketsFragment.class)) != null && tickets.getView() != null);
        list = tickets.getView().findViewById(R.id.recyclerView);
        // The wait lasts until every ticket has a laid-out card, so card(i) can read any of them.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
    }

    /**
     * Opens the help desk filter from the toolbar item.
     */
    private FiltroMesaAyudaDialogFragment openFilter() {
        shadowOf(menu).clickMenuItem(R.id.filtrar);
        FiltroMesaAyudaDialogFragment[] f = new FiltroMesaAyudaDialogFragment[1];
        // The priority spinner's adapter marks the dialog's lists as loaded.
        waitFor(() -> (f[0] = find(menu, FiltroMesaAyudaDialogFragment.class)) != null && f[0].getView() != null
                && ((Spinner) view(f[0], R.id.spnPrioridad)).getAdapter() != null);
        return f[0];
    }

    private RegistroTicketDialogFragment openForm() {
        // Opens the new-ticket form with the fragment's register button.
        tickets.getView().findViewById(R.id.btnRegistrar).performClick();
        RegistroTicketDialogFragment[] f = new RegistroTicketDialogFragment[1];
        // The form is ready once its priority spinner has an adapter.
        waitFor(() -> (f[0] = find(menu, RegistroTicketDialogFragment.class)) != null && f[0].getView() != null
                && ((Spinner) view(f[0], R.id.spnPrioridad)).getAdapter() != null);
        return f[0];
    }

    /** Picks the gallery in the photo sheet the screen opened and hands back a small PNG, as the gallery does. */
    private static void galleryPhoto(FragmentActivity activity) throws IOException {
        OptionsBottomSheetDialogFragment[] sheet = new OptionsBottomSheetDialogFragment[1];
        waitFor(() -> (sheet[0] = find(activity, OptionsBottomSheetDialogFragment.class)) != null && sheet[0].getView() != null);
        ((ListView) sheet[0].getView().findViewById(R.id.lvOptions)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        File png = new File(activity.getCacheDir(), "foto.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        // Hands back the file's Uri as the result data, as the gallery's answer would.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Runs the result's handling so the photo count updates before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The count of message bubbles laid out once the thread has (re)loaded. */
    private static int bubbles(ListView mensajes) {
        // Returns -1 while the list is hidden, has no adapter or is only partly laid out.
        return mensajes.getVisibility() == View.VISIBLE && mensajes.getAdapter() != null
                && mensajes.getChildCount() == mensajes.getAdapter().getCount() ? mensajes.getChildCount() : -1;
    }

    /** The ticket as the server's GetHDTickets lists it for the resident. */
    private static JsonObject serverTicket(String id) {
        // Lists the resident's tickets for A/101 in CONDO1, with * for category and priority and
        // Dias=0.
        for (JsonElement t : serverAnswer("GetHDTickets", "UID=residente&PWD=1234&CondoID=CONDO1&TorreID=A&DeptoID=101&CategoID=*&PrioridadID=*&Dias=0").getAsJsonArray("LTickets"))
            if (t.getAsJsonObject().get("TicketID").getAsString().equals(id)) return t.getAsJsonObject();
        // Thrown when the ticket is not in the answer, so a wait on it fails fast instead of
        // reading null.
        throw new AssertionError("No ticket " + id);
    }

    private List<String> titles() {
        List<String> t = new ArrayList<>();
        // An empty list while the list is hidden, as when the error shows, or still partly laid
        // out.
        if (list.getVisibility() != View.VISIBLE || list.getChildCount() != list.getAdapter().getItemCount()) return t;
        for (int i = 0; i < list.getChildCount(); i++) t.add(text(list.getChildAt(i), R.id.lblTitulo));
        return t;
    }

    private View card(int i) {
        // Child i is card i only because openTickets and titles wait until every item is laid out.
        return list.getChildAt(i);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Fragment f, int id) {
        // The fragment's view must exist; the cast is unchecked, so a wrong type fails where the
        // result is used.
        return (T) f.getView().findViewById(id);
    }

    private static String glyph(FontAwesomeIcons icon) {
        // The icon's character as a string, for comparison with a TextView's text.
        return String.valueOf(icon.character());
    }
}
