/*
 * Binds rows for all three wallet sections from one shared row layout, using the tag passed in to
 * pick which half of the row to show. "gift" shows the image and coins half, while "redeem" and
 * "coins" show amount, date and details, with "coins" labelling details as a video id. The adapter
 * reads the caller's list directly, so the row count is whatever that list holds when it is asked.
 */
package com.welvirex.live.app.Wallet;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvirex.live.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.myholder> {

    ArrayList<WalletModel> walletModelArrayList;
    Activity context;
    String tag;

    public WalletAdapter(Activity context, ArrayList<WalletModel> list, String tag) {
        this.walletModelArrayList = list;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates item_redeem; the tag decides at bind time which half is visible.
        View view = LayoutInflater.from(context).inflate(R.layout.item_redeem, parent, false);
        return new myholder(view);
    }

    @Override
    public void onBindViewHolder(myholder holder, final int position) {
        // The layout holds both halves, so each branch hides the half it does not fill.
        if (tag.equals("gift")) {
            holder.lnr_gift.setVisibility(View.VISIBLE);
            holder.rlt_redeem.setVisibility(View.GONE);
            // Glide shows image_placeholder until the URL built in the activity loads.
            Glide.with(context).load(walletModelArrayList.get(position).getImage()).placeholder(R.drawable.image_placeholder).into(holder.imgSticker);
            holder.txtprice.setText("Coins : " + walletModelArrayList.get(position).getCoin());
        } else {
            holder.lnr_gift.setVisibility(View.GONE);
            holder.rlt_redeem.setVisibility(View.VISIBLE);
            // The amount string is shown as received, with no formatting; for example "50" shows
            // as "Rupess me  -  50 RS".
            holder.txtredeem.setText("Rupess me  -  " + walletModelArrayList.get(position).getAmount() + " RS");
            holder.txtdate.setText("Date : " + walletModelArrayList.get(position).getAdded_date());
            if (tag.equals("coins")) {
                holder.txtdetails.setText("Video Id : " + walletModelArrayList.get(position).getDetails());
            } else {
                holder.txtdetails.setText("" + walletModelArrayList.get(position).getDetails());
            }
        }
    }

    @Override
    public int getItemCount() {
        return walletModelArrayList.size();
    }

    /**
     * Every view is looked up once per holder, so binding only sets text, images and visibility.
     */
    public class myholder extends RecyclerView.ViewHolder {

        TextView txtredeem, txtdetails, txtdate;
        View rlt_redeem, lnr_gift;
        ImageView imgSticker;
        TextView txtprice;

        public myholder(View itemView) {
            super(itemView);
            txtredeem = itemView.findViewById(R.id.txtredeem);
            txtdetails = itemView.findViewById(R.id.txtredeemdetails);
            txtdate = itemView.findViewById(R.id.txtdate);
            rlt_redeem = itemView.findViewById(R.id.rlt_redeem);
            lnr_gift = itemView.findViewById(R.id.lnr_gift);
            imgSticker = itemView.findViewById(R.id.imgSticker);
            txtprice = itemView.findViewById(R.id.txtprice);
        }
    }

}
