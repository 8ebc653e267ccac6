/*
 * Drives the resident's fees screen end to end under Robolectric. Each test logs in as
 * "residente", builds MenuActivity, and reaches CuotasFragment through the drawer or a home tile,
 * then waits until its RecyclerView has an adapter before reading any view. Rows are fetched by
 * scrolling to a position and waiting for its view holder, so rows below the first screen are
 * still bound when read. The switch tests follow the chosen balances into the "Total" and
 * "Pagando" extras handed to MetodosDePagoActivity. The CoDi test passes the results back by hand
 * from DetallePagoActivity to MetodosDePagoActivity to the menu, which reloads the list.
 */
package mx.com.zenlezo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import mx.com.zenlezo.domain.CuotaPagando;
import mx.com.zenlezo.presentation.cuotas.CuotasFragment;
import mx.com.zenlezo.presentation.cuotas.detallePago.DetallePagoActivity;
import mx.com.zenlezo.presentation.cuotas.metodosDePago.MetodosDePagoActivity;
import mx.com.zenlezo.presentation.menu.MenuActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 fees, J11 paying with CoDi and the total being paid. */
public class CuotasTest extends AppTestBase {

    /**
     * Set by openMenu; the controller is kept so a test can recreate the activity, after which
     * menu must be reassigned from its result.
     */
    private MenuActivity menu;
    private ActivityController<MenuActivity> controller;

    /** The resident's menu (home screen first), as after the login. */
    private void openMenu() {
        logIn("residente");
        controller = Robolectric.buildActivity(MenuActivity.class, new Intent()).setup();
        menu = controller.get();
        // Runs work already posted to the main looper, such as the first fragment transaction, so
        // content() finds the home screen before a test touches it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The drawer's fees item; waits for the list. */
    private View openCuotas() {
        openMenu();
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_cuotas, 0);
        // Opening through the drawer is asynchronous, so the caller gets the screen only after
        // loaded() has seen the list bound.
        return loaded();
    }

    private View loaded() {
        // Checked left to right: each later step runs only once the earlier one holds, so a
        // missing fragment, view or list yields false instead of a NullPointerException.
        waitFor(() -> content() instanceof CuotasFragment && content().getView() != null
                && ((RecyclerView) content().getView().findViewById(R.id.recyclerView)).getAdapter() != null);
        return content().getView();
    }

