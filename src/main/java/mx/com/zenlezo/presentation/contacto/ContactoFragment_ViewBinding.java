/*
 * Connects ContactoFragment's fields to the views of its layout and releases them again. The
 * constructor looks up each of the nine ids in the source view and assigns the typed view to the
 * matching fragment field. Utils.findRequiredViewAsType fails with the given field description
 * when a view is missing or has the wrong type. unbind clears those fields and can run only once
 * per binding.
 */
package mx.com.zenlezo.presentation.contacto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class ContactoFragment_ViewBinding implements Unbinder {
  private ContactoFragment target;

  @UiThread
  public ContactoFragment_ViewBinding(ContactoFragment target, View source) {
    this.target = target;

    target.lblCondominio = Utils.findRequiredViewAsType(source, R.id.lblCondominio, "field 'lblCondominio'", TextView.class);
    target.lblDireccion = Utils.findRequiredViewAsType(source, R.id.lblDireccion, "field 'lblDireccion'", TextView.class);
    target.lblAdministrador = Utils.findRequiredViewAsType(source, R.id.lblAdministrador, "field 'lblAdministrador'", TextView.class);
    target.lblEmail = Utils.findRequiredViewAsType(source, R.id.lblEmail, "field 'lblEmail'", TextView.class);
    target.lblTelefonos = Utils.findRequiredViewAsType(source, R.id.lblTelefonos, "field 'lblTelefonos'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.lySoporte = Utils.findRequiredViewAsType(source, R.id.lySoporte, "field 'lySoporte'", LinearLayout.class);
    target.lblTelefonoUno = Utils.findRequiredViewAsType(source, R.id.lblTelefonoUno, "field 'lblTelefonoUno'", TextView.class);
    target.lblTelefonoDos = Utils.findRequiredViewAsType(source, R.id.lblTelefonoDos, "field 'lblTelefonoDos'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactoFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.lblCondominio = null;
    target.lblDireccion = null;
    target.lblAdministrador = null;
    target.lblEmail = null;
    target.lblTelefonos = null;
    target.logo = null;
    target.lySoporte = null;
    target.lblTelefonoUno = null;
    target.lblTelefonoDos = null;
  }
}
