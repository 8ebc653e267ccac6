/*
 * Covers the session flows under Robolectric: login and its error messages, resuming a stored
 * session from the splash, the menu's condominium status check, unit and language switching from
 * the drawer header, the notifications switch, logging out from each kind of menu, and push
 * messages. Each flow stores or clears the session in UserPreferences, and the assertions read it
 * back from there. Screens are chained by taking the intent a screen started from its shadow and
 * opening it with next, which skips intents that name no component.
 */
package mx.com.zenlezo;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.Subscription;

import java.time.Duration;
import java.util.List;

import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.infraestructure.service.ZenlezoFirebaseMessagingService;
import mx.com.zenlezo.presentation.concierge.MenuConciergeActivity;
import mx.com.zenlezo.presentation.configuracion.ConfiguracionActivity;
import mx.com.zenlezo.presentation.controlAcceso.MenuControlAccesoActivity;
import mx.com.zenlezo.presentation.login.LoginActivity;
import mx.com.zenlezo.presentation.menu.MenuActivity;
import mx.com.zenlezo.presentation.portada.PortadaFragment;
import mx.com.zenlezo.presentation.splash.SplashActivity;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The session jobs J1-J8: log in, resume, status check, unit, language, notifications, log out, push. */
public class SesionTest extends AppTestBase {

    @Test
    public void j1LogInOpensTheMenuOnPortadaWithTheDrawerHeader() {
        // enter types both fields, taps the button and runs the main looper.
        LoginActivity login = open(LoginActivity.class, new Intent());
        enter(login, "residente", "1234");
        // next gets the intent the login screen started and opens it as the menu.
        MenuActivity menu = next(login, MenuActivity.class);

        // The login screen finishes, so Back does not return to it.
        assertTrue(login.isFinishing());
        // The session holds CONDO1 as the default access.
        assertEquals("CONDO1", UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID());
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof PortadaFragment);
        assertEquals("Carlos Ramírez", header(menu).<TextView>findViewById(R.id.lblNombre).getText().toString());
        assertEquals("Residencial Los Pinos", header(menu).<TextView>findViewById(R.id.lblCondominio).getText().toString());

