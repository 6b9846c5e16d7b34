package com.google.android.material.internal;

import android.content.Context;
import android.widget.ImageButton;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class l_2
  extends ImageButton
{
  private int b;
  
  // Applies the visibility and remembers it only when it was set by the user.
  public final void b(int paramInt, boolean paramBoolean)
  {
    super.setVisibility(paramInt);
    if (paramBoolean) {
      this.b = paramInt;
    }
  }
  
  public final int getUserSetVisibility()
  {
    return this.b;
  }
  
  /**
   * Calling setVisibility directly counts as user-set, so getUserSetVisibility returns the last
   * value passed here.
   */
  @Override
  public void setVisibility(int paramInt)
  {
    b(paramInt, true);
  }
  
  protected l_2(Context paramContext)
  {
    super(paramContext);
  }
}
