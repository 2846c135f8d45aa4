/*
 * Supplies a pager with one page per TutorialLists entry. Each page is a TutorialFragment built
 * from the entry's tutorial image and its position. Because the class extends
 * FragmentStatePagerAdapter, pages that leave the kept range are destroyed and their state is
 * saved.
 */
package com.norvotia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norvotia.fragment.TutorialFragment;
import com.norvotia.model.TutorialLists;

import java.util.List;

@SuppressLint("ALL")
public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<TutorialLists> tutorialLists;

    public TutorialPagerAdapter(Context context, FragmentManager fm, List<TutorialLists> tutorialLists) {
        super(fm);
        this.context = context;
        this.tutorialLists = tutorialLists;
    }

    @Override
    public int getCount() {
        return tutorialLists.size();
    }

    @Override
    public Fragment getItem(int position) {
        return TutorialFragment.newInstance(tutorialLists.get(position).getTutorial_image(), position);
    }
}
