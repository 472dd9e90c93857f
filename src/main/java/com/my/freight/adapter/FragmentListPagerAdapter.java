/*
 * Pages through a fixed list of BaseFragment instances and takes each tab title from the
 * fragment's own getTitle. Before the base class handles it, setPrimaryItem records in
 * currentFragment whichever fragment the pager reports as primary.
 */
package com.my.freight.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.my.freight.base.BaseFragment;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private BaseFragment currentFragment;

    public FragmentListPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return fragments.get(position).getTitle();
    }
	@Override
	public Fragment getItem(int position) {
		
		// Delegates to getFragment, so both methods return the same instance from the list.
		return getFragment(position);
	}

	public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // Remembers the fragment currently shown before delegating to the base class
    @Override
    public void setPrimaryItem(ViewGroup container, int i, Object object) {
        // An object of any other type leaves currentFragment at its previous value.
        if (object instanceof BaseFragment) {
            currentFragment = (BaseFragment) object;
        }
        super.setPrimaryItem(container, i, object);
    }

}
