/*
 * Fills the shared content and progress fields with plain findViewById, so either is null when a
 * layout lacks it, which setLoading tolerates. unbind clears both and throws if it runs twice.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;

import butterknife.Unbinder;

import ru.brarovan.cash4brandsandroidapp.R;

public class baseFragment_ViewBinding implements Unbinder {
  private baseFragment target;

  public baseFragment_ViewBinding(baseFragment target, View source) {
    this.target = target;

    target.layoutContent = source.findViewById(R.id.layoutContent);
    target.progressBar = source.findViewById(R.id.progressBar);
  }

  @Override
  public void unbind() {
    baseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.progressBar = null;
  }
}
