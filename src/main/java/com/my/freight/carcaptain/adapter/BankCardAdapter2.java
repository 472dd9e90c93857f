/*
 * Lists bank cards in a RecyclerView with one extra trailing row for adding a card, and forwards
 * taps and long presses to an OnCardActionListener. getItemCount reports one row more than the
 * card list, and getItemViewType marks that last row as type 2. onCreateViewHolder then picks the
 * add-card layout for type 2 and the card layout otherwise. Card rows show a masked number and
 * either a bank icon chosen by BANK_ID or a generic icon with a name computed from the card
 * prefix. Each card row carries its DataMap as tag, which onClick and onLongClick pass back after
 * dispatching on the clicked view's id.
 */
package com.my.freight.carcaptain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import common.DataMap;
import util.utils;
import com.my.freight.R;

import java.util.List;

public class BankCardAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {


    Context context;
    LayoutInflater inflater;
    /**
     * Card entries are read by BANK_ACCOUNT_CODE and BANK_ID. A null list is shown as only the add
     * row.
     */
    List<DataMap<String, Object>> cards;
    private OnCardActionListener onCardActionListener;

    public BankCardAdapter2(Context context, List<DataMap<String, Object>> cards) {
        inflater = LayoutInflater.from(context);
        this.cards = cards;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 2 is the only value getItemViewType sets explicitly; every other position gets the
        // card layout.
        return viewType == 2 ? new AddCardViewHolder(inflater.inflate(R.layout.add_bankcard_item, viewGroup, false)) : new BankCardViewHolder(inflater.inflate(R.layout.item_new_bank_card, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        if (itemViewHolder instanceof BankCardViewHolder) {
            BankCardViewHolder holder = (BankCardViewHolder) itemViewHolder;
            // Only reached for positions below cards.size(), because the last position is always
            // the add row.
            final DataMap<String, Object> card = cards.get(position);
            holder.itemView.setOnClickListener(this);
            holder.itemView.setOnLongClickListener(this);
            // The whole card map is the tag, so the listeners receive the data directly rather
            // than a position.
            holder.itemView.setTag(card);
            String cardNo = card.getAllString("BANK_ACCOUNT_CODE");
            // Only the last four characters are shown; for example, "1234567890123456" becomes
            // "**** **** **** 3456". BANK_ACCOUNT_CODE needs at least six characters, because the
            // prefix below uses substring(0, 6) and a shorter value throws
            // StringIndexOutOfBoundsException.
            holder.cardNoText.setText("**** **** **** " + cardNo.substring(cardNo.length() - 4, cardNo.length()));
            String cardCode = cardNo.substring(0, 6);
            // Copies the six prefix characters into an array, the form that utils.chars2String
            // takes in the generic-bank branch.
            char[] jzCardCodeC = new char[cardCode.length()];
            for (int i = 0; i < cardCode.length(); i++) {
                jzCardCodeC[i] = cardCode.charAt(i);
            }

            // Each listed BANK_ID gets its own icon and hides the name text. getInteger is called
            // again for each test in the chain.
            if (card.getInteger("BANK_ID") == 102) {
                holder.iconView.setBackgroundResource(R.mipmap.icon_finance_bank_gs);
                holder.bankNameText.setVisibility(View.GONE);
            } else if (card.getInteger("BANK_ID") == 103) {
                holder.iconView.setBackgroundResource(R.mipmap.icon_finance_bank_ny);
                holder.bankNameText.setVisibility(View.GONE);
            } else if (card.getInteger("BANK_ID") == 104) {
                holder.iconView.setBackgroundResource(R.mipmap.icon_finance_bank_zh);
                holder.bankNameText.setVisibility(View.GONE);
            } else if (card.getInteger("BANK_ID") == 105) {
                holder.iconView.setBackgroundResource(R.mipmap.icon_finance_bank_js);
                holder.bankNameText.setVisibility(View.GONE);
            } else if (card.getInteger("BANK_ID") == 301) {
                holder.iconView.setBackgroundResource(R.mipmap.icon_finance_bank_jt);
                holder.bankNameText.setVisibility(View.GONE);
            } else {
                // other banks: generic icon plus a name derived from the card's first six digits
                holder.iconView.setBackgroundResource(R.mipmap.yl_bg_icon);
                // Set to VISIBLE explicitly because a recycled holder may come from a row whose
                // branch hid it.
                holder.bankNameText.setVisibility(View.VISIBLE);
                holder.bankNameText.setText(utils.chars2String(jzCardCodeC, 0));
            }


        }

        if (itemViewHolder instanceof AddCardViewHolder) {
            AddCardViewHolder holder = (AddCardViewHolder) itemViewHolder;
            // The add row gets no tag; onClick needs none for it, because it routes by view id.
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // the row after the last card is the "add card" entry
        if (cards == null || cards.size() == position) {
            return 2;
        }
        // The default type is 0, which onCreateViewHolder maps to the card layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return cards == null ? 1 : cards.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (onCardActionListener != null) {
            // Dispatches on the clicked view's id, which is the inflated row root. A row reaches
            // the listener only if its layout root carries one of these ids.
            switch (v.getId()) {
                case R.id.cv_add_bank_card:
                    onCardActionListener.onAddCard();
                    break;
                case R.id.rl_bank_card:
                    onCardActionListener.onCardClick((DataMap<String, Object>) v.getTag());
                    break;
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Like onClick, this matches on the row root's id and hands back the card map stored as
        // its tag.
        switch (v.getId()) {
            case R.id.rl_bank_card:
                onCardActionListener.onCardLongClick((DataMap<String, Object>) v.getTag());
                break;
        }
        // Returns false, so the long press is not consumed.
        return false;
    }

    public class BankCardViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView bankNameText;
        TextView cardNoText;


        public BankCardViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.iv_bank_icon);
            this.bankNameText = (TextView) view.findViewById(R.id.tv_bank_name);
            this.cardNoText = (TextView) view.findViewById(R.id.tv_bank_card_no);
        }

    }

    public class AddCardViewHolder extends RecyclerView.ViewHolder {


        public AddCardViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Despite its name, this sets the OnCardActionListener used for all three card actions.
     */
    public void setOnItemClickListener(OnCardActionListener onCardActionListener) {
        this.onCardActionListener = onCardActionListener;
    }

    public interface OnCardActionListener {

        void onCardClick(DataMap<String, Object> card);

        void onCardLongClick(DataMap<String, Object> card);

        void onAddCard();

    }

}
