/*
 * Binds a list of GetMac records to match cards in a RecyclerView, filling league, teams, score,
 * odds and prediction text and picking two icons from string fields. onCreateViewHolder inflates
 * the card and the ViewHolder caches its child views. onBindViewHolder reads the record at the
 * position and sets the text and images. Each position reports its own view type, so a holder is
 * only rebound to the position it was created for.
 */
package com.melravo.bettingtips.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melravo.bettingtips.R;
import com.melravo.bettingtips.model.GetMac;

import java.util.List;

public class MatchAdapterProof extends RecyclerView.Adapter<MatchAdapterProof.ViewHolder> {

    private List<GetMac> list;
    private Context context;

    public MatchAdapterProof(List<GetMac> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MatchAdapterProof.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mac_card_proof, viewGroup, false);
        return new MatchAdapterProof.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchAdapterProof.ViewHolder holder, final int position) {
        // Every getter's value is turned into text with toString, so a null field throws a
        // NullPointerException during binding.
        holder.leagueText.setText(list.get(position).getMaclig().toString());
        holder.teamsText.setText(list.get(position).getMactakimlar().toString());
        holder.matchScore.setText(list.get(position).getMacskor().toString());
        holder.matchOdds.setText(list.get(position).getMacoran().toString());
        holder.matchPredict.setText(list.get(position).getMactahmin().toString());

        //for marquee >>>>
        holder.teamsText.setOnClickListener(view -> {
            holder.teamsText.setSelected(true);
        });
        //end of marquee <<<<<

        String uyelik_tipi = list.get(position).getMacuyelik().toString();
        // Compared ignoring case: "vip" shows vip240, while a value outside these five, such as
        // "Gold", leaves whatever image the layout or an earlier bind set.
        if (uyelik_tipi.equalsIgnoreCase("Premium")) {
            holder.matchUyelik.setImageResource(R.drawable.premium240);
        } else if (uyelik_tipi.equalsIgnoreCase("Score")) {
            holder.matchUyelik.setImageResource(R.drawable.cs240);
        } else if (uyelik_tipi.equalsIgnoreCase("Draw")) {
            holder.matchUyelik.setImageResource(R.drawable.draw240);
        } else if (uyelik_tipi.equalsIgnoreCase("Vip")) {
            holder.matchUyelik.setImageResource(R.drawable.vip240);
        } else if (uyelik_tipi.equalsIgnoreCase("HT-FT")) {
            holder.matchUyelik.setImageResource(R.drawable.htft240);
        }

        String macdurum = list.get(position).getMacdurum().toString();
        // Only the winner icon also resizes the status view, by writing the item_height and
        // item_width dimensions into its existing layout params; any status other than the two
        // named values shows the waiting icon.
        if (macdurum.equalsIgnoreCase("Basarili")) {
            holder.emojiStatus.setImageResource(R.drawable.winnericon);
            ViewGroup.LayoutParams params = holder.emojiStatus.getLayoutParams();
            params.height = context.getResources().getDimensionPixelSize(R.dimen.item_height);
            params.width = context.getResources().getDimensionPixelSize(R.dimen.item_width);
        } else if (macdurum.equalsIgnoreCase("Basarisiz")) {
            holder.emojiStatus.setImageResource(R.drawable.loser);
        } else {
            holder.emojiStatus.setImageResource(R.drawable.waiting);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView leagueText, teamsText, matchPredict, matchScore, matchOdds;
        ImageView emojiStatus, matchUyelik;

        ViewHolder(View view) {
            super(view);
            leagueText = view.findViewById(R.id.leagueText);
            teamsText = view.findViewById(R.id.teamsText);
            matchPredict = view.findViewById(R.id.matchPredict);
            matchScore = view.findViewById(R.id.matchScore);
            matchOdds = view.findViewById(R.id.matchOdds);
            emojiStatus = view.findViewById(R.id.emojiStatus);
            matchUyelik = view.findViewById(R.id.matchUyelik);
        }

    }


}
