/*
 * Runs the main screen: a toolbar, a navigation drawer and a content area whose fragment is
 * swapped by transactions on main_content. The drawer header shows the user's name, the
 * condominium name, an optional logo and two spinners, one for language and one for unit.
 * setContent builds the MenuPresenter first, because setHeader asks it for the lists, and it
 * answers through desplegarIdiomas and desplegarDepartamentos. Drawer picks are routed through
 * switchFragments. Fragments posted as ReplaceFragmentEvent go onto the back stack. A real change
 * in either spinner saves the user to UserPreferences and restarts the activity.
 */
package mx.com.zenlezo.presentation.menu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Acceso;
import mx.com.zenlezo.domain.Constantes;
import mx.com.zenlezo.domain.Idioma;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.presentation.areasComunes.AreasComunesFragment;
import mx.com.zenlezo.presentation.avisos.AvisosFragment;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.base.events.ReplaceFragmentEvent;
import mx.com.zenlezo.presentation.configuracion.ConfiguracionActivity;
import mx.com.zenlezo.presentation.contacto.ContactoFragment;
import mx.com.zenlezo.presentation.cuotas.CuotasFragment;
import mx.com.zenlezo.presentation.mesaayuda.TicketsFragment;
import mx.com.zenlezo.presentation.pagos.PagosFragment;
import mx.com.zenlezo.presentation.paqueteria.PaqueteriaFragment;
import mx.com.zenlezo.presentation.portada.PortadaFragment;
import mx.com.zenlezo.presentation.reglamentos.ReglamentosFragment;
import mx.com.zenlezo.presentation.visitantesFrecuentes.VisitantesFrecuentesFragment;
import mx.com.zenlezo.ui.adapters.DepartamentosAdapter;
import mx.com.zenlezo.ui.adapters.IdiomasAdapter;
import mx.com.zenlezo.ui.controls.CustomToast;
import mx.com.zenlezo.utils.LocaleUtils;

