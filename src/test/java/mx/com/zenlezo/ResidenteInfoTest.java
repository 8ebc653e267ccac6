/*
 * Drives the resident's information screens in MenuActivity under Robolectric. It covers the home
 * cover's balances with its unit and currency spinners, the notices list with paging, class
 * filter, refresh and detail dialog, the rules list and its adapter, and the contact screen
 * reached from the drawer and from the guard menu. start() logs in as the resident, builds the
 * menu and stores menu and controller, which navigate, content and filter read; each test
 * therefore calls start, or avisos, which calls it, first. After recreate the menu field holds the
 * new activity, and every lookup from then on goes through it.
 */
package mx.com.zenlezo;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import mx.com.zenlezo.domain.AvisoClase;
import mx.com.zenlezo.domain.Reglamentos;
import mx.com.zenlezo.presentation.avisos.AvisosFragment;
import mx.com.zenlezo.presentation.avisos.detalle.AvisoDetalleDialog;
import mx.com.zenlezo.presentation.avisos.filtro.FiltroAvisosDialogFragment;
import mx.com.zenlezo.presentation.contacto.ContactoActivity;
import mx.com.zenlezo.presentation.contacto.ContactoFragment;
import mx.com.zenlezo.presentation.controlAcceso.MenuControlAccesoActivity;
import mx.com.zenlezo.presentation.menu.MenuActivity;
import mx.com.zenlezo.presentation.portada.PortadaFragment;
import mx.com.zenlezo.presentation.reglamentos.ReglamentosFragment;
import mx.com.zenlezo.ui.adapters.ReglamentosAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resident information: J9 home dashboard, J15 notices, J16 rules, J31 contact. */
public class ResidenteInfoTest extends AppTestBase {

    /**
     * Set by start() and reassigned from recreate, because the old instance is dropped once the
     * system rebuilds the activity.
     */
    private MenuActivity menu;
    /**
     * Kept so recreate can rebuild this same activity the way a rotation does.
     */
    private ActivityController<MenuActivity> controller;

