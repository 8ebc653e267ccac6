/*
 * Robolectric tests for a resident's parcels list and for frequent visitors: listing by segment,
 * adding, editing, deleting, and sending or sharing passes. Each test opens a section through the
 * menu drawer with section, then reads cards from the RecyclerView's attached children. The tall
 * screen qualifier keeps every seeded row laid out, which the helpers rely on because they see
 * only attached children. Changes to the list are detected by waiting for a new adapter instance
 * after a segment click or a save. Dialogs are found by type among the added fragments. After
 * recreate, tests must look dialogs up again and use the reassigned menu.
 */
package mx.com.zenlezo;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mx.com.zenlezo.domain.VisitantesRelaciones;
import mx.com.zenlezo.presentation.menu.MenuActivity;
import mx.com.zenlezo.presentation.paqueteria.PaqueteriaFragment;
import mx.com.zenlezo.presentation.visitantesFrecuentes.VisitantesFrecuentesFragment;
import mx.com.zenlezo.presentation.visitantesFrecuentes.pase.EnviarPaseDialogFragment;
import mx.com.zenlezo.presentation.visitantesFrecuentes.registro.RegistroVisitanteDialogFragment;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import mx.com.zenlezo.ui.dialogs.OptionsBottomSheetDialogFragment;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: a resident's parcels (J25) and frequent visitors with their passes (J26-J30). */
@Config(qualifiers = "w400dp-h3000dp")
public class ParcelsVisitorsTest extends AppTestBase {

    /**
     * Set by section and replaced after recreate; find, dialog and choose all look through this
     * activity.
     */
    private MenuActivity menu;
    private ActivityController<MenuActivity> controller;

    @Test
    public void myParcelsListOwnAndShareAPdf() throws Exception {
        Fragment screen = section(R.id.nav_paqueteria, PaqueteriaFragment.class);
        RecyclerView list = screen.getView().findViewById(R.id.recyclerView);
        // The adapter is set only once the parcels have loaded.
        waitFor(() -> list.getAdapter() != null);
        // PK1001-PK1004 are the resident's own; PK1005 (maria, same unit) is left out.
        assertEquals(4, list.getAdapter().getItemCount());
        // Each entry is recipient|type|status. The status is cut at its first colon, so a trailing
        // date or detail does not enter the comparison.
        assertEquals("[Carlos Ramírez|Sobre|Pendiente de entrega, Carlos Ramírez|Caja|Pendiente de entrega, "
                + "Carlos Ramírez|Bolsa|Entregado, Carlos Ramírez|Comida a domicilio|Cancelado]", parcels(list).toString());
        // PK1002 came today.
        assertEquals(new SimpleDateFormat("d-MMM-yyyy").format(new Date()), text(list.getChildAt(0), R.id.lblFecha));

        list.getChildAt(0).findViewById(R.id.iconCompartir).performClick();
        // Option 0 of the share sheet is the PDF. choose returns the file intent inside the
        // chooser.
        Intent shared = choose(0);
        assertEquals("application/pdf", shared.getType());
        assertTrue(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("pk1002.pdf"));
        // read fetches the bytes from the app's folder, not from the content URI.
        assertTrue(read(shared).startsWith("%PDF"));
    }

