/*
 * Gives fragments the same four Open Sans typefaces as BaseActivity, loading them from the hosting
 * activity's assets in onCreate. getActivity() is non-null there because onCreate follows
 * attachment.
 */
package com.pk.gov.pitb.specialeducationdepartment;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment
  extends Fragment
{
  public Typeface boldTypeface;
  public Typeface lightTypeface;
  public Typeface regularTypeface;
  public Typeface semiboldTypeface;
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The null checks keep any typeface already assigned before super.onCreate.
    if (this.boldTypeface == null) {
      this.boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensansbold.ttf");
    }
    if (this.regularTypeface == null) {
      this.regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensansregular.ttf");
    }
    if (this.lightTypeface == null) {
      this.lightTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensanslight.ttf");
    }
    if (this.semiboldTypeface == null) {
      this.semiboldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensanssemibold.ttf");
    }
  }
}
