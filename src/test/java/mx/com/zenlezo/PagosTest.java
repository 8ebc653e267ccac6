/*
 * Robolectric tests that drive the resident's payments screen through the menu drawer and check
 * its paging, refresh, detail dialog and receipt files. openPagos logs in, builds MenuActivity,
 * picks the payments item and waits until the list has rows. The tests then reach rows through
 * RecyclerView view holders, so a row must be scrolled to before it is read. menu and controller
 * always hold the activity from the latest openPagos or recreate call. Code that recreates or
 * reopens the screen must keep using the reassigned menu, not an earlier one.
 */
package mx.com.zenlezo;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.domain.Pago;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.presentation.common.PdfActivity;
import mx.com.zenlezo.presentation.menu.MenuActivity;
import mx.com.zenlezo.presentation.pagos.PagosFragment;
import mx.com.zenlezo.ui.adapters.PagosAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 payment history, J13 payment detail, J14 receipt PDF and CFDI XML. */
public class PagosTest extends AppTestBase {

    /**
     * Set by openPagos and replaced after recreate, so lookups after a rotation go to the live
     * activity.
     */
    private MenuActivity menu;
    private ActivityController<MenuActivity> controller;

    /** Resident's menu, then the drawer's payments item; waits for the first page. */
    private View openPagos() {
        // The login must come before the activity is built, or the menu would start without a
        // resident.
        logIn("residente");
        controller = Robolectric.buildActivity(MenuActivity.class, new Intent()).setup();
        menu = controller.get();
        // Runs the work posted during setup so the drawer's menu is ready before its item is
        // triggered.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_pagos, 0);
        // A one-element array lets the polling lambda store the fragment it found and return it
        // afterwards.
        Fragment[] pagos = new Fragment[1];
        // The checks run in order: the fragment type first, then an inflated view, then a loaded
        // adapter, so count never sees a null view.
        waitFor(() -> (pagos[0] = menu.getSupportFragmentManager().findFragmentById(R.id.main_content)) instanceof PagosFragment
                && pagos[0].getView() != null && count(pagos[0].getView()) > 0);
        return pagos[0].getView();
    }

