/*
 * Binds a list of invite records to item_invite rows in a RecyclerView. Text and colors that are
 * the same for every row are resolved once in the constructor. Each InviteViewHolder fills its
 * four TextViews from one InviteBean.InviteItem when bound.
 */
package com.calvonix.zcoin.activites.invite_return;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.InviteBean;
import com.calvonix.zcoin.personal.adapter.BaseListAdapter;

import java.util.ArrayList;

public class InviteAdapter extends BaseListAdapter<InviteBean.InviteItem> {

    /**
     * Used for rows whose user is not identified; normalColor is used for identified ones.
     */
    private int specialColor;
    private int normalColor;
    private String lastLevelText;

    public InviteAdapter(Context context, ArrayList<InviteBean.InviteItem> list) {
        super(context, list);

        lastLevelText = context.getString(R.string.level_last);
        specialColor = context.getResources().getColor(R.color.btn_or_special);
        normalColor = context.getResources().getColor(R.color.font_b2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof InviteViewHolder) {
            ((InviteViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteViewHolder(mInflater.inflate(R.layout.item_invite, parent, false));
    }

    private class InviteViewHolder extends RecyclerView.ViewHolder {

        private TextView levelView;
        private TextView recommendIdView;
        private TextView userIdView;
        private TextView identityView;

        public InviteViewHolder(View itemView) {
            super(itemView);

            levelView = itemView.findViewById(R.id.tv_level);
            recommendIdView = itemView.findViewById(R.id.tv_id2);
            userIdView = itemView.findViewById(R.id.tv_id);
            identityView = itemView.findViewById(R.id.tv_status);
        }

        public void bind (InviteBean.InviteItem inviteItem) {
            // The level number is followed by the level_last text, e.g. level 2 shows as "2" plus
            // that suffix.
            levelView.setText(inviteItem.level + lastLevelText);
            recommendIdView.setText(inviteItem.recommend_user_id);
            userIdView.setText(inviteItem.user_id);
            // isIdentiy chooses both the status string and its color, so the two always agree.
            identityView.setText(mContext.getString(inviteItem.isIdentiy() ? R.string.invite_indeityed
                    : R.string.invite_unindeity));
            identityView.setTextColor(inviteItem.isIdentiy() ? normalColor : specialColor);
        }
    }
}
