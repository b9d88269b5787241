/*
 * Wraps the item_transferlist layout, giving typed fields for four text views under a
 * ConstraintLayout root. Callers either go through inflate, which finishes by calling bind, or
 * call bind on an existing tree. bind resolves tv_amount, tv_direct, tv_name and tv_time in order
 * and throws on the first absent id, so every field of a returned binding is set.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Use the {@link com.calvonix.zcoin.databinding.ItemTransferlistBinding#inflate} or
 * {@link com.calvonix.zcoin.databinding.ItemTransferlistBinding#bind} from the module's ViewBinder
 * implementation.
 */
public final class ItemTransferlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDirect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemTransferlistBinding(@NonNull ConstraintLayout root, @NonNull TextView tvAmount,
      @NonNull TextView tvDirect, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.root = root;
    this.tvAmount = tvAmount;
    this.tvDirect = tvDirect;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTransferlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, which is what bind must receive; the
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.item_transferlist, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where a null parent would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferlistBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block turns each failed lookup into a jump to the throw below; missingId holds
    // the name written just before that lookup, for example "tvName" when tv_name is absent.
    missingId: {
      missingId = "tvAmount";
      TextView tvAmount = (TextView) rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      missingId = "tvDirect";
      TextView tvDirect = (TextView) rootView.findViewById(R.id.tv_direct);
      if (tvDirect == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout.
      return new ItemTransferlistBinding((ConstraintLayout) rootView, tvAmount, tvDirect, tvName,
          tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