    /**
     * Returns 0 while no adapter is set, so waitFor can poll it before the first page arrives.
     */
    private static int count(View screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * scrollToPosition only requests the scroll, so the view holder exists only after a layout
     * pass, hence the wait.
     */
    private static View row(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String content(File file) throws Exception {
        // Reads the whole file as UTF-8, enough for the "%PDF" header and the XML text.
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void listsTenPaymentsThenTenMoreAtTheEnd() {
        View screen = openPagos();
        assertEquals(10, count(screen));
        assertTrue(text(screen, R.id.lblTotalPagos).endsWith("Últimos 10 pagos"));
        // Rows are newest first: position 0 is PG1013, so position n holds PG(1013 − n), e.g. 3 is
        // PG1010.
        View newest = row(screen, 0);                               // PG1013, received 3 days ago
        Calendar received = Calendar.getInstance();
        received.add(Calendar.DAY_OF_MONTH, -3);
        // Builds the expected label with the same pattern and default locale as the row.
        assertEquals(new SimpleDateFormat("d-MMM-yyyy").format(received.getTime()), text(newest, R.id.lblFecha));
        assertEquals("120.00 USD", text(newest, R.id.lblImporte));
        assertEquals("Transferencia", text(newest, R.id.lblClaveFormaPago));
        assertEquals("WIRE 99120", text(newest, R.id.lblReferenciaFormaPago));
        assertEquals("Pago por conciliar", text(newest, R.id.lblEstatus));
        assertTrue(text(row(screen, 3), R.id.lblEstatus).startsWith("Pago conciliado el día "));

        // Bringing the last row of the first page into view makes the screen ask for the next
        // page. With 13 payments seeded, that page holds 3 more (10 + 3 = 13).
        row(screen, 9);                                             // the user reaches the end
        waitFor(() -> count(screen) == 13);
        assertTrue(text(screen, R.id.lblTotalPagos).endsWith("Últimos 13 pagos"));
        TextView oldest = row(screen, 12).findViewById(R.id.lblEstatus);    // PG1001, in a row scrolled in
        assertEquals(Color.BLACK, oldest.getCurrentTextColor());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        ((PagosAdapter) list.getAdapter()).add(new Gson().fromJson("{PagoID: 'PG9001', Importe: 80, Moneda: 'MXN', FormaPago: 'Efectivo',"
                + " Referencia: '', FRecibido: '/Date(1700000000000)/', Status: 'REG', FRegistrado: '/Date(1700000000000)/', TieneCFDI: 'N'}", Pago.class));
        View cash = row(screen, 13);                                // no reference, in a row scrolled in
        // With no reference, the form-of-payment label is left empty and the reference label shows
        // "Efectivo" instead.
        assertEquals("", text(cash, R.id.lblClaveFormaPago));
        assertEquals("Efectivo", text(cash, R.id.lblReferenciaFormaPago));
    }

    @Test
    public void refreshShowsOnlyThePaymentsTheServerHasNow() {
        View screen = openPagos();
        // PG1013, the newest, is withdrawn on the server: a pull to refresh lists the ten newest left.
        reseed(seed -> seed.getAsJsonArray("pagos").asList().removeIf(p -> p.getAsJsonObject().get("PagoID").getAsString().equals("PG1013")));
        ((PagosFragment) menu.getSupportFragmentManager().findFragmentById(R.id.main_content)).onRefresh();
        // Waits until the first row no longer shows PG1013's reference, proof that the list was
        // rebound. Twelve remain, so the page is still full at 10.
        waitFor(() -> !text(row(screen, 0), R.id.lblReferenciaFormaPago).equals("WIRE 99120"));
        assertEquals(10, count(screen));
        assertTrue(text(screen, R.id.lblTotalPagos).endsWith("Últimos 10 pagos"));
    }

    @Test
    public void detailShowsLinesAndTheirSum() {
        View screen = openPagos();
        // Position 7 is PG1006 (1013 − 7).
        row(screen, 7).findViewById(R.id.lyDetalle).performClick(); // PG1006
        waitFor(() -> menu.getSupportFragmentManager().findFragmentByTag("PagosDetalleDialog") != null);
        View dialog = ((DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("PagosDetalleDialog")).getView();
        // The dialog shows its content layout only after the detail has loaded.
        waitFor(() -> dialog.findViewById(R.id.layoutContenedorItem).getVisibility() == View.VISIBLE);
        ListView lines = dialog.findViewById(R.id.listView);
        assertEquals(2, lines.getAdapter().getCount());
        View light = lines.getAdapter().getView(1, null, lines);
        assertEquals("Energía eléctrica", text(light, R.id.lblConcepto));
        assertEquals("Abono 310.00", text(light, R.id.lblAbono));
        // The total is the sum of the two lines, formatted with a thousands separator.
        assertEquals("1,810.00", text(dialog, R.id.lblTotal));

        // Recreated by the system (a rotation): the dialog loads the same payment again.
        menu = recreate(controller);
        waitFor(() -> menu.getSupportFragmentManager().findFragmentByTag("PagosDetalleDialog") != null);
        View again = ((DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("PagosDetalleDialog")).getView();
        waitFor(() -> again.findViewById(R.id.layoutContenedorItem).getVisibility() == View.VISIBLE);
        assertEquals("1,810.00", text(again, R.id.lblTotal));

        ((DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("PagosDetalleDialog")).dismiss();
        // Builds a fresh activity and reassigns menu and controller, so the lookups below use it.
        View list = openPagos();
        Usuario user = UserPreferences.getUsuario();
        // Making the second access the default means PG1006 no longer belongs to the current unit.
        user.setAccesoPorDefecto(user.getAccesos().get(1));         // B 102, which PG1006 is not of
        UserPreferences.setUsuario(user);
        row(list, 7).findViewById(R.id.lyDetalle).performClick();
        DialogFragment[] refused = new DialogFragment[1];
        // Waits for an error state in the same dialog tag, not for a missing dialog: the dialog
        // opens and then reports the refusal.
        waitFor(() -> (refused[0] = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("PagosDetalleDialog")) != null
                && refused[0].getView() != null && refused[0].getView().findViewById(R.id.lyError).getVisibility() == View.VISIBLE);
        assertEquals("El pago no existe", text(refused[0].getView(), R.id.lblError));
    }

    @Test
    public void receiptOpensAsPdfAndCfdiAsXml() throws Exception {
        View screen = openPagos();
        // Position 5 is PG1008, which has no CFDI, so its XML action is hidden.
        assertEquals(View.GONE, row(screen, 5).findViewById(R.id.lyXml).getVisibility());   // PG1008, no CFDI
        View withCfdi = row(screen, 4);                                                    // PG1009
        withCfdi.findViewById(R.id.lyPdf).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the later XML check sees only the next
        // start.
        waitFor(() -> (next[0] = shadowOf(menu).getNextStartedActivity()) != null);
        assertEquals(PdfActivity.class.getName(), next[0].getComponent().getClassName());
        File pdf = (File) next[0].getSerializableExtra(KeysBundle.PDF);
        // The PDF file is named after the payment ID in lower case.
        assertEquals("pg1009.pdf", pdf.getName());
        assertTrue(content(pdf).startsWith("%PDF"));
        open(PdfActivity.class, next[0]);

        assertEquals(View.VISIBLE, withCfdi.findViewById(R.id.lyXml).getVisibility());
        withCfdi.findViewById(R.id.lyXml).performClick();
        waitFor(() -> (next[0] = shadowOf(menu).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        assertEquals("text/xml", next[0].getType());
        // The XML is opened by a view intent; its file sits in the same folder as the PDF, found
        // by the data URI's last segment.
        String xml = content(new File(pdf.getParentFile(), next[0].getData().getLastPathSegment()));  // the app's folder
        assertTrue(xml.contains("cfdi:Comprobante") && xml.contains("PG1009"));
    }
}
