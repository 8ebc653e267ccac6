/*
 * Robolectric tests for the concierge's screens: choosing the condominium, browsing and filtering
 * packages, and registering, editing, delivering, cancelling and notifying them, plus scanning
 * package QR codes. Before each test the camera permission is granted, the concierge is logged in
 * and real spinner selection is switched on; that property is cleared after each test. Most tests
 * start at menu(), then tap an icon through the inherited next helper, wait for the list with
 * lista, and act on cards through popup. Results flow back to PaquetesActivity through
 * receiveResult with the very intent it started, which triggers the list reload the assertions
 * wait for. Scanner tests feed text straight into CodeScannerView through decode and scan.
 */
package mx.com.zenlezo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.CodeScannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.EstadoPaquete;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.domain.TipoPaquete;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.domain.UsuarioDepto;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.presentation.concierge.MenuConciergeActivity;
import mx.com.zenlezo.presentation.concierge.paquetes.PaquetesActivity;
import mx.com.zenlezo.presentation.concierge.paquetes.entrega.EntregaPaqueteActivity;
import mx.com.zenlezo.presentation.concierge.paquetes.filtro.FiltroPaquetesDialogFragment;
import mx.com.zenlezo.presentation.concierge.paquetes.notificar.NotificarPaqueteActivity;
import mx.com.zenlezo.presentation.concierge.paquetes.registro.RegistroPaqueteActivity;
import mx.com.zenlezo.presentation.concierge.paquetes.scanner.ScannerActivity;
import mx.com.zenlezo.presentation.concierge.paquetes.scanner.detail.DetalleEntregaPaqueteDialogFragment;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import mx.com.zenlezo.ui.dialogs.ProgressDialogFragment;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The concierge (PAK user) from MenuConciergeActivity: jobs J36 to J43. */
public class ConserjeTest extends AppTestBase {

    /**
     * Prefix the scanner accepts for package codes; tests append a package id to it.
     */
    private static final String QR = "https://app.example/ws/decodepak.aspx?";

    @Before
    public void concierge() {
        // Granted up front so screens that check the camera permission find it already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        logIn("conserje");
        // A spinner's setSelection reports a selection only when it changes, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void spinners() {
        // Clearing the system property keeps real spinner selection from reaching tests in other
        // classes run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void j36ChoosesCondominium() {
        MenuConciergeActivity menu = menu();
        Spinner spinner = menu.findViewById(R.id.spnCondominio);
        // The user has two condominium accesses, one per spinner entry.
        assertEquals(2, spinner.getAdapter().getCount());
        // The logo loads asynchronously, so its drawable is polled.
        waitFor(() -> ((ImageView) menu.findViewById(R.id.imgLogo)).getDrawable() != null);

        spinner.setSelection(1);
        // Choosing the second entry stores it as the default access in UserPreferences; later
        // screens read that access.
        waitFor(() -> "CONDO2".equals(UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID()));
        // The packages are now those of Torres del Lago.
        RecyclerView lista = lista(next(menu, PaquetesActivity.class, R.id.iconPaquetes));
        // The second condominium has a single package.
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("T1 - 11", text(lista.getChildAt(0), R.id.lblTorreDepto));
    }