        // Another section replaces the cover, whose requests end with its view.
        PortadaFragment portada = (PortadaFragment) menu.getSupportFragmentManager().findFragmentById(R.id.main_content);
        menu.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_contacto, 0);
        // Advances the main looper by 300 ms so work posted with a delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Reads the private field named subscription by reflection; renaming that field breaks
        // this line. Unsubscribed means the cover's requests ended with its view.
        assertTrue(ReflectionHelpers.<Subscription>getField(portada, "subscription").isUnsubscribed());
    }

    @Test
    public void loginErrors() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        Context app = ZenlezoApp.getContext();

        // A blank user and an empty password are both flagged on their fields.
        enter(login, " ", "");
        assertEquals(app.getString(R.string.msg_campo_requerido), login.<EditText>findViewById(R.id.txtUsuario).getError().toString());
        assertEquals(app.getString(R.string.msg_campo_requerido), login.<EditText>findViewById(R.id.txtContrasena).getError().toString());
        // No alert shows, because the form does not reach the server while a field is missing.
        assertNull(errorShown(login));

        // Each case is user, password and the message the alert must show.
        String[][] cases = {{"residente", "mala", app.getString(R.string.msg_error_usuario_invalido)},
                {"inactivo", "1234", app.getString(R.string.msg_error_usuario_inactivo)},
                {"sinaccesos", "1234", app.getString(R.string.msg_error_usuario_sin_accesos)}};
        for (String[] c : cases) {
            enter(login, c[0], c[1]);
            waitFor(() -> c[2].equals(errorShown(login)));
            ((AlertDialogFragment) alert(login)).dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After all three failures no session is stored and no screen was started.
        assertNull(UserPreferences.getUsuario());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j2StoredUserResumesInTheMenuOfItsType() {
        // A stored guard session makes the splash open the access control menu.
        logIn("guardia");
        SplashActivity splash = open(SplashActivity.class, new Intent());
        MenuControlAccesoActivity menu = next(splash, MenuControlAccesoActivity.class);
        assertEquals("Ramón Castillo", menu.<TextView>findViewById(R.id.lblNombre).getText().toString());
    }

    @Test
    public void j3MenuChecksTheCondominiumStatus() {
        logIn("moroso");
        // The moroso user's condominium status makes the menu log out and show the toast checked
        // below.
        MenuActivity menu = open(MenuActivity.class, new Intent());
        // logOut clears the session and finishes; the home screen's own GetCondo, still running
        // on its thread, may store the user again, so the finish is what is checked.
        waitFor(menu::isFinishing);
        assertEquals(ZenlezoApp.getContext().getString(R.string.msg_condominio_inactivo_moroso), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j4DrawerSpinnerSwitchesTheUnit() {
        logIn("residente");
        MenuActivity menu = open(MenuActivity.class, new Intent());
        menu.onUserInteraction();
        // Position 1 is the second unit, B/102.
        header(menu).<Spinner>findViewById(R.id.spnDepto).setSelection(1);
        // Changing the unit restarts the menu, which starts a new MenuActivity and finishes
        // itself.
        MenuActivity again = next(menu, MenuActivity.class);

        assertTrue(menu.isFinishing());
        assertEquals("B", UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID());
        assertEquals("102", UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID());
        // The new menu shows the second unit as selected.
        assertEquals(1, header(again).<Spinner>findViewById(R.id.spnDepto).getSelectedItemPosition());
    }

    @Test
    public void j5DrawerSpinnerSwitchesTheLanguage() {
        logIn("residente");
        MenuActivity menu = open(MenuActivity.class, new Intent());
        NavigationView nav = menu.findViewById(R.id.nav_view);
        // The drawer starts in Spanish.
        assertEquals("Inicio", nav.getMenu().findItem(R.id.nav_home).getTitle().toString());

        menu.onUserInteraction();
        // Position 1 is the English entry, as the new menu's titles show.
        header(menu).<Spinner>findViewById(R.id.spnIdioma).setSelection(1);
        MenuActivity again = next(menu, MenuActivity.class);

        assertEquals("Home", again.<NavigationView>findViewById(R.id.nav_view).getMenu().findItem(R.id.nav_home).getTitle().toString());
        // The server's language for the access is polled, since its update may land after the
        // restart.
        waitFor(() -> "en-US".equals(accesoLang("residente")));
    }

    @Test
    public void j6ConfiguracionSwitchIsStoredInTheSession() {
        logIn("residente");
        MenuActivity menu = open(MenuActivity.class, new Intent());
        // drawer opens the configuration screen from the drawer item.
        ConfiguracionActivity config = drawer(menu, R.id.nav_configuracion, ConfiguracionActivity.class);
        assertEquals("Dejar de recibir notificaciones al cerrar sesión",
                config.<TextView>findViewById(R.id.vlblNotificaciones).getText().toString());

        config.<Switch>findViewById(R.id.swNotificaciones).performClick();
        // The session holds the switch's value right after the tap.
        assertTrue(UserPreferences.getUsuario().isDejarRecibirNotificaciones());
    }

    @Test
    public void j7LogOutClearsTheSessionAndTheNextStartShowsLogin() {
        Usuario usuario = logIn("residente");
        usuario.setDejarRecibirNotificaciones(true);
        // The flag is stored so that logging out must reach the server to delete the token, which
        // the steps below take down and bring back.
        UserPreferences.setUsuario(usuario);
        MenuActivity menu = open(MenuActivity.class, new Intent());
        // Leaves once the home screen has loaded (its answers read the session).
        waitFor(() -> menu.findViewById(R.id.lyCards).getVisibility() == View.VISIBLE
                && menu.<TextView>findViewById(R.id.lblFormasPago).length() > 0);
        // The token cannot be deleted (server down): the user is told and stays logged in.
        server.stop();
        menu.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_exit, 0);
        // With the server down, an alert shows and the menu stays open.
        waitFor(() -> find(menu, AlertDialogFragment.class) != null);
        assertFalse(menu.isFinishing());
        // Restarted on the same port so the app's address still points to it.
        server = StandInServer.start(server.port());
        // Dismissed before the second try, so the check for the menu finishing is not held back by
        // the old alert.
        find(menu, AlertDialogFragment.class).dismiss();
        menu.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_exit, 0);
        // With the server back, logging out finishes the menu and clears the session.
        waitFor(menu::isFinishing);
        assertNull(UserPreferences.getUsuario());

        logIn("guardia");
        MenuControlAccesoActivity guard = open(MenuControlAccesoActivity.class, new Intent());
        // Leaves once the condominiums are in (their choice stores the session).
        waitFor(() -> guard.<Spinner>findViewById(R.id.spnCondominio).getAdapter() != null);
        // The guard's exit icon finishes the menu and clears the session within the click itself,
        // with no wait.
        guard.findViewById(R.id.iconSalir).performClick();
        assertTrue(guard.isFinishing());
        assertNull(UserPreferences.getUsuario());

        logIn("conserje");
        MenuConciergeActivity concierge = open(MenuConciergeActivity.class, new Intent());
        waitFor(() -> concierge.<Spinner>findViewById(R.id.spnCondominio).getAdapter() != null);
        concierge.findViewById(R.id.iconSalir).performClick();
        assertTrue(concierge.isFinishing());
        assertNull(UserPreferences.getUsuario());

        // With no session left, the splash opens login.
        SplashActivity splash = open(SplashActivity.class, new Intent());
        next(splash, LoginActivity.class);
    }

    @Test
    public void j8PushShowsANotificationWithTitleAndBody() {
        Bundle data = new Bundle();
        data.putString("title", "Aviso nuevo");
        data.putString("body", "Corte de agua mañana de 9 a 12");
        // setupService creates the service and calls onCreate; the message is handed straight to
        // onMessageReceived.
        Robolectric.setupService(ZenlezoFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) ZenlezoApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification, carrying the title and body of the bundle.
        assertEquals(1, shown.size());
        assertEquals("Aviso nuevo", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Corte de agua mañana de 9 a 12", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        Bundle onlyData = new Bundle();                  // a data message has no notification to show
        onlyData.putString("avisoID", "7");
        Robolectric.setupService(ZenlezoFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(onlyData));
        // Still one: the message with only data added no notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    // ---------- helpers ----------

    private static void enter(LoginActivity login, String uid, String pwd) {
        // Sets both fields before the tap, so validation reads the new values.
        login.<EditText>findViewById(R.id.txtUsuario).setText(uid);
        login.<EditText>findViewById(R.id.txtContrasena).setText(pwd);
        login.findViewById(R.id.btnEntrar).performClick();
        // Runs what the tap posted, so errors or requests started by it are under way on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View header(MenuActivity menu) {
        // Header view 0 holds the name, condominium and the unit and language spinners.
        return menu.<NavigationView>findViewById(R.id.nav_view).getHeaderView(0);
    }

    /** Waits for the activity the screen starts, checks its class and opens it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-element array lets the lambda keep the intent it took.
        Intent[] intent = new Intent[1];
        // Permission requests go through the same queue: they name no component.
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null && intent[0].getComponent() != null);
        // The started component must be the expected class before it is opened.
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return open(type, intent[0]);
    }

    /** Picks a drawer item the way a tap does and opens the activity it starts. */
    private static <T extends Activity> T drawer(MenuActivity menu, int item, Class<T> type) {
        menu.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(item, 0);
        // The 300 ms advance lets the item's delayed work run and start the activity before next
        // looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return next(menu, type);
    }

    private static Object alert(LoginActivity login) {
        // The first AlertDialogFragment in the fragment manager, or null.
        return login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AlertDialogFragment).findFirst().orElse(null);
    }

    private static String errorShown(LoginActivity login) {
        AlertDialogFragment alert = (AlertDialogFragment) alert(login);
        // Null while there is no alert or its view is not yet made, so a wait on the text keeps
        // polling.
        if (alert == null || alert.getView() == null) return null;
        return alert.getView().<TextView>findViewById(R.id.tvMessageAlertDialog).getText().toString();
    }

    /** The language the server holds for the user's access, read through its Autentica answer. */
    private static String accesoLang(String uid) {
        // Logs in on the server with password 1234 and a fixed SKey, then reads Lang from the
        // first access in the answer.
        JsonObject user = serverAnswer("Autentica", "UID=" + uid + "&PWD=1234&SKey=x");
        return user.getAsJsonArray("Accesos").get(0).getAsJsonObject().get("Lang").getAsString();
    }
}