    @Test
    public void j9PortadaShowsBalancesAurisPaymentsNoticesAndRules() {
        PortadaFragment portada = start();
        View v = portada.getView();
        // The amounts are read only after the cards show, so the assertions see the loaded figures
        // and not the empty layout.
        waitFor(() -> v.findViewById(R.id.lyCards).getVisibility() == View.VISIBLE);
        assertEquals("6,075.00", text(v, R.id.lblCuoatas));
        assertEquals("420.50", text(v, R.id.lblGas));
        assertEquals("850.00", text(v, R.id.lblGastosParticulares));
        assertEquals("6,135.50", text(v, R.id.lblTotal));
        assertEquals("LPA101P", text(v, R.id.lblReferenciaPropietario));
        assertTrue(text(v, R.id.lblFormasPago).startsWith("Depósito en BBVA"));
        // Five notices and two rules on the cover, counted from the adapters so rows off screen
        // count too.
        assertEquals(5, this.<RecyclerView>find(v, R.id.recyclerView).getAdapter().getItemCount());
        assertEquals(2, this.<RecyclerView>find(v, R.id.recyclerViewReglamentos).getAdapter().getItemCount());

        Spinner depto = find(v, R.id.spnDepto);
        // Three entries, so position 0, picked next, is the all-units choice.
        assertEquals(3, depto.getCount());
        depto.setSelection(0);   // "Todos" first: A/101 + B/102
        waitFor(() -> text(v, R.id.lblCuoatas).equals("7,275.00"));
        Spinner moneda = find(v, R.id.spnMoneda);
        moneda.setSelection(1);  // USD
        // A change of currency reloads the cards. Both the converted figure and the cards showing
        // again are awaited before the captions are read.
        waitFor(() -> text(v, R.id.lblCuoatas).equals("100.00") && v.findViewById(R.id.lyCards).getVisibility() == View.VISIBLE);
        assertEquals("Gastos particulares", text(v, R.id.vlblGastosParticulares));   // none in USD: the plain captions
        assertEquals("Total", text(v, R.id.vlblTotal));

        RecyclerView avisos = find(v, R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; the first
        // notice is on screen here.
        avisos.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> content() instanceof AvisosFragment);
        // One back-stack entry: the notices screen was added on top of the cover, so Back returns
        // to it.
        assertEquals(1, menu.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void j15NoticeOpensItsDetailWithTabs() {
        RecyclerView list = avisos();
        // Position 1 is the second notice; its title is checked against the dialog below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The one-element array lets the lambda store the dialog it finds, since a lambda may only
        // capture effectively final locals.
        AvisoDetalleDialog[] d = new AvisoDetalleDialog[1];
        // The fragment can be found by its tag before its view exists, so the view and its visible
        // container are awaited before any label is read.
        waitFor(() -> (d[0] = (AvisoDetalleDialog) menu.getSupportFragmentManager().findFragmentByTag("AvisoDetalleDialog")) != null
                && d[0].getView() != null && d[0].getView().findViewById(R.id.layoutContenedorItem).getVisibility() == View.VISIBLE);
        View dv = d[0].getView();
        assertEquals("Convocatoria a asamblea ordinaria", text(dv, R.id.lblAvisoTitulo));
        assertTrue(text(dv, R.id.lblAvisoResumen).contains("Asamblea ordinaria"));
        ShadowTabHost tabs = shadowOf(this.<TabHost>find(dv, android.R.id.tabhost));
        assertTrue(tabs.getSpecByTag("Texto") != null && tabs.getSpecByTag("Archivos") != null);
        assertTrue(text(dv, R.id.lblAvisoArchivos).contains("orden_del_dia.pdf [47 KB]"));

        // Recreated by the system (a rotation): the dialog shows the same notice again.
        menu = recreate(controller);
        waitFor(() -> (d[0] = (AvisoDetalleDialog) menu.getSupportFragmentManager().findFragmentByTag("AvisoDetalleDialog")) != null
                && d[0].getView() != null && d[0].getView().findViewById(R.id.layoutContenedorItem).getVisibility() == View.VISIBLE);
        assertEquals("Convocatoria a asamblea ordinaria", text(d[0].getView(), R.id.lblAvisoTitulo));
    }

    @Test
    public void noticesFilterByClassAndTowerAndPageByTen() {
        RecyclerView list = avisos();
        // The first page holds ten notices.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling far past the end of the first page makes the list load the rest.
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);   // 14 in CONDO1, AV1003 is for tower B only
        list.scrollToPosition(0);
        waitFor(() -> {                                           // the user scrolls down to the oldest
            list.scrollBy(0, 100);
            // Each poll scrolls 100 px further until position 12, the last of the 13 rows, has a
            // holder.
            return list.findViewHolderForAdapterPosition(12) != null;
        });
        TextView fecha = list.findViewHolderForAdapterPosition(12).itemView.findViewById(R.id.lblFecha);  // AV1014, 75 days ago
        // The oldest notice's date shows with no background and in black text.
        assertTrue(fecha.getBackground() == null && fecha.getCurrentTextColor() == Color.BLACK);
        assertTrue(column(list, R.id.lblTitulo).contains("Limpieza de cisterna torre A"));
        assertTrue(!column(list, R.id.lblTitulo).contains("Mantenimiento del elevador torre B"));

        filter("CONVOCATORIAS");
        // column binds every position, so the condition holds only when the list has exactly three
        // rows, all of that class.
        waitFor(() -> column(list, R.id.lblClaseAviso).equals(List.of("CONVOCATORIAS", "CONVOCATORIAS", "CONVOCATORIAS")));
        filter("Todas");
        waitFor(() -> list.getAdapter().getItemCount() == 13);

        // AV1001 is withdrawn on the server: a pull to refresh lists only the notices left.
        reseed(seed -> seed.getAsJsonArray("avisos").asList().removeIf(a -> a.getAsJsonObject().get("AvisoID").getAsString().equals("AV1001")));
        ((AvisosFragment) content()).onRefresh();
        // Twelve rows: the thirteen shown for tower A less the withdrawn AV1001. The seed is
        // edited through asList, Gson's live view of the array, so removeIf changes the array
        // itself.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(!column(list, R.id.lblTitulo).contains("Corte de agua programado"));

        // The filter dialog recreated by the system (a rotation) has no one to hand its choice to: it closes.
        shadowOf(menu).clickMenuItem(R.id.filtrar);
        // The dialog must exist before recreation, so that its absence afterwards shows it was
        // closed.
        waitFor(() -> menu.getSupportFragmentManager().findFragmentByTag("FiltroAvisosDialogFragment") != null);
        menu = recreate(controller);
        assertNull(menu.getSupportFragmentManager().findFragmentByTag("FiltroAvisosDialogFragment"));
    }

    @Test
    public void j16RulesListTitleDateAuthorSummarySizeAndLink() {
        start();
        navigate(R.id.nav_reglamentos);
        waitFor(() -> content() instanceof ReglamentosFragment);
        RecyclerView list = find(content().getView(), R.id.recyclerView);
        // The adapter is awaited before its rows are counted, since the list can exist without one
        // while the rules load.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Reglamento interno", text(row, R.id.lblReglamentoTitulo));
        assertEquals("Administración", text(row, R.id.lblAutor));
        // The expected text is today less 200 days, made a Date at local midnight through
        // java.sql.Date and formatted as d-MMM-yyyy in the default locale, so month names follow
        // the device.
        assertEquals(new SimpleDateFormat("d-MMM-yyyy").format(java.sql.Date.valueOf(LocalDate.now().minusDays(200))),
                text(row, R.id.lblFecha));
        assertTrue(text(row, R.id.lblRegResumen).startsWith("Normas de convivencia"));
        assertEquals("[248 KB]", text(row, R.id.lblRegArchTam));
        // The file name is a Spanned whose URLSpan carries the download address.
        Spanned link = (Spanned) this.<TextView>find(row, R.id.lblReglamentoArchivo).getText();
        assertEquals("reglamento_interno.pdf", link.toString());
        assertTrue(link.getSpans(0, link.length(), URLSpan.class)[0].getURL().endsWith("/files/reglamento_interno.pdf"));

        Gson gson = new Gson();
        // Gson's fromJson reads these unquoted names and single-quoted strings leniently. The
        // second rule has an empty URL2Download, the case of a rule with no file; both report 2048
        // bytes.
        ReglamentosAdapter rules = new ReglamentosAdapter(menu, R.layout.list_item_reglamento, List.of(
                gson.fromJson("{Titulo: 'Uno', FileName: 'uno.pdf', URL2Download: 'http://h/uno.pdf', FileSize: 2048}", Reglamentos.class),
                gson.fromJson("{Titulo: 'Dos', FileName: 'dos.pdf', URL2Download: '', FileSize: 2048}", Reglamentos.class)), null);
        // One holder bound twice, as a recycled row would be: the second bind must clear the link
        // left by the first.
        ReglamentosAdapter.ViewHolder holder = rules.onCreateViewHolder(list, 0);
        rules.onBindViewHolder(holder, 0);
        rules.onBindViewHolder(holder, 1);                          // the row recycled for a rule with no file
        assertEquals("", text(holder.itemView, R.id.lblReglamentoArchivo));
    }

    @Test
    public void j31ContactFromTheDrawerAndWithSupportPhonesFromTheGuardMenu() {
        start();
        navigate(R.id.nav_contacto);
        // The contact labels fill in after loading, so a non-empty condominium name marks the data
        // as loaded.
        waitFor(() -> content() instanceof ContactoFragment && !text(content().getView(), R.id.lblCondominio).isEmpty());
        View v = content().getView();
        assertEquals("Residencial Los Pinos", text(v, R.id.lblCondominio));
        assertEquals("Av. de los Pinos 245, Col. Jardines del Bosque, Guadalajara, Jalisco, 44520", text(v, R.id.lblDireccion));
        assertEquals("Lic. Rosa Elena Torres", text(v, R.id.lblAdministrador));
        assertEquals("administracion@lospinos.example", text(v, R.id.lblEmail));
        assertEquals("33 3615 2040", text(v, R.id.lblTelefonos));
        // For the resident the support section is hidden.
        assertEquals(View.GONE, v.findViewById(R.id.lySoporte).getVisibility());

        // A guard session is stored next, and the guard's own menu is opened apart from the
        // resident's menu.
        logIn("guardia");
        MenuControlAccesoActivity guard = open(MenuControlAccesoActivity.class, new Intent());
        guard.findViewById(R.id.iconContacto).performClick();
        // The contact icon starts ContactoActivity; its intent is taken from the guard activity's
        // shadow and opened.
        ContactoActivity contacto = open(ContactoActivity.class, shadowOf(guard).getNextStartedActivity());
        View c = contacto.findViewById(R.id.fragmentContainer);
        waitFor(() -> !text(c, R.id.lblCondominio).isEmpty());
        assertEquals("Residencial Los Pinos", text(c, R.id.lblCondominio));
        // For the guard the support section shows, along with its first phone.
        assertEquals(View.VISIBLE, c.findViewById(R.id.lySoporte).getVisibility());
        assertEquals("800 123 4567", text(c, R.id.lblTelefonoUno));
    }

    private PortadaFragment start() {
        logIn("residente");
        // setup() takes the activity through create, start, resume and visible; the controller is
        // kept for recreate.
        controller = Robolectric.buildActivity(MenuActivity.class, new Intent()).setup();
        menu = controller.get();
        // Runs the tasks posted to the main looper, so the cover fragment is in main_content when
        // content() reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (PortadaFragment) content();
    }

    /**
     * Opens the notices from the drawer and returns their list once it has at least one row.
     */
    private RecyclerView avisos() {
        start();
        navigate(R.id.nav_avisos);
        waitFor(() -> content() instanceof AvisosFragment);
        RecyclerView list = find(content().getView(), R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private void navigate(int item) {
        // performIdentifierAction runs the drawer item's selection as a tap would, without the
        // drawer being opened.
        menu.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Opens the filter from the toolbar, picks the class named clase and accepts. A name not in
     * the spinner leaves the current selection, and if several matched, the last would win.
     */
    private void filter(String clase) {
        shadowOf(menu).clickMenuItem(R.id.filtrar);
        FiltroAvisosDialogFragment[] d = new FiltroAvisosDialogFragment[1];
        // Five entries means the class list has loaded; selecting before that could miss the
        // wanted class.
        waitFor(() -> (d[0] = (FiltroAvisosDialogFragment) menu.getSupportFragmentManager()
                .findFragmentByTag("FiltroAvisosDialogFragment")) != null && d[0].getView() != null
                && this.<Spinner>find(d[0].getView(), R.id.spnClase).getCount() == 5);
        Spinner spn = find(d[0].getView(), R.id.spnClase);
        for (int i = 0; i < spn.getCount(); i++)
            if (((AvisoClase) spn.getItemAtPosition(i)).getNombre().equals(clase)) spn.setSelection(i);
        d[0].getView().findViewById(R.id.btnAceptar).performClick();
        // Returns only once the dialog is gone, so the reload it triggers has started.
        waitFor(() -> menu.getSupportFragmentManager().findFragmentByTag("FiltroAvisosDialogFragment") == null);
    }

    /** The text each row of the list shows in the view with this id. */
    private List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is bound into a new holder of view type 0 instead of reading laid-out
            // children, so rows off screen are included.
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(h, i);
            out.add(text(h.itemView, id));
        }
        return out;
    }

    private Fragment content() {
        // Null when nothing is in main_content.
        return menu.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private <T extends View> T find(View root, int id) {
        return root.findViewById(id);
    }

}
