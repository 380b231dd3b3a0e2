/*
 * Butter Knife binding for WeeklyAdFragment: the constructor finds three required views in the
 * source view, casts them and stores them in the fragment's fields, then puts a click listener on
 * the select-store button that calls the fragment's onSelectStoreClick. unbind undoes this by
 * clearing the fields and removing the listener. It can run only once, because a second call finds
 * no target and throws.
 */
package com.ixvito.android.feature.weeklyad.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVWeeklyAdToolBarB2C;

public class WeeklyAdFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings were already cleared.
   */
  private WeeklyAdFragment target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View view2131558611;

  @UiThread
  public WeeklyAdFragment_ViewBinding(final WeeklyAdFragment target, View source) {
    this.target = target;

    View view;
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", SVAppBarB2C.class);
    target.mWeeklyAdToolBar = Utils.findRequiredViewAsType(source, R.id.weekly_ad_tool_bar, "field 'mWeeklyAdToolBar'", SVWeeklyAdToolBarB2C.class);
    target.noStoreLayout = Utils.findRequiredViewAsType(source, R.id.no_store, "field 'noStoreLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_select_store, "method 'onSelectStoreClick'");
    view2131558611 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps gives one
    // onSelectStoreClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyAdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later unbind call hits the guard above.
    this.target = null;

    target.mAppBar = null;
    target.mWeeklyAdToolBar = null;
    target.noStoreLayout = null;

    view2131558611.setOnClickListener(null);
    view2131558611 = null;
  }
}
