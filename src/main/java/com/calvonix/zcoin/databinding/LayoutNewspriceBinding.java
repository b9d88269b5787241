/*
 * Binds layout_newsprice, whose root is a YcCardView containing a RecyclerView found under the id
 * rlist. Both inflate methods go through bind, which throws rather than return a binding without
 * the list.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.cardview.YcCardView;

public final class LayoutNewspriceBinding implements ViewBinding {
  @NonNull
  private final YcCardView rootView;

  @NonNull
  public final RecyclerView rlist;

  private LayoutNewspriceBinding(@NonNull YcCardView rootView, @NonNull RecyclerView rlist) {
    this.rootView = rootView;
    this.rlist = rlist;
  }

  @Override
  @NonNull
  public YcCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewspriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewspriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_newsprice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewspriceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.rlist;
      missingId = "rlist";
      RecyclerView rlist = rootView.findViewById(id);
      if (rlist == null) {
        break missingId;
      }

      // A root of any type other than YcCardView fails this cast with ClassCastException.
      return new LayoutNewspriceBinding((YcCardView) rootView, rlist);
    }
    // The only way here is a null rlist lookup, so the message always ends in rlist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
