/*
 * Works like MainCoinAdapter but uses a HomeBottomFragment for each title instead of a
 * RecyclerView, with the same default titles 26 and 25. instantiateItem records the tag of each
 * fragment it adds, and resetDataList uses those tags to remove the old fragments before it builds
 * new ones. Pages that leave the screen are hidden, not detached, and shown again when they are
 * instantiated. setPrimaryItem keeps currentFragment pointing at the fragment now on screen.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.SymbolLast
import com.calvonix.zcoin.exchange.fragment.HomeBottomFragment
import java.util.Collections

/**
 * 主页 币币概况
 */
class MainCoinAdapter2(
        var context: Context
        ,titleList:ArrayList<SymbolLast>?
        ,var clickMore:()->Unit
        ,var maanager: FragmentManager) : FragmentPagerAdapter(maanager) {

    private var fragments: List<Fragment>
    //页卡标题
    var titles: MutableList<SymbolLast> = Collections.synchronizedList(ArrayList())
    var currentFragment: Fragment? = null
    private var fragmentTags: ArrayList<String> = ArrayList<String>()

    /**
     * This is the same tag format FragmentPagerAdapter uses for the fragments it adds, so
     * findFragmentByTag can find them.
     */
    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }


    init{
        fragments = changeData(titleList)!!
    }

    /**
     * Rebuilds only titles and returns new fragments; the caller must store the result in
     * fragments.
     */
    fun changeData(titleList:ArrayList<SymbolLast>?):MutableList<Fragment>{
        //初始化fragment

        var count = 0
        titles.clear()
        //初始化页卡标题
        val title_home = context.resources.getStringArray(R.array.home_percent)
        if(titleList==null || titleList!!.isEmpty()){
            titles.addAll(arrayListOf(SymbolLast("26",title_home[0],""),SymbolLast("25",title_home[1],"")))
        }else{
            titles.addAll(titleList)
        }
        count = titles.size
        var fs:MutableList<Fragment> = ArrayList(count)
        //标题数组对应的fragment数组
        for(v in titles){
            if(v.ID == "25"){
                v.title = title_home[1]
            }else if(v.ID == "26"){
                v.title = title_home[0]
            }
            fs.add(HomeBottomFragment.newInstance(v))
        }
        return fs
    }

    override fun getItem(position: Int): Fragment {

        return fragments[position]
    }

    /**
     * The fragment is hidden but stays in the manager, so going back to this page finds it by tag
     * and shows it again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment
        maanager.beginTransaction().hide(fragment).commit()
    }

    override fun getCount(): Int {
        return fragments.size
    }


    override fun getPageTitle(position: Int): CharSequence? {
        return if(position>=titles.size)""
        else titles[position].title
    }

    /**
     * The old fragments are removed and the removal is run at once so that super.instantiateItem
     * can't find a leftover fragment under the same position-based tag and reuse it in place of a
     * new one.
     */
    fun resetDataList(titleList: ArrayList<SymbolLast>?){
        if (null != fragmentTags) {
            val ft = maanager!!.beginTransaction()
            for (i in fragmentTags.indices) {
                val fragment = maanager.findFragmentByTag(fragmentTags!![i])
                if (null != fragment) {
                    ft.remove(fragment)
                }
            }
            ft.commit()
            maanager.executePendingTransactions()
            fragmentTags!!.clear()
        }
        fragments = changeData(titleList)
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE;
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        currentFragment = `object`  as Fragment
        super.setPrimaryItem(container, position, `object`);
    }

    /**
     * The tag is saved before the super call. If a position is instantiated again, its tag is
     * added again.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tag = makeFragmentName(container.getId(), getItemId(position))
        fragmentTags.add(tag)
        val obj = super.instantiateItem(container, position)
        maanager.beginTransaction().show(obj as Fragment).commit()
        return obj
    }
}
