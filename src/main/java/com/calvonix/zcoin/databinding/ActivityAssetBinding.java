/*
 * Gives typed access to the views of the activity_asset layout, whose root must be a
 * RelativeLayout, mixing platform views with Material components, a SmartRefreshLayout, a
 * ViewPager and two of the app's own widgets. An inflate call creates the tree and hands the root
 * to bind. bind resolves fourteen views by id in declaration order and passes them to the private
 * constructor. The first id with no matching view ends bind with a NullPointerException naming
 * that field, so no binding is returned with a null field. All fields are final and fixed once the
 * binding exists.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.DanceView;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class ActivityAssetBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, the same type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * appBar and tbLayout come from the Material Components library, so the layout must declare
   * those classes at app_bar and tb_layout for the typed lookups to succeed.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CheckBox ckBox;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final LinearLayout llBotom;

  /**
   * Must be a SmartRefreshLayout at refresh_layout; a view of another class there makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tbLayout;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final TextView tvZheheTitle;

  /**
   * Typed as the app's DanceView even though its name resembles the TextView field above; the view
   * at tv_zhehe_title2 must be a DanceView.
   */
  @NonNull
  public final DanceView tvZheheTitle2;

  @NonNull
  public final ViewPager vpager;

  /**
   * Typed as the app's PlaceViewKt; the view at wr_result_fuck must be of that class.
   */
  @NonNull
  public final PlaceViewKt wrResultFuck;

  /**
   * Private, so instances come only from bind after every view has been checked for null.
   */
  private ActivityAssetBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CheckBox ckBox, @NonNull ImageView ivQuestion, @NonNull LinearLayout llBotom,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tbLayout,
      @NonNull TextView tvExchange, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvTransfer, @NonNull TextView tvZheheTitle,
      @NonNull DanceView tvZheheTitle2, @NonNull ViewPager vpager,
      @NonNull PlaceViewKt wrResultFuck) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ckBox = ckBox;
    this.ivQuestion = ivQuestion;
    this.llBotom = llBotom;
    this.refreshLayout = refreshLayout;
    this.tbLayout = tbLayout;
    this.tvExchange = tvExchange;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTransfer = tvTransfer;
    this.tvZheheTitle = tvZheheTitle;
    this.tvZheheTitle2 = tvZheheTitle2;
    this.vpager = vpager;
    this.wrResultFuck = wrResultFuck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build root LayoutParams for that parent type;
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_asset, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing view raises its exception with the root already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAssetBinding bind(@NonNull View rootView) {
    // Each lookup records its field name, which is reported if the view is missing.
    String missingName;
    int id;
    // Every lookup that finds no view breaks out to the throw below; finishing the block means all
    // fourteen views were found.
    missingId: {
      missingName = "appBar";
      id = R.id.app_bar;
      // findViewById searches rootView and its full subtree, so nested views such as those inside
      // appBar are found as well.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      missingName = "ckBox";
      id = R.id.ck_box;
      CheckBox ckBox = rootView.findViewById(id);
      if (ckBox == null) {
        break missingId;
      }

      missingName = "ivQuestion";
      id = R.id.iv_question;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      missingName = "llBotom";
      id = R.id.ll_botom;
      LinearLayout llBotom = rootView.findViewById(id);
      if (llBotom == null) {
        break missingId;
      }

      missingName = "refreshLayout";
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      missingName = "tbLayout";
      id = R.id.tb_layout;
      TabLayout tbLayout = rootView.findViewById(id);
      if (tbLayout == null) {
        break missingId;
      }

      missingName = "tvExchange";
      id = R.id.tv_exchange;
      TextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      missingName = "tvLeft";
      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      missingName = "tvRight";
      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      missingName = "tvTransfer";
      id = R.id.tv_transfer;
      TextView tvTransfer = rootView.findViewById(id);
      if (tvTransfer == null) {
        break missingId;
      }

      missingName = "tvZheheTitle";
      id = R.id.tv_zhehe_title;
      TextView tvZheheTitle = rootView.findViewById(id);
      if (tvZheheTitle == null) {
        break missingId;
      }

      // For example, if tv_zhehe_title resolves but tv_zhehe_title2 does not, the break leaves
      // missingName as "tvZheheTitle2" and the message ends with that name.
      missingName = "tvZheheTitle2";
      id = R.id.tv_zhehe_title2;
      DanceView tvZheheTitle2 = rootView.findViewById(id);
      if (tvZheheTitle2 == null) {
        break missingId;
      }

      missingName = "vpager";
      id = R.id.vpager;
      ViewPager vpager = rootView.findViewById(id);
      if (vpager == null) {
        break missingId;
      }

      missingName = "wrResultFuck";
      id = R.id.wr_result_fuck;
      PlaceViewKt wrResultFuck = rootView.findViewById(id);
      if (wrResultFuck == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root class fails here with
      // ClassCastException after all lookups have passed.
      return new ActivityAssetBinding((RelativeLayout) rootView, appBar, ckBox, ivQuestion,
          llBotom, refreshLayout, tbLayout, tvExchange, tvLeft, tvRight, tvTransfer, tvZheheTitle,
          tvZheheTitle2, vpager, wrResultFuck);
    }
    // Reached only through a break, so missingName names the view that failed, given as the Java
    // field name and not the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