    @Test
    public void j37BrowsesAndFiltersPackages() {
        PaquetesActivity paquetes = paquetes();
        RecyclerView lista = lista(paquetes);
        // Not yet delivered, newest first: PK1002 (A-101, today).
        assertEquals(5, lista.getAdapter().getItemCount());
        View fila = lista.getChildAt(0);
        assertEquals("A - 101", text(fila, R.id.lblTorreDepto));
        assertEquals("Carlos Ramírez", text(fila, R.id.lblDestinatario));
        assertEquals("Sobre", text(fila, R.id.lblTipo));
        assertEquals("Pendiente de entrega", text(fila, R.id.lblEstatus));

        // Tower A, every unit, delivered, every type: only PK1003.
        shadowOf(paquetes).clickMenuItem(R.id.filtrar);
        waitFor(() -> find(paquetes, FiltroPaquetesDialogFragment.class) != null);
        FiltroPaquetesDialogFragment filtro = find(paquetes, FiltroPaquetesDialogFragment.class);
        Spinner torre = filtro.getDialog().findViewById(R.id.spnTorre);
        Spinner depto = filtro.getDialog().findViewById(R.id.spnDepartamento);
        Spinner estado = filtro.getDialog().findViewById(R.id.spnEstado);
        Spinner tipo = filtro.getDialog().findViewById(R.id.spnTipoPaquete);
        waitFor(() -> depto.getAdapter() != null && tipo.getAdapter() != null && estado.getAdapter() != null);
        // These counts are the entries each filter spinner offers before any choice is made.
        assertEquals(3, torre.getAdapter().getCount());
        assertEquals(5, tipo.getAdapter().getCount());
        assertEquals(4, estado.getAdapter().getCount());
        torre.setSelection(1);
        // Choosing a tower reloads the unit spinner, so the next step waits for its four entries.
        waitFor(() -> depto.getAdapter().getCount() == 4);
        estado.setSelection(1);
        click(filtro.getDialog().findViewById(R.id.btnAceptar));
        waitFor(() -> lista.getAdapter().getItemCount() == 1);
        fila = lista.getChildAt(0);
        assertEquals("Bolsa", text(fila, R.id.lblTipo));
        assertTrue(text(fila, R.id.lblEstatus).startsWith("Entregado: "));
        assertEquals(View.GONE, fila.findViewById(R.id.acciones).getVisibility());
        // The filter's field named subscription is read by reflection; once the dialog is
        // accepted, its subscription must be unsubscribed.
        assertTrue(ReflectionHelpers.<Subscription>getField(filtro, "subscription").isUnsubscribed());

        // Recreated while open: the filter keeps its starting values and still applies.
        ActivityController<PaquetesActivity> rotado = Robolectric.buildActivity(PaquetesActivity.class, new Intent()).setup();
        shadowOf(rotado.get()).clickMenuItem(R.id.filtrar);
        waitFor(() -> find(rotado.get(), FiltroPaquetesDialogFragment.class) != null);
        recreate(rotado);
        FiltroPaquetesDialogFragment otro = find(rotado.get(), FiltroPaquetesDialogFragment.class);
        Spinner estadoOtro = otro.getDialog().findViewById(R.id.spnEstado);
        waitFor(() -> estadoOtro.getAdapter() != null);
        // After recreation the state spinner still holds its starting entry, id "3". Accepting it
        // lists the same five packages as the unfiltered view.
        assertEquals("3", ((EstadoPaquete) estadoOtro.getSelectedItem()).getId());
        click(otro.getDialog().findViewById(R.id.btnAceptar));
        assertEquals(5, lista(rotado.get()).getAdapter().getItemCount());
    }

    @Test
    public void j38RegistersPackage() {
        PaquetesActivity paquetes = paquetes();
        shadowOf(paquetes).clickMenuItem(R.id.registrar);
        // The started intent is kept so receiveResult can later answer that same request and make
        // the list reload.
        Intent intent = shadowOf(paquetes).getNextStartedActivity();
        RegistroPaqueteActivity registro = open(RegistroPaqueteActivity.class, intent);
        Spinner depto = registro.findViewById(R.id.spnDepto);
        Spinner usuario = registro.findViewById(R.id.spnUsuariosPorDepto);
        Spinner tipo = registro.findViewById(R.id.spnTipoPaquete);
        waitFor(() -> usuario.getAdapter() != null && tipo.getAdapter() != null);

        // Tower A (first), unit 102: its resident is Laura Vega.
        depto.setSelection(1);
        // The resident spinner fills after the unit changes, so the chosen resident is polled for.
        waitFor(() -> "Laura Vega".equals(((UsuarioDepto) usuario.getSelectedItem()).getNombre()));
        tipo.setSelection(2);
        ((EditText) registro.findViewById(R.id.edtDescripcion)).setText("Bolsa de papelería");
        click(registro.findViewById(R.id.btnAceptar));
        waitFor(registro::isFinishing);

        RecyclerView lista = lista(paquetes);
        // RESULT_OK for the registration intent reloads the list from five packages to six.
        shadowOf(paquetes).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> lista.getAdapter().getItemCount() == 6);
        // filas binds every position, so the new package is found even when its card is off
        // screen.
        assertTrue(filas(lista).contains("A - 102 | Laura Vega | Bolsa | Pendiente de entrega"));

