/*
 * Chooses one list fragment from the integer "list_type" extra (default 1) and commits it into
 * fl_container. Types 1, 2, 6, 8 and 9 set a header title and show news, address, bank or
 * invite-record lists. Types 3, 4, 5, 12 and 13 show a CoinKtListFragment variant, hide the
 * divider and add a right-hand header button that opens RecordDataActivity. Any other value leaves
 * the fragment null, so nothing is committed and no title is set.
 */
package com.calvonix.zcoin.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.exchange.activity.RecordDataActivity;
import com.calvonix.zcoin.exchange.fragment.TibiAddressListFragment;
import com.calvonix.zcoin.personal.fragment.BankListFragment;
import com.calvonix.zcoin.personal.fragment.CoinKtListFragment;
import com.calvonix.zcoin.personal.fragment.InviteRecordListFragment;
import com.calvonix.zcoin.personal.fragment.NewsListFragment;

public class CommonListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        final int listType = getIntent().getIntExtra("list_type", 1);

        // Cleared only by the cases that also fill title, so initTitle later runs just for those;
        // coin-list cases keep the header set up by addRecordButton.
        boolean hasTitle = true;
        String title = "";
        Fragment fragment = null;
        switch (listType) {
            case 1:
                title = getString(R.string.title_announce);
                fragment = NewsListFragment.Companion.newInstance(1);
                hasTitle = false;
                break;
            case 2:
                title = getString(R.string.title_news);
                fragment = NewsListFragment.Companion.newInstance(2);
                hasTitle = false;
                break;
            case 3:
                // Cases 3 and 13 pair list mode 1 with a record tab position of 0. Cases 4, 5 and
                // 12 pair mode 2 with position 1.
                addRecordButton(false);
                fragment = CoinKtListFragment.newInstance(1, false, null);
                findViewById(R.id.v_divider).setVisibility(View.GONE);
                break;
            case 4:
                addRecordButton(true);
                fragment = CoinKtListFragment.newInstance(2, false, null);
                findViewById(R.id.v_divider).setVisibility(View.GONE);
                break;
            case 5:
                addRecordButton(true);
                fragment = CoinKtListFragment.newInstance(2, true, null);
                findViewById(R.id.v_divider).setVisibility(View.GONE);
                break;
            case 6:
                title = getString(R.string.tixian_select);
                // Passes the "datacoin" extra through to the address list; it is null if the
                // caller did not set it.
                String coinType = getIntent().getStringExtra("datacoin");
                fragment = TibiAddressListFragment.Companion.newInstance(coinType);
                hasTitle = false;
                break;
            case 8:
                title = getString(R.string.bank_select);
                fragment = BankListFragment.newInstance(2);
                hasTitle = false;
                break;
            case 9:
                title = getString(R.string.invite_right);
                fragment = InviteRecordListFragment.newInstance();
                hasTitle = false;
                break;
            case 12:
                addRecordButton(true);
                fragment = CoinKtListFragment.newInstance(2, false, true);
                findViewById(R.id.v_divider).setVisibility(View.GONE);
                break;
            case 13:
                addRecordButton(false);
                fragment = CoinKtListFragment.newInstance(1, false, true);
                findViewById(R.id.v_divider).setVisibility(View.GONE);
                break;
        }
        // For an unknown type such as 7 the fragment stays null, so the container stays empty and
        // the header keeps its default.
        if (fragment != null) {
            if (!hasTitle) {
                initTitle(title, 0);
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_container, fragment)
                    .commit();
        }
    }

    /**
     * Adds a right header item with a label and icon. Its click starts RecordDataActivity with
     * "position" 1 when revertTab is true, otherwise 0.
     */
    private void addRecordButton(final boolean revertTab) {
        initTitleRight(getString(R.string.bi_select), R.mipmap.icon_hua_record,
                v -> {
                    Intent intent = new Intent(CommonListActivity.this, RecordDataActivity.class);
                    intent.putExtra("position", revertTab ? 1 : 0);
                    goToActivity(intent);
                });
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }
}
