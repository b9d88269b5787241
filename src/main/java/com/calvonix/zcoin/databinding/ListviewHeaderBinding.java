/*
 * Wraps the listview_header layout, a LinearLayout root with seven required descendants of mixed
 * types, one of them the app's SimpleViewSwitcher. Callers get a binding from inflate or bind once
 * and then reach each child through a public final field, so no view is looked up again. Instances
 * come only from bind, after every lookup has succeeded, and a failed lookup ends in a
 * NullPointerException naming the field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.xrecyclerview.SimpleViewSwitcher;

public final class ListviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerRefreshTimeContainer;

  @NonNull
  public final TextView lastRefreshTime;

  @NonNull
  public final ImageView listviewHeaderArrow;

  @NonNull
  public final RelativeLayout listviewHeaderContent;

  /**
   * The lookup casts to the app's SimpleViewSwitcher, so the view under
   * listview_header_progressbar must be that class or a subclass, or bind throws
   * ClassCastException before the null check.
   */
  @NonNull
  public final SimpleViewSwitcher listviewHeaderProgressbar;

  @NonNull
  public final LinearLayout listviewHeaderText;

  @NonNull
  public final TextView refreshStatusTextview;

  /**
   * Private, so instances are built only by bind, which has already checked every argument for
   * null.
   */
  private ListviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerRefreshTimeContainer, @NonNull TextView lastRefreshTime,
      @NonNull ImageView listviewHeaderArrow, @NonNull RelativeLayout listviewHeaderContent,
      @NonNull SimpleViewSwitcher listviewHeaderProgressbar,
      @NonNull LinearLayout listviewHeaderText, @NonNull TextView refreshStatusTextview) {
    this.rootView = rootView;
    this.headerRefreshTimeContainer = headerRefreshTimeContainer;
    this.lastRefreshTime = lastRefreshTime;
    this.listviewHeaderArrow = listviewHeaderArrow;
    this.listviewHeaderContent = listviewHeaderContent;
    this.listviewHeaderProgressbar = listviewHeaderProgressbar;
    this.listviewHeaderText = listviewHeaderText;
    this.refreshStatusTextview = refreshStatusTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params because attachToRoot is false; the view is
    // attached below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.listview_header, parent, false);
    if (attachToParent) {
      // With attachToParent false the returned root stays detached, and the caller must add it to
      // a parent itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The seven lookups run in the order of the fields, and any null breaks out of this labeled
    // block with missingName set to that field. For example, if header_refresh_time_container and
    // last_refresh_time are found but listview_header_arrow is not, the message ends in
    // listviewHeaderArrow and the remaining four ids are never checked.
    missingId: {
      id = R.id.header_refresh_time_container;
      missingName = "headerRefreshTimeContainer";
      LinearLayout headerRefreshTimeContainer = rootView.findViewById(id);
      if (headerRefreshTimeContainer == null) {
        break missingId;
      }

      id = R.id.last_refresh_time;
      missingName = "lastRefreshTime";
      TextView lastRefreshTime = rootView.findViewById(id);
      if (lastRefreshTime == null) {
        break missingId;
      }

      id = R.id.listview_header_arrow;
      missingName = "listviewHeaderArrow";
      ImageView listviewHeaderArrow = rootView.findViewById(id);
      if (listviewHeaderArrow == null) {
        break missingId;
      }

      id = R.id.listview_header_content;
      missingName = "listviewHeaderContent";
      RelativeLayout listviewHeaderContent = rootView.findViewById(id);
      if (listviewHeaderContent == null) {
        break missingId;
      }

      id = R.id.listview_header_progressbar;
      missingName = "listviewHeaderProgressbar";
      SimpleViewSwitcher listviewHeaderProgressbar = rootView.findViewById(id);
      if (listviewHeaderProgressbar == null) {
        break missingId;
      }

      id = R.id.listview_header_text;
      missingName = "listviewHeaderText";
      LinearLayout listviewHeaderText = rootView.findViewById(id);
      if (listviewHeaderText == null) {
        break missingId;
      }

      id = R.id.refresh_status_textview;
      missingName = "refreshStatusTextview";
      TextView refreshStatusTextview = rootView.findViewById(id);
      if (refreshStatusTextview == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root is cast to LinearLayout,
      // so binding a view of another type throws ClassCastException.
      return new ListviewHeaderBinding((LinearLayout) rootView, headerRefreshTimeContainer,
          lastRefreshTime, listviewHeaderArrow, listviewHeaderContent, listviewHeaderProgressbar,
          listviewHeaderText, refreshStatusTextview);
    }
    // Only the first missing name is reported, because the ids after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