        // A unit with no residents (Torres del Lago, T1-12): nothing is sent.
        Usuario conserje = UserPreferences.getUsuario();
        conserje.setAccesoPorDefecto(conserje.getAccesos().get(1));
        UserPreferences.setUsuario(conserje);
        RegistroPaqueteActivity vacio = open(RegistroPaqueteActivity.class, new Intent());
        Spinner deptoLago = vacio.findViewById(R.id.spnDepto);
        Spinner usuarioLago = vacio.findViewById(R.id.spnUsuariosPorDepto);
        waitFor(() -> usuarioLago.getAdapter() != null && ((Spinner) vacio.findViewById(R.id.spnTipoPaquete)).getAdapter() != null);
        deptoLago.setSelection(1);
        // A unit with no residents leaves the resident spinner empty; accepting is then refused
        // and the activity stays open.
        waitFor(() -> usuarioLago.getAdapter().getCount() == 0);
        click(vacio.findViewById(R.id.btnAceptar));
        assertFalse(vacio.isFinishing());
    }

    @Test
    public void j39EditsPackage() {
        PaquetesActivity paquetes = paquetes();
        RecyclerView lista = lista(paquetes);
        // Tapping a card's container opens the form for that package in edit mode.
        click(lista.getChildAt(0).findViewById(R.id.container));
        Intent intent = shadowOf(paquetes).getNextStartedActivity();
        RegistroPaqueteActivity registro = open(RegistroPaqueteActivity.class, intent);
        EditText descripcion = registro.findViewById(R.id.edtDescripcion);
        Spinner usuario = registro.findViewById(R.id.spnUsuariosPorDepto);
        Spinner tipo = registro.findViewById(R.id.spnTipoPaquete);
        // PK1002 fills the screen in.
        waitFor(() -> "Sobre de estado de cuenta".equals(descripcion.getText().toString()));
        // The package's current recipient and type come preselected in their spinners.
        assertEquals("residente", ((UsuarioDepto) usuario.getSelectedItem()).getuID());
        assertEquals("SOBRE", ((TipoPaquete) tipo.getSelectedItem()).getTipoPak());

        usuario.setSelection(1);
        tipo.setSelection(0);
        descripcion.setText("Caja del banco");
        click(registro.findViewById(R.id.btnAceptar));
        waitFor(registro::isFinishing);

        shadowOf(paquetes).receiveResult(intent, Activity.RESULT_OK, null);
        // After the edit the first card shows the new recipient and type, and the count stays at
        // five.
        waitFor(() -> "María Ramírez".equals(text(lista.getChildAt(0), R.id.lblDestinatario)));
        assertEquals("Caja", text(lista.getChildAt(0), R.id.lblTipo));
        assertEquals(5, lista.getAdapter().getItemCount());
    }

    @Test
    public void j40DeliversPackage() {
        PaquetesActivity paquetes = paquetes();
        RecyclerView lista = lista(paquetes);
        // popup returns the intent the delivery option starts.
        Intent intent = popup(paquetes, lista.getChildAt(0), R.string.lbl_entregar);
        EntregaPaqueteActivity entrega = open(EntregaPaqueteActivity.class, intent);
        EditText recibe = entrega.findViewById(R.id.edtUsuario);
        // The package's resident is preselected and fills the name.
        waitFor(() -> "Carlos Ramírez".equals(recibe.getText().toString()));

        // The name of who picks it up is required.
        recibe.setText(" ");
        click(entrega.findViewById(R.id.btnAceptar));
        assertNotNull(recibe.getError());
        assertFalse(entrega.isFinishing());

        recibe.setText("Ana López");
        ((EditText) entrega.findViewById(R.id.edtNotas)).setText("Recoge la asistente");
        click(entrega.findViewById(R.id.btnAceptar));
        waitFor(entrega::isFinishing);
        shadowOf(paquetes).receiveResult(intent, Activity.RESULT_OK, null);
        // A delivered package leaves the pending list, 5 → 4, so the next card moves to the top.
        waitFor(() -> lista.getAdapter().getItemCount() == 4);
        assertEquals("A - 102", text(lista.getChildAt(0), R.id.lblTorreDepto));

        // The residents failed to load: the typed name alone delivers it.
        Intent otro = popup(paquetes, lista.getChildAt(0), R.string.lbl_entregar);
        // The server is stopped before the screen opens, so loading residents fails with an alert.
        // It restarts on the same port, and delivery then goes through with the typed name alone.
        server.stop();
        EntregaPaqueteActivity sinLista = open(EntregaPaqueteActivity.class, otro);
        waitFor(() -> find(sinLista, AlertDialogFragment.class) != null);
        server = StandInServer.start(server.port());
        ((EditText) sinLista.findViewById(R.id.edtUsuario)).setText("Ana López");
        click(sinLista.findViewById(R.id.btnAceptar));
        waitFor(sinLista::isFinishing);
    }

    @Test
    public void j41CancelsPackage() {
        PaquetesActivity paquetes = paquetes();
        RecyclerView lista = lista(paquetes);
        // Cancelling starts no activity, so popup returns null and a confirmation alert appears
        // instead.
        assertNull(popup(paquetes, lista.getChildAt(0), R.string.btn_cancelar));
        AlertDialogFragment confirma = find(paquetes, AlertDialogFragment.class);
        assertEquals(paquetes.getString(R.string.msg_cancelar_paquete), text(confirma.getView(), R.id.tvMessageAlertDialog));
        click(confirma.getView().findViewById(R.id.btnPositiveAlertDialog));
        // Confirming removes the package from the list.
        waitFor(() -> lista.getAdapter().getItemCount() == 4);
        assertEquals("A - 102", text(lista.getChildAt(0), R.id.lblTorreDepto));
    }

    @Test
    public void j42NotifiesChosenResidents() {
        PaquetesActivity paquetes = paquetes();
        Intent intent = popup(paquetes, lista(paquetes).getChildAt(0), R.string.lbl_notificar);
        NotificarPaqueteActivity notificar = open(NotificarPaqueteActivity.class, intent);
        // The progress dialog goes away once the users have loaded, so only then is the screen
        // ready.
        waitFor(() -> find(notificar, ProgressDialogFragment.class) == null);

        // Nobody chosen: nothing is sent.
        click(notificar.findViewById(R.id.btnAceptar));
        // With nobody chosen, accepting sends nothing and the activity stays open.
        assertFalse(notificar.isFinishing());

        // A-101 has Carlos Ramírez and María Ramírez: only María is chosen.
        click(notificar.findViewById(R.id.btnUsuarios));
        // The residents appear as a list dialog; item 1 is checked and confirmed.
        AlertDialog usuarios = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView opciones = usuarios.getListView();
        assertEquals(2, opciones.getAdapter().getCount());
        opciones.performItemClick(opciones.getChildAt(1), 1, 1);
        click(usuarios.getButton(AlertDialog.BUTTON_POSITIVE));
        // Chosen names are joined with ", ", and a trailing separator stays after the last one.
        assertEquals("María Ramírez, ", text(notificar, R.id.btnUsuarios));

        ((EditText) notificar.findViewById(R.id.edtNotas)).setText("Su paquete está en recepción");
        click(notificar.findViewById(R.id.btnAceptar));
        waitFor(notificar::isFinishing);
        // A successful send finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(notificar).getResultCode());

        // The users failed to load: the list opens empty.
        server.stop();
        NotificarPaqueteActivity sinLista = open(NotificarPaqueteActivity.class, intent);
        // With the server down the user list fails to load and an alert shows, yet the list dialog
        // still opens, empty.
        waitFor(() -> find(sinLista, AlertDialogFragment.class) != null);
        server = StandInServer.start(server.port());
        click(sinLista.findViewById(R.id.btnUsuarios));
        assertEquals(0, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
    }

    @Test
    public void j43ScansPackageToDeliver() {
        MenuConciergeActivity menu = menu();
        ScannerActivity scanner = next(menu, ScannerActivity.class, R.id.iconRegistrarEntregaPaquete);
        // Scanning a pending package opens delivery for it, with its resident's name filled in.
        EntregaPaqueteActivity entrega = open(EntregaPaqueteActivity.class, scan(scanner, QR + "PK1007"));
        EditText recibe = entrega.findViewById(R.id.edtUsuario);
        waitFor(() -> "Jorge Ortiz".equals(recibe.getText().toString()));
        click(entrega.findViewById(R.id.btnAceptar));
        waitFor(entrega::isFinishing);
        // The scanner gets RESULT_OK back for the delivery it started, and it finishes.
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(scanner.isFinishing());

        // Scanned again, the package shows as delivered.
        ScannerActivity otra = next(menu, ScannerActivity.class, R.id.iconRegistrarEntregaPaquete);
        // Scanning the same code again shows the delivery detail dialog instead of the delivery
        // screen.
        decode(otra, QR + "PK1007");
        waitFor(() -> find(otra, DetalleEntregaPaqueteDialogFragment.class) != null);
        View detalle = find(otra, DetalleEntregaPaqueteDialogFragment.class).getView();
        assertEquals("Jorge Ortiz", text(detalle, R.id.lblRecibio));
        assertEquals("Alberto Núñez", text(detalle, R.id.lblEntrego));
    }

    @Test
    public void scanRules() {
        MenuConciergeActivity menu = menu();

        // Wrong prefix: the scanner closes with a message.
        ScannerActivity scanner = next(menu, ScannerActivity.class, R.id.iconRegistrarEntregaPaquete);
        // A text without the package prefix closes the scanner with a toast.
        decode(scanner, "https://seguro.portal-residencial.example/ws/decode.aspx?VP1001");
        assertTrue(scanner.isFinishing());
        assertEquals("Código QR de paquete no válido", ShadowToast.getTextOfLatestToast());

        // Delivered (PK1003): who received it, who delivered it and when; OK scans again.
        ScannerActivity scan = next(menu, ScannerActivity.class, R.id.iconRegistrarEntregaPaquete);
        decode(scan, QR + "PK1003");
        waitFor(() -> find(scan, DetalleEntregaPaqueteDialogFragment.class) != null);
        View detalle = find(scan, DetalleEntregaPaqueteDialogFragment.class).getView();
        assertEquals("Carlos Ramírez", text(detalle, R.id.lblRecibio));
        assertEquals("Alberto Núñez", text(detalle, R.id.lblEntrego));
        assertFalse(text(detalle, R.id.lblFechaEntrega).isEmpty());
        // Accepting the detail returns the scanner to scanning, so the same activity decodes the
        // next code.
        click(detalle.findViewById(R.id.btnAceptar));

        // Cancelled (PK1004): its message; OK scans again.
        decode(scan, QR + "PK1004");
        waitFor(() -> find(scan, AlertDialogFragment.class) != null);
        AlertDialogFragment cancelado = find(scan, AlertDialogFragment.class);
        assertEquals(scan.getString(R.string.msg_paquete_cancelado), text(cancelado.getView(), R.id.tvMessageAlertDialog));
        // The alert for a cancelled package is dismissed the same way, and scanning goes on.
        click(cancelado.getView().findViewById(R.id.btnPositiveAlertDialog));

        // Pending (PK1001): the delivery screen for it.
        Intent entrega = scan(scan, QR + "PK1001");
        // A pending package starts EntregaPaqueteActivity with the package as a Paquete parcel.
        // The scanner does not finish on its own.
        assertEquals(EntregaPaqueteActivity.class.getName(), entrega.getComponent().getClassName());
        assertEquals("PK1001", entrega.<Paquete>getParcelableExtra(KeysBundle.PAQUETE).getPakID());
        assertFalse(scan.isFinishing());

        // Recreated while the detail shows: the detail closes and scanning goes on.
        ActivityController<ScannerActivity> rotado = Robolectric.buildActivity(ScannerActivity.class, new Intent()).setup();
        decode(rotado.get(), QR + "PK1003");
        waitFor(() -> find(rotado.get(), DetalleEntregaPaqueteDialogFragment.class) != null);
        recreate(rotado);
        // After recreation no detail fragment remains.
        assertNull(find(rotado.get(), DetalleEntregaPaqueteDialogFragment.class));
    }

    // ---------- helpers ----------

    private MenuConciergeActivity menu() {
        MenuConciergeActivity menu = open(MenuConciergeActivity.class, new Intent());
        // The condominium spinner gets its adapter once the accesses load; later steps need it.
        waitFor(() -> ((Spinner) menu.findViewById(R.id.spnCondominio)).getAdapter() != null);
        return menu;
    }

    private PaquetesActivity paquetes() {
        // lista is called only for its wait, so callers get a list that has already loaded.
        PaquetesActivity paquetes = next(menu(), PaquetesActivity.class, R.id.iconPaquetes);
        lista(paquetes);
        return paquetes;
    }

    /** Clicks like a user: the debounced click listeners take one click per main-looper turn. */
    /** The package list once loaded. */
    private static RecyclerView lista(Activity activity) {
        RecyclerView lista = activity.findViewById(R.id.recyclerView);
        // Waits for both an adapter and at least one bound child, so getChildAt(0) is safe to call
        // afterwards.
        waitFor(() -> lista.getAdapter() != null && lista.getChildCount() > 0);
        return lista;
    }

    /** What every card of the list shows: unit, recipient, type and state. */
    @SuppressWarnings("unchecked")
    private static List<String> filas(RecyclerView lista) {
        // A fresh view holder is created and bound for each position, view type 0, so off-screen
        // rows count too and the RecyclerView's own children are left alone.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = lista.getAdapter();
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder fila = adapter.createViewHolder(lista, 0);
            adapter.bindViewHolder(fila, i);
            // Each row becomes "unit | recipient | type | state", the form the tests compare
            // against.
            filas.add(String.join(" | ", text(fila.itemView, R.id.lblTorreDepto), text(fila.itemView, R.id.lblDestinatario),
                    text(fila.itemView, R.id.lblTipo), text(fila.itemView, R.id.lblEstatus)));
        }
        return filas;
    }

    /** Opens the card's popup menu, picks the item with that title, and returns what it starts. */
    private static Intent popup(Activity activity, View card, int title) {
        // The popup menu lives in its own window, outside the activity's view tree.
        // WindowManagerGlobal, a framework class that is not public, is reached by reflection, and
        // its last window view is taken as the newest popup.
        click(card.findViewById(R.id.acciones));
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                ConserjeTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> ventanas = ReflectionHelpers.callInstanceMethod(global, "getWindowViews");
        ListView menu = listView(ventanas.get(ventanas.size() - 1));
        int i = 0;
        while (!menu.getAdapter().getItem(i).toString().equals(activity.getString(title))) i++;
        // The list only needs the position, so the view argument can be null.
        menu.performItemClick(null, i, i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Returns the started intent, or null when the chosen option starts no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ListView listView(View view) {
        // Depth-first search that returns the first ListView found, or null when the tree has
        // none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** The camera reads the text. */
    private static void decode(ScannerActivity scanner, String text) {
        ((CodeScannerView) scanner.findViewById(R.id.scannerView)).decode(text);
        // The scanner's result handling is posted to the main looper, so idling runs it before any
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Scans the text and returns the activity the scanner starts. */
    private static Intent scan(ScannerActivity scanner, String text) {
        decode(scanner, text);
        Intent[] next = new Intent[1];
        // peekNextStartedActivity leaves the intent queued, so a later getNextStartedActivity, as
        // in the delivery result, still finds it.
        waitFor(() -> (next[0] = shadowOf(scanner).peekNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(Activity activity, int id) {
        // Overload of text for a view found on the activity's window.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
