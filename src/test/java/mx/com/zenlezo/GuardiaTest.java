/*
 * Tests the guard's access-control flows under Robolectric, logged in as "guardia" with the camera
 * permission granted in guard(). Each test opens MenuControlAccesoActivity, waits for its
 * condominium spinner, and moves to the scanner, walk-in registration or reports screen through
 * next(...). The scan helper feeds text to the CodeScannerView and opens the PaseActivity the
 * scanner starts. Outcomes are checked on screen, through toasts and alert dialogs, through the
 * sound of the last media player created, and on the server by reading a unit's movements through
 * its API. Activity results are handed back by hand with receiveResult, because each screen is
 * built separately.
 */
package mx.com.zenlezo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.budiyev.android.codescanner.CodeScannerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.presentation.controlAcceso.MenuControlAccesoActivity;
import mx.com.zenlezo.presentation.controlAcceso.pase.PaseActivity;
import mx.com.zenlezo.presentation.controlAcceso.registromanual.RegistroManualActivity;
import mx.com.zenlezo.presentation.controlAcceso.reportes.ReportesActivity;
import mx.com.zenlezo.presentation.controlAcceso.reportes.filtro.FiltroReportesDialogFragment;
import mx.com.zenlezo.presentation.controlAcceso.scanner.ScannerActivity;
import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import mx.com.zenlezo.ui.dialogs.ProgressDialogFragment;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guard (SCAN user) from MenuControlAccesoActivity: jobs J32 to J35. */
public class GuardiaTest extends AppTestBase {

    /**
     * The prefix a scanned code must carry; tests append a pass id to it, and scanRules shows that
     * another prefix is refused.
     */
    private static final String QR = "https://seguro.portal-residencial.example/ws/decode.aspx?";
    /**
     * Shadows of the media players the app creates, in creation order, so the last element is the
     * most recently played sound.
     */
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void guard() {
        // Robolectric plays the two raw sounds only when it knows them; the list keeps the players the app creates.
        for (int sound : new int[]{R.raw.aceptacion, R.raw.rechazo})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://mx.com.zenlezo/" + sound),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        // Registered before logIn and before any screen opens, so no player created during a test
        // is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        // Granted up front so screens that use the camera do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        logIn("guardia");
    }

    @Test
    public void j32ChoosesCondominium() {
        MenuControlAccesoActivity menu = menu();
        Spinner spinner = menu.findViewById(R.id.spnCondominio);
        // Two condominiums, with the first one selected and stored as the current condominium,
        // CONDO1.
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Residencial Los Pinos", text(spinner.getSelectedView(), R.id.lbl));
        assertEquals("CONDO1", UserPreferences.getCondominio().getCondoID());

        spinner.setSelection(1);
        // Choosing position 1 is saved asynchronously, both as the current condominium and as the
        // user's default access, and the logo is then loaded.
        waitFor(() -> "CONDO2".equals(UserPreferences.getCondominio().getCondoID()));
        assertEquals("Torres del Lago", UserPreferences.getCondominio().getCondoName());
        assertEquals("CONDO2", UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID());
        waitFor(() -> ((ImageView) menu.findViewById(R.id.imgLogo)).getDrawable() != null);
    }

