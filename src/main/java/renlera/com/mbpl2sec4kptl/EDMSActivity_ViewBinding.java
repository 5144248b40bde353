/*
 * Looks up the ListView and back arrow in the layout and assigns them to EDMSActivity's fields,
 * failing if either is missing or of the wrong type. The list's item-click listener passes the
 * adapter view and position to onItemClick, dropping the clicked view and the row id.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class EDMSActivity_ViewBinding implements Unbinder {
  public EDMSActivity_ViewBinding(final EDMSActivity target, View source) {

    View view;
    view = Utils.findRequiredView(source, R.id.lvhome, "field 'listViewHome' and method 'onItemClick'");
    target.listViewHome = Utils.castView(view, R.id.lvhome, "field 'listViewHome'", ListView.class);
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p2);
      }
    });

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
