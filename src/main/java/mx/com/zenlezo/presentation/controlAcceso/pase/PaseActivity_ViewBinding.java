/*
 * Binds PaseActivity's annotated fields to views of its layout and routes clicks on the OK button
 * and the photo icon to onClick and onClickFoto. Each required view is looked up once in the
 * constructor, and unbind undoes every binding.
 */
package mx.com.zenlezo.presentation.controlAcceso.pase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class PaseActivity_ViewBinding implements Unbinder {
  private PaseActivity target;

  private View viewBtnAceptar;

  private View viewIcFoto;

  public PaseActivity_ViewBinding(PaseActivity target) {
    // With no view given, looks the views up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PaseActivity_ViewBinding(final PaseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the view is missing or of another
    // type.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.lblNombre = Utils.findRequiredViewAsType(source, R.id.lblNombre, "field 'lblNombre'", TextView.class);
    target.lblRelacion = Utils.findRequiredViewAsType(source, R.id.lblRelacion, "field 'lblRelacion'", TextView.class);
    target.lblObservaciones = Utils.findRequiredViewAsType(source, R.id.lblObservaciones, "field 'lblObservaciones'", TextView.class);
    target.lblValidez = Utils.findRequiredViewAsType(source, R.id.lblValidez, "field 'lblValidez'", TextView.class);
    target.lblAutor = Utils.findRequiredViewAsType(source, R.id.lblAutor, "field 'lblAutor'", TextView.class);
    target.lblEstatus = Utils.findRequiredViewAsType(source, R.id.lblEstatus, "field 'lblEstatus'", TextView.class);
    target.lblMensaje = Utils.findRequiredViewAsType(source, R.id.lblMensaje, "field 'lblMensaje'", TextView.class);
    target.lblOperacion = Utils.findRequiredViewAsType(source, R.id.lblOperacion, "field 'lblOperacion'", TextView.class);
    // The OK button is looked up once and used both as a field and as a click target, so the
    // listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.btnAceptar, "field 'btnAceptar' and method 'onClick'");
    target.btnAceptar = Utils.castView(view, R.id.btnAceptar, "field 'btnAceptar'", AppCompatButton.class);
    viewBtnAceptar = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.imgIcono = Utils.findRequiredViewAsType(source, R.id.imgIcono, "field 'imgIcono'", ImageView.class);
    target.lyFotos = Utils.findRequiredViewAsType(source, R.id.lyFotos, "field 'lyFotos'", RelativeLayout.class);
    target.lblFoto = Utils.findRequiredViewAsType(source, R.id.lblFoto, "field 'lblFoto'", TextView.class);
    // The photo icon has no field; it is kept only so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.icFoto, "method 'onClickFoto'");
    viewIcFoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFoto();
      }
    });
  }

  @Override
  public void unbind() {
    PaseActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.lblNombre = null;
    target.lblRelacion = null;
    target.lblObservaciones = null;
    target.lblValidez = null;
    target.lblAutor = null;
    target.lblEstatus = null;
    target.lblMensaje = null;
    target.lblOperacion = null;
    target.btnAceptar = null;
    target.imgIcono = null;
    target.lyFotos = null;
    target.lblFoto = null;

    // Clearing the listeners drops the references to target that the anonymous listeners hold.
    viewBtnAceptar.setOnClickListener(null);
    viewBtnAceptar = null;
    viewIcFoto.setOnClickListener(null);
    viewIcFoto = null;
  }
}
