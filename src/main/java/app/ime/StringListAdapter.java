/*
 * List adapter that renders each entry of a list of char sequences in a TextView, created with the
 * service as its context.
 */
package app.ime;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradeno.pro.ime.VoiceInputMethodService;

import java.util.List;

/**
 * Adapter showing each string of a list as a centered {@link TextView}
 * at a fixed text size.
 */
public final class StringListAdapter extends BaseAdapter {
  /**
   * The list is read on every call, so size and contents come from it as it stands at call time.
   */
  public final List<? extends CharSequence> items;
  public final VoiceInputMethodService service;

  public StringListAdapter(VoiceInputMethodService service, List<? extends CharSequence> items) {
    this.items = items;
    this.service = service;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int i) {
    return items.get(i);
  }

  @Override
  public final long getItemId(int i) {
    // The position doubles as the id, so an entry's id changes if the list is reordered.
    return i;
  }

  @Override
  public final View getView(int i, View cell, ViewGroup parent) {
    // A recycled TextView is reused as it is. The styling below runs only for new views, and since
    // recycled cells already carry it, every cell looks alike. Text size 22 is in sp, the unit
    // setTextSize(float) uses.
    TextView tv = cell instanceof TextView ? (TextView) cell : null;
    if (tv == null) {
      tv = new TextView(service);
      tv.setGravity(Gravity.CENTER);
      tv.setTextSize(22);
      tv.setPadding(service.dp(2), service.dp(6), service.dp(2), service.dp(6));
    }
    tv.setText(items.get(i));
    return tv;
  }
}
