/*
 * Maps Android layout resource IDs and root-view tags to the generated binding classes for nine
 * data-bound layouts. The static table turns a resource ID into a small private constant.
 * getDataBinder switches on that constant, checks that the root view's tag equals the expected
 * "layout/<name>_0" string, and constructs the binding. getLayoutId works in the reverse
 * direction, from tag back to resource ID, through a holder map that is loaded on first use, while
 * convertBrIdToString gives names for binding variable IDs. Layouts missing from the table yield
 * null or 0, so the framework can try the dependency mappers returned by collectDependencies.
 */
package anime.face.changer.cartoon.transformation;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import anime.face.changer.cartoon.transformation.databinding.ActivityGalleryBindingImpl;
import anime.face.changer.cartoon.transformation.databinding.ActivityMainBindingImpl;
import anime.face.changer.cartoon.transformation.databinding.ActivityPhotoCutBindingImpl;
import anime.face.changer.cartoon.transformation.databinding.ActivityResDialogBindingImpl;
import anime.face.changer.cartoon.transformation.databinding.ActivityTextBindingImpl;
import anime.face.changer.cartoon.transformation.databinding.ContentNativeHomePageAdBindingImpl;
import anime.face.changer.cartoon.transformation.databinding.EditorActivityBindingImpl;
import anime.face.changer.cartoon.transformation.databinding.MirrorImageActivityBindingImpl;
import anime.face.changer.cartoon.transformation.databinding.ViewNavigationMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout indices start at 1 because SparseIntArray.get reports a missing key as 0, so 0
   * has to mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYGALLERY = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPHOTOCUT = 3;

  private static final int LAYOUT_ACTIVITYRESDIALOG = 4;

  private static final int LAYOUT_ACTIVITYTEXT = 5;

  private static final int LAYOUT_CONTENTNATIVEHOMEPAGEAD = 6;

  private static final int LAYOUT_EDITORACTIVITY = 7;

  private static final int LAYOUT_MIRRORIMAGEACTIVITY = 8;

  private static final int LAYOUT_VIEWNAVIGATIONMAIN = 9;

  /**
   * The capacity of 9 matches the nine entries put in the static block below; the table is filled
   * once there and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(anime.face.changer.cartoon.transformation.R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(anime.face.changer.cartoon.transformation.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(anime.face.changer.cartoon.transformation.R.layout.activity_photo_cut, LAYOUT_ACTIVITYPHOTOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(anime.face.changer.cartoon.transformation.R.layout.activity_res_dialog, LAYOUT_ACTIVITYRESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(anime.face.changer.cartoon.transformation.R.layout.activity_text, LAYOUT_ACTIVITYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(anime.face.changer.cartoon.transformation.R.layout.content_native_home_page_ad, LAYOUT_CONTENTNATIVEHOMEPAGEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(anime.face.changer.cartoon.transformation.R.layout.editor_activity, LAYOUT_EDITORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(anime.face.changer.cartoon.transformation.R.layout.mirror_image_activity, LAYOUT_MIRRORIMAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(anime.face.changer.cartoon.transformation.R.layout.view_navigation_main, LAYOUT_VIEWNAVIGATIONMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main maps to 2 (LAYOUT_ACTIVITYMAIN), while a resource ID from
    // another module is absent and yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is unknown here, so execution skips the switch and returns null.
    if(localizedLayoutId > 0) {
      // The root view must carry a tag, and a null tag fails loudly instead of returning null,
      // since the layout cannot then be identified.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGALLERY: {
          // The _0 suffix marks the single layout variant. A tag naming any other variant or
          // layout throws rather than building a binding against the wrong view tree.
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOCUT: {
          if ("layout/activity_photo_cut_0".equals(tag)) {
            return new ActivityPhotoCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESDIALOG: {
          if ("layout/activity_res_dialog_0".equals(tag)) {
            return new ActivityResDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_res_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXT: {
          if ("layout/activity_text_0".equals(tag)) {
            return new ActivityTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTNATIVEHOMEPAGEAD: {
          if ("layout/content_native_home_page_ad_0".equals(tag)) {
            return new ContentNativeHomePageAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_native_home_page_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORACTIVITY: {
          if ("layout/editor_activity_0".equals(tag)) {
            return new EditorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORIMAGEACTIVITY: {
          if ("layout/mirror_image_activity_0".equals(tag)) {
            return new MirrorImageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_image_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNAVIGATIONMAIN: {
          if ("layout/view_navigation_main_0".equals(tag)) {
            return new ViewNavigationMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_navigation_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no view to read a tag from, so it short-circuits to null before
    // any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and only for nullness; every path through this method
      // returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/editor_activity_0" returns R.layout.editor_activity, while an unknown tag
    // gets null from the HashMap and so returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unregistered ID; ID 0 returns "_all", which matches
    // BR._all.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so that bindings it knows can be resolved alongside this
    // module's own.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static initializer runs only when a variable name is first requested.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string with the resource ID as value, and
   * loaded on the first getLayoutId call that reaches it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_gallery_0", anime.face.changer.cartoon.transformation.R.layout.activity_gallery);
      sKeys.put("layout/activity_main_0", anime.face.changer.cartoon.transformation.R.layout.activity_main);
      sKeys.put("layout/activity_photo_cut_0", anime.face.changer.cartoon.transformation.R.layout.activity_photo_cut);
      sKeys.put("layout/activity_res_dialog_0", anime.face.changer.cartoon.transformation.R.layout.activity_res_dialog);
      sKeys.put("layout/activity_text_0", anime.face.changer.cartoon.transformation.R.layout.activity_text);
      sKeys.put("layout/content_native_home_page_ad_0", anime.face.changer.cartoon.transformation.R.layout.content_native_home_page_ad);
      sKeys.put("layout/editor_activity_0", anime.face.changer.cartoon.transformation.R.layout.editor_activity);
      sKeys.put("layout/mirror_image_activity_0", anime.face.changer.cartoon.transformation.R.layout.mirror_image_activity);
      sKeys.put("layout/view_navigation_main_0", anime.face.changer.cartoon.transformation.R.layout.view_navigation_main);
    }
  }
}
