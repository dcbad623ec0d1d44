/*
 * Connects UserInfoActivity's view fields to views looked up by id under a root view, and routes
 * clicks on four of them to the activity's onViewClicked. The constructor finds each required view
 * and casts it to the field's type. For each clickable view it keeps a reference and installs a
 * DebouncingOnClickListener that forwards the clicked view, so onViewClicked can switch on its id.
 * unbind undoes all of this by clearing the fields, removing the listeners and dropping the
 * target; a second call throws. The lookup needs the layout to be in place already, because a
 * missing id fails the bind.
 */
package com.drarelio.doctorservice.major.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctorservice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder
{
  /**
   * Cleared by unbind, and its null state is what makes a second unbind fail.
   */
  private UserInfoActivity target;

  /**
   * This field and the three below it keep the clickable views so unbind can remove their
   * listeners.
   */
  private View view7f090185;

  private View view7f09037e;

  private View view7f0902ab;

  private View view7f0900aa;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source)
  {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    view7f090185 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one step, and no reference to them is kept
    // here.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_button3, "field 'radioButton3'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // Clicks on the type text and on its row go to the same onViewClicked, which tells them apart
    // by id.
    view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType' and method 'onViewClicked'");
    target.tvCardType = Utils.castView(view, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    view7f09037e = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_type, "field 'rlCardType' and method 'onViewClicked'");
    target.rlCardType = Utils.castView(view, R.id.rl_card_type, "field 'rlCardType'", RelativeLayout.class);
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.edIdCard = Utils.findRequiredViewAsType(source, R.id.ed_id_card, "field 'edIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind()
  {
    UserInfoActivity target = this.target;
    // Only one unbind is allowed; a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.imgHead = null;
    target.imgLeft = null;
    target.edName = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioGroup = null;
    target.tvCardType = null;
    target.rlCardType = null;
    target.edIdCard = null;
    target.btnSave = null;

    // Removing the listeners drops their reference to the activity, and the stored views are
    // released afterwards.
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
    view7f09037e.setOnClickListener(null);
    view7f09037e = null;
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
  }
}
