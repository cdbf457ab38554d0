/*
 * Turns an inflated root view and a layout resource id into the matching generated binding object
 * for the app's data-bound layouts, and maps layout tags and binding-variable ids to ids and
 * names. Layout resource ids first pass through INTERNAL_LAYOUT_ID_LOOKUP, which yields a small
 * local id from 1 to 24, or 0 when the layout is not known here. The switch then checks the root
 * view's tag against the expected tag string and builds the binding class for that variant. Two
 * lazily loaded nested lookup tables serve the reverse direction: tag string to layout id, and
 * binding-variable id to its name. Unknown ids give null or 0 instead of an exception, but a known
 * layout with a missing or wrong tag fails hard.
 */
package com.sollerio.gtmccloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.databinding.ActivityArchiveBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityCatalogReaderBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityCatalogReaderBindingV21Impl;
import com.sollerio.gtmccloud.databinding.ActivityMainBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityNewsBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityNewsContentBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityPdfBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityPlayBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityPrivatePolicyBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityWelcomeBindingImpl;
import com.sollerio.gtmccloud.databinding.ArchiveDialogSelectBindingImpl;
import com.sollerio.gtmccloud.databinding.ArchiveDialogSelectItemBindingImpl;
import com.sollerio.gtmccloud.databinding.ArchiveDialogShareSelectBindingImpl;
import com.sollerio.gtmccloud.databinding.CatalogDialogVersionInfosBindingImpl;
import com.sollerio.gtmccloud.databinding.CatalogPopLayoutBindingImpl;
import com.sollerio.gtmccloud.databinding.DialogHomeProgressBindingImpl;
import com.sollerio.gtmccloud.databinding.DialogProgressBindingImpl;
import com.sollerio.gtmccloud.databinding.FragmentAgentwebBindingImpl;
import com.sollerio.gtmccloud.databinding.FragmentCatalogListviwBindingImpl;
import com.sollerio.gtmccloud.databinding.FragmentCatalogRecycleviewBindingImpl;
import com.sollerio.gtmccloud.databinding.FragmentDialogMessagePostBindingImpl;
import com.sollerio.gtmccloud.databinding.FragmentLoginBindingImpl;
import com.sollerio.gtmccloud.databinding.FragmentLogoutBindingImpl;
import com.sollerio.gtmccloud.databinding.ItemArchiveContentListBindingImpl;
import com.sollerio.gtmccloud.databinding.ProgressbarHorizontalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout ids run from 1 to 24 and each one is distinct. They must stay positive because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats anything above 0 as a
   * hit.
   */
  private static final int LAYOUT_ACTIVITYARCHIVE = 1;

  private static final int LAYOUT_ACTIVITYCATALOGREADER = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYNEWS = 4;

  private static final int LAYOUT_ACTIVITYNEWSCONTENT = 5;

  private static final int LAYOUT_ACTIVITYPDF = 6;

  private static final int LAYOUT_ACTIVITYPLAY = 7;

  private static final int LAYOUT_ACTIVITYPRIVATEPOLICY = 8;

  private static final int LAYOUT_ACTIVITYWELCOME = 9;

  private static final int LAYOUT_ARCHIVEDIALOGSELECT = 10;

  private static final int LAYOUT_ARCHIVEDIALOGSELECTITEM = 11;

  private static final int LAYOUT_ARCHIVEDIALOGSHARESELECT = 12;

  private static final int LAYOUT_CATALOGDIALOGVERSIONINFOS = 13;

  private static final int LAYOUT_CATALOGPOPLAYOUT = 14;

  private static final int LAYOUT_DIALOGHOMEPROGRESS = 15;

  private static final int LAYOUT_DIALOGPROGRESS = 16;

  private static final int LAYOUT_FRAGMENTAGENTWEB = 17;

  private static final int LAYOUT_FRAGMENTCATALOGLISTVIW = 18;

  private static final int LAYOUT_FRAGMENTCATALOGRECYCLEVIEW = 19;

  private static final int LAYOUT_FRAGMENTDIALOGMESSAGEPOST = 20;

  private static final int LAYOUT_FRAGMENTLOGIN = 21;

  private static final int LAYOUT_FRAGMENTLOGOUT = 22;

  private static final int LAYOUT_ITEMARCHIVECONTENTLIST = 23;

  private static final int LAYOUT_PROGRESSBARHORIZONTAL = 24;

  /**
   * Maps each R.layout resource id to its local id. The initial capacity of 24 matches the 24
   * entries added below, so the array does not have to grow while the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // A layout that is not put here is never bound by this mapper: its lookup gives 0 and
    // getDataBinder returns null, even if a case for it exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.activity_archive, LAYOUT_ACTIVITYARCHIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.activity_catalog_reader, LAYOUT_ACTIVITYCATALOGREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.activity_news_content, LAYOUT_ACTIVITYNEWSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.activity_pdf, LAYOUT_ACTIVITYPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.activity_play, LAYOUT_ACTIVITYPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.activity_private_policy, LAYOUT_ACTIVITYPRIVATEPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.archive_dialog_select, LAYOUT_ARCHIVEDIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.archive_dialog_select_item, LAYOUT_ARCHIVEDIALOGSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.archive_dialog_share_select, LAYOUT_ARCHIVEDIALOGSHARESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.catalog_dialog_version_infos, LAYOUT_CATALOGDIALOGVERSIONINFOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.catalog_pop_layout, LAYOUT_CATALOGPOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.dialog_home_progress, LAYOUT_DIALOGHOMEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.fragment_agentweb, LAYOUT_FRAGMENTAGENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.fragment_catalog_listviw, LAYOUT_FRAGMENTCATALOGLISTVIW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.fragment_catalog_recycleview, LAYOUT_FRAGMENTCATALOGRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.fragment_dialog_message_post, LAYOUT_FRAGMENTDIALOGMESSAGEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.fragment_logout, LAYOUT_FRAGMENTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.item_archive_content_list, LAYOUT_ITEMARCHIVECONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollerio.gtmccloud.R.layout.progressbar_horizontal, LAYOUT_PROGRESSBARHORIZONTAL);
  }

  /**
   * Returns a one-element list holding the data binding library's base adapters mapper, sized for
   * exactly that single dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Finds the local id, requires a tag on the view, then picks the binding class whose expected
   * tag equals the view's tag. A known layout with a null tag throws RuntimeException, and a known
   * layout with an unexpected tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_pdf gives 6, which selects LAYOUT_ACTIVITYPDF. An id that was
    // never put in the table gives 0, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared with String equals. A non-String tag therefore matches no case and
      // ends in the IllegalArgumentException of its layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag variant(s) listed for it. Adding a new
      // resource-qualified variant of a layout needs another tag check in its case and another
      // entry in InnerLayoutIdLookup.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARCHIVE: {
          if ("layout/activity_archive_0".equals(tag)) {
            return new ActivityArchiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_archive is invalid. Received: " + tag);
        }
        // activity_catalog_reader is the only layout with two accepted tags. Its plain "layout/"
        // variant builds ActivityCatalogReaderBindingImpl.
        case  LAYOUT_ACTIVITYCATALOGREADER: {
          if ("layout/activity_catalog_reader_0".equals(tag)) {
            return new ActivityCatalogReaderBindingImpl(component, view);
          }
          // The "layout-v21/" variant of the same layout builds the separate
          // ActivityCatalogReaderBindingV21Impl class, so the binding type depends on which
          // resource folder supplied the inflated view.
          if ("layout-v21/activity_catalog_reader_0".equals(tag)) {
            return new ActivityCatalogReaderBindingV21Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_catalog_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWS: {
          if ("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSCONTENT: {
          if ("layout/activity_news_content_0".equals(tag)) {
            return new ActivityNewsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDF: {
          if ("layout/activity_pdf_0".equals(tag)) {
            return new ActivityPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAY: {
          if ("layout/activity_play_0".equals(tag)) {
            return new ActivityPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVATEPOLICY: {
          if ("layout/activity_private_policy_0".equals(tag)) {
            return new ActivityPrivatePolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_private_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVEDIALOGSELECT: {
          if ("layout/archive_dialog_select_0".equals(tag)) {
            return new ArchiveDialogSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archive_dialog_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVEDIALOGSELECTITEM: {
          if ("layout/archive_dialog_select_item_0".equals(tag)) {
            return new ArchiveDialogSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archive_dialog_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVEDIALOGSHARESELECT: {
          if ("layout/archive_dialog_share_select_0".equals(tag)) {
            return new ArchiveDialogShareSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archive_dialog_share_select is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGDIALOGVERSIONINFOS: {
          if ("layout/catalog_dialog_version_infos_0".equals(tag)) {
            return new CatalogDialogVersionInfosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalog_dialog_version_infos is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGPOPLAYOUT: {
          if ("layout/catalog_pop_layout_0".equals(tag)) {
            return new CatalogPopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalog_pop_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMEPROGRESS: {
          if ("layout/dialog_home_progress_0".equals(tag)) {
            return new DialogHomeProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new DialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAGENTWEB: {
          if ("layout/fragment_agentweb_0".equals(tag)) {
            return new FragmentAgentwebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_agentweb is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATALOGLISTVIW: {
          if ("layout/fragment_catalog_listviw_0".equals(tag)) {
            return new FragmentCatalogListviwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalog_listviw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATALOGRECYCLEVIEW: {
          if ("layout/fragment_catalog_recycleview_0".equals(tag)) {
            return new FragmentCatalogRecycleviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalog_recycleview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGMESSAGEPOST: {
          if ("layout/fragment_dialog_message_post_0".equals(tag)) {
            return new FragmentDialogMessagePostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_message_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGOUT: {
          if ("layout/fragment_logout_0".equals(tag)) {
            return new FragmentLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARCHIVECONTENTLIST: {
          if ("layout/item_archive_content_list_0".equals(tag)) {
            return new ItemArchiveContentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_archive_content_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSBARHORIZONTAL: {
          if ("layout/progressbar_horizontal_0".equals(tag)) {
            return new ProgressbarHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progressbar_horizontal is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // case either returns a binding or throws.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. A null tag or an unknown tag gives 0
   * rather than an exception.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both "layout/activity_catalog_reader_0" and "layout-v21/activity_catalog_reader_0" resolve
    // to the same R.layout.activity_catalog_reader. Touching sKeys here is what first loads
    // InnerLayoutIdLookup and runs its static block.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a null Integer to the int return type would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding-variable id from InnerBrLookup. For example, 16 gives "viewModel",
   * while an id outside 0 to 16 gives null because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Multi-view variant: a null or empty array returns null before any lookup. Otherwise views[0]
   * must carry a tag, as in the single-view path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout whose first view has a tag, the call still
      // ends at the return null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Kept in a nested class so that, under Java class initialization rules, the 25-entry map is
   * built only when getLayoutId first reads sKeys, not when DataBinderMapperImpl loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 25 keys for 24 layouts, because activity_catalog_reader has two tags. Each key must
     * match exactly the tag strings that getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      sKeys.put("layout/activity_archive_0", com.sollerio.gtmccloud.R.layout.activity_archive);
      sKeys.put("layout/activity_catalog_reader_0", com.sollerio.gtmccloud.R.layout.activity_catalog_reader);
      sKeys.put("layout-v21/activity_catalog_reader_0", com.sollerio.gtmccloud.R.layout.activity_catalog_reader);
      sKeys.put("layout/activity_main_0", com.sollerio.gtmccloud.R.layout.activity_main);
      sKeys.put("layout/activity_news_0", com.sollerio.gtmccloud.R.layout.activity_news);
      sKeys.put("layout/activity_news_content_0", com.sollerio.gtmccloud.R.layout.activity_news_content);
      sKeys.put("layout/activity_pdf_0", com.sollerio.gtmccloud.R.layout.activity_pdf);
      sKeys.put("layout/activity_play_0", com.sollerio.gtmccloud.R.layout.activity_play);
      sKeys.put("layout/activity_private_policy_0", com.sollerio.gtmccloud.R.layout.activity_private_policy);
      sKeys.put("layout/activity_welcome_0", com.sollerio.gtmccloud.R.layout.activity_welcome);
      sKeys.put("layout/archive_dialog_select_0", com.sollerio.gtmccloud.R.layout.archive_dialog_select);
      sKeys.put("layout/archive_dialog_select_item_0", com.sollerio.gtmccloud.R.layout.archive_dialog_select_item);
      sKeys.put("layout/archive_dialog_share_select_0", com.sollerio.gtmccloud.R.layout.archive_dialog_share_select);
      sKeys.put("layout/catalog_dialog_version_infos_0", com.sollerio.gtmccloud.R.layout.catalog_dialog_version_infos);
      sKeys.put("layout/catalog_pop_layout_0", com.sollerio.gtmccloud.R.layout.catalog_pop_layout);
      sKeys.put("layout/dialog_home_progress_0", com.sollerio.gtmccloud.R.layout.dialog_home_progress);
      sKeys.put("layout/dialog_progress_0", com.sollerio.gtmccloud.R.layout.dialog_progress);
      sKeys.put("layout/fragment_agentweb_0", com.sollerio.gtmccloud.R.layout.fragment_agentweb);
      sKeys.put("layout/fragment_catalog_listviw_0", com.sollerio.gtmccloud.R.layout.fragment_catalog_listviw);
      sKeys.put("layout/fragment_catalog_recycleview_0", com.sollerio.gtmccloud.R.layout.fragment_catalog_recycleview);
      sKeys.put("layout/fragment_dialog_message_post_0", com.sollerio.gtmccloud.R.layout.fragment_dialog_message_post);
      sKeys.put("layout/fragment_login_0", com.sollerio.gtmccloud.R.layout.fragment_login);
      sKeys.put("layout/fragment_logout_0", com.sollerio.gtmccloud.R.layout.fragment_logout);
      sKeys.put("layout/item_archive_content_list_0", com.sollerio.gtmccloud.R.layout.item_archive_content_list);
      sKeys.put("layout/progressbar_horizontal_0", com.sollerio.gtmccloud.R.layout.progressbar_horizontal);
    }
  }

  /**
   * Binding-variable names indexed by id from 0 to 16, loaded lazily on the first
   * convertBrIdToString call. Id 0 maps to "_all", and ids 1 to 16 map to the variable names in
   * alphabetical order.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "date");
      sKeys.put(2, "fileId");
      sKeys.put(3, "fileMime");
      sKeys.put(4, "id");
      sKeys.put(5, "infoText");
      sKeys.put(6, "isDownload");
      sKeys.put(7, "isFileMode");
      sKeys.put(8, "isMessageMode");
      sKeys.put(9, "isShowInfo");
      sKeys.put(10, "isShowShare");
      sKeys.put(11, "name");
      sKeys.put(12, "path");
      sKeys.put(13, "title");
      sKeys.put(14, "titleName");
      sKeys.put(15, "url");
      sKeys.put(16, "viewModel");
    }
  }
}