    @Test
    public void visitorsFollowTheChosenSegment() {
        RecyclerView list = visitors();
        // Vigente by default, newest registration first.
        assertEquals("[Ana López, Juan Pérez, Carmen Ruiz]", names(list).toString());
        // card matches the exact full name and fails the test if no attached row has it.
        View juan = card(list, "Juan Pérez");
        // The round icon shows the first letter of the relation.
        assertEquals("F", text(juan, R.id.icon_texto));
        assertEquals("Familiar", text(juan, R.id.lblRelacion));
        assertEquals("Días: 10", text(juan, R.id.lblNumeroDias));
        assertTrue(text(juan, R.id.lblFechaInicio).startsWith("Del "));
        assertTrue(text(juan, R.id.lblAutor).startsWith("Autorizado por Carlos Ramírez el "));
        assertTrue(text(card(list, "Carmen Ruiz"), R.id.lblDiasSemana).startsWith("Lunes, Martes"));

        // segment waits for a new adapter, so each assertion reads the freshly loaded list.
        segment(R.id.segmentVisitantesPendiente, list);
        assertEquals("[Luis Martínez]", names(list).toString());
        segment(R.id.segmentVisitantesExpirado, list);
        assertEquals("[Pedro Gómez]", names(list).toString());
        // No actions on an expired pass.
        assertEquals(View.GONE, card(list, "Pedro Gómez").findViewById(R.id.btnEditar).getVisibility());
        segment(R.id.segmentVisitantesTodos, list);
        // All five visitors: three current, one pending, one expired.
        assertEquals(5, list.getAdapter().getItemCount());

        // A load fails (the server is down); the next segment loads without the error.
        View error = menu.getSupportFragmentManager().findFragmentById(R.id.main_content).getView().findViewById(R.id.lyError);
        // The port is kept so the server can come back at the same address the app already calls.
        int port = server.port();
        server.stop();
        // The click is done directly instead of through segment, because a failed load sets no new
        // adapter to wait for.
        menu.findViewById(R.id.segmentVisitantesVigente).performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // server is reassigned so the test base keeps a handle to the running instance.
        server = StandInServer.start(port);
        segment(R.id.segmentVisitantesTodos, list);
        // A successful load after a failure hides the error layout again.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void addAVisitor() {
        RecyclerView list = visitors();
        menu.findViewById(R.id.btnAgregar).performClick();
        RegistroVisitanteDialogFragment form = dialog(RegistroVisitanteDialogFragment.class);
        Spinner relacion = form.getView().findViewById(R.id.spnRelacion);
        // The relation spinner is filled asynchronously; selecting before its adapter exists would
        // fail.
        waitFor(() -> relacion.getAdapter() != null);
        ((EditText) form.getView().findViewById(R.id.txtNombre)).setText("Rosa Díaz");
        relacion.setSelection(indexOf(relacion, "Amigo"));
        ((EditText) form.getView().findViewById(R.id.txtNumeroDias)).setText("3");
        ((EditText) form.getView().findViewById(R.id.txtComentarios)).setText("Trae pastel");
        // Each click toggles a checkbox, so Saturday and Sunday end up checked.
        form.getView().findViewById(R.id.chkSabado).performClick();
        form.getView().findViewById(R.id.chkDomingo).performClick();
        form.getView().findViewById(R.id.btnAceptar).performClick();

        // The saved visitor appears in the current segment, and the form closes itself.
        waitFor(() -> names(list).contains("Rosa Díaz"));
        assertFalse(form.isAdded());
        View rosa = card(list, "Rosa Díaz");
        assertEquals("Amigo", text(rosa, R.id.lblRelacion));
        assertEquals("Días: 3", text(rosa, R.id.lblNumeroDias));
        // Only the checked days are listed, joined by ", ".
        assertEquals("Sábado, Domingo", text(rosa, R.id.lblDiasSemana));
    }

    @Test
    public void editAVisitor() {
        RecyclerView list = visitors();
        card(list, "Juan Pérez").findViewById(R.id.btnEditar).performClick();
        RegistroVisitanteDialogFragment form = dialog(RegistroVisitanteDialogFragment.class);
        Spinner relacion = form.getView().findViewById(R.id.spnRelacion);
        waitFor(() -> relacion.getAdapter() != null);
        EditText nombre = form.getView().findViewById(R.id.txtNombre);
        assertEquals("Juan Pérez", nombre.getText().toString());
        // The form opens prefilled from the chosen card, including the matching spinner entry.
        assertEquals("Familiar", ((VisitantesRelaciones) relacion.getSelectedItem()).getNombre());
        assertEquals("10", ((EditText) form.getView().findViewById(R.id.txtNumeroDias)).getText().toString());
        nombre.setText("Juan Pérez Soto");
        ((EditText) form.getView().findViewById(R.id.txtNumeroDias)).setText("1");
        // The adapter is captured so the wait below notices the list reload after saving.
        RecyclerView.Adapter<?> before = list.getAdapter();
        form.getView().findViewById(R.id.btnAceptar).performClick();

        // Started two days ago, now for one day only: the edited pass has expired.
        waitFor(() -> list.getAdapter() != before);
        assertFalse(form.isAdded());
        // Juan leaves the current segment, because his edited pass is already expired.
        assertEquals("[Ana López, Carmen Ruiz]", names(list).toString());
        segment(R.id.segmentVisitantesExpirado, list);
        // The expired segment lists Juan's renamed pass before the existing one.
        assertEquals("[Juan Pérez Soto, Pedro Gómez]", names(list).toString());
    }

