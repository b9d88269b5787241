/*
 * Binds the fragment_news_mine layout: a FrameLayout root with an EditText, a RecyclerView and a
 * TextView exposed as final fields. Inflation and binding are separate steps, so bind can also
 * wrap a view tree inflated elsewhere, provided its root is a FrameLayout and all three IDs
 * resolve. A missing ID ends in a NullPointerException naming the field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class FragmentNewsMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvShare;

  private FragmentNewsMineBinding(@NonNull FrameLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView rlList, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rlList = rlList;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives the root LayoutParams from the parent while leaving the
    // actual add to the explicit addView call.
    View root = inflater.inflate(R.layout.fragment_news_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsMineBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    missingId: {
      missingId = "etSearch";
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      missingId = "tvShare";
      TextView tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the cast fails with
      // ClassCastException for a root of another type.
      return new FragmentNewsMineBinding((FrameLayout) rootView, etSearch, rlList, tvShare);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
