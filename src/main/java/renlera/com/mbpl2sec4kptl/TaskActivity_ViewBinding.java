/*
 * Binds the TaskActivity list and back arrow from the given root view, and routes list item clicks
 * to the activity's onItemClick with the parent and the tapped position.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TaskActivity_ViewBinding implements Unbinder {
    public TaskActivity_ViewBinding(final TaskActivity target, View source) {
        View view = Utils.findRequiredView(source, R.id.lvhome, "field 'listViewHome' and method 'onItemClick'");
        target.listViewHome = Utils.castView(view, R.id.lvhome, "field 'listViewHome'", ListView.class);
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The row view and row id are dropped, so the activity receives only the adapter
                // view and the position.
                target.onItemClick(parent, position);
            }
        });
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    }

    public void unbind() {
    }
}
