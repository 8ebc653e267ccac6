/*
 * Gson-mapped record of one user linked to a condominium unit, read through getters, plus a local
 * selected flag that calling code can toggle.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import mx.com.zenlezo.ui.annotation.IdMethod;
import mx.com.zenlezo.ui.annotation.TextMethod;

public class UsuarioDepto {

  @SerializedName("CondoID")
  private String condoID;
  @SerializedName("TorreID")
  private String torreID;
  @SerializedName("DeptoID")
  private String deptoID;
  @SerializedName("UID")
  private String uID;
  @SerializedName("UserLevel")
  private int userLevel;
  @SerializedName("NombreUserLevel")
  private String nombreUserLevel;
  @SerializedName("Activo")
  private String activo;
  @SerializedName("Lang")
  private String lang;
  @SerializedName("Nombre")
  private String nombre;
  @SerializedName("Email")
  private String email;
  @SerializedName("Habitante")
  private String habitante;

  /**
   * Has no SerializedName and starts false; this class changes it only through setSelected.
   */
  private boolean selected;

  public String getCondoID() {
    return condoID;
  }

  public String getTorreID() {
    return torreID;
  }

  public String getDeptoID() {
    return deptoID;
  }

  /**
   * With IdMethod here and TextMethod on getNombre, the UID serves as this item's identifier and
   * the name as its display text for code that reads those annotations.
   */
  @IdMethod
  public String getuID() {
    return uID;
  }

  public int getUserLevel() {
    return userLevel;
  }

  public String getNombreUserLevel() {
    return nombreUserLevel;
  }

  public String getActivo() {
    return activo;
  }

  public String getLang() {
    return lang;
  }

  @TextMethod
  public String getNombre() {
    return nombre;
  }

  public String getEmail() {
    return email;
  }

  public String getHabitante() {
    return habitante;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
