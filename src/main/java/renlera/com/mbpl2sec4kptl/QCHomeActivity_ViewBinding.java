/*
 * Attaches a QCHomeActivity to its inflated layout. The constructor looks up each required view
 * under source by resource id and stores it in a field of target, then gives a set of rows click
 * listeners that forward to target's no-argument handler methods. The layout holding all these ids
 * must already be in place when the constructor runs, because every lookup is required and throws
 * when its id is absent. unbind does nothing, so the references and listeners stay for the life of
 * the views.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implementing Unbinder gives the caller one handle to release bindings, but this class keeps no
 * fields, so the handle carries no state.
 */
public class QCHomeActivity_ViewBinding implements Unbinder {
  /**
   * target is final so the anonymous listeners below can capture it, and every tap calls back into
   * this same activity instance; source is the root searched for every id.
   */
  public QCHomeActivity_ViewBinding(final QCHomeActivity target, View source) {
    // findRequiredViewAsType finds the id under source and casts it to the given class; a missing
    // id or a view of another type throws IllegalStateException whose message quotes the
    // description, for example field 'backArrow'.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNotific = Utils.findRequiredViewAsType(source, R.id.txtNotification, "field 'tvNotific'", TextView.class);
    target.tvNotifyhand = Utils.findRequiredViewAsType(source, R.id.txtNotifyhand, "field 'tvNotifyhand'", TextView.class);
    target.tvNotifycng = Utils.findRequiredViewAsType(source, R.id.txtNotifycng, "field 'tvNotifycng'", TextView.class);
    target.tvNotifytrench = Utils.findRequiredViewAsType(source, R.id.txtNotifytrench, "field 'tvNotifytrench'", TextView.class);
    target.tvNotifystring = Utils.findRequiredViewAsType(source, R.id.txtNotifystring, "field 'tvNotifystring'", TextView.class);
    target.tvNotifybend = Utils.findRequiredViewAsType(source, R.id.txtNotifybend, "field 'tvNotifybend'", TextView.class);
    target.tvNotifyweld = Utils.findRequiredViewAsType(source, R.id.txtNotifyWeld, "field 'tvNotifyweld'", TextView.class);
    target.tvNotifyradio = Utils.findRequiredViewAsType(source, R.id.txtNotifyradio, "field 'tvNotifyradio'", TextView.class);
    target.tvNotifyut = Utils.findRequiredViewAsType(source, R.id.txtNotifyut, "field 'tvNotifyut'", TextView.class);
    target.tvNotifylpt = Utils.findRequiredViewAsType(source, R.id.txtNotifylpt, "field 'tvNotifylpt'", TextView.class);
    target.tvNotifyjoint = Utils.findRequiredViewAsType(source, R.id.txtNotifyjoint, "field 'tvNotifyjoint'", TextView.class);
    target.tvNotifyback = Utils.findRequiredViewAsType(source, R.id.txtNotifyback, "field 'tvNotifyback'", TextView.class);
    target.tvNotifylower = Utils.findRequiredViewAsType(source, R.id.txtNotifylower, "field 'tvNotifylower'", TextView.class);
    target.tvNotifylevel = Utils.findRequiredViewAsType(source, R.id.txtNotifylevel, "field 'tvNotifylevel'", TextView.class);
    // The layout id txtNotifyhydrotest and the field tvNotifyhydro are paired only by this line,
    // so renaming either side means editing it here too.
    target.tvNotifyhydro = Utils.findRequiredViewAsType(source, R.id.txtNotifyhydrotest, "field 'tvNotifyhydro'", TextView.class);
    target.tvNotifyhdpe = Utils.findRequiredViewAsType(source, R.id.txtNotifyhdpe, "field 'tvNotifyhdpe'", TextView.class);
    target.tvNotifyofc = Utils.findRequiredViewAsType(source, R.id.txtNotifyofc, "field 'tvNotifyofc'", TextView.class);
    target.tvNotifyrest = Utils.findRequiredViewAsType(source, R.id.txtNotifyrest, "field 'tvNotifyrest'", TextView.class);
    target.tvNotifyNOC = Utils.findRequiredViewAsType(source, R.id.txtNotifyNOC, "field 'tvNotifyNOC'", TextView.class);
    // One local View is reused for every click target because none of these clickable views is
    // kept in a field of target; after this constructor only each listener holds a reference.
    View view;
    // findRequiredView does no cast, since setOnClickListener exists on every View; the
    // description names the method, so a missing id reports which handler could not be bound.
    view = Utils.findRequiredView(source, R.id.txtMenu, "method 'txtMenu'");
    // DebouncingOnClickListener calls doClick only while its shared enabled flag is set, clears
    // the flag on a click and posts its re-enable to the main thread, so a second tap before that
    // post runs is dropped, even on another row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.txtMenu();
      }
    });
    // The survey row is handled by target.row(); the quoted method name must match the call so
    // error messages point at the right handler.
    view = Utils.findRequiredView(source, R.id.relroute_survey, "method 'row'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.row();
      }
    });
    view = Utils.findRequiredView(source, R.id.relroute_handover, "method 'routeHandOver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.routeHandOver();
      }
    });
    // The id relclear_greading is paired with the clearing handler; the mapping from row to
    // handler lives only in these id and call pairs.
    view = Utils.findRequiredView(source, R.id.relclear_greading, "method 'clearing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearing();
      }
    });
    view = Utils.findRequiredView(source, R.id.relStringing, "method 'stringing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stringing();
      }
    });
    view = Utils.findRequiredView(source, R.id.reltrenching, "method 'rel_trenching'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rel_trenching();
      }
    });
    view = Utils.findRequiredView(source, R.id.relbending, "method 'rel_bending'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rel_bending();
      }
    });
    view = Utils.findRequiredView(source, R.id.relWelding, "method 'welding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.welding();
      }
    });
    view = Utils.findRequiredView(source, R.id.relradiography, "method 'rel_Radio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rel_Radio();
      }
    });
    view = Utils.findRequiredView(source, R.id.relUT, "method 'rel_UT'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rel_UT();
      }
    });
    view = Utils.findRequiredView(source, R.id.relLPT, "method 'rel_LPT'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rel_LPT();
      }
    });
    // relHDPE and relOFCBlowing are called by the same names as their ids; a renamed handler in
    // QCHomeActivity fails to compile here until this call is changed.
    view = Utils.findRequiredView(source, R.id.relHDPE, "method 'relHDPE'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relHDPE();
      }
    });
    view = Utils.findRequiredView(source, R.id.relOFCBlowing, "method 'relOFCBlowing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relOFCBlowing();
      }
    });
    view = Utils.findRequiredView(source, R.id.relJointCoating, "method 'rel_JointCoating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rel_JointCoating();
      }
    });
    view = Utils.findRequiredView(source, R.id.relbackfiling, "method 'rel_backfilling'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rel_backfilling();
      }
    });
    view = Utils.findRequiredView(source, R.id.relLowering, "method 'rel_lowering'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rel_lowering();
      }
    });
    view = Utils.findRequiredView(source, R.id.relLeveling, "method 'rel_leveling'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rel_leveling();
      }
    });
    view = Utils.findRequiredView(source, R.id.relHydroTest, "method 'rel_hydro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rel_hydro();
      }
    });
    view = Utils.findRequiredView(source, R.id.relRestoration, "method 'rel_rest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rel_rest();
      }
    });
    // The last row wired; adding a row to the layout has no effect until a matching
    // findRequiredView and listener pair is added here.
    view = Utils.findRequiredView(source, R.id.relNOC, "method 'rel_noc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rel_noc();
      }
    });
  }

  /**
   * Leaves target's fields and the listeners untouched; nothing is cleared when the caller
   * unbinds.
   */
  @Override
  public void unbind() {
  }
}