    @Test
    public void j33ScanValidPassEntersAndSendsPhoto() throws Exception {
        MenuControlAccesoActivity menu = menu();
        ScannerActivity scanner = next(menu, ScannerActivity.class, R.id.iconScanner);
        // VP1001 is a valid pass of CONDO1, so the scan opens a pass that records an entry.
        PaseActivity pase = scan(scanner, QR + "VP1001");

        // The photo panel shows only for an entry; the later scan of the same pass records an exit
        // and keeps it GONE.
        waitFor(() -> pase.findViewById(R.id.lyFotos).getVisibility() == View.VISIBLE);
        assertEquals("Juan Pérez", text(pase, R.id.lblNombre));
        assertEquals("PERMITIR ACCESO", text(pase, R.id.lblMensaje));
        assertEquals(pase.getString(R.string.msg_registro_entrada), text(pase, R.id.lblOperacion));
        // Read from the last player created: acceptance here, rejection for refused passes.
        assertEquals(R.raw.aceptacion, sounds.get(sounds.size() - 1).getSourceResId());

        // The camera writes the photo where the app asked and answers OK.
        click(pase.findViewById(R.id.icFoto));
        Intent camera = shadowOf(pase).getNextStartedActivity();
        Uri foto = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera intent's EXTRA_OUTPUT uri is mapped to a file under the app's external files
        // directory by dropping its "/external_files/" segment; a few bytes are written there
        // before RESULT_OK is reported, so the pass counts one photo.
        Files.write(new File(pase.getExternalFilesDir(null), foto.getPath().replace("/external_files/", "")).toPath(),
                new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(pase).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("Fotos: 1", text(pase, R.id.vlblNumFotos));

        click(pase.findViewById(R.id.btnAceptar));
        assertTrue(pase.isFinishing());
        // The scanner gets the pass's OK and finishes itself.
        shadowOf(scanner).receiveResult(pase.getIntent(), Activity.RESULT_OK, null);
        assertTrue(scanner.isFinishing());
        // The server holds the new entry of VP1001 (after the seed's LG1001..LG1007) with the photo.
        waitFor(() -> {
            // New movements have GUIDs starting with LG9, unlike the seeded LG1 ids; the first one
            // found must be VP1001's entry with one attachment, and false makes waitFor poll until
            // the server holds it.
            for (JsonElement m : movimientos("A", "101"))
                if (m.getAsJsonObject().get("GUID").getAsString().startsWith("LG9"))
                    return m.getAsJsonObject().get("PaseID").getAsString().equals("VP1001")
                            && m.getAsJsonObject().get("InOut").getAsString().equals("Entrada")
                            && m.getAsJsonObject().get("NAttachments").getAsInt() == 1;
            return false;
        });

        // Scanned again, the visitor is inside: the pass records the exit, with no photo offered.
        PaseActivity salida = scan(next(menu, ScannerActivity.class, R.id.iconScanner), QR + "VP1001");
        waitFor(() -> text(salida, R.id.lblOperacion).equals(salida.getString(R.string.msg_registro_salida)));
        assertEquals(View.GONE, salida.findViewById(R.id.lyFotos).getVisibility());
    }

    @Test
    public void scanRules() {
        MenuControlAccesoActivity menu = menu();

        // Wrong prefix: the scanner closes with a message.
        ScannerActivity scanner = next(menu, ScannerActivity.class, R.id.iconScanner);
        ((CodeScannerView) scanner.findViewById(R.id.scannerView)).decode("https://otro.example/decode.aspx?VP1001");
        assertTrue(scanner.isFinishing());
        // A wrong prefix closes the scanner with a toast, without asking the server.
        assertEquals("Código QR no válido", ShadowToast.getTextOfLatestToast());

        // Unknown pass (VP2001 belongs to the other condominium): message, no progress left open.
        scanner = next(menu, ScannerActivity.class, R.id.iconScanner);
        ((CodeScannerView) scanner.findViewById(R.id.scannerView)).decode(QR + "VP2001");
        // A final copy for the lambda, since scanner is reassigned below.
        ScannerActivity desconocido = scanner;
        waitFor(() -> dialogMessage(desconocido) != null);
        assertEquals(scanner.getString(R.string.msg_qr_invalido), dialogMessage(scanner));
        // The progress dialog shown during the lookup must be dismissed when the error dialog
        // appears.
        assertNull(find(scanner, ProgressDialogFragment.class));

        // Expired: refused without CheckIn.
        PaseActivity expirado = scan(next(menu, ScannerActivity.class, R.id.iconScanner), QR + "VP1002");
        assertEquals("NO PERMITIR ACCESO", text(expirado, R.id.lblMensaje));
        assertEquals("EXPIRADO", text(expirado, R.id.lblEstatus));
        // An expired pass is refused on screen with the rejection sound and no CheckIn.
        assertEquals(R.raw.rechazo, sounds.get(sounds.size() - 1).getSourceResId());

        // Single use, already used once: the server refuses the CheckIn.
        PaseActivity usado = scan(next(menu, ScannerActivity.class, R.id.iconScanner), QR + "VP1003");
        waitFor(() -> dialogMessage(usado) != null);
        assertEquals("El pase de una sola ocasión ya fue utilizado", dialogMessage(usado));
        assertEquals("NO PERMITIR ACCESO", text(usado, R.id.lblMensaje));
        assertEquals(R.raw.rechazo, sounds.get(sounds.size() - 1).getSourceResId());
        // The count stays at the seven seeded movements, so none of the refused scans recorded
        // one.
        assertEquals(7, movimientos("A", "101").size());
    }

    @Test
    public void j34WalkInVisitorGetsPassAndEnters() throws Exception {
        MenuControlAccesoActivity menu = menu();
        RegistroManualActivity registro = next(menu, RegistroManualActivity.class, R.id.iconVisitante);
        Spinner torre = registro.findViewById(R.id.spnTorre);
        Spinner depto = registro.findViewById(R.id.spnDepto);
        Spinner relacion = registro.findViewById(R.id.spnRelacion);
        // The three lists load asynchronously; all three adapters must exist before counts are
        // read.
        waitFor(() -> torre.getAdapter() != null && depto.getAdapter() != null && relacion.getAdapter() != null);
        assertEquals(2, torre.getAdapter().getCount());
        assertEquals(3, depto.getAdapter().getCount());
        assertEquals(5, relacion.getAdapter().getCount());
        SimpleAdapter<Torre> torres = (SimpleAdapter<Torre>) torre.getAdapter();
        // A tower built from JSON with only its TorreID, added at position 2, shows its id in the
        // row view.
        torres.add(new Gson().fromJson("{TorreID: 'C'}", Torre.class));    // a tower added through the adapter gets its row
        assertEquals("C", text(torres.getView(2, null, torre), R.id.lbl));

        // Name and comments are required.
        EditText nombre = registro.findViewById(R.id.txtNombre);
        EditText comentarios = registro.findViewById(R.id.txtComentarios);
        // Spaces only count as an empty name; both fields get an error and no pass screen is
        // started.
        nombre.setText("  ");
        click(registro.findViewById(R.id.btnAceptar));
        assertNotNull(nombre.getError());
        assertNotNull(comentarios.getError());
        assertNull(shadowOf(registro).getNextStartedActivity());

        // Department position 1 is unit 102 of tower A; relation position 3 is "Proveedor", as the
        // pass then shows.
        depto.setSelection(1);
        relacion.setSelection(3);
        nombre.setText("Mario Díaz");
        comentarios.setText("Entrega de muebles");
        click(registro.findViewById(R.id.btnAceptar));
        Intent[] next = new Intent[1];
        // Holder array as in scan, filled once the registration starts the pass screen.
        waitFor(() -> (next[0] = shadowOf(registro).getNextStartedActivity()) != null);
        PaseActivity pase = open(PaseActivity.class, next[0]);
        waitFor(() -> pase.findViewById(R.id.lyFotos).getVisibility() == View.VISIBLE);
        assertEquals("Mario Díaz", text(pase, R.id.lblNombre));
        assertEquals("Proveedor", text(pase, R.id.lblRelacion));
        assertEquals("Entrega de muebles", text(pase, R.id.lblObservaciones));
        assertEquals(pase.getString(R.string.msg_registro_entrada), text(pase, R.id.lblOperacion));

        click(pase.findViewById(R.id.icFoto));                    // the camera leaves an empty photo, which the server refuses
        Intent camera = shadowOf(pase).getNextStartedActivity();
        Uri foto = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A zero-byte file stands where the photo should be.
        Files.write(new File(pase.getExternalFilesDir(null), foto.getPath().replace("/external_files/", "")).toPath(), new byte[0]);
        shadowOf(pase).receiveResult(camera, Activity.RESULT_OK, null);
        click(pase.findViewById(R.id.btnAceptar));
        // The entry is still sent; only the photo upload fails, and that failure is reported in a
        // toast.
        waitFor(() -> "No se pudieron enviar las fotos: La foto está vacía".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(registro).receiveResult(next[0], Activity.RESULT_OK, null);
        assertTrue(registro.isFinishing());
        // Movements come newest first, so the first one of A 102 is Mario Díaz's entry, recorded
        // despite the refused photo.
        JsonElement entrada = movimientos("A", "102").get(0);
        assertEquals("Mario Díaz", entrada.getAsJsonObject().get("NombreVisitante").getAsString());

        // The lists failed to load: nothing is sent.
        server.stop();
        RegistroManualActivity sinListas = next(menu, RegistroManualActivity.class, R.id.iconVisitante);
        waitFor(() -> find(sinListas, AlertDialogFragment.class) != null);
        server = StandInServer.start(server.port());
        ((EditText) sinListas.findViewById(R.id.txtNombre)).setText("Mario Díaz");
        ((EditText) sinListas.findViewById(R.id.txtComentarios)).setText("Entrega de muebles");
        click(sinListas.findViewById(R.id.btnAceptar));
        // Even with the server back and the fields filled in, nothing starts, because the lists
        // never loaded.
        assertNull(shadowOf(sinListas).getNextStartedActivity());
    }

    @Test
    public void j35MovementsReportAndFilter() {
        MenuControlAccesoActivity menu = menu();
        ReportesActivity reportes = next(menu, ReportesActivity.class, R.id.iconReportes);
        RecyclerView lista = reportes.findViewById(R.id.recyclerView);
        // Waits for at least one laid-out child as well as the adapter, since getChildAt(0) reads
        // a bound view.
        waitFor(() -> lista.getAdapter() != null && lista.getChildCount() > 0);
        // Newest first: Carmen Ruiz (VP1005) entered today.
        View fila = lista.getChildAt(0);
        assertEquals("Carmen Ruiz", text(fila, R.id.lblNombre));
        assertEquals("A 101", text(fila, R.id.lblTorreDepto));
        assertEquals("Entrada", text(fila, R.id.lblEstatus));
        assertTrue(text(fila, R.id.lblFechaHora).endsWith("00:01"));
        assertFalse(text(fila, R.id.lblDia).isEmpty());

        // Filter: tower B, every unit ("TODOS" first): B has no movements.
        shadowOf(reportes).clickMenuItem(R.id.filtrar);
        waitFor(() -> find(reportes, FiltroReportesDialogFragment.class) != null);
        FiltroReportesDialogFragment filtro = find(reportes, FiltroReportesDialogFragment.class);
        Spinner torre = filtro.getDialog().findViewById(R.id.spnTorre);
        Spinner depto = filtro.getDialog().findViewById(R.id.spnDepto);
        waitFor(() -> torre.getAdapter() != null && depto.getAdapter() != null);
        torre.setSelection(1);
        waitFor(() -> depto.getAdapter().getCount() == 3);
        assertEquals("TODOS", text(depto.getSelectedView(), R.id.lbl).trim());
        click(filtro.getDialog().findViewById(R.id.btnAceptar));
        waitFor(() -> reportes.findViewById(R.id.lyEmpty).getVisibility() == View.VISIBLE);
        // Tower B has no movements, so the empty view shows and the adapter holds no items.
        assertEquals(0, lista.getAdapter().getItemCount());

        // Recreated while the filter is open: the filter closes.
        ActivityController<ReportesActivity> rotado = Robolectric.buildActivity(ReportesActivity.class, new Intent()).setup();
        shadowOf(rotado.get()).clickMenuItem(R.id.filtrar);
        waitFor(() -> find(rotado.get(), FiltroReportesDialogFragment.class) != null);
        recreate(rotado);
        assertNull(find(rotado.get(), FiltroReportesDialogFragment.class));
    }

    // ---------- helpers ----------

    private MenuControlAccesoActivity menu() {
        MenuControlAccesoActivity menu = open(MenuControlAccesoActivity.class, new Intent());
        // The condominium adapter is set only after the list has loaded, so every test starts from
        // a filled menu.
        waitFor(() -> ((Spinner) menu.findViewById(R.id.spnCondominio)).getAdapter() != null);
        return menu;
    }

    /** The camera reads the text; the pass screen the scanner starts is opened. */
    private static PaseActivity scan(ScannerActivity scanner, String text) {
        ((CodeScannerView) scanner.findViewById(R.id.scannerView)).decode(text);
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it polls for.
        waitFor(() -> (next[0] = shadowOf(scanner).getNextStartedActivity()) != null);
        return open(PaseActivity.class, next[0]);
    }

    private static String text(Activity activity, int id) {
        // The overload for an Activity; calls passing a View use the other text(...) method.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage(FragmentActivity activity) {
        AlertDialogFragment dialog = find(activity, AlertDialogFragment.class);
        // Returns null while there is no dialog or its view is not yet created, so it can serve as
        // a waitFor condition.
        return dialog == null || dialog.getView() == null ? null : text(dialog.getView(), R.id.tvMessageAlertDialog);
    }

    /** The server's movements of one unit, newest first, through its API. */
    private static JsonArray movimientos(String torre, String depto) {
        // Asks the server for CONDO1 movements of one tower and unit with the guard's login, and
        // returns the "Movimientos" array of its answer.
        return serverAnswer("GetSecurityPassMovimientos", "UID=guardia&PWD=1234&SKey=x&CondoID=CONDO1&TorreID=" + torre + "&DeptoID=" + depto)
                .getAsJsonArray("Movimientos");
    }
}
