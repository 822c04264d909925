/*
 * Maps layout resource ids and root-view tags to the binding class that wraps each inflated
 * layout. getDataBinder turns a resource id into a local index from 1 to 21 through
 * INTERNAL_LAYOUT_ID_LOOKUP, then switches on that index. Each case checks that the root view's
 * tag is exactly the string expected for that layout, then builds the matching binding.
 * getLayoutId runs the other way, from a tag string to a resource id, through InnerLayoutIdLookup.
 * convertBrIdToString names binding variable ids through InnerBrLookup. collectDependencies lists
 * two further mappers.
 */
package com.evronix.wallpaper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evronix.cartoon.wallpapers.R;
import com.evronix.wallpaper.databinding.ContentActivityBindingImpl;
import com.evronix.wallpaper.databinding.ContentFragmentBindingImpl;
import com.evronix.wallpaper.databinding.DoublesFragmentBindingImpl;
import com.evronix.wallpaper.databinding.ImageEditActivityBindingImpl;
import com.evronix.wallpaper.databinding.ItemAdAdmobBindingImpl;
import com.evronix.wallpaper.databinding.ItemAdMopubBindingImpl;
import com.evronix.wallpaper.databinding.ItemCategoryBindingImpl;
import com.evronix.wallpaper.databinding.ItemContentImageBindingImpl;
import com.evronix.wallpaper.databinding.ItemDoubleBannerBindingImpl;
import com.evronix.wallpaper.databinding.ItemDoubleImageBindingImpl;
import com.evronix.wallpaper.databinding.ItemFeaturedBindingImpl;
import com.evronix.wallpaper.databinding.ItemFeaturedVpaBindingImpl;
import com.evronix.wallpaper.databinding.ItemImageBindingImpl;
import com.evronix.wallpaper.databinding.ItemRecommendedBindingImpl;
import com.evronix.wallpaper.databinding.ItemSliderRvaBindingImpl;
import com.evronix.wallpaper.databinding.ItemTagBindingImpl;
import com.evronix.wallpaper.databinding.JmActivityBindingImpl;
import com.evronix.wallpaper.databinding.LayoutListBindingImpl;
import com.evronix.wallpaper.databinding.LayoutRatingDialogBindingImpl;
import com.evronix.wallpaper.databinding.OpenerActivityBindingImpl;
import com.evronix.wallpaper.databinding.WallpaperListActivityBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Turns layout resource ids, which are large and not contiguous, into the dense indices 1 to 21
   * used by the switch in getDataBinder. SparseIntArray.get returns 0 for a key that was never
   * put, and no entry uses 0, so a lookup result of 0 means the layout does not belong to this
   * mapper. The initial capacity of 21 matches the number of entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // The index given to each layout here must equal its case number in getDataBinder. Adding a
    // layout needs three matching edits: a new index here, a case in the switch, and a tag entry
    // in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_activity, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_fragment, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doubles_fragment, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_edit_activity, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_admob, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_mopub, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content_image, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_double_banner, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_double_image, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_vpa, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommended, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slider_rva, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jm_activity, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rating_dialog, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.opener_activity, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_list_activity, 21);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check comes before the switch, so any known layout whose root has no tag fails
      // here with a RuntimeException. A tag that is present but different fails inside its case
      // with an IllegalArgumentException that names the layout and the tag received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The comparison calls equals on the literal, so a tag that is not a String, or a String
          // that differs even slightly, falls through to the throw below.
          if ("layout/content_activity_0".equals(tag)) {
            return new ContentActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_activity is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/content_fragment_0".equals(tag)) {
            return new ContentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/doubles_fragment_0".equals(tag)) {
            return new DoublesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doubles_fragment is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/image_edit_activity_0".equals(tag)) {
            return new ImageEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_edit_activity is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_ad_admob_0".equals(tag)) {
            return new ItemAdAdmobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_admob is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_ad_mopub_0".equals(tag)) {
            return new ItemAdMopubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_mopub is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_content_image_0".equals(tag)) {
            return new ItemContentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_content_image is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_double_banner_0".equals(tag)) {
            return new ItemDoubleBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_double_banner is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_double_image_0".equals(tag)) {
            return new ItemDoubleImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_double_image is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_featured_0".equals(tag)) {
            return new ItemFeaturedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_featured_vpa_0".equals(tag)) {
            return new ItemFeaturedVpaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_vpa is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_recommended_0".equals(tag)) {
            return new ItemRecommendedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommended is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_slider_rva_0".equals(tag)) {
            return new ItemSliderRvaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_slider_rva is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_tag_0".equals(tag)) {
            return new ItemTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/jm_activity_0".equals(tag)) {
            return new JmActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jm_activity is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/layout_list_0".equals(tag)) {
            return new LayoutListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/layout_rating_dialog_0".equals(tag)) {
            return new LayoutRatingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rating_dialog is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/opener_activity_0".equals(tag)) {
            return new OpenerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for opener_activity is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/wallpaper_list_activity_0".equals(tag)) {
            return new WallpaperListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_list_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0. Every index the table can produce (1 to 21) has a case,
    // and each case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. Otherwise only the first view's tag is
    // examined. A null tag on a known layout throws; every other path returns null.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // The list holds two mappers in a fixed order: the shared base-adapters mapper from the
    // library, then the mapper from the base module's package. The capacity of 2 matches the two
    // add calls.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evronix.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Binding-variable ids 0 to 10 map to their names; for example, 9 gives "viewModel".
    // SparseArray.get returns null for any other id, so an unknown id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read. An unknown tag also returns 0, because a
    // missing key gives a null Integer, which is replaced by 0 instead of being unboxed. For
    // example, "layout/layout_list_0" gives R.layout.layout_list.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so the table is built in its static block the first time
   * convertBrIdToString reads sKeys. It is not built when the outer mapper class loads.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adAdmob");
      sKeys.put(2, "adMopub");
      sKeys.put(3, "category");
      sKeys.put(4, "doubleBanner");
      sKeys.put(5, "image");
      sKeys.put(6, "recommended");
      sKeys.put(7, "slider");
      sKeys.put(8, "tag");
      sKeys.put(9, "viewModel");
      sKeys.put(10, "visible");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same 21 tag strings the switch in getDataBinder checks, each mapped to its layout
     * resource id. A tag changed in one place must be changed in the other, or getLayoutId and
     * getDataBinder will disagree.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/content_activity_0", com.evronix.cartoon.wallpapers.R.layout.content_activity);
      sKeys.put("layout/content_fragment_0", com.evronix.cartoon.wallpapers.R.layout.content_fragment);
      sKeys.put("layout/doubles_fragment_0", com.evronix.cartoon.wallpapers.R.layout.doubles_fragment);
      sKeys.put("layout/image_edit_activity_0", com.evronix.cartoon.wallpapers.R.layout.image_edit_activity);
      sKeys.put("layout/item_ad_admob_0", com.evronix.cartoon.wallpapers.R.layout.item_ad_admob);
      sKeys.put("layout/item_ad_mopub_0", com.evronix.cartoon.wallpapers.R.layout.item_ad_mopub);
      sKeys.put("layout/item_category_0", com.evronix.cartoon.wallpapers.R.layout.item_category);
      sKeys.put("layout/item_content_image_0", com.evronix.cartoon.wallpapers.R.layout.item_content_image);
      sKeys.put("layout/item_double_banner_0", com.evronix.cartoon.wallpapers.R.layout.item_double_banner);
      sKeys.put("layout/item_double_image_0", com.evronix.cartoon.wallpapers.R.layout.item_double_image);
      sKeys.put("layout/item_featured_0", com.evronix.cartoon.wallpapers.R.layout.item_featured);
      sKeys.put("layout/item_featured_vpa_0", com.evronix.cartoon.wallpapers.R.layout.item_featured_vpa);
      sKeys.put("layout/item_image_0", com.evronix.cartoon.wallpapers.R.layout.item_image);
      sKeys.put("layout/item_recommended_0", com.evronix.cartoon.wallpapers.R.layout.item_recommended);
      sKeys.put("layout/item_slider_rva_0", com.evronix.cartoon.wallpapers.R.layout.item_slider_rva);
      sKeys.put("layout/item_tag_0", com.evronix.cartoon.wallpapers.R.layout.item_tag);
      sKeys.put("layout/jm_activity_0", com.evronix.cartoon.wallpapers.R.layout.jm_activity);
      sKeys.put("layout/layout_list_0", com.evronix.cartoon.wallpapers.R.layout.layout_list);
      sKeys.put("layout/layout_rating_dialog_0", com.evronix.cartoon.wallpapers.R.layout.layout_rating_dialog);
      sKeys.put("layout/opener_activity_0", com.evronix.cartoon.wallpapers.R.layout.opener_activity);
      sKeys.put("layout/wallpaper_list_activity_0", com.evronix.cartoon.wallpapers.R.layout.wallpaper_list_activity);
    }
  }
}