    private Fragment content() {
        // Looked up again on every call, because navigation and recreation replace the fragment
        // held in main_content.
        return menu.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private static View row(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // RecyclerView creates holders only for laid-out rows, so the row is scrolled in first;
        // until the layout pass runs, findViewHolderForAdapterPosition returns null, hence the
        // wait.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(View screen) {
        // Counts the adapter's items rather than child views, so rows not yet scrolled in are
        // counted too.
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void listsTheUnitsFeesWithTotal() {
        View screen = openCuotas();
        assertEquals("A 101", text(screen, R.id.lblDepartamento));
        // Eight fees totalling 7,835.50 MXN; the fourth row (position 3) is the overdue one.
        assertEquals(8, count(screen));
        assertEquals("7,835.50 MXN", text(screen, R.id.lblTotal));
        View surcharge = row(screen, 3);
        assertEquals("Mantenimiento (mes anterior)", text(surcharge, R.id.lblConcepto));
        assertEquals("1,500.00", text(surcharge, R.id.lblImporte));
        assertEquals(View.VISIBLE, surcharge.findViewById(R.id.lyRecargo).getVisibility());
        assertEquals("150.00", text(surcharge, R.id.lblRecargo));
        // The balance adds the surcharge to the amount: 1,500.00 + 150.00 = 1,650.00, for one
        // month late, with the due date shown in red.
        assertEquals("1,650.00", text(surcharge, R.id.lblSaldo));
        assertEquals("1", text(surcharge, R.id.lblMeses));
        assertEquals(Color.RED, ((TextView) surcharge.findViewById(R.id.lblFechaLimitePago)).getCurrentTextColor());
        for (int i = 4; i < 8; i++)                                  // not yet due, in rows scrolled in
            assertNotEquals(Color.RED, ((TextView) row(screen, i).findViewById(R.id.lblFechaLimitePago)).getCurrentTextColor());
    }

    @Test
    public void filterReloadsByCurrencyTypeAndNature() {
        View screen = openCuotas();
        shadowOf(menu).clickMenuItem(R.id.filtrar);
        waitFor(() -> menu.getSupportFragmentManager().findFragmentByTag("FiltroCuotasDialogFragment") != null);
        DialogFragment filtro = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("FiltroCuotasDialogFragment");
        View form = filtro.getView();
        ((Spinner) form.findViewById(R.id.spnMoneda)).setSelection(1);      // USD
        ((Spinner) form.findViewById(R.id.spnTipo)).setSelection(1);        // Mantenimiento
        ((Spinner) form.findViewById(R.id.spnNaturaleza)).setSelection(3);  // Anual
        form.findViewById(R.id.btnAceptar).performClick();
        // The filtered reload is asynchronous, so the test waits for both the single row and its
        // USD total instead of asserting at once.
        waitFor(() -> count(screen) == 1 && text(screen, R.id.lblTotal).equals("100.00 USD"));
        assertEquals("Fondo de reserva anual", text(row(screen, 0), R.id.lblConcepto));

        // The dialog recreated by the system (a rotation) has no one to hand its choice to: it closes.
        shadowOf(menu).clickMenuItem(R.id.filtrar);
        waitFor(() -> menu.getSupportFragmentManager().findFragmentByTag("FiltroCuotasDialogFragment") != null);
        // recreate returns the new activity instance, which replaces the old one in menu before
        // the fragment manager is read.
        menu = recreate(controller);
        assertNull(menu.getSupportFragmentManager().findFragmentByTag("FiltroCuotasDialogFragment"));
    }

    @Test
    public void gasAndLightTilesOpenFeesOfTheirType() {
        openMenu();
        // The gas tile on the home screen opens the fees list narrowed to gas: one row of 420.50
        // MXN.
        content().getView().findViewById(R.id.lyGas).performClick();
        View screen = loaded();
        assertEquals(1, count(screen));
        assertEquals("420.50 MXN", text(screen, R.id.lblTotal));
        menu.onBackPressed();
        // Back pops the fees screen; the wait lets the home fragment return before the light tile
        // is looked up in it.
        waitFor(() -> !(content() instanceof CuotasFragment));
        content().getView().findViewById(R.id.lyLuz).performClick();
        screen = loaded();
        assertEquals("Energía eléctrica", text(row(screen, 0), R.id.lblConcepto));
        assertEquals("310.00 MXN", text(screen, R.id.lblTotal));
    }

    @Test
    public void switchesAddAndRemoveBalancesFromTheTotalBeingPaid() {
        View screen = openCuotas();
        View pay = screen.findViewById(R.id.btnRealizarPago);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lyPagando).getVisibility());
        // Before anything is chosen, the paying panel shows but the pay button stays hidden.
        assertEquals(View.GONE, pay.getVisibility());
        row(screen, 0).findViewById(R.id.swPagar).performClick();   // AD1002, 1,000.00
        row(screen, 1).findViewById(R.id.swPagar).performClick();   // AD1009, 2,000.00
        // 1,000.00 + 2,000.00 = 3,000.00; turning row 0 off again leaves 2,000.00, which shows the
        // button.
        waitFor(() -> text(screen, R.id.lblTotalPagando).equals("3,000.00 MXN"));
        row(screen, 0).findViewById(R.id.swPagar).performClick();
        waitFor(() -> text(screen, R.id.lblTotalPagando).equals("2,000.00 MXN"));
        assertEquals(View.VISIBLE, pay.getVisibility());
        for (int i = 2; i < 8; i++)                                  // rows scrolled in are not being paid
            assertFalse(((Switch) row(screen, i).findViewById(R.id.swPagar)).isChecked());
        assertTrue(((Switch) row(screen, 1).findViewById(R.id.swPagar)).isChecked());
        assertEquals("2,000.00 MXN", text(screen, R.id.lblTotalPagando));

        pay.performClick();
        Intent metodos = shadowOf(menu).getNextStartedActivity();
        // BigDecimal.equals also compares scale, so 2000 and 2000.00 would differ; compareTo
        // compares only the value.
        assertEquals(0, new BigDecimal("2000").compareTo((BigDecimal) metodos.getSerializableExtra("Total")));
        ArrayList<CuotaPagando> pagando = metodos.getParcelableArrayListExtra("Pagando");
        assertEquals(1, pagando.size());
        // After AD1002 was turned off, only AD1009 remains in the list passed on.
        assertEquals("AD1009", pagando.get(0).getAdeudoID());

        row(screen, 1).findViewById(R.id.swPagar).performClick();
        waitFor(() -> text(screen, R.id.lblTotalPagando).equals("0.00 MXN"));
        // Back at 0.00 MXN the pay button is hidden again.
        assertEquals(View.GONE, pay.getVisibility());

        // A pull to refresh shows every switch off again, and so starts the selection over.
        row(screen, 0).findViewById(R.id.swPagar).performClick();
        // The old adapter is kept so the wait can tell when the refresh has set a new one.
        RecyclerView.Adapter<?> before = ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        ((CuotasFragment) content()).onRefresh();
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter() != before);
        assertEquals("0.00 MXN", text(screen, R.id.lblTotalPagando));
        assertEquals(View.GONE, pay.getVisibility());
    }

    @Test
    public void paysWithCodiShowsQrAndReloadsOnOk() {
        View screen = openCuotas();
        row(screen, 4).findViewById(R.id.swPagar).performClick();   // AD1005 gas, 420.50
        waitFor(() -> text(screen, R.id.lblTotalPagando).equals("420.50 MXN"));
        screen.findViewById(R.id.btnRealizarPago).performClick();
        // The menu starts the payment methods screen for a result, which is what later triggers
        // the reload.
        ShadowActivity.IntentForResult toMetodos = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(MetodosDePagoActivity.class.getName(), toMetodos.intent.getComponent().getClassName());

        MetodosDePagoActivity metodos = open(MetodosDePagoActivity.class, toMetodos.intent);
        assertEquals("420.50", text(metodos.getWindow().getDecorView(), R.id.lblTotal));
        metodos.findViewById(R.id.btnCodi).performClick();
        ShadowActivity.IntentForResult[] toDetalle = new ShadowActivity.IntentForResult[1];
        // A one-element array lets the lambda store the intent it finds, since captured locals
        // must be effectively final.
        waitFor(() -> (toDetalle[0] = shadowOf(metodos).getNextStartedActivityForResult()) != null);

        DetallePagoActivity detalle = open(DetallePagoActivity.class, toDetalle[0].intent);
        View d = detalle.getWindow().getDecorView();
        // The QR image must be a bitmap drawn into the view, not just a placeholder drawable.
        assertNotNull(((BitmapDrawable) ((ImageView) d.findViewById(R.id.imgQr)).getDrawable()).getBitmap());
        assertEquals("420.50", text(d, R.id.lblMontoValue));
        assertTrue(text(d, R.id.lblConceptoValue).contains("AD1005"));
        assertEquals("Residencial Los Pinos", text(d, R.id.lblNombreBeneficiarioValue));
        assertEquals("A 101", text(d, R.id.lblTorreDepartamentoValue));
        assertTrue(!text(d, R.id.lblNumReferenciaValue).isEmpty() && !text(d, R.id.lblFechaExpiracionValue).isEmpty());

        d.findViewById(R.id.btnAceptar).performClick();
        assertTrue(detalle.isFinishing());
        // Robolectric does not pass results between these separately opened activities, so each
        // result is delivered by hand with receiveResult, in order, back up to the menu.
        assertEquals(Activity.RESULT_OK, shadowOf(detalle).getResultCode());
        shadowOf(metodos).receiveResult(toDetalle[0].intent, Activity.RESULT_OK, null);
        assertTrue(metodos.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(metodos).getResultCode());
        shadowOf(menu).receiveResult(toMetodos.intent, Activity.RESULT_OK, null);
        View reloaded = loaded();
        waitFor(() -> text(reloaded, R.id.lblTotalPagando).equals("0.00 MXN"));   // set by the reload's answer
        // The reload after the OK shows all eight fees again and hides the pay button.
        assertEquals(8, count(reloaded));
        assertEquals(View.GONE, reloaded.findViewById(R.id.btnRealizarPago).getVisibility());
    }
}