    @Test
    public void editAVisitorRecreatedByTheSystem() {
        RecyclerView list = visitors();
        card(list, "Juan Pérez").findViewById(R.id.btnEditar).performClick();
        // The form must be added before recreating, or there would be nothing for the system to
        // restore.
        dialog(RegistroVisitanteDialogFragment.class);
        // A rotation recreates the form: it still edits Juan and adds no one.
        menu = recreate(controller);
        // dialog finds the restored instance in the new activity; the old form reference would be
        // detached.
        RegistroVisitanteDialogFragment form = dialog(RegistroVisitanteDialogFragment.class);
        waitFor(() -> ((Spinner) form.getView().findViewById(R.id.spnRelacion)).getAdapter() != null);
        ((EditText) form.getView().findViewById(R.id.txtNombre)).setText("Juan Pérez Soto");
        form.getView().findViewById(R.id.btnAceptar).performClick();
        waitFor(() -> !form.isAdded());
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_visitantes, 0);
        waitFor(() -> menu.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof VisitantesFrecuentesFragment);
        RecyclerView again = menu.getSupportFragmentManager().findFragmentById(R.id.main_content).getView().findViewById(R.id.recyclerView);
        waitFor(() -> again.getAdapter() != null);
        // Three entries, with Juan renamed in place, show that the restored form updated the
        // visitor instead of adding one.
        assertEquals("[Ana López, Juan Pérez Soto, Carmen Ruiz]", names(again).toString());
    }

    @Test
    public void deleteAVisitorOnceConfirmed() {
        RecyclerView list = visitors();
        card(list, "Ana López").findViewById(R.id.btnEliminar).performClick();
        AlertDialogFragment confirm = dialog(AlertDialogFragment.class);
        // Nothing is deleted until the confirm dialog's positive button is pressed.
        assertEquals("¿Deseas eliminar esta autorización?", message(confirm));
        confirm.getView().findViewById(R.id.btnPositiveAlertDialog).performClick();

        waitFor(() -> !names(list).contains("Ana López"));
        assertEquals("[Juan Pérez, Carmen Ruiz]", names(list).toString());
        segment(R.id.segmentVisitantesTodos, list);
        // One of the five visitors is gone from the all segment too.
        assertEquals(4, list.getAdapter().getItemCount());
        menu.onBackPressed();                                       // the closed confirm and progress leave back to the menu
        assertTrue(menu.isFinishing());
    }

    @Test
    public void emailAPass() {
        RecyclerView list = visitors();
        card(list, "Juan Pérez").findViewById(R.id.btnEnviarPase).performClick();
        // The dialog is waited for before recreating, so the system has it to restore.
        dialog(EnviarPaseDialogFragment.class);
        // Recreated by the system (a rotation): the dialog still sends Juan's pass.
        menu = recreate(controller);
        EnviarPaseDialogFragment send = dialog(EnviarPaseDialogFragment.class);
        ((EditText) send.getView().findViewById(R.id.txtCorreos)).setText("juan@example.com, ana.lopez@example.org");
        send.getView().findViewById(R.id.btnAceptar).performClick();

        // The confirmation is an alert shown over the send dialog, which closes only after it is
        // dismissed.
        AlertDialogFragment done = dialog(AlertDialogFragment.class);
        assertEquals("El pase se envió correctamente.", message(done));
        done.getView().findViewById(R.id.btnPositiveAlertDialog).performClick();
        waitFor(() -> !send.isAdded());
        // Builds the same alert from a string resource id to check that it resolves to the same
        // text.
        new AlertDialogFragment.Builder().setMessage(R.string.msg_envio_pase).show(menu);   // the message given by its id
        assertEquals("El pase se envió correctamente.", message(dialog(AlertDialogFragment.class)));
    }

    @Test
    public void emailAddressesAreCheckedOneByOne() {
        RecyclerView list = visitors();
        card(list, "Juan Pérez").findViewById(R.id.btnEnviarPase).performClick();
        EnviarPaseDialogFragment send = dialog(EnviarPaseDialogFragment.class);
        EditText correos = send.getView().findViewById(R.id.txtCorreos);

        // Empty: the field is marked and nothing is sent.
        send.getView().findViewById(R.id.btnAceptar).performClick();
        assertNotNull(correos.getError());
        assertNull(find(AlertDialogFragment.class));

        // Every bad address is listed in one dialog; the good one is not sent alone.
        correos.setText("juan@example.com, juan.example.com,ana@");
        send.getView().findViewById(R.id.btnAceptar).performClick();
        AlertDialogFragment error = dialog(AlertDialogFragment.class);
        // The list of bad addresses replaces the field error set in the empty case.
        assertNull(correos.getError());
        // Each invalid address gets its own line ending in "\n", in input order, in a single
        // alert.
        assertEquals("El correo juan.example.com no es válido.\nEl correo ana@ no es válido.\n", message(error));
        error.getView().findViewById(R.id.btnPositiveAlertDialog).performClick();
        assertNull(find(AlertDialogFragment.class));
        // After the error, the send dialog stays open so the addresses can be corrected.
        assertTrue(send.isAdded());
    }

    @Test
    public void shareAPassAsPkpass() throws Exception {
        RecyclerView list = visitors();
        card(list, "Carmen Ruiz").findViewById(R.id.btnCompartirPase).performClick();
        // Option 1 of the share sheet is the pass file rather than a PDF.
        Intent shared = choose(1);
        assertEquals("application/vnd.apple.pkpass", shared.getType());
        assertTrue(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("vp1005.pkpass"));
        // A pkpass is a ZIP archive, so its bytes start with the "PK" signature.
        assertTrue(read(shared).startsWith("PK"));
    }

    @Test
    public void shareSheetClosesItselfWhenRecreated() {
        RecyclerView list = visitors();
        card(list, "Carmen Ruiz").findViewById(R.id.btnCompartirPase).performClick();
        dialog(OptionsBottomSheetDialogFragment.class);
        // After recreation the sheet has been removed instead of being restored.
        menu = recreate(controller);                         // e.g. a rotation: its listener is gone
        assertNull(find(OptionsBottomSheetDialogFragment.class));
    }

    // ---------- helpers ----------

    /** Opens the menu as the resident and picks the drawer item; returns the section it shows. */
    private <T extends Fragment> T section(int navItem, Class<T> type) {
        // Each call builds a new activity and reassigns menu and controller.
        logIn("residente");
        controller = Robolectric.buildActivity(MenuActivity.class, new Intent()).setup();
        menu = controller.get();
        // Runs the work posted during setup so the drawer's menu exists before it is used.
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView drawer = menu.findViewById(R.id.nav_view);
        // The item must be visible for the resident; performIdentifierAction would act even on a
        // hidden item.
        assertTrue(drawer.getMenu().findItem(navItem).isVisible());
        drawer.getMenu().performIdentifierAction(navItem, 0);
        // Waits for the drawer's fragment transaction to put the expected type in the content
        // container.
        waitFor(() -> type.isInstance(menu.getSupportFragmentManager().findFragmentById(R.id.main_content)));
        return type.cast(menu.getSupportFragmentManager().findFragmentById(R.id.main_content));
    }

    private RecyclerView visitors() {
        RecyclerView list = section(R.id.nav_visitantes, VisitantesFrecuentesFragment.class).getView().findViewById(R.id.recyclerView);
        // Returns only after the first segment's list has been set on the view.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Clicks a segment and waits for the list it loads. */
    private void segment(int id, RecyclerView list) {
        // The old adapter is the marker: each load sets a new adapter instance, so inequality
        // means the load finished.
        RecyclerView.Adapter<?> before = list.getAdapter();
        menu.findViewById(id).performClick();
        waitFor(() -> list.getAdapter() != before);
    }

    /**
     * Reads only attached children, in on-screen order.
     */
    private static List<String> parcels(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            // split(":")[0] drops whatever follows the first colon in the status, and keeps the
            // whole text when it has none.
            rows.add(text(c, R.id.lblDestinatario) + "|" + text(c, R.id.lblTipo) + "|" + text(c, R.id.lblEstatus).split(":")[0]);
        }
        return rows;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.lblNombre));
        return names;
    }

    private static View card(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.lblNombre).equals(name)) return list.getChildAt(i);
        throw new AssertionError("No card for " + name);
    }

    private static int indexOf(Spinner spinner, String name) {
        // Matches the relation by name across the adapter's items. An unknown name fails the test
        // instead of selecting position −1.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (((VisitantesRelaciones) spinner.getAdapter().getItem(i)).getNombre().equals(name)) return i;
        throw new AssertionError("No relation " + name);
    }

    private <T extends Fragment> T find(Class<T> type) {
        // Idling first commits pending fragment transactions, so a dialog just shown or just
        // dismissed is seen correctly.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : menu.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        return null;
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        // Polls until the dialog is added, then looks it up again to return it.
        waitFor(() -> find(type) != null);
        return find(type);
    }

    private static String message(AlertDialogFragment dialog) {
        return text(dialog.getView(), R.id.tvMessageAlertDialog);
    }

    /** Picks an option of the share sheet and returns the file intent the chooser offers. */
    private Intent choose(int option) throws Exception {
        OptionsBottomSheetDialogFragment sheet = dialog(OptionsBottomSheetDialogFragment.class);
        ListView options = sheet.getView().findViewById(R.id.lvOptions);
        // Taps the row at the given position of the sheet's ListView.
        shadowOf(options).performItemClick(option);
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = shadowOf(menu).getNextStartedActivity()) != null);
        // The app starts a chooser; the intent carrying the file type and stream is nested in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The shared file, read from the app's folder (the provider's streams need java.io opened to Robolectric). */
    private static String read(Intent shared) throws Exception {
        Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // Maps the URI to the file by its last segment under "Zenlezo/" in the external files
        // folder.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Zenlezo/" + uri.getLastPathSegment());
        // ISO-8859-1 turns each byte into one char, so binary headers such as "%PDF" or "PK"
        // compare exactly.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }
}