import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, IMenu {

    /**
     * These three are assigned by MenuActivity_ViewBinding from the activity's view tree.
     */
    @BindView(R.id.drawer_layout)                   DrawerLayout drawer;
    @BindView(R.id.toolbar)                         Toolbar toolbar;
    @BindView(R.id.nav_view)                        NavigationView navigation;
    /**
     * Both spinners live inside the drawer header rather than the content view, so setHeader looks
     * them up by hand instead of binding them.
     */
    Spinner spnIdioma;
    Spinner spnDepto;
    /**
     * Starts false and is set by onUserInteraction. It keeps the selection callbacks that spinners
     * fire on layout and on setSelection from being taken as user choices. Nothing here resets it,
     * but each restart creates a new instance where it is false again.
     */
    boolean userIsInteracting;

    MenuPresenter presenter;
    IdiomasAdapter adapterIdiomas;
    DepartamentosAdapter adapterDepartamentos;
    /**
     * Assigned in setContent. Both fragment helpers need it, so neither may run before that
     * assignment.
     */
    FragmentManager fragmentManager;

    /**
     * The same name is used for every entry that addToBackStack pushes.
     */
    final String FRAGMENT_REEMPLAZO = "fragmento_reemplazo";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_menu;
    }

    /**
     * EventBus delivers ReplaceFragmentEvent only between this registration and the unregister in
     * onStop, so posts made while the activity is stopped are not received here.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Only fragments pushed by addToBackStack create entries. A drawer pick does not, so Back
        // from a drawer screen closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > NumberUtils.INTEGER_ZERO) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void setContent() {
        // The presenter must exist before setHeader, because setHeader calls
        // presenter.obtenerIdiomasDeptos.
        presenter = new MenuPresenter(this, this, subscription);
        // Starts asynchronous re-authentication and a condominium fetch, whose status later
        // arrives at validarEstatus.
        presenter.actualizarCondominio();
        setSupportActionBar(toolbar);

        setHeader();

        // app_name serves as both the open and the close description. syncState makes the toolbar
        // icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigation.setNavigationItemSelectedListener(this);
        // Item visibility depends on the saved condominium flags and the user level, so it is set
        // once per activity instance.
        mostrarItemPaqueteria();
        ocultarOpcionesHuesped();
        // Assigned before the next call, because remplazarFragmento uses it.
        fragmentManager = getSupportFragmentManager();
        remplazarFragmento(PortadaFragment.newInstance());
        updateLanguage();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawer.closeDrawers();
        // The drawer closes first, and the switch is posted to this thread's looper after
        // Constantes.TIEMPO_ESPERA_FRAGMENT, so the transaction runs once the close has begun.
        // Returning true marks the item as selected.
        new Handler().postDelayed(() -> switchFragments(item.getItemId()), Constantes.TIEMPO_ESPERA_FRAGMENT);
        return true;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userIsInteracting = true;
    }

    private AdapterView.OnItemSelectedListener onItemSelectedIdiomaListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Picking a language saves it as the user's default and asks the presenter to send it
            // to the server. The activity then restarts so that the new strings are loaded.
            if (userIsInteracting) {
                Usuario usuario = UserPreferences.getUsuario();
                usuario.setIdiomaPorDefecto(adapterIdiomas.getItem(position));
                UserPreferences.setUsuario(usuario);
                presenter.actualizarLenguage();
                startActivity(new Intent(MenuActivity.this, MenuActivity.class));
                finish();
            }
        }
        public void onNothingSelected(AdapterView<?> parent) {}
    };


    private AdapterView.OnItemSelectedListener onItemSelectedDeptoListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Restarts only when the picked entry differs from the saved default in its DeptoID or
            // its TorreID. For example, the same DeptoID in another tower still restarts, while
            // re-picking the current unit does nothing.
            Acceso acceso = adapterDepartamentos.getItem(position);
            Usuario usuario = UserPreferences.getUsuario();

            if (userIsInteracting && (!usuario.getAccesoPorDefecto().getDeptoID().equals(acceso.getDeptoID())
                    || !usuario.getAccesoPorDefecto().getTorreID().equals(acceso.getTorreID()))) {
                usuario.setAccesoPorDefecto(acceso);
                UserPreferences.setUsuario(usuario);
                startActivity(new Intent(MenuActivity.this, MenuActivity.class));
                finish();
            }
        }
        public void onNothingSelected(AdapterView<?> parent) {}
    };

    @Override
    public void desplegarIdiomas(ArrayList<Idioma> idiomas) {
        adapterIdiomas = new IdiomasAdapter(this, idiomas);
        spnIdioma.setAdapter(adapterIdiomas);

        // A saved suffix equal to Idioma.SUFIJO_ES selects position 0, and any other suffix
        // selects position 1, so this depends on the order of the list passed in.
        int posicion = UserPreferences.getUsuario().getIdiomaPorDefecto().getSufijo().equals(Idioma.SUFIJO_ES) ?
                NumberUtils.INTEGER_ZERO : NumberUtils.INTEGER_ONE;
        spnIdioma.setSelection(posicion);
    }

    @Override
    public void desplegarDepartamentos(ArrayList<Acceso> accesos) {
        adapterDepartamentos = new DepartamentosAdapter(this, accesos);
        spnDepto.setAdapter(adapterDepartamentos);
        // Both IDs are used to find the entry to select; see setDepartamento.
        setDepartamento(UserPreferences.getUsuario().getAccesoPorDefecto());
    }

    /**
     * MAIN delivery runs the fragment transaction on the UI thread, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplaceFragmentEvent(ReplaceFragmentEvent fragment)
    { addToBackStack(fragment.getFragment()); }

    @Override
    public void validarEstatus(String status) {
        // "B" and "F" only show a toast, while "C", "D" and "E" show a toast and log out. Any
        // other value does nothing, and a null status throws NullPointerException at the switch.
        switch (status) {
            case "B":
                CustomToast.show(R.string.msg_condominio_activo_moroso,
                        R.drawable.background_toast_yellow, Color.BLACK, 10);
                break;
            case "C":
                CustomToast.show(R.string.msg_condominio_inactivo_moroso,
                        R.drawable.background_toast_red, Color.WHITE, 20);
                logOut();
                break;
            case "D":
                CustomToast.show(R.string.msg_condominio_inactivo_cancelado,
                        R.drawable.background_toast_red, Color.WHITE, 20);
                logOut();
                break;
            case "E":
                CustomToast.show(R.string.msg_condominio_inactivo_suspendido,
                        R.drawable.background_toast_red, Color.WHITE, 20);
                logOut();
                break;
            case "F":
                CustomToast.show(R.string.msg_condominio_activo_supermoroso,
                        R.drawable.background_toast_red, Color.WHITE, 20);
                break;
        }
    }

    private void setHeader() {
        // Every lookup here uses the navigation view's first header view.
        ImageView logo = navigation.getHeaderView(NumberUtils.INTEGER_ZERO).findViewById(R.id.imgLogo);
        TextView lblNombre = navigation.getHeaderView(NumberUtils.INTEGER_ZERO).findViewById(R.id.lblNombre);
        TextView lblCondominio = navigation.getHeaderView(NumberUtils.INTEGER_ZERO).findViewById(R.id.lblCondominio);

        spnIdioma = navigation.getHeaderView(NumberUtils.INTEGER_ZERO).findViewById(R.id.spnIdioma);
        spnIdioma.setOnItemSelectedListener(onItemSelectedIdiomaListener);
        // Tints the spinner background black with SRC_ATOP.
        spnIdioma.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);

        spnDepto = navigation.getHeaderView(NumberUtils.INTEGER_ZERO).findViewById(R.id.spnDepto);
        spnDepto.setOnItemSelectedListener(onItemSelectedDeptoListener);
        spnDepto.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);

        lblNombre.setText(UserPreferences.getUsuario().getNombre());
        lblCondominio.setText(UserPreferences.getUsuario().getCondominio().getCondoName());

        // Must come after both spinners are found and given listeners, because the presenter calls
        // straight back into desplegarIdiomas and desplegarDepartamentos, which use them.
        presenter.obtenerIdiomasDeptos();

        // The logo is loaded only when the flag is "S", in either case. Otherwise the image from
        // the layout stays.
        if (UserPreferences.getUsuario().getCondominio().getShowCustomLogo().toUpperCase().equals("S"))
            Picasso.get().load(UserPreferences.getUsuario().getCondominio().obtenerUrlLogo()).into(logo);
        // The user's name becomes the Crashlytics user id.
        FirebaseCrashlytics.getInstance().setUserId(UserPreferences.getUsuario().getNombre());
    }

    /**
     * Content items replace the fragment without a back stack entry. Configuration opens a
     * separate activity. Exit lets the presenter decide whether to delete the push token before
     * logging out. Visitors is gated by a condominium flag, and unknown ids are ignored.
     */
    private void switchFragments(int itemId) {
        switch (itemId) {
            case R.id.nav_home:        remplazarFragmento(PortadaFragment.newInstance());       break;
            case R.id.nav_contacto:    remplazarFragmento(ContactoFragment.newInstance());      break;
            case R.id.nav_cuotas:      remplazarFragmento(CuotasFragment.newInstance(null));    break;
            case R.id.nav_pagos:       remplazarFragmento(PagosFragment.newInstance());         break;
            case R.id.nav_avisos:      remplazarFragmento(AvisosFragment.newInstance());        break;
            case R.id.nav_reglamentos: remplazarFragmento(ReglamentosFragment.newInstance());   break;
            case R.id.nav_mesaayuda:   remplazarFragmento(TicketsFragment.newInstance());       break;
            case R.id.nav_reservaciones: remplazarFragmento(AreasComunesFragment.newInstance());break;
            case R.id.nav_paqueteria:  remplazarFragmento(PaqueteriaFragment.newInstance());    break;
            case R.id.nav_configuracion: startActivity(new Intent(MenuActivity.this, ConfiguracionActivity.class)); break;
            case R.id.nav_exit:        presenter.eliminarToken();      break;
            case R.id.nav_visitantes:  navegarVisitantes();            break;
            default:                   break;
        }
    }

    /**
     * Sets all twelve drawer titles through LocaleUtils.getString rather than from the menu
     * resource.
     */
    private void updateLanguage() {
        Menu navigationMenu = navigation.getMenu();
        navigationMenu.findItem(R.id.nav_home).setTitle(LocaleUtils.getString(R.string.nav_home));
        navigationMenu.findItem(R.id.nav_contacto).setTitle(LocaleUtils.getString(R.string.nav_contacto));
        navigationMenu.findItem(R.id.nav_cuotas).setTitle(LocaleUtils.getString(R.string.nav_cuotas));
        navigationMenu.findItem(R.id.nav_pagos).setTitle(LocaleUtils.getString(R.string.nav_pagos));
        navigationMenu.findItem(R.id.nav_avisos).setTitle(LocaleUtils.getString(R.string.nav_avisos));
        navigationMenu.findItem(R.id.nav_reglamentos).setTitle(LocaleUtils.getString(R.string.nav_reglamentos));
        navigationMenu.findItem(R.id.nav_mesaayuda).setTitle(LocaleUtils.getString(R.string.nav_mesaayuda));
        navigationMenu.findItem(R.id.nav_reservaciones).setTitle(LocaleUtils.getString(R.string.nav_reservaciones));
        navigationMenu.findItem(R.id.nav_visitantes).setTitle(LocaleUtils.getString(R.string.nav_visitantes));
        navigationMenu.findItem(R.id.nav_configuracion).setTitle(LocaleUtils.getString(R.string.nav_configuracion));
        navigationMenu.findItem(R.id.nav_exit).setTitle(LocaleUtils.getString(R.string.nav_exit));
        navigationMenu.findItem(R.id.nav_paqueteria).setTitle(LocaleUtils.getString(R.string.nav_paqueteria));
    }

    private void navegarVisitantes() {
        // toUpperCase followed by equalsIgnoreCase means "s" and "S" both grant access. Otherwise
        // an error dialog is shown and the content stays unchanged.
        if (UserPreferences.getUsuario().getCondominio().getAdmVisit().toUpperCase().equalsIgnoreCase("S")) {
            remplazarFragmento(VisitantesFrecuentesFragment.newInstance());
        } else {
            showErrorDialog(getString(R.string.msg_sin_acceso_visitantes_frecuentes));
        }
    }

    private void mostrarItemPaqueteria() {
        // The parcel item is shown only when the condominium's parcel flag is "S" in either case.
        navigation.getMenu().findItem(R.id.nav_paqueteria).setVisible(UserPreferences.getUsuario().getCondominio().getAdminPaqueteria().toUpperCase().equalsIgnoreCase("S"));
    }

    private void ocultarOpcionesHuesped() {
        // Users at level Constantes.USUARIO_TIPO_HUESPED lose the cuotas and pagos items, and
        // every other level sees both.
        navigation.getMenu().findItem(R.id.nav_cuotas).setVisible(!(UserPreferences.getUsuario().getUserLevel() == Constantes.USUARIO_TIPO_HUESPED));
        navigation.getMenu().findItem(R.id.nav_pagos).setVisible(!(UserPreferences.getUsuario().getUserLevel() == Constantes.USUARIO_TIPO_HUESPED));
    }

    @Override
    public void logOut() {
        // Clears the saved preferences before closing the activity.
        UserPreferences.clear();
        finish();
    }

    /**
     * Replaces without a back stack entry; a null fragment is ignored. A drawer pick commits 300 ms
     * later, possibly after the state is saved, so state loss is allowed.
     */
    private final void remplazarFragmento (Fragment fragment) {
        if (fragment == null) return;
        fragmentManager.beginTransaction().replace(R.id.main_content, fragment).commitAllowingStateLoss();
    }

    /**
     * Used for EventBus requests. Each pushed entry is popped by onBackPressed, and a null
     * fragment is ignored.
     */
    private final void addToBackStack (Fragment fragment) {
        if (fragment == null) return;
        fragmentManager.beginTransaction()
                .replace(R.id.main_content, fragment)
                .addToBackStack(FRAGMENT_REEMPLAZO).commit();
    }

    /**
     * Scans for the first entry whose DeptoID and TorreID both match and selects it. If none
     * match, the spinner keeps its current selection. The resulting selection callback is ignored
     * before any user interaction, and it matches the saved default anyway, so it never restarts
     * the activity.
     */
    private void setDepartamento(Acceso accesoPorDefecto) {
        for (int i = 0; i < adapterDepartamentos.getCount(); i++) {
            if (adapterDepartamentos.getItem(i).getDeptoID().equals(accesoPorDefecto.getDeptoID())
                    && adapterDepartamentos.getItem(i).getTorreID().equals(accesoPorDefecto.getTorreID())) {
                spnDepto.setSelection(i);
                break;
            }
        }
    }
}
