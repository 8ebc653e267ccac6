/*
 * An ArrayAdapter for spinners and list views that shows any item type as one line of text. The
 * text comes from the item's method marked with TextMethod, found through AnnotationUtil. getView
 * and getDropDownView both go to rowview with a different layout and text color. rowview reuses a
 * convertView by reading the ViewHolder stored in its tag.
 */
package mx.com.zenlezo.ui.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import mx.com.zenlezo.R;
import mx.com.zenlezo.ui.annotation.TextMethod;
import mx.com.zenlezo.utils.AnnotationUtil;

public class SimpleAdapter<T> extends ArrayAdapter<T> {
  private Activity context;
  private List<T> lista;
  /**
   * Chooses black or white text. True by default.
   */
  private boolean colorBlack;
  /**
   * When true, the drop-down uses the same color as the closed view instead of the opposite one.
   */
  private boolean sameColor;

  public SimpleAdapter(Activity context, List<T> list) {
    super(context, R.layout.list_item_simple, list);
    this.context = context;
    // The same list ArrayAdapter holds, so rows and getItems follow its add, remove and clear.
    this.lista = list;
    this.colorBlack = true;
    this.sameColor = false;
  }

  public SimpleAdapter(Activity context, List<T> list, boolean colorBlack) {
    super(context, R.layout.list_item_simple, list);
    this.context = context;
    this.lista = list;
    this.colorBlack = colorBlack;
    this.sameColor = false;
  }

  public SimpleAdapter(Activity context, List<T> list, boolean colorBlack, boolean sameColor) {
    super(context, R.layout.list_item_simple, list);
    this.context = context;
    this.lista = list;
    this.colorBlack = colorBlack;
    this.sameColor = sameColor;
  }

  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {

    if( sameColor) {
      // Both branches give the same color: black when colorBlack is true, white otherwise.
      return rowview(R.layout.list_item_simple, position, convertView, parent, colorBlack ? Color.BLACK : Color.WHITE);
    } else {
      return rowview(R.layout.list_item_simple, position, convertView, parent, colorBlack ? Color.BLACK : Color.WHITE);
    }
  }

  public List<T> getItems(){
    return this.lista;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    if( sameColor) {
      return rowview(R.layout.list_item_simple_dropdown, position, convertView, parent, colorBlack ? Color.BLACK : Color.WHITE);
    } else {
      // Without sameColor the drop-down inverts the color: colorBlack true gives white drop-down
      // text, which suits a dark drop-down background.
      return rowview(R.layout.list_item_simple_dropdown, position, convertView, parent, colorBlack ? Color.WHITE : Color.BLACK);
    }
  }

  private View rowview(int resource, final int position, View convertView, ViewGroup parent, int colorTexto ) {
    // The object returned for the item at this position and the TextMethod annotation supplies the
    // label text. A null result takes the fallback branch below.
    Object objText = AnnotationUtil.invokeMethod(lista.get(position), TextMethod.class);

    ViewHolder holder;

    // A new view gets its ViewHolder stored as its tag. A reused view must carry that tag, which
    // holds as long as every view this adapter returns was built here.
    if (convertView == null) {
      convertView = context.getLayoutInflater().inflate(resource, parent, false);
      holder =  new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder)convertView.getTag();
    }

    if(objText !=null ) {
      holder.lbl.setText(objText.toString());
      holder.lbl.setTextColor(colorTexto);
    } else {
      // The color is left unchanged in this branch, so a reused view keeps whatever color it had
      // before.
      holder.lbl.setText("TextMethod no implementado");
    }

    return convertView;
  }

  /**
   * A static nested class keeps no reference to the adapter. It only holds the bound label.
   */
  static class ViewHolder {
    @BindView(R.id.lbl) TextView lbl;

    public ViewHolder(View convertView) {
      ButterKnife.bind(this, convertView);
    }
  }

}
