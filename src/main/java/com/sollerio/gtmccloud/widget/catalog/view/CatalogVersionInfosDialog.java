/*
 * Shows a centered popup whose ViewPager holds three fragments: one CatalogInfosVersionFragment,
 * then two CatalogInfosNoteFragment instances built with 1001 and 1002. A BottomNavigationViewEx
 * bound to the pager switches between them. Each fragment is constructed with this dialog, and the
 * public on...Item methods relay its choices to the Listener. Page changes, version changes and
 * deleting the current version close the popup afterwards, while export leaves it open.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sollerio.gtmccloud.Database.CatalogEditVersion;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.base.BottomNavigationViewEx;
import com.sollerio.gtmccloud.widget.catalog.catalog_reader.CatalogInfosNoteFragment;
import com.sollerio.gtmccloud.widget.catalog.catalog_reader.CatalogInfosVersionFragment;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

public class CatalogVersionInfosDialog extends CenterPopupView {
    private Listener mListener;

    /**
     * Supplied by the caller and handed to the pager adapter, which manages the three fragments
     * through it.
     */
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private VpAdapter adapter;

    public CatalogVersionInfosDialog(@NonNull Context context, FragmentManager fragmentManager) {
        super(context);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.catalog_dialog_version_infos;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ViewPager viewPager = findViewById(R.id.viewpager);
        BottomNavigationViewEx bnve = findViewById(R.id.bnve);

        fragments = new ArrayList<>();
        // Pager order is fixed: position 0 is the version fragment, and positions 1 and 2 are the
        // note fragments.
        fragments.add(new CatalogInfosVersionFragment(this));
        fragments.add(new CatalogInfosNoteFragment(this, 1001));
        fragments.add(new CatalogInfosNoteFragment(this, 1002));
        adapter = new VpAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);

        bnve.setupWithViewPager(viewPager);

        findViewById(R.id.close).setOnClickListener(v->{
            dismiss();
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

        if (mListener != null) {
            mListener.onDismiss();
        }

        // Dropping the list after dismiss means the dialog cannot be shown again without running
        // onCreate() first.
        fragments = null;
    }


    /**
     * Each relay checks mListener for null, so the choice is simply dropped when no listener is
     * set, but the dismiss still happens.
     */
    public void onPageItemClick(String page){
        if (mListener != null) {
            mListener.onPageChange(page);
        }

        dismiss();
    }
    /**
     * Export is the only relay that does not call dismiss, so the popup stays open after it.
     */
    public void onVersionExportItemClick(CatalogEditVersion catalogEditVersion){
        if (mListener != null) {
            mListener.onVersionExport(catalogEditVersion);
        }

    }
    public void onVersionItemClick(CatalogEditVersion catalogEditVersion){
        if (mListener != null) {
            mListener.onVersionChange(catalogEditVersion);
        }

        dismiss();

    }

    /**
     * No version is passed, and deleting is reported as an event with no argument.
     */
    public void onVersionItemDeleteCurrent() {

        if (mListener != null) {
            mListener.onDeleteCurrentVersion();
        }

        dismiss();
    }

    /**
     * The adapter holds the same list instance as the dialog, so getCount would fail if the pager
     * asked for it after onDismiss() cleared fragments.
     */
    private class VpAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> data;



        public VpAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Fragment getItem(int i) {
            return data.get(i);
        }
    }

    /**
     * The relays that dismiss call the listener first, so onPageChange, onVersionChange or
     * onDeleteCurrentVersion is delivered before onDismiss.
     */
    public static interface Listener {
        void onPageChange(String page);

        void onVersionExport(CatalogEditVersion catalogEditVersion);
        void onVersionChange(CatalogEditVersion catalogEditVersion);

        void onDeleteCurrentVersion();

        void onDismiss();
    }

    /**
     * Each relay reads mListener at call time, so the listener may be set before or after the
     * popup is shown.
     */
    public void setListener(Listener listener) {
        this.mListener = listener;
    }
}
