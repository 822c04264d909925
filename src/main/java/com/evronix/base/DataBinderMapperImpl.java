/*
 * Maps data-binding layout ids and root view tags to binding classes for the one layout here,
 * item_paging_progress. getDataBinder looks the layout resource up in layoutIds, checks the root
 * view's tag and builds an ItemPagingProgressBindingImpl. getLayoutId runs the other way, from tag
 * string to layout resource, through InnerLayoutIdLookup. collectDependencies returns the
 * baseAdapters mapper so its layouts can be resolved next to these.
 */
package com.evronix.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evronix.base.databinding.ItemPagingProgressBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local index for item_paging_progress; it must stay positive because getDataBinder treats 0 as
   * not found.
   */
  private static final int LAYOUT_ITEMPAGINGPROGRESS = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.item_paging_progress, LAYOUT_ITEMPAGINGPROGRESS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so any layout other than
    // item_paging_progress goes straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMPAGINGPROGRESS: {
          // A null tag has already thrown above; any string other than this one throws below
          // instead of giving a binding.
          if ("layout/item_paging_progress_0".equals(tag)) {
            return new ItemPagingProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_paging_progress is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout only the missing-tag check runs here; every path of this overload ends in
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; SparseArray.get gives null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_paging_progress_0" gives R.layout.item_paging_progress, while a
    // null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_paging_progress_0", com.evronix.base.R.layout.item_paging_progress);
    }
  }
}
