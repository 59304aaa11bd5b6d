package in.lorvevex.coldxp.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import in.lorvevex.coldxp.Fragment.TabAcc;
import in.lorvevex.coldxp.Fragment.TabBikri;
import in.lorvevex.coldxp.Fragment.TabStock;

/**
 * Pages of DetailActivity in tab order: Stock, Account, Bikri. The tabs read their data from
 * static fields that DetailActivity fills, so new instances show it.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {
    private final int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TabStock();
            case 1:
                return new TabAcc();
            case 2:
                return new TabBikri();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
