/*
 * Binds MyAboutActivity's version TextView from a root view and clears it on unbind. Binding only
 * from the activity uses the window's decor view as the root.
 */
package com.drarelio.doctorservice.major.my.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelio.doctorservice.R;

public class MyAboutActivity_ViewBinding implements Unbinder {
  private MyAboutActivity target;

  public MyAboutActivity_ViewBinding(MyAboutActivity target) {
    // The decor view is the root of the whole window, so the lookup covers the activity's entire
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MyAboutActivity_ViewBinding(MyAboutActivity target, View source) {
    this.target = target;

    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAboutActivity target = this.target;
    // unbind may run only once, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
  }
}
